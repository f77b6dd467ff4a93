package com.payu.gpay.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.payu.gpay.GPayConfig;
import com.payu.gpay.utils.GPayLogger;
import com.payu.gpay.utils.GPayManager;
import com.payu.gpay.utils.GPayUtils;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GPayIntentHandler implements PayuNetworkAsyncTaskInterface {

    /**
     * Held weakly so pending network replies do not keep the activity alive; each use checks that
     * the referenced activity still exists.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Post body of the latest verify request.
     */
    private String transactionData;

    /**
     * Keeps the activity only if it is neither finishing nor destroyed; otherwise activityRef
     * stays null until startUpiPayment or verifyTransaction sets it.
     */
    public GPayIntentHandler(Activity activity, String str) {
        if (activity != null && !activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                this.activityRef = new WeakReference<>(activity);
            }
        }
    }

    /**
     * Sets the built URI on the intent and starts it with request code 103, but only when the
     * activity is still referenced and some app resolves the intent. Otherwise the error callback
     * on GPayManager.SINGLETON is told instead.
     */
    private void launchUpiIntent(Intent intent, StringBuilder sb) {
        intent.setData(Uri.parse(String.valueOf(sb)));
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            if (intent.resolveActivity(this.activityRef.get().getPackageManager()) != null) {
                this.activityRef.get().startActivityForResult(intent, 103);
                return;
            }
        }
        GPayManager gPayManager = GPayManager.SINGLETON;
        if (gPayManager.getPayUGPayCallback() != null) {
            gPayManager.getPayUGPayCallback().onGpayErrorReceived(103, "Unable to find Gpay UPI App.");
        }
    }

    /**
     * Posts the message, form-encoded, as GPayMessage, alongside txnStatus=updateGpayStatus, to
     * the configured URL on the thread pool executor. The task tag routes the reply to the
     * logging branch of onPayuNetworkAsyncTaskResponse.
     */
    public void sendGpayStatus(String message, GPayConfig gPayConfig) {
        String postData = "txnStatus=updateGpayStatus&GPayMessage=" + Uri.encode(message);
        PayUNetworkAsyncTaskData[] payUNetworkAsyncTaskDataArr = new PayUNetworkAsyncTaskData[1];
        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskDataArr[0] = payUNetworkAsyncTaskData;
        payUNetworkAsyncTaskData.setHttpMethod("POST");
        payUNetworkAsyncTaskData.setPostData(postData);
        payUNetworkAsyncTaskData.setUrl(gPayConfig.getUrl());
        new PayUNetworkAsyncTask(this, "updateGpayStatus").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskDataArr);
    }

    /**
     * paymentData is a JSON object and postData a query string that carries txnid; the activity
     * reference is replaced on every call. A null paymentData, a JSON error, a missing required
     * key or a postData without txnid all end the method without launching anything.
     */
    public void startUpiPayment(String paymentData, String postData, Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        Intent intent = new Intent();
        StringBuilder sb = new StringBuilder();
        intent.setPackage("com.google.android.apps.nbu.paisa.user");
        if (paymentData != null) {
            try {
                JSONObject jSONObject = new JSONObject(paymentData);
                // A ready-made UPI query string takes precedence over the individual fields
                if (hasIntentUri(jSONObject)) {
                    launchUpiIntent(intent, sb.append("upi://pay?" + jSONObject.getString("intentURIData")));
                    return;
                }
                if (jSONObject.has("merchantVpa") && jSONObject.has("merchantName") && jSONObject.has("amount")
                        && jSONObject.has("referenceId")) {
                    GPayLogger.log("JSON: " + jSONObject.toString());
                    sb.append("upi://pay?pa=");
                    sb.append(jSONObject.getString("merchantVpa"));
                    sb.append("&pn=");
                    sb.append(jSONObject.optString("merchantName"));
                    sb.append("&am=");
                    sb.append(jSONObject.optString("amount"));
                    sb.append("&tr=");
                    sb.append(jSONObject.optString("referenceId"));
                    HashMap<String, String> params = GPayUtils.parseQuery(postData);
                    if (params.containsKey("txnid")) {
                        GPayLogger.log("Transaction Id: " + params.get("txnid"));
                        String txnId = params.get("txnid");
                        sb.append("&tid=" + txnId);
                        sb.append("&tn=");
                        sb.append(jSONObject.optString("merchantName") + " Order Id  " + txnId);
                        GPayLogger.log("Path >> " + sb);
                        launchUpiIntent(intent, sb);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the activity is null, finishing or destroyed. Otherwise it shows the
     * custom dialog, maps the status ignoring case, and posts a request tagged VERIFY whose reply
     * dismisses the dialog. Example: status "FAIL", reason x and type y give
     * "action=failTxn&failureReason=x&gpay_paymentType=y", with x form-encoded; any status other
     * than cancel or fail maps to finish.
     */
    public void verifyTransaction(String status, String failureReason, Activity activity, GPayConfig gPayConfig, String paymentType) {
        if (activity != null && !activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                WeakReference<Activity> weakReference = new WeakReference<>(activity);
                this.activityRef = weakReference;
                if (!(weakReference.get() == null || this.activityRef.get().isFinishing() || this.activityRef.get().isDestroyed())) {
                    GPayUtils.showCustomDialog(this.activityRef.get(), GPayManager.SINGLETON.getPayUCustomDialogView());
                }
                String action = "finish";
                if (status.equalsIgnoreCase("cancel")) {
                    action = "cancelTxn";
                } else if (status.equalsIgnoreCase("fail")) {
                    action = "failTxn";
                }
                this.transactionData = "action=" + action + "&failureReason=" + Uri.encode(failureReason) + "&gpay_paymentType=" + paymentType;
                PayUNetworkAsyncTaskData[] payUNetworkAsyncTaskDataArr = new PayUNetworkAsyncTaskData[1];
                PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
                payUNetworkAsyncTaskDataArr[0] = payUNetworkAsyncTaskData;
                payUNetworkAsyncTaskData.setHttpMethod("POST");
                payUNetworkAsyncTaskData.setPostData(this.transactionData);
                GPayLogger.log("Class Name: " + GPayIntentHandler.class.getCanonicalName() + "Verify Url " + gPayConfig.getUrl());
                GPayLogger.log("Class Name: " + GPayIntentHandler.class.getCanonicalName() + "Verify Postdata " + this.transactionData);
                payUNetworkAsyncTaskData.setUrl(gPayConfig.getUrl());
                new PayUNetworkAsyncTask(this, "VERIFY").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskDataArr);
            }
        }
    }

    /**
     * True only for a non-null object whose intentURIData is a non-empty string; optString yields
     * an empty string for a missing key, so absent and empty are treated alike.
     */
    public boolean hasIntentUri(JSONObject jSONObject) {
        if (jSONObject == null || jSONObject.optString("intentURIData").length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * response is the response body and tag the tag given when the task was created; tags other
     * than VERIFY and updateGpayStatus are ignored.
     */
    @Override
    public void onPayuNetworkAsyncTaskResponse(String response, String tag) {
        if (!tag.equals("VERIFY")) {
            if (tag.equals("updateGpayStatus")) {
                GPayLogger.log(response);
            }
        } else {
            // If the activity still exists, the dialog shown by verifyTransaction is dismissed
            // before the outcome is reported.
            WeakReference<Activity> weakReference = this.activityRef;
            if (!(weakReference == null || weakReference.get() == null || this.activityRef.get().isFinishing() || this.activityRef.get().isDestroyed())) {
                GPayUtils.dismissDialog(this.activityRef.get());
            }
            if (!TextUtils.isEmpty(response)) {
                String parseResponse = GPayUtils.parseResponse(response);
                if (parseResponse != null) {
                    GPayLogger.log(parseResponse);
                }
                // A reply that is not JSON, or a parsed status equal to failure ignoring case,
                // counts as failed; any other status goes to onPaymentSuccess with the parsed
                // response.
                if (parseResponse == null || GPayUtils.getStatus(parseResponse).equalsIgnoreCase("failure")) {
                    GPayLogger.log("Status Failure PaymentHandler gpaysdk ");
                    GPayManager gPayManager2 = GPayManager.SINGLETON;
                    if (gPayManager2.getPayUGPayCallback() != null) {
                        gPayManager2.getPayUGPayCallback().onPaymentFailure(parseResponse, null);
                    }
                } else {
                    GPayManager gPayManager3 = GPayManager.SINGLETON;
                    if (gPayManager3.getPayUGPayCallback() != null) {
                        gPayManager3.getPayUGPayCallback().onPaymentSuccess(parseResponse, null);
                    }
                }
            } else {
                // An empty or null reply is reported as a failure with no payload.
                GPayLogger.log("Status Failure else PaymentHandler gpaysdk ");
                GPayManager gPayManager = GPayManager.SINGLETON;
                if (gPayManager.getPayUGPayCallback() != null) {
                    gPayManager.getPayUGPayCallback().onPaymentFailure(null, null);
                }
            }
            // The activity is finished after every VERIFY reply, success or failure, as long as it
            // still exists.
            WeakReference<Activity> weakReference2 = this.activityRef;
            if (weakReference2 != null && weakReference2.get() != null
                    && !this.activityRef.get().isFinishing()
                    && !this.activityRef.get().isDestroyed()) {
                this.activityRef.get().finish();
            }
        }
    }
}
