/*
 * Shows a share menu as a dimmed popup that is full width and only as tall as its content. Each
 * ShareMenuBean in the supplied list is drawn as an icon-and-title cell in a four-column grid.
 * initAttributes sets the layout, animation and dimming. initViews looks up views inside
 * R.layout.share_msg_menu, binds the list to a BaseQuickAdapter and wires the cancel text. Cell
 * taps go to the caller's listener.
 */
package com.zalvevio.views.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.popup.ShareMenuBean;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class MsgSharePopup extends BaseCustomPopup {

    private Context context;
    private BaseQuickAdapter baseQuickAdapter;
    private List<ShareMenuBean> data;
    /**
     * Called on every cell tap, so it must be non-null by the time the grid is shown.
     */
    OnPopupItemClickListener onPopupItemClickListener;

    public MsgSharePopup(Context context, List<ShareMenuBean> data,
                         OnPopupItemClickListener onPopupItemClickListener) {
        super(context);
        this.context = context;
        this.data = data;
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    @Override
    protected void initAttributes() {
        // Outside touches are switched off here. Within this class, only the cancel text calls
        // dismiss().
        setContentView(R.layout.share_msg_menu,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setDimValue(0.3f);
    }

    @Override
    protected void initViews(View view) {
        RecyclerView rcv_share_msg = getView(R.id.rcv_share_msg);
        TextView tv_share_cancel = getView(R.id.tv_share_cancel);

        rcv_share_msg.setNestedScrollingEnabled(false);
        // Four columns, so for example six entries lay out as one row of four and then a row of
        // two.
        rcv_share_msg.setLayoutManager(new GridLayoutManager(context, 4));
        baseQuickAdapter = new BaseQuickAdapter<ShareMenuBean, BaseViewHolder>(R.layout.item_share_menue) {

            @Override
            protected void convert(BaseViewHolder helper, ShareMenuBean item) {
                LinearLayout ll_share = helper.getView(R.id.ll_share);
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_title = helper.getView(R.id.tv_title);

                iv_icon.setImageResource(item.res);
                tv_title.setText(item.title);

                // The whole cell is the tap target, and it forwards both the holder and the bean.
                // The popup is not dismissed here, so closing it after a choice is up to the
                // listener.
                ll_share.setOnClickListener(v -> onPopupItemClickListener.onPopupItemClick(helper, item));

            }
        };
        rcv_share_msg.setAdapter(baseQuickAdapter);
        // The adapter is given the same list the constructor received, and getData returns that
        // list too.
        baseQuickAdapter.setNewData(data);

        tv_share_cancel.setOnClickListener(v ->  dismiss());

    }

    public List<ShareMenuBean> getData(){
        return data;
    }

    /**
     * Stays null until initViews has built the adapter.
     */
    public BaseQuickAdapter getBaseQuickAdapter(){
        return baseQuickAdapter;
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(BaseViewHolder contentView, ShareMenuBean bean);
    }
}
