/*
 * Shows web pages in a scene by borrowing one WebView held by the application object instead of
 * creating its own. initialize attaches that view to the scene's root and installs clients that
 * hold back images until a page finishes and copy page titles into the title bar. destroy detaches
 * the view and clears both clients, so the next scene can reuse it. titleChanged and urlChanged
 * drive the view from outside, and the static init and create prepare its settings.
 */
package com.melteto.ods.scene.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class WebScene extends BaseScene {

    protected WebView view;
    /**
     * Set once a title is pushed through titleChanged. After that, page titles no longer overwrite
     * it.
     */
    private boolean useTitle;

    public WebScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The view is shared, so it must already be removed from any earlier parent. Android
        // refuses to add a view that still has a parent.
        view = ((Application) getContext().getApplicationContext()).getView();
        ((ViewGroup) getView()).addView(view);
        view.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer platforms call this overload. It forwards to the string form so both paths
                // behave alike, and the default result lets the WebView load the link itself.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Images are held back while the page loads and released in onPageFinished, so
                // text appears before pictures are fetched.
                view.getSettings().setBlockNetworkImage(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!useTitle)
                    setText(R.id.title, title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void titleChanged(String title) {
        setText(R.id.title, title);
        useTitle = true;
    }

    public void urlChanged(String url) {
        if (!url.startsWith("http")) {
            url = "http://www.host.example/" + url;
        }
        view.loadUrl(url);
    }

    @Override
    protected void destroy() {
        ((ViewGroup) view.getParent()).removeView(view);
        view.setWebViewClient(null);
        view.setWebChromeClient(null);
        super.destroy();
    }

    public static void init(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAppCachePath(view.getContext().getCacheDir().getAbsolutePath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许在 HTTPS 页面中加载 HTTP 图片等被动内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public static WebView create(Context context) {
        // The view fills its parent in both directions and gets the same settings as init.
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        init(webView);
        return webView;
    }
}
