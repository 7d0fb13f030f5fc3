/*
 * Opens the survey-creation web page for the signed-in user's class inside a WebView with a
 * loading bar. initView builds the page url from the user's ids and, when an APIURL extra is
 * present, moves it to the user's own domain. initEvent installs both clients and only then loads
 * the url, so progress is reported from the first page on. Back steps through the WebView history
 * before it leaves the screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.survey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

/**
 * 发布问卷: a teacher makes a survey on the server's survey pages (MobileSurvey/, where the list's
 * previews live) for the own class. With an APIURL the school's own domain serves them. The
 * survey list reloads when this screen is left.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SendSuveyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_survey);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText("发布问卷");
        UserInfo user = BellSchApplication.getUserInfo();
        // Example: with user id u, school id s and class id c, the url is SERVER +
        // "MobileSurvey/Add.aspx?UserID=u&SchSerID=s&ClassID=c".
        url = Constants_api.SERVER + "MobileSurvey/Add.aspx?UserID=" + user.getUserId()
                + "&SchSerID=" + user.getSchserid() + "&ClassID=" + user.getClassId();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("APIURL"))) {
            // Only the SERVER prefix is swapped for the user's domain; the path and query stay as
            // they are, and the result then goes through ImageUtils.getImageUrl.
            url = ImageUtils.getImageUrl(url.replace(Constants_api.SERVER, user.getDoname()));
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void initEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the survey pages stay in this screen.
                view.loadUrl(url);
                // Returning true after loadUrl keeps each link inside this WebView instead of
                // handing it to another app.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows for any progress below 100 and hides once the page reports 100.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
