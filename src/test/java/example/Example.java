/*
 * Shows a host app using both parts of the library in one Robolectric test. HostActivity first
 * opens the cancellation feedback sheet and receives the chosen reason through
 * CancellationListener. It then registers itself in GPayManager and starts a Google Pay payment
 * through GPayIntentHandler. When the result comes back with request code 103, it asks the handler
 * to verify the payment against a local PaymentServerStub. run plays the user and Google Pay, then
 * waits for a payment callback to fill result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.payu.commonui.ViewIds;
import com.payu.commonui.model.listeners.CancellationListener;
import com.payu.commonui.view.customViews.CancellationFeedbackDialog;
import com.payu.gpay.GPayConfig;
import com.payu.gpay.callbacks.PayUGPayCallback;
import com.payu.gpay.intent.GPayIntentHandler;
import com.payu.gpay.utils.GPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import paymentserver.PaymentServerStub;

/**
 * The library as a host app uses it, run under Robolectric with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static final String GPAY = "com.google.android.apps.nbu.paisa.user";

    /**
     * The host app: asks why an earlier order was cancelled, then pays for a new one with Google
     * Pay and verifies the payment when Google Pay returns.
     */
    public static class HostActivity extends FragmentActivity implements CancellationListener, PayUGPayCallback {
        private final GPayConfig config = new GPayConfig();
        private GPayIntentHandler handler;
        /**
         * Set by whichever payment callback fires; run polls it, so null means there is no outcome
         * yet.
         */
        private String result;

        void askWhyCancelled() {
            new CancellationFeedbackDialog.CancellationFeedbackBuilder(this, getSupportFragmentManager(), "feedback")
                    .setReasons(null, true)
                    .setListener(this)
                    .build()
                    .show();
        }

        void pay(String serverUrl) {
            config.setUrl(serverUrl);
            // The handler reports through the callback held in GPayManager, so it is registered
            // before the payment starts.
            GPayManager.SINGLETON.setPayUGPayCallback(this);
            handler = new GPayIntentHandler(this, null);
            handler.startUpiPayment("{\"merchantVpa\":\"shop@upi\",\"merchantName\":\"Corner Shop\","
                    + "\"amount\":\"249.00\",\"referenceId\":\"REF-42\"}", "key=demo&txnid=ORDER42&amount=249.00", this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 103 is the request code the handler starts Google Pay with. RESULT_OK is verified as
            // finish and anything else as cancel, which the server answers with status failure.
            if (requestCode == 103) {
                handler.verifyTransaction(resultCode == RESULT_OK ? "finish" : "cancel", "", this, config, "UPI");
            }
        }

        @Override
        public void onReasonSelected(String reason) {
            System.out.println("Reason the listener got: " + reason);
        }

        @Override
        public void onPaymentSuccess(String payuResponse, String merchantResponse) {
            result = "success " + payuResponse;
        }

        @Override
        public void onPaymentFailure(String payuResponse, String merchantResponse) {
            result = "failure " + payuResponse;
        }

        @Override
        public void onGpayErrorReceived(int errorCode, String errorMessage) {
            result = "error " + errorCode + " " + errorMessage;
        }
    }

    @Test
    public void run() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ComponentName gpay = new ComponentName(GPAY, GPAY + ".PayActivity");
        // Registers a Google Pay activity that handles upi: view intents; without it the handler
        // would report error 103 instead of launching.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(gpay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(gpay, filter);

        // The user checks the second built-in reason and submits.
        host.askWhyCancelled();
        // Commits the show transaction, so the sheet's fragment and view exist for
        // findFragmentByTag.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = host.getSupportFragmentManager().findFragmentByTag("feedback").requireView();
        ((RadioGroup) sheet.findViewById(ViewIds.rgUserCancelReasons)).getChildAt(1).performClick();
        // Submit is enabled once the second reason is checked, so the listener prints that
        // built-in reason.
        sheet.findViewById(ViewIds.btnSubmit).performClick();

        try (PaymentServerStub server = new PaymentServerStub()) {
            host.pay(server.url());
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            System.out.println("UPI URI launched: " + started.intent.getData());
            // Google Pay returns: the payment went through.
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
            // Runs main-thread work for up to ten seconds until a callback sets result; the server
            // answers action finish with status success.
            for (long end = System.currentTimeMillis() + 10_000; host.result == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        System.out.println("Callback's result: " + host.result);
    }
}
