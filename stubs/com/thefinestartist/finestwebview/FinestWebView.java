// Small replacement written for this project for FinestWebView: a plain WebView screen.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.thefinestartist.finestwebview.listeners.WebViewListener;

import java.util.ArrayList;
import java.util.List;

public class FinestWebView {

    /**
     * Keeps the title, the colours of the title bar and status bar, and the listeners; the other
     * settings of the real builder are accepted and ignored.
     */
    public static class Builder {

        private final Activity activity;
        private final List<WebViewListener> listeners = new ArrayList<>();
        private String title;
        private int statusBarColor = Color.BLACK;
        private int toolbarColor = Color.BLACK;
        private int titleColor = Color.WHITE;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder titleDefault(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder toolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder addWebViewListener(WebViewListener listener) {
            listeners.add(listener);
            return this;
        }

        /**
         * Ignored, so the title bar keeps the titleDefault text, while FinestWebView with true
         * would replace it with the page's HTML title.
         */
        public Builder updateTitleFromHtml(boolean update) { return this; }

        public Builder swipeRefreshColor(int color) { return this; }

        public Builder menuDropShadowColor(int color) { return this; }

        public Builder menuTextColor(int color) { return this; }

        public Builder dividerColor(int color) { return this; }

        public Builder urlColor(int color) { return this; }

        public Builder iconDefaultColor(int color) { return this; }

        public Builder menuColor(int color) { return this; }

        public Builder progressBarColor(int color) { return this; }

        public Builder progressBarHeight(int height) { return this; }

        public void show(String url) {
            FinestWebViewActivity.listeners = listeners;
            activity.startActivity(new Intent(activity, FinestWebViewActivity.class)
                    .putExtra("url", url).putExtra("title", title).putExtra("statusBarColor", statusBarColor)
                    .putExtra("toolbarColor", toolbarColor).putExtra("titleColor", titleColor));
        }
    }
}
