package com.miterix.sorathiyaparivar.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The one progress dialog shown while a call runs, and the online check that picks the API server
 * or the local database.
 */
public class MyProgressDialog {

    private static ProgressDialog progressDialog;
    private static Activity owner;

    public static void show(Activity activity, int messageId) {
        dismiss();
        owner = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(messageId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** A dialog whose activity is gone (the phone was turned) went with its window. */
    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing() && !owner.isDestroyed()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
