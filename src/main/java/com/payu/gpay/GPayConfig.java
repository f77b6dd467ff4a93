package com.payu.gpay;

/**
 * Set by the host app: the payment server's URL, to which the verify and status requests go.
 */
public class GPayConfig {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
