// Small replacement written for this project for FinestWebView: a plain WebView screen.
package com.thefinestartist.finestwebview.listeners;

public abstract class WebViewListener {

    public void onPageStarted(String url) {
    }
}
