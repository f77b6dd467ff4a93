/*
 * Checks how GPayIntentHandler's startUpiPayment builds the UPI intent or reports that it cannot.
 * It also checks how verifyTransaction and sendGpayStatus talk over HTTP to a local
 * PaymentServerStub and report through the callback in GPayManager. setUp makes the package
 * manager resolve upi: view intents to a fake Google Pay activity, resets the shared singleton and
 * records each callback as a string in calls. Requests post their reply to the paused main looper,
 * so the network tests wait with idleUntil.
 */
package com.payu.gpay.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.payu.gpay.GPayConfig;
import com.payu.gpay.callbacks.PayUGPayCallback;
import com.payu.gpay.utils.GPayLogger;
import com.payu.gpay.utils.GPayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import paymentserver.PaymentServerStub;

@RunWith(RobolectricTestRunner.class)
public class GPayIntentHandlerTest {
    private static final String GPAY = "com.google.android.apps.nbu.paisa.user";
    private static final String ORDER = "{\"merchantVpa\":\"shop@upi\",\"merchantName\":\"Shop\",\"amount\":\"10.00\",\"referenceId\":\"REF1\"}";
    private static final String POST_DATA = "key=k1&txnid=T123&amount=10.00";

    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private PaymentServerStub server;
    private GPayConfig config;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName gpay = new ComponentName(GPAY, GPAY + ".PayActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gpay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gpay, filter);
        // GPayManager is a process-wide enum, so a custom view set by an earlier test would
        // otherwise still be in place.
        GPayManager.SINGLETON.setPayUCustomDialogView(null);
        GPayManager.SINGLETON.setPayUGPayCallback(new PayUGPayCallback() {
            public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                calls.add("success " + payuResponse);
            }

            public void onPaymentFailure(String payuResponse, String merchantResponse) {
                calls.add("failure " + payuResponse);
            }

            public void onGpayErrorReceived(int errorCode, String errorMessage) {
                calls.add("error " + errorCode + " " + errorMessage);
            }
        });
        server = new PaymentServerStub();
        config = new GPayConfig();
        // The server picks a free port, so the URL is known only once it has started.
        config.setUrl(server.url());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, running queued main-thread work each round so the task's
        // onPostExecute can fire, then fails if the condition still does not hold.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply in time", done.getAsBoolean());
    }

    @Test
    public void startUpiPaymentStartsGPayWithTheWholeUpiUri() {
        new GPayIntentHandler(activity, null).startUpiPayment(ORDER, POST_DATA, activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        assertEquals(GPAY, started.intent.getPackage());
        // Traced from ORDER and POST_DATA: pa is merchantVpa, pn is merchantName, am is amount, tr
        // is referenceId and tid is the txnid from the post data. tn is merchantName, then " Order
        // Id  " with two spaces, then the txnid.
        assertEquals("upi://pay?pa=shop@upi&pn=Shop&am=10.00&tr=REF1&tid=T123&tn=Shop Order Id  T123",
                started.intent.getData().toString());
    }

    @Test
    public void intentUriDataTakesPrecedenceOverTheFields() throws Exception {
        String order = new JSONObject(ORDER).put("intentURIData", "pa=other@upi&am=5").toString();
        new GPayIntentHandler(activity, null).startUpiPayment(order, POST_DATA, activity);

        assertEquals("upi://pay?pa=other@upi&am=5",
                shadowOf(activity).getNextStartedActivityForResult().intent.getData().toString());
    }

    @Test
    public void badJsonMissingKeyOrNoTxnidLaunchNothing() throws Exception {
        GPayIntentHandler handler = new GPayIntentHandler(activity, null);
        handler.startUpiPayment("not json", POST_DATA, activity);
        // In org.json, putting null removes the key, so this order lacks amount, and the next post
        // data lacks txnid; none of the four cases reaches the callback.
        handler.startUpiPayment(new JSONObject(ORDER).put("amount", null).toString(), POST_DATA, activity);
        handler.startUpiPayment(ORDER, "key=k1&amount=10.00", activity);
        handler.startUpiPayment(null, POST_DATA, activity);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void withoutAnActivityOrGPayTheCallbackGetsError103() {
        // Both a null activity and a device where nothing handles the upi intent yield error 103
        // with the same message.
        new GPayIntentHandler(null, null).startUpiPayment(ORDER, POST_DATA, null);
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName(GPAY, GPAY + ".PayActivity"));
        new GPayIntentHandler(activity, null).startUpiPayment(ORDER, POST_DATA, activity);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("error 103 Unable to find Gpay UPI App.", "error 103 Unable to find Gpay UPI App."), calls);
    }

    @Test
    public void failedVerifyReportsFailureWithTheServersJsonAndFinishes() throws Exception {
        // The server answers action failTxn with status failure and echoes the posted fields, so
        // failureReason shows the second argument was sent.
        new GPayIntentHandler(activity, null).verifyTransaction("FAIL", "declined", activity, config, "UPI");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog appears before the reply arrives and is expected to be gone, with
        // the activity finishing, once the callback has run.
        assertTrue(dialog.isShowing());
        idleUntil(() -> !calls.isEmpty());

        assertTrue(calls.get(0).startsWith("failure "));
        JSONObject reply = new JSONObject(calls.get(0).substring("failure ".length()));
        assertEquals("failure", reply.getString("status"));
        assertEquals("failTxn", reply.getString("action"));
        assertEquals("declined", reply.getString("failureReason"));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishVerifiesAsSuccessInTheCustomViewAndCancelAsCancelTxn() throws Exception {
        TextView progress = new TextView(activity);
        GPayManager.SINGLETON.setPayUCustomDialogView(progress);
        new GPayIntentHandler(activity, null).verifyTransaction("finish", "", activity, config, "UPI");
        // The custom view from GPayManager becomes the dialog's content, so its root is the dialog
        // window's decor view.
        assertSame(ShadowDialog.getLatestDialog().getWindow().getDecorView(), progress.getRootView());
        idleUntil(() -> !calls.isEmpty());
        assertTrue(calls.get(0).startsWith("success "));
        assertTrue(activity.isFinishing());

        calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new activity replaces the one the first payment finished, and Cancel with a capital C
        // is still sent as cancelTxn.
        new GPayIntentHandler(activity, null).verifyTransaction("Cancel", "", activity, config, "UPI");
        idleUntil(() -> !calls.isEmpty());
        assertTrue(calls.get(0).startsWith("failure "));
        assertTrue(calls.get(0).contains("\"action\":\"cancelTxn\""));
    }

    @Test
    public void noReplyOrOneThatIsNotJsonReportsFailureWithNulls() throws Exception {
        // With the server stopped the connection fails, the task reports null and the callback
        // receives a null payuResponse.
        server.close();
        GPayIntentHandler handler = new GPayIntentHandler(activity, null);
        handler.verifyTransaction("finish", "", activity, config, "UPI");
        idleUntil(() -> !calls.isEmpty());
        // Passing a non-JSON reply straight to the listener method with the VERIFY tag also gives
        // a null payuResponse.
        handler.onPayuNetworkAsyncTaskResponse("<html>Bad gateway</html>", "VERIFY");

        assertEquals(List.of("failure null", "failure null"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gpayStatusReplyIsLogged() throws Exception {
        new GPayIntentHandler(activity, null).sendGpayStatus("paid", config);

        // sendGpayStatus posts its message as GPayMessage, the server echoes it, and the test
        // waits until the logged reply under GPayLogger.TAG contains it.
        idleUntil(() -> ShadowLog.getLogsForTag(GPayLogger.TAG).stream()
                .anyMatch(log -> log.msg.contains("\"GPayMessage\":\"paid\"")));
    }
}
