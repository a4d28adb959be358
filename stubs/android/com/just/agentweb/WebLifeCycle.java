// Stand-in for the AgentWeb library, which can't be had here.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Passes the page's lifecycle on to its WebView. */
public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
