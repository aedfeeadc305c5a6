/*
 * Builds a row of category entries from a list of MenuCheckBean. Each entry is inflated, given
 * padding, filled with an image loaded from the bean's image path and with a title, and appended
 * to the inner check_content container. A tap reports the tapped view and its bean to the
 * registered OnCheckItem. setCheckItemListener must be called before any entry is tapped, because
 * the click handler calls the listener directly. initCheckData appends and never clears, so a
 * second call duplicates the entries.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.List;

public class HorizontalTaskMenuLayoutView extends LinearLayout{

    private Context context;
    private AttributeSet attrs;

    private LinearLayout check_content;
    private int size;
    private OnCheckItem onCheckItem;

    public HorizontalTaskMenuLayoutView(Context context) {
        super(context);
        initMenuLayout(context,null);
    }

    public HorizontalTaskMenuLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMenuLayout(context,attrs);
    }

    private void initMenuLayout(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_menu_view,this);
        check_content = (LinearLayout)findViewById(R.id.check_content);
    }

    public void initCheckData(final List<MenuCheckBean> menuCheckBeanList){
        for(int i = 0;i<menuCheckBeanList.size();i++){
            // The view is inflated with a null parent, so root layout attributes from the item XML
            // are ignored. It receives default layout params when it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_task_menu_check_item,null);
            // The first entry gets only right padding, the last only left padding, and middle
            // entries get both, so the ends of the row have no outer gap. With a single entry, the
            // i == 0 branch applies and only right padding is set.
            if(i == 0) {
                view.setPadding(0,0,context.getResources().getDimensionPixelOffset(R.dimen.dp_22),0);
            }else if(i == (menuCheckBeanList.size()-1)){
                view.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp_22),0,0,0);
            }else{
                view.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp_22),0,
                        context.getResources().getDimensionPixelOffset(R.dimen.dp_22),0);
            }

            ImageView check_img = (ImageView) view.findViewById(R.id.check_img);
            TextView check_title = (TextView) view.findViewById(R.id.check_title);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

            // Copies the loop index into a final local, so each anonymous listener reports its own
            // bean.
            final int position = i;
            // The bean's image path goes through StringUtils.getHtmlUrl with "https" before it is
            // loaded into check_img.
            ImageLoadUtils.imgLoad(context, StringUtils.getContent().getHtmlUrl(menuCheckBeanList.get(i).getCategory_image(),"https"),check_img);
            check_title.setText(menuCheckBeanList.get(i).getCategory_name());
            // The listener sits on the inner layout, so the view passed to the callback is that
            // layout, not the whole entry view.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckItem.onCheckItem(v,menuCheckBeanList.get(position));
                }
            });

            check_content.addView(view);
        }
    }

    public void setCheckItemListener(OnCheckItem onCheckItem){
        this.onCheckItem = onCheckItem;
    }

    public interface OnCheckItem{
        void onCheckItem(View view,MenuCheckBean menuCheckBean);
    }
}
