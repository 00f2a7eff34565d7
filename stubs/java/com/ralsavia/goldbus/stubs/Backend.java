// Stand-in for the app's own backend (/api/api.php?f=NAME): getaccess, getCities, getListings,
// getRetailersByType, getProducts, getProductsByRetailerWithRetailerDetails and getOffers answer from
// the data file stubs/backend.json filtered by the ids asked for; registration (OTP step and confirm
// step, codes sent through the SMS stand-in), booking/getbooking (saved tickets), beMech (stores) and
// serviceRequest keep what the app posts in memory and read it back.
package com.ralsavia.goldbus.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every API call goes through the synchronized handle, so the maps below are only touched under
 * this instance's lock. Read functions return copies of the data file's entries filtered by the id
 * sent. Registrations, tickets, stores and service requests start empty with each instance and
 * live only in the maps and lists here, which tests read through the public getters.
 */
public final class Backend {
    private final JsonObject data = StubServer.data("backend.json");
    private final SmsGateway sms;
    private final Random random = new Random();
    /** phone -> {id, otp, user_name, gmil, phone_number} waiting for the confirm step. */
    private final Map<String, JsonObject> pending = new LinkedHashMap<>();
    /** id -> confirmed user {id, user_name, gmil, phone_number}. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** ReferenceNo -> saved SeatBlockRequestModel JSON. */
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    private final List<JsonObject> stores = new ArrayList<>();
    private final List<JsonObject> serviceRequests = new ArrayList<>();
    private int userSeq;

    Backend(SmsGateway sms) {
        this.sms = sms;
    }

    // ---- what tests may look at (copies) ----

    /** The code waiting for confirmation for this phone, or null. */
    public synchronized String pendingOtp(String phone) {
        JsonObject p = pending.get(phone);
        return p == null ? null : StubServer.str(p, "otp");
    }

    /** The confirmed user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        for (JsonObject u : users.values()) if (StubServer.str(u, "phone_number").equals(phone)) return u.deepCopy();
        return null;
    }

    /** The saved ticket with this reference, or null. */
    public synchronized JsonObject booking(String referenceNo) {
        JsonObject b = bookings.get(referenceNo);
        return b == null ? null : b.deepCopy();
    }

    public synchronized List<JsonObject> bookings() { return copies(bookings.values()); }
    public synchronized List<JsonObject> stores() { return copies(stores); }
    public synchronized List<JsonObject> serviceRequests() { return copies(serviceRequests); }

    // ---- the API ----

    synchronized StubServer.Reply handle(String f, Map<String, String> q, String body) {
        String id = q.getOrDefault("id", "").trim();
        JsonObject out = new JsonObject();
        switch (f) {
            case "getaccess":
                out.add("banners", data.get("banners").deepCopy());
                out.add("coupens", data.get("coupens").deepCopy());
                break;
            case "getCities":
                out.add("cities", data.get("cities").deepCopy());
                break;
            case "getListings":
                out.add("services", listings(q.getOrDefault("CITY_ID", id).trim()));
                break;
            case "getRetailersByType":
                out.add("Stores", where(data.getAsJsonArray("stores"), "R_STORE_TYPE_ID", id));
                break;
            case "getProducts":
                // one answer for both readers: Categories under a root category, Products of a category
                out.add("Categories", where(data.getAsJsonArray("categories"), "ROOT_CATEGORY_ID", id));
                out.add("Products", where(products(), "CATEGORY_ID", id));
                break;
            case "getProductsByRetailerWithRetailerDetails":
                out.add("Products", where(products(), "R_ID", id));
                JsonArray store = where(data.getAsJsonArray("stores"), "R_ID", id);
                if (store.size() > 0) out.add("RetailerDetails", store.get(0));
                break;
            case "getOffers":
                out.add("ProductOffers", offers());
                break;
            case "registration": return StubServer.Reply.json(registration(StubServer.jsonBody(body)));
            case "booking": return StubServer.Reply.json(saveBooking(StubServer.jsonBody(body)));
            case "getbooking": return StubServer.Reply.json(getBooking(q));
            case "beMech": return StubServer.Reply.json(beMech(StubServer.jsonBody(body)));
            case "serviceRequest": return StubServer.Reply.json(serviceRequest(StubServer.jsonBody(body)));
            default: return StubServer.Reply.json(result("Failure", "Unknown function " + f));
        }
        return StubServer.Reply.json(out);
    }

    private JsonArray listings(String cityId) {
        JsonArray services = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("services")) {
            JsonObject service = s.getAsJsonObject().deepCopy();
            JsonArray postings = cityId.isEmpty() ? service.getAsJsonArray("userGetPostingsBo")
                    : where(service.getAsJsonArray("userGetPostingsBo"), "CITY_ID", cityId);
            if (postings.size() == 0) continue;
            service.add("userGetPostingsBo", postings);
            services.add(service);
        }
        return services;
    }

    /** The products with their price worked out. */
    private JsonArray products() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            BigDecimal base = new BigDecimal(StubServer.str(p, "PRODUCT_BASE_PRICE"));
            // The discount is a percentage of the base, rounded to whole units half up: a base of
            // 250 with discount 15 gives 37.5, rounded to 38, so PRODUCT_PRICE is 212.
            BigDecimal off = base.multiply(new BigDecimal(StubServer.str(p, "PRODUCT_DISCOUNT"))).divide(new BigDecimal(100), 0, RoundingMode.HALF_UP);
            p.addProperty("PRODUCT_PRICE", base.subtract(off).toPlainString());
            out.add(p);
        }
        return out;
    }

    /** The offers with their store's name joined in. */
    private JsonArray offers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonArray store = where(data.getAsJsonArray("stores"), "R_ID", StubServer.str(o, "R_ID"));
            if (store.size() == 0) continue;
            o.addProperty("R_STORE_NAME", StubServer.str(store.get(0).getAsJsonObject(), "R_STORE_NAME"));
            out.add(o);
        }
        return out;
    }

    private JsonObject registration(JsonObject in) {
        String name = StubServer.str(in, "user_name"), email = StubServer.str(in, "UserEmail");
        String phone = StubServer.str(in, "phone_numer"), type = StubServer.str(in, "type");
        if (in == null || name.isEmpty() || email.isEmpty() || phone.isEmpty()) {
            return result("Failure", "user_name, UserEmail and phone_numer are required");
        }
        if (!phone.matches("\\d{10}")) return result("Failure", "phone_numer must have 10 digits");
        if (type.equals("0")) {
            JsonObject known = user(phone);
            // A repeated first step for the same phone keeps its id: a confirmed user's id, else
            // the pending entry's, else the next userSeq value; the code made below replaces any
            // earlier one for this phone.
            JsonObject p = record(known != null ? StubServer.str(known, "id")
                    : pending.containsKey(phone) ? StubServer.str(pending.get(phone), "id") : String.valueOf(++userSeq), name, email, phone);
            p.addProperty("otp", String.format("%04d", 1000 + random.nextInt(9000)));
            pending.put(phone, p);
            sms.send(phone, "Your verification code is " + StubServer.str(p, "otp"));
            JsonObject out = p.deepCopy();
            out.addProperty("status", "Success");
            out.addProperty("msg", "Verification code sent to " + phone);
            return out;
        }
        if (type.equals("2")) {
            // This step reads no code from the request: a pending entry for the phone is enough,
            // and the name and email sent now replace the ones stored.
            JsonObject p = pending.remove(phone);
            if (p == null) return result("Failure", "No verification code was sent to " + phone + "; register first");
            JsonObject u = record(StubServer.str(p, "id"), name, email, phone);
            users.put(StubServer.str(u, "id"), u);
            JsonObject out = u.deepCopy();
            out.addProperty("status", "Success");
            out.addProperty("msg", "Registered " + name);
            return out;
        }
        return result("Failure", "Unknown registration type " + type);
    }

    private static JsonObject record(String id, String name, String email, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("user_name", name);
        u.addProperty("gmil", email);
        u.addProperty("phone_number", phone);
        return u;
    }

    private JsonObject saveBooking(JsonObject in) {
        String ref = StubServer.str(in, "ReferenceNo");
        if (in == null || ref.isEmpty()) return result("Failure", "A ticket needs its ReferenceNo");
        boolean known = bookings.containsKey(ref);
        bookings.put(ref, in.deepCopy());
        return result("Success", (known ? "Ticket " + ref + " updated" : "Ticket " + ref + " saved")
                + " with status " + StubServer.str(in, "BookingStatus"));
    }

    private JsonObject getBooking(Map<String, String> q) {
        String ref = q.getOrDefault("BookingReferenceNo", "").trim();
        String userId = q.getOrDefault("user_id", "").trim();
        List<JsonObject> found = new ArrayList<>();
        if (!ref.isEmpty()) {
            if (bookings.containsKey(ref)) found.add(bookings.get(ref));
            else return result("Failure", "No ticket with reference " + ref);
        } else if (!userId.isEmpty()) {
            String phone = null;
            for (JsonObject u : users.values()) if (StubServer.str(u, "id").equals(userId)) phone = StubServer.str(u, "phone_number");
            // Pending entries are searched only when no confirmed user has this id; tickets then
            // match on MobileNo equal to that phone.
            for (JsonObject p : pending.values()) if (phone == null && StubServer.str(p, "id").equals(userId)) phone = StubServer.str(p, "phone_number");
            if (phone == null) return result("Failure", "Unknown user " + userId);
            for (JsonObject b : bookings.values()) if (StubServer.str(b, "MobileNo").equals(phone)) found.add(b);
        } else {
            return result("Failure", "Give a booking reference or a user id");
        }
        JsonObject out = result("Success", found.size() + " ticket(s) found");
        JsonArray list = new JsonArray();
        for (JsonObject b : found) {
            JsonObject row = new JsonObject();
            // Each ticket goes back as its saved JSON text in a string field, not as a nested
            // object.
            row.addProperty("response", StubServer.GSON.toJson(b));
            row.addProperty("bookingStatus", StubServer.str(b, "BookingStatus"));
            list.add(row);
        }
        out.add("bookings", list);
        return out;
    }

    private JsonObject beMech(JsonObject in) {
        String phone = StubServer.str(in, "phone_num");
        if (in == null || phone.isEmpty()) return result("Failure", "phone_num is required");
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (StubServer.str(e.getAsJsonObject(), "R_PHONE_NUMBER").equals(phone)) return result("Failure", "A store is already registered with phone " + phone);
        }
        for (JsonObject s : stores) {
            if (StubServer.str(s, "phone_num").equals(phone)) return result("Failure", "A store is already registered with phone " + phone);
        }
        JsonObject s = in.deepCopy();
        // Ids are 1000 plus the new list size, so 1001, 1002 and so on per instance.
        s.addProperty("R_ID", String.valueOf(1000 + stores.size() + 1));
        stores.add(s);
        return result("Success", "Store " + StubServer.str(in, "garage_name") + " registered");
    }

    private JsonObject serviceRequest(JsonObject in) {
        if (in == null) return result("Failure", "Send the request as a JSON object");
        JsonObject r = in.deepCopy();
        r.addProperty("REQUEST_ID", String.valueOf(serviceRequests.size() + 1));
        serviceRequests.add(r);
        String what = StubServer.str(in, "SUB_CATEGORY_NAME");
        return result("Success", "Request " + serviceRequests.size() + (what.isEmpty() ? "" : " for " + what)
                + " received; the service provider will contact you");
    }

    // ---- helpers ----

    private static JsonArray where(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (StubServer.str(e.getAsJsonObject(), key).equals(value)) out.add(e.deepCopy());
        return out;
    }

    private static JsonObject result(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) out.add(o.deepCopy());
        return out;
    }
}
