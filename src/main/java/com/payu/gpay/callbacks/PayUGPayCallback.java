package com.payu.gpay.callbacks;

/**
 * Implemented by the host app and registered with GPayManager: receives the outcome of a payment.
 */
public interface PayUGPayCallback {
    void onPaymentSuccess(String payuResponse, String merchantResponse);

    void onPaymentFailure(String payuResponse, String merchantResponse);

    void onGpayErrorReceived(int errorCode, String errorMessage);
}
