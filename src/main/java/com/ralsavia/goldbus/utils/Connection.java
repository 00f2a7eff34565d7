/*
 * Sends JSON HTTP requests with HttpURLConnection and returns the response body as a UTF-8 string.
 * The three public entry points differ only in method, body and header, and all of them go through
 * request. request maps 4xx codes to BadRequestException, 5xx to InternalServerError, any other
 * non-2xx code to JavaLangException, and an IOException to NetworkException.
 */
package com.ralsavia.goldbus.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ralsavia.goldbus.utils.exception.BadRequestException;
import com.ralsavia.goldbus.utils.exception.InternalServerError;
import com.ralsavia.goldbus.utils.exception.JavaLangException;
import com.ralsavia.goldbus.utils.exception.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls of the services. When the system property goldbus.server is set, every request goes
 * to that origin with the URL's own path and query.
 */
public class Connection {

    /**
     * Milliseconds; applied both to connecting and, separately, to each read of the response.
     */
    private static final int TIMEOUT = 15000;

    public static String callHttpGetRequestsV2(Context context, String url, String header)
            throws BadRequestException, InternalServerError, NetworkException, JavaLangException {
        return request("GET", url, null, header);
    }

    public static String callHttpPostRequestsV2Jobj(Context context, String url, String jsonBody, String header)
            throws BadRequestException, InternalServerError, NetworkException, JavaLangException {
        return request("POST", url, jsonBody, header);
    }

    public static String callHttpPostRequestsV2(Context context, String url, Object body)
            throws BadRequestException, InternalServerError, NetworkException, JavaLangException {
        Gson gson = new Gson();
        // The body object is turned into JSON by Gson, and no Authorization header is sent on this
        // path.
        return request("POST", url, gson.toJson(body), null);
    }

    private static String request(String method, String url, String body, String header)
            throws BadRequestException, InternalServerError, NetworkException, JavaLangException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // The header string is sent verbatim as the Authorization value; null sends no such
            // header.
            if (header != null) {
                connection.setRequestProperty("Authorization", header);
            }
            if (body != null) {
                // setDoOutput must be called before getOutputStream, and the body bytes are
                // written as UTF-8 JSON.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }

            // getResponseCode sends the request if it has not been sent yet, and blocks until the
            // status line arrives.
            int code = connection.getResponseCode();
            if (code >= 400 && code < 500) {
                // Error bodies come from getErrorStream, which may return null; readStream turns
                // that into an empty string rather than failing.
                throw new BadRequestException("HTTP " + code + " " + readStream(connection.getErrorStream()));
            } else if (code >= 500) {
                throw new InternalServerError("HTTP " + code + " " + readStream(connection.getErrorStream()));
            } else if (code < 200 || code >= 300) {
                // Reached for 1xx codes and any 3xx code not followed automatically; for example,
                // 304 becomes a JavaLangException.
                throw new JavaLangException("HTTP " + code + " " + connection.getResponseMessage());
            }
            return readStream(connection.getInputStream());
        } catch (IOException e) {
            // Connection failures, timeouts and stream errors become a NetworkException carrying
            // the original exception's text.
            throw new NetworkException(e.toString());
        } finally {
            if (connection != null) {
                // Runs on success and on every exception path, so the connection is released in
                // all cases.
                connection.disconnect();
            }
        }
    }

    // Swaps scheme, host and port for the goldbus.server origin, and sends a space in the URL as
    // %20 the way Android's HTTP stack does.
    private static String serverUrl(String url) {
        String server = System.getProperty("goldbus.server");
        if (server != null && !server.equals("")) {
            int hostStart = url.indexOf("://");
            // A URL without :// keeps its host and only has its spaces encoded.
            if (hostStart != -1) {
                int pathStart = hostStart + 3;
                while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) == -1) {
                    pathStart++;
                }
                url = server + url.substring(pathStart);
            }
        }
        // Only spaces are encoded; every other character passes through as given.
        return url.replace(" ", "%20");
    }

    static String readStream(InputStream in) throws IOException {
        // A missing stream gives an empty string instead of an exception.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads in 4 KB chunks, and the finally block closes the stream even when a read fails.
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        // Bytes are decoded once, at the end, so a multibyte character split across two chunks
        // still decodes correctly.
        return new String(bytes.toByteArray(), "UTF-8");
    }
}
