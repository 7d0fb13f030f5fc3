/*
 * Opens a web page inside the app and keeps link navigation and Back within its WebView. initView
 * picks the title from a chain of extras, decides whether the add button shows and where it leads,
 * configures the WebView and loads the url. initEvent makes the add button open a second instance
 * of this screen on addUrl. onBackPressed walks the web history before leaving, and onDestroy
 * stops and destroys the WebView.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;

/**
 * Shows a web page of the school's server in the app. Extras: "url"; the screen title from
 * "title", else the plug name "type", else "name"; "txtTitle", an article's own title shown above
 * it; "add" = "True" shows an add button opening "addurl" (the teacher evaluation plug,
 * "plugimg" = "jspj", adds on its evaluation page).
 */
public class IncludeWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add)
    LinearLayout mAdd;
    @BindView(R.id.tv_txt_title)
    TextView tvTxtTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Kept for the add screen, which reuses this title.
     */
    private String title;
    /**
     * Target of the add button; when it is null or empty the button stays hidden.
     */
    private String addUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_include_web);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Each empty value falls through to the next extra; if all three are empty, the title
        // stays empty or null.
        if (TextUtils.isEmpty(title)) title = intent.getStringExtra("type");
        if (TextUtils.isEmpty(title)) title = intent.getStringExtra("name");
        tvTitle.setText(title);
        String txtTitle = intent.getStringExtra("txtTitle");
        tvTxtTitle.setText(txtTitle);
        // The article title row is hidden when there is no article title.
        tvTxtTitle.setVisibility(TextUtils.isEmpty(txtTitle) ? View.GONE : View.VISIBLE);
        addUrl = intent.getStringExtra("addurl");
        // For the plug with plugimg "jspj", the add target is fixed to SERVER + JSPL and overrides
        // any addurl extra.
        if ("jspj".equals(intent.getStringExtra("plugimg"))) {
            addUrl = Constants_api.SERVER + Constants_api.JSPL;
        }
        // The button shows only when add is exactly "True" or the plug is jspj, and a target
        // exists; for example, add = "True" without an addurl keeps it hidden.
        boolean canAdd = ("True".equals(intent.getStringExtra("add")) || "jspj".equals(intent.getStringExtra("plugimg")))
                && !TextUtils.isEmpty(addUrl);
        mAdd.setVisibility(canAdd ? View.VISIBLE : View.GONE);

        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are turned on for the loaded pages; the wide viewport with
        // overview mode fits the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the page stay in this screen.
                view.loadUrl(url);
                // Returning true after loading the link here keeps the system from handing it to
                // another app.
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = intent.getStringExtra("url");
        // Without a url the WebView stays empty.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
        mAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, IncludeWebActivity.class);
            intent.putExtra("url", addUrl);
            intent.putExtra("title", title);
            // The new screen gets add "False" and no plugimg extra, so its own add button stays
            // hidden and these screens do not nest further.
            intent.putExtra("add", "False");
            startActivity(intent);
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first; only on the first page does it close the
        // screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, so it does not outlive the
        // activity.
        webview.stopLoading();
        webview.destroy();
        super.onDestroy();
    }
}
