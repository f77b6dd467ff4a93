package com.payu.socketverification.interfaces;

public interface PayuNetworkAsyncTaskInterface {
    /**
     * Called on the main thread with the reply body (null when the request failed) and the tag
     * that the task was created with.
     */
    void onPayuNetworkAsyncTaskResponse(String response, String tag);
}
