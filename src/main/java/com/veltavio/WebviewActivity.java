/*
 * Uses a WebView built in code as the whole content view, turns JavaScript on and loads the URL
 * from the "website" extra.
 */
package com.veltavio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the backup web site that MainActivity passes under "website".
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // With a WebViewClient set, links clicked in the page load in this view instead of being
        // handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("website"));
    }
}
