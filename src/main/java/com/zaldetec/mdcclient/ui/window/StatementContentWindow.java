/*
 * Shows a statement detail overlay with a title and a LinerTableTextView body filled from a string
 * array. windowSet fills the title and rows. openWindow and closeWindow toggle visibility and
 * track it in status, which statementStatus returns so callers can tell whether the overlay is
 * showing. Tapping the backdrop or the close icon closes it.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.ui.view.LinerTableTextView;

/**
 * @ClassName StatementContentWindow
 * @Description :账单内容显示
 */
public class StatementContentWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;

    private TextView statement_title;
    private LinerTableTextView statement_content;
    private FrameLayout window_layout;
    private ImageView window_close;

    /**
     * Keeps the rows last passed to windowSet; statement_content draws them.
     */
    private String[] content;
    /**
     * True only between openWindow and closeWindow, and set to false in initWindow.
     */
    private boolean status;

    public StatementContentWindow(Context context) {
        super(context);
        initWindow(context, null);
    }

    public StatementContentWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context, attrs);
    }

    public void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_statement_content, this);

        statement_title = (TextView) findViewById(R.id.statement_title);
        statement_content = (LinerTableTextView) findViewById(R.id.statement_content);
        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);

        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        status = false;
        window_layout.setVisibility(GONE);
    }

    public void windowSet(String title, String[] content) {
        this.content = content;
        this.statement_title.setText(title);
        // Both sizes are read from dimension resources as whole pixels with
        // getDimensionPixelOffset. They are passed on as content_height and text_size together
        // with a fixed #666666 gray. This can run before the overlay is opened or while it is
        // showing.
        int content_height = context.getResources().getDimensionPixelOffset(R.dimen.dp_37);
        int text_size = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        statement_content.linearLayoutSetting(content, content_height, Color.parseColor("#666666"), text_size);
    }

    public boolean statementStatus() {
        return status;
    }

    public void openWindow() {
        status = true;
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow() {
        status = false;
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.window_close:
                closeWindow();
                break;
            case R.id.window_layout:
                closeWindow();
                break;
        }
    }
}
