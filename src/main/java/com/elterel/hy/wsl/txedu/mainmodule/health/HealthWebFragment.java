/*
 * Shows a student's height or weight trend as a web page inside a WebView hosted in a view-pager
 * fragment. getInstance stores a flag string in the arguments. onCreateView inflates and binds the
 * layout, and initView copies that flag and wires the WebView's chrome and page clients to drive
 * the progress bar. lazyLoad then builds the page address from the flag, a student id and the
 * school id, and loads it. The flag, the current user and the cached student records are the state
 * these steps share, so initView must run before lazyLoad.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.ViewpagerLazyFragment;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.socks.library.KLog;

@SuppressLint("SetJavaScriptEnabled")
public class HealthWebFragment extends ViewpagerLazyFragment {

    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Read once when the fragment object is created; lazyLoad uses its user type and school id.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * view是否创建
     */
    private boolean isPrepare = false;
    private String url;
    /**
     * 1 身高走势
     * 2 体重走势
     */
    private String flag = "0";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health_web, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        isPrepare = true;
        // initView must come before lazyLoad: it copies the flag argument and configures the
        // WebView that lazyLoad then loads into.
        initView(v);
        lazyLoad();
        return v;
    }

    /**
     * 创建实例
     */
    public static HealthWebFragment getInstance(String content) {

        HealthWebFragment fragment = new HealthWebFragment();
        Bundle b = new Bundle();
        b.putString("flag", content);
        fragment.setArguments(b);
        return fragment;
    }

    private void initView(View v) {
        // An empty or missing flag argument leaves the default "0" in place.
        if (!TextUtils.isEmpty(getArguments().getString("flag"))) {
            flag = getArguments().getString("flag");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                /* 获取H5页面的标题 */
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null checks keep progress and page callbacks from failing whenever the bound
                // progress bar field is null.
                if (mProgressBar != null) {
                    // At 100 the bar hides. Any lower value shows the bar again if it was hidden
                    // and sets its position, so a page that starts loading again brings the bar
                    // back.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /* 当WebView遇到H5页面的超链接时，均在此触发 */
                webView.loadUrl(url);                                            // 重新加载，

                return true;                                        // 返回true,表示获取到了新页面请求在当前WebView中加载，不会去调起自带的浏览器去请求新链接
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {
        String stuid;
        // Parent users ("P") take the id from the cached student info; every other user type uses
        // the cached health student record.
        if (user.getUserType().equals("P")) {
            stuid = CacheData.stuInfo.getStuId();
        } else {
            stuid = CacheData.healthStuInfo.getStuid();
        }
        // Only flags other than "0" reach the switch, where "1" picks the height page and "2" the
        // weight page.
        if (!"0".endsWith(flag)) {
            switch (flag) {
                case "1":
                    // replace strips every ".0" from the id, so an id held as "1234.0" is sent as
                    // "1234".
                    url = Constants_api.BaseURL + "view/jiankang/Height.aspx?userid=" + stuid.replace(".0", "") + "&schid=" + user.getSchserid();
                    break;
                case "2":
                    url = Constants_api.BaseURL + "view/jiankang/weight.aspx?userid=" + stuid.replace(".0", "") + "&schid=" + user.getSchserid();
                    break;
            }
            KLog.e("地址   " + url);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is taken out of its parent layout before removeAllViews and destroy, and all
        // of this runs before the superclass tears the view down.
        mContent.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }
}
