package com.payu.commonui.model.listeners;

/**
 * Implemented by the host app: receives the one reason that ends the cancellation feedback flow.
 */
public interface CancellationListener {
    void onReasonSelected(String reason);
}
