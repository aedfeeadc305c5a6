/*
 * Shows one row per MenuCheckBean with a logo and a title. A throttled click opens
 * MDCExtractItemContentActivity and passes that row's title as extract_type. The rows are set only
 * by updateMDCExtractPage, which replaces the list and refreshes the widget.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.ui.activity.MDCExtractItemContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MdcExtractItemAdapter extends BaseAdapter {

    private Context context;
    private List<MenuCheckBean> menuCheckBeanList;

    public MdcExtractItemAdapter(Context context) {
        this.context = context;
        menuCheckBeanList = new ArrayList<>();
    }

    /**
     * The argument must not be null: addAll(null) throws NullPointerException, and by then clear
     * has already emptied the rows.
     */
    public void updateMDCExtractPage(List<MenuCheckBean> checkBeanList) {
        this.menuCheckBeanList.clear();
        this.menuCheckBeanList.addAll(checkBeanList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuCheckBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuCheckBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when updateMDCExtractPage reorders or replaces
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: the holder is created and tagged only for a freshly inflated view
        // and read back from the tag otherwise.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_mdc_extract_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuCheckBean menuCheckBean = menuCheckBeanList.get(position);
        holder.extract_title.setText(menuCheckBean.getTitle());
        // The logo resource is applied as the view's background, not as its image source.
        holder.extract_logo.setBackgroundResource(menuCheckBean.getLogo());
        holder.extract_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, MDCExtractItemContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The displayed title is also the value sent as extract_type, so changing a
                    // title changes what the next screen receives.
                    intent.putExtra("extract_type", menuCheckBean.getTitle());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout extract_item;
        ImageView extract_logo;
        TextView extract_title;

        public ViewHolder(View view) {
            extract_item = (RelativeLayout) view.findViewById(R.id.extract_item);
            extract_logo = (ImageView) view.findViewById(R.id.extract_logo);
            extract_title = (TextView) view.findViewById(R.id.extract_title);
        }
    }
}
