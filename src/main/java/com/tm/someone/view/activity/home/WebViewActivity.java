/*
 * Builds a screen that puts a WebView under a title bar with a back icon, then loads the address
 * carried by the starting intent.
 */
package com.tm.someone.view.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;

/** Shows the page given by the "url" extra (a bundled asset page or a link), titled by "title". */
public class WebViewActivity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        TextView title = findViewById(R.id.activity_title_include_center_tv);
        // Without a title extra, the layout's own text stays.
        if (getIntent().hasExtra("title")) title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
