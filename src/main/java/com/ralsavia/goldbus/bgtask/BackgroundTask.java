/*
 * Runs work away from the UI thread through AsyncTask. onPreExecute may show a progress dialog,
 * and doInBackground calls the BackgroundThread's runTask on a worker thread. onPostExecute then
 * closes the dialog and hands the result to taskCompleted, back on the UI thread.
 */
package com.ralsavia.goldbus.bgtask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs a BackgroundThread: runTask off the UI thread, then taskCompleted with its result on the
 * UI thread. The progress dialog is shown only when the context is an Activity.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private BackgroundThread thread;
    private String message;

    public BackgroundTask(Context context, BackgroundThread thread, String message) {
        this.context = context;
        this.thread = thread;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (context instanceof Activity) {
            ProgressDialogBox.show(context, null, message);
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return thread.runTask();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // close is called whatever the context was, and always before taskCompleted receives the
        // result.
        ProgressDialogBox.close();
        thread.taskCompleted(result);
    }
}
