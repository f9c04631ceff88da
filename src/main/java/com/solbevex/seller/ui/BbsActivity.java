/*
 * Displays a fixed web page in a WebView with JavaScript enabled. onCreate loads the page and then
 * installs a client that opens clicked links in the same view. The back key steps back through
 * that view's history before falling through to the default handling.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.zennoren.tuolsframework.absActivity.SubActivity;

/**
 *论坛
 */
public class BbsActivity extends SubActivity{

    @InjectView(R.id.bbs_webView)WebView bbsWebView;

    @Override
    public String setTitle() {
        return "论坛";
    }

    @Override
    public int getMyLayoutResource() {
        return R.layout.bbs_webview_act;
    }

    @Override
    public void onMyClick(View v) {

    }

   private static final String m_sBbsUrl="http://tieba.baidu.com/f?ie=utf-8&kw=%E9%A9%BD%E9%A9%AC";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is looked up here directly, so it is set before use whatever the injector
        // does.
        bbsWebView=(WebView)findViewById(R.id.bbs_webView);
        WebSettings webSettings=bbsWebView.getSettings();
        // JavaScript is off by default in a WebView, so it is enabled before the first load to let
        // the page's scripts run.
        webSettings.setJavaScriptEnabled(true);
        bbsWebView.loadUrl(m_sBbsUrl);

        //重写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器
        bbsWebView.setWebViewClient(new BBSWebViewClient());
    }

    private class BBSWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView this navigation has been handled, since the URL was
            // already loaded into the same view.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK && bbsWebView.canGoBack()) {
            // go back to previous page
            bbsWebView.goBack();
            // Consuming the key keeps the activity open while there is page history to return to.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
