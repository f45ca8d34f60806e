/*
 * An auto-flipping two-line news ticker built on ViewFlipper. It owns exactly two child rows and
 * refills whichever row is about to appear, so a list of any length cycles through only two views.
 * setData writes items 0 and 1 into the rows and starts flipping. Each timed showNext then
 * advances a running counter that picks both the list item and the row. A tap on the ticker passes
 * the currently shown item and its list index to the registered listener.
 */
package com.mirorix.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mirorix.calligraphy.R;
import com.mirorix.calligraphy.bean.AdsAutoScrollViewBean;

import java.util.List;

public class AdsAutoScrollView extends ViewFlipper {


    private Context context;
    /**
     * Running flip counter; its value modulo the list size is the shown item, and its parity is
     * the shown child.
     */
    private int indexShow = 0;
    private List<AdsAutoScrollViewBean> dataList;
    private ViewHolder viewHolder1;
    private ViewHolder viewHolder2;

    private AdsAutoScrollView.OnItemClickListener onItemClickListener;
    /**
     * The item now on screen, or null after a null or one-item list; the click callback reads it.
     */
    private AdsAutoScrollViewBean dataBean;

    public interface OnItemClickListener {

        /**
         * item的点击事件
         */
        void onItemClick(int position, AdsAutoScrollViewBean pData);
    }

    public AdsAutoScrollView(Context context) {
        this(context, null);
    }

    public AdsAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Only sets up the animations, the interval and the two rows; flipping does not begin until
     * setData receives at least two items.
     */
    private void init() {
        // 设置渐渐出现和渐渐消失的动画
        setInAnimation(getContext(), R.anim.anim_viewflipper_in);
        setOutAnimation(getContext(), R.anim.anim_viewflipper_out);

        // 设置动画间隔时间
        setFlipInterval(2000);

        addViewLayout();

    }


    /**
     * Trace with three items, after setData has shown child 0: the counter goes 1, 2, 3. That
     * shows item 1 in row 2, then item 2 in row 1, then item 0 in row 2, so the list wraps while
     * the rows alternate.
     */
    @Override
    public void showNext() {
        indexShow++;
        // indexShow only grows, and the modulo maps it back into the list; its parity names the
        // child shown next. Flipping runs only while setData's last list holds at least two.
        int position = indexShow % dataList.size();
        dataBean = dataList.get(position);
        if (indexShow % 2 == 0) {
            viewHolder1.tvCreateTime.setText(dataList.get(position).getCreate_time());
            viewHolder1.tvTitle.setText(dataList.get(position).getTitle());
        } else {
            viewHolder2.tvCreateTime.setText(dataList.get(position).getCreate_time());
            viewHolder2.tvTitle.setText(dataList.get(position).getTitle());
        }
        super.showNext();
    }

    /**
     * The whole ticker is one click target, so the callback uses the tracked dataBean and counter
     * rather than the tapped child.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the list index of the shown item; 0 and null while no list is shown.
                AdsAutoScrollView.this.onItemClickListener.onItemClick(dataBean == null ? 0 : indexShow % dataList.size(), dataBean);
            }
        });
    }

    public void setData(List<AdsAutoScrollViewBean> data) {
        this.dataList = data;

        // A null or one-item list is stored and stops the flipping; the views are left unchanged.
        if (data == null || data.size() < 2) {
            stopFlipping();
            dataBean = null;
            return;
        }
        viewHolder1.tvCreateTime.setText(data.get(0).getCreate_time());
        viewHolder1.tvTitle.setText(data.get(0).getTitle());

        viewHolder2.tvCreateTime.setText(data.get(1).getCreate_time());
        viewHolder2.tvTitle.setText(data.get(1).getTitle());
        // The shown child now holds the item of its own index.
        indexShow = getDisplayedChild();
        dataBean = data.get(indexShow);
        // The guard avoids restarting the timer when setData is called again while the ticker is
        // already flipping.
        if (!isFlipping()) {
            startFlipping();
        }

    }

    /**
     * Child 0 is bound to viewHolder1 and child 1 to viewHolder2; the parity test in showNext
     * relies on this order of addView calls.
     */
    private void addViewLayout() {
        View view1 = LayoutInflater.from(context).inflate(
                R.layout.item_vf_index_news, null);
        View view2 = LayoutInflater.from(context).inflate(
                R.layout.item_vf_index_news, null);
        viewHolder1 = new ViewHolder(view1);
        viewHolder2 = new ViewHolder(view2);
        this.addView(view1);
        this.addView(view2);
    }

    static class ViewHolder {

        TextView tvTitle;
        TextView tvCreateTime;

        ViewHolder(View itemView) {

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCreateTime = itemView
                    .findViewById(R.id.tv_create_time);

        }
    }
}
