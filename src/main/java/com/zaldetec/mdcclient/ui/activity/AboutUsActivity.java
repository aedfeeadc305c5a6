/*
 * Shows the 关于我们 screen. The title is set in code, and the version line prefixes 版本 to the
 * installed version name read through AppBaseUtils.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.utils.AppBaseUtils;

/**
 * 关于我们: app name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.top_title)).setText("关于我们");
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + AppBaseUtils.getIntent().getAppVersionName(this));
        // Back only closes this screen; no result is returned.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
