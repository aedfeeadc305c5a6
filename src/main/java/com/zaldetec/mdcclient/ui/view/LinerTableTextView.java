/*
 * A LinearLayout that inflates a container and fills it with one TextView per string, stacked with
 * a gap between consecutive items. Both linearLayoutSetting overloads store the strings and
 * styling in fields and then call layoutCreate, which reads those fields. The array overload wraps
 * the array and delegates to the list overload. Each call appends new TextViews and never removes
 * earlier ones.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

import java.util.Arrays;
import java.util.List;

public class LinerTableTextView extends LinearLayout{

    private Context context;
    private AttributeSet attrs;

    private LinearLayout linearLayout;
    private List<String> stringList;
    private int textSize;
    private int textColor;
    /**
     * Gap in pixels, used as the top margin of every text after the first.
     */
    private int pid;

    public LinerTableTextView(Context context) {
        super(context);
        initView(context,null);
    }

    public LinerTableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater.from(context).inflate(R.layout.layout_linear_text_content,this);
        linearLayout = (LinearLayout) findViewById(R.id.text_content_layout);
    }

    public void linearLayoutSetting(String[] list,int textSize,int textColor,int pid){
        // Arrays.asList wraps the array as a fixed-size list. The delegated call assigns the field
        // again.
        this.stringList = Arrays.asList(list);
        linearLayoutSetting(stringList,textSize,textColor,pid);
    }

    public void linearLayoutSetting(List<String> list,int textSize,int textColor,int pid){
        this.stringList = list;
        this.textSize = textSize;
        this.textColor = textColor;
        this.pid = pid;

        layoutCreate();
    }

    private void layoutCreate() {
        // An empty list adds nothing; a null list or array fails here.
        for(int i = 0;i<stringList.size();i++){
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Skipping the first item means N strings get N-1 gaps. For example, three strings
            // with pid 10 add 20px of spacing.
            if(i > 0){
                layoutParams.topMargin = pid;
            }
            textView.setText(stringList.get(i));
            // textSize is read as raw pixels, not sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            textView.setTextColor(textColor);
            textView.setLayoutParams(layoutParams);

            linearLayout.addView(textView);
        }
    }
}
