/*
 * Shows a web page in a WebView. The URL comes from the "url" intent extra and an optional title
 * from "title". initView configures the settings and installs a client that cancels loads on SSL
 * errors. It also installs a chrome client that drives myProgressBar from the load progress.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.AndroidBug5497Workaround;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int setLayout() {
        return R.layout.activity_webview2;
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // Without a title extra, the title text is left unchanged.
        if (getIntent().getStringExtra("title") != null) {

            titletext.setText(getIntent().getStringExtra("title"));
        }
        tv_left.setVisibility(View.VISIBLE);
        // Declared final so the anonymous WebChromeClient below can use it.
        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21, so older devices skip this call and keep
        // the WebView's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar if it was hidden and sets it to 40. Progress
                // 100 hides the bar, and the next load shows it again at its first update below
                // 100.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Loaded only after both clients are set, so SSL handling and progress tracking already
        // apply to this first request.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

}
