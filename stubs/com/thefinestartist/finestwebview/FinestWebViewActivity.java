// Small replacement written for this project for FinestWebView: a plain WebView screen.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thefinestartist.finestwebview.listeners.WebViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar over a WebView on the url. Started by FinestWebView.Builder.show(), which hands over
 * its listeners through {@link #listeners} (an Intent can't carry them).
 */
public class FinestWebViewActivity extends Activity {

    static List<WebViewListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<WebViewListener> pageListeners = listeners;
        getWindow().setStatusBarColor(intent.getIntExtra("statusBarColor", Color.BLACK));

        TextView title = new TextView(this);
        title.setText(intent.getStringExtra("title"));
        title.setTextColor(intent.getIntExtra("titleColor", Color.WHITE));
        title.setBackgroundColor(intent.getIntExtra("toolbarColor", Color.BLACK));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setSingleLine(true);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only onPageStarted reaches the listeners in this stub; FinestWebView also reports
        // further events, such as page finished and loading progress.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (WebViewListener listener : pageListeners) listener.onPageStarted(url);
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
