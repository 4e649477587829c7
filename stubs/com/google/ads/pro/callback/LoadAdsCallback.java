// Stand-in for the ProxGlobal ads SDK's load callback: a class whose methods the app overrides,
// each a no-op here. Java, so overrides may declare the message nullable or not.
package com.google.ads.pro.callback;

public class LoadAdsCallback {
    public void onLoadSuccess() {
    }

    public void onLoadFailed(String message) {
    }
}
