// Stand-in for the ProxGlobal ads SDK's show callback: a class whose methods the app overrides,
// each a no-op here. Java, so overrides may declare the message nullable or not.
package com.google.ads.pro.callback;

public class ShowAdsCallback {
    public void onShowSuccess() {
    }

    public void onAdClosed() {
    }

    public void onShowFailed(String message) {
    }
}
