/*
 * Shows a web page from the URL intent extra inside a WebView. onCreate sets the layout and Init
 * looks up the views. setData configures the WebView, loads the URL only when it is non-empty, and
 * then registers a back handler that steps back through page history before finishing. Callback
 * shows the loader when it is constructed and hides it when a page finishes loading. setStyle
 * paints the container and, when no style is loaded yet, reloads it and tries again.
 */
package com.welvetro.mobile.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleHeader;

import androidx.activity.OnBackPressedCallback;
import unnamed.DataListener;
import androidx.activity.OnBackPressedDispatcher;

public class WebActivity extends MasterActivity {
    private WebView webNews;
    private Loader web_loading;
    private String webLink;
    private RelativeLayout webContainer;

    private void Init() {
        web_loading = findViewById(R.id.web_loading);
        webNews = findViewById(R.id.webNews);
        webContainer = findViewById(R.id.webContainer);
    }

    private void setData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString yields null when the key is missing, and the check below treats that like
            // an empty link.
            webLink = extras.getString("URL");
        }

        // With no usable link the WebView stays blank, but the back handler is still registered.
        if (webLink != null && webLink.length() > 0) {
            webNews.getSettings().setJavaScriptEnabled(true);
            webNews.getSettings().setAllowFileAccess(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webNews.getSettings().setDisplayZoomControls(false);
            webNews.getSettings().setBuiltInZoomControls(true);
            webNews.setVerticalScrollBarEnabled(true);
            webNews.setHorizontalScrollBarEnabled(true);
            // Wide viewport with overview mode scales pages to fit the screen width.
            webNews.getSettings().setLoadWithOverviewMode(true);
            webNews.getSettings().setUseWideViewPort(true);
            webNews.getSettings().setDomStorageEnabled(true);
            webNews.getSettings().setLoadsImagesAutomatically(true);
            webNews.getSettings().setPluginState(WebSettings.PluginState.ON);
            webNews.getSettings().setAllowContentAccess(true);

            // Constructing Callback shows the loader, which then stays visible until the first
            // page finishes.
            webNews.setWebViewClient(new Callback());

            webNews.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });

            webNews.loadUrl(webLink);
        }

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back walks through the WebView's history first and finishes only at its first
                // page.
                if (webNews.canGoBack()) {
                    webNews.goBack();
                } else {
                    finish();
                }
            }
        };
        onBackPressedDispatcher.addCallback(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        Init();
        setData();

        setStyle();
    }

    /**
     * An inner class so it can reach web_loading; Init must have run before it is created, or the
     * constructor throws.
     */
    public class Callback extends WebViewClient {
        public Callback() {
            web_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView web, String newUrl) {
            // Returning false keeps every navigation inside this WebView instead of handing links
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            web_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStyle() {
        // The default colour goes on first. It stays when the style lacks a body or a header, or
        // while a reload is pending.
        webContainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        if (MyApplication.styleModel != null) {
            if (MyApplication.styleModel.getGlobals() != null) {
                StyleBody styleBody = MyApplication.styleModel.getGlobals().getBody();
                StyleHeader styleHeader = MyApplication.styleModel.getGlobals().getHeader();

                if (styleBody != null && styleHeader != null) {
                    setWebStyle(styleBody, styleHeader);
                }
            } else {
                setWebStyleAgain();
            }
        } else {
            setWebStyleAgain();
        }
    }

    private void setWebStyle(StyleBody body, StyleHeader header) {
        webContainer.setBackgroundColor(Color.parseColor(checkStringIsNull(body.getBackgroundColor())));
    }

    private void setWebStyleAgain() {
        // On success setStyle runs again with the reloaded style; on failure nothing happens and
        // the default colour remains.
        MyApplication.reloadStyle(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                setStyle();
            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });
    }

}
