/*
 * Shows a year-and-month picker over a backdrop and broadcasts the chosen pair through EventBus.
 * Construction builds the option lists and wires the selection listeners. openWindow then loads
 * both scroll pickers with those lists and an initial value and shows the panel. Each selection
 * callback stores the numeric part of the picked entry in seect_date, and the submit button posts
 * those two values under the key "calendar_update" before hiding the panel.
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
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.ui.view.ScrollCheckView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeCheckChargeWindow extends RelativeLayout implements View.OnClickListener {

    private ImageView window_close;
    private FrameLayout window_layout;
    private ScrollCheckView year_select,month_select;
    private TextView time_submit;
    private Context context;
    private AttributeSet attrs;
    /**
     * Each entry is a pair of label and value, such as {"2015年", "2015"}; the pickers show the
     * first element and report the whole pair.
     */
    private List<String[]> yearList,monthList;
    /**
     * Holds the year at index 0 and the month at index 1 as digit strings. It is created once and
     * kept across openings, and a slot that no selection callback has filled is null.
     */
    private String[] seect_date;

    public TimeCheckChargeWindow(Context context) {
        super(context);
        initTimeCheckWindow(context,null);
    }

    public TimeCheckChargeWindow(Context context,AttributeSet attrs) {
        super(context,attrs);
        initTimeCheckWindow(context,attrs);
    }

    private void initTimeCheckWindow(Context context, AttributeSet attrs){
        this.context=context;
        this.attrs=attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_charge_time_check,this);
        window_layout=(FrameLayout) findViewById(R.id.window_layout);
        window_close=(ImageView)findViewById(R.id.window_close);
        time_submit=(TextView)findViewById(R.id.time_submit);
        year_select=(ScrollCheckView)findViewById(R.id.year_select);
        month_select=(ScrollCheckView)findViewById(R.id.month_select);

        // Tapping the backdrop itself also dismisses the panel.
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        time_submit.setOnClickListener(this);
        window_layout.setVisibility(GONE);

        // The lists must exist before openWindow, which passes them to the pickers.
        initSelectData();
        playerListener();

    }


    /**
     * timeData must hold at least two strings: the initial year at index 0 and the initial month
     * at index 1.
     */
    public void openWindow(String[] timeData){
        year_select.scrollCheckSet(context.getResources().getDimensionPixelOffset(R.dimen.dp_37),context.getResources().getDimensionPixelOffset(R.dimen.dp_33), Color.parseColor("#92764a"),yearList,timeData[0]);
        month_select.scrollCheckSet(context.getResources().getDimensionPixelOffset(R.dimen.dp_37),context.getResources().getDimensionPixelOffset(R.dimen.dp_33), Color.parseColor("#92764a"),monthList,timeData[1]);
        window_layout.setVisibility(View.VISIBLE);
    }

    private void initSelectData(){
        seect_date=new String[2];
        yearList=new ArrayList<>();
        monthList=new ArrayList<>();
        // Years 2010 through 2030 inclusive give 21 entries.
        for (int i=2010;i<=2030;i++){
          yearList.add(new String[]{i+"年",String.valueOf(i)});
        }

        for (int j=1;j<=12;j++){
          monthList.add(new String[]{j+"月",String.valueOf(j)});
        }
    }

    private void playerListener(){
       year_select.setOnSelectListener(new ScrollCheckView.onSelectListener() {
           @Override
           public void onSelect(String[] selectVar) {
               // Only index 1, the bare number, is kept; for {"3月","3"} the month slot becomes
               // "3".
               seect_date[0]=selectVar[1];
           }
       });

       month_select.setOnSelectListener(new ScrollCheckView.onSelectListener() {
           @Override
           public void onSelect(String[] selectVar) {
               seect_date[1]=selectVar[1];
           }
       });
    }

    public void closeWindow(){
        window_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.window_close:
                closeWindow();
            break;

            case R.id.window_layout:
               closeWindow();
            break;

            case R.id.time_submit:

                // Subscribers to "calendar_update" read the "year" and "month" keys from this map.
                HashMap<String,String> timeMap=new HashMap<>();
                timeMap.put("year",seect_date[0]);
                timeMap.put("month",seect_date[1]);

                EventMsgBean eventMsgBean=new EventMsgBean();
                eventMsgBean.setKey("calendar_update");
                eventMsgBean.setHashMap(timeMap);
                EventBus.getDefault().post(eventMsgBean);

                // Submitting hides the panel; close and backdrop taps hide it without posting.
                closeWindow();

                break;
        }
    }
}
