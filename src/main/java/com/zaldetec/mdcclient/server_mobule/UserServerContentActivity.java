package com.zaldetec.mdcclient.server_mobule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

/**
 * 我的客服: a plain stand-in screen (no request or page for customer service exists in the code): it
 * shows the user being served, from the extras call_name, call_id and user_photo, and closes with back.
 */
public class UserServerContentActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_server_content);
        ((TextView) findViewById(R.id.top_title)).setText("我的客服");
        ((TextView) findViewById(R.id.server_name)).setText(getIntent().getStringExtra("call_name"));
        ((TextView) findViewById(R.id.server_id)).setText("ID: " + getIntent().getStringExtra("call_id"));
        String user_photo = getIntent().getStringExtra("user_photo");
        if (!StringUtils.getContent().isNull(user_photo)) {
            ImageLoadUtils.circleImgLoad(this, StringUtils.getContent().getHtmlUrl(user_photo, "https"), (ImageView) findViewById(R.id.server_photo));
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
