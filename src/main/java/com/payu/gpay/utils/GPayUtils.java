package com.payu.gpay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GPayUtils {
    /**
     * The progress dialog that showCustomDialog shows and dismissDialog dismisses.
     */
    private static Dialog dialog;

    private GPayUtils() {
    }

    /**
     * Splits "a=b&c=d" into its pairs; a part without "=" maps to "". Null or empty gives an
     * empty map.
     */
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return map;
    }

    /**
     * Shows a dialog that the user cannot cancel, with the given view, or a plain progress view
     * when the view is null. A view that an earlier dialog still holds is taken from it first.
     */
    public static void showCustomDialog(Activity activity, View view) {
        dismissDialog(activity);
        if (view == null) {
            view = new ProgressBar(activity);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    public static void dismissDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The reply as the JSON text that the callbacks get, or null when it is not a JSON object.
     */
    public static String parseResponse(String response) {
        try {
            return new JSONObject(response).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The "status" of a JSON object; "" when there is none or the text is not a JSON object.
     */
    public static String getStatus(String response) {
        if (response == null) {
            return "";
        }
        try {
            return new JSONObject(response).optString("status");
        } catch (JSONException e) {
            return "";
        }
    }
}
