/*
 * Renders reback records as rows showing the amount, the status with an icon, the order number
 * with its withdrawal date, and a remark. The constructor keeps the list it is given by reference,
 * so the activity's clear and addAll on that same list, followed by notifyDataSetChanged, is how
 * new pages reach these rows. Each bind sets the texts and the status icon again from the bean, so
 * a recycled holder does not keep an old icon.
 */
package com.zalvevio.ui.statistisc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.RebackListBean;

import java.util.List;

public class RebackListAdapter extends RecyclerView.Adapter<RebackListAdapter.ViewHolder>
{
    /**
     * The same list object that RebackListActivity holds as rebackList, so changes made there
     * change what this adapter reports.
     */
    private List<RebackListBean> data;
    private Context context;
    private LayoutInflater mInflater;

    public RebackListAdapter(Context context, List<RebackListBean> data)
    {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = mInflater.inflate(R.layout.item_reback_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Any exception during binding, such as a null bean, is caught, and the row keeps whatever
        // had been set before the throw.
        try
        {
            RebackListBean rebackBean = data.get(position);
            // With commission_price "12.50" the text is "￥12.50\n(赚佣金)". The span starts at 5 + 1
            // = 6, the newline, so "(赚佣金)" is drawn at 0.66 size. A null price is shown as an
            // empty amount.
            String price = rebackBean.commission_price == null ? "" : rebackBean.commission_price;
            String money = "￥" + price + "\n(赚佣金)";
            SpannableString spannableString = new SpannableString(money);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.66f);
            spannableString.setSpan(sizeSpan, price.length() + 1, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_reback_money.setText(spannableString);
            // Any status other than "0", "-1" or "1" keeps id 0 and shows no status icon.
            int statusResId = 0;
            if ("0".equals(rebackBean.status)) {
                statusResId = R.drawable.ic_reback_pending;
                holder.tv_reback_money.setTextColor(Color.parseColor("#fa2a3b"));
            } else if ("-1".equals(rebackBean.status)) {
                statusResId = R.drawable.ic_reback_reject;
                holder.tv_reback_money.setTextColor(Color.parseColor("#999999"));
            } else if ("1".equals(rebackBean.status)) {
                statusResId = R.drawable.ic_reback_adopt;
                holder.tv_reback_money.setTextColor(Color.parseColor("#fa2a3b"));
            }
            // setCompoundDrawables uses the drawable's current bounds, so they are set first or
            // the icon would not show; passing null removes an icon left over from a recycled
            // holder.
            Drawable drawable = statusResId == 0 ? null : context.getResources().getDrawable(statusResId);
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_reback_status.setText(rebackBean.status_text);
            holder.tv_reback_status.setCompoundDrawables(drawable, null, null, null);
            String no2time = "结算单号：" + rebackBean.order_sn + "\n" + "可提现日期：" + rebackBean.enable_time;
            holder.tv_reback_no2time.setText(no2time);
            // The label is "备", then eight spaces, then "注：".
            String mark = "备";
            for (int i = 0; i < 8; i++)
                mark += " ";
            mark += "注：";
            holder.tv_reback_show.setText(mark);
            String markStr = rebackBean.remark;
            holder.tv_reback_mark.setText(markStr);
        } catch (Exception e)
        {
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the five TextViews once for each inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_reback_money;   // 赚佣金
        TextView tv_reback_status;  // 结算状态,通过/驳回/处理
        TextView tv_reback_no2time; // 结算单号 + 可提现日期
        TextView tv_reback_show;    // 备注
        TextView tv_reback_mark;    // 描述

        public ViewHolder(View view)
        {
            super(view);
            tv_reback_money = (TextView) view.findViewById(R.id.tv_reback_money);
            tv_reback_status = (TextView) view.findViewById(R.id.tv_reback_status);
            tv_reback_no2time = (TextView) view.findViewById(R.id.tv_reback_no2time);
            tv_reback_show = (TextView) view.findViewById(R.id.tv_reback_show);
            tv_reback_mark = (TextView) view.findViewById(R.id.tv_reback_mark);
        }
    }
}
