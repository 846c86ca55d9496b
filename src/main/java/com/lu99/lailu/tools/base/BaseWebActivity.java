/*
 * Shows a web page full screen with a back arrow that closes the screen. The page address comes
 * from the launching intent, and the top bar's title is filled in from the page once it finishes
 * loading.
 */
package com.lu99.lailu.tools.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Web page screen (agreements, privacy policy): loads the address given in the "url" extra and
 * shows the page's title in the top bar.
 */
public class BaseWebActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_arrow.setOnClickListener(v -> finish());
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        WebView webView = findViewById(R.id.web_view);
        // Setting a WebViewClient makes the WebView open followed links itself instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page, including links followed inside the view,
                // so the title always names the page now shown.
                toolbar_title.setText(view.getTitle());
            }
        });
        // Loading starts last, so the listener above is already in place for the first page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
