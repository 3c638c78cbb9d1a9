/*
 * Shows a list of purse detail items in a RecyclerView, one row per PurseDetailBean.ItemsBean,
 * with name, time and amount text. onCreateViewHolder inflates the row layout, and ViewHolder
 * looks up its four views once. onBindViewHolder fills those views from the list entry at the
 * position and sends a row click to the listener passed to the constructor. The adapter keeps the
 * caller's list reference, so later changes to that list show only after the caller notifies the
 * adapter.
 */
package com.zalvevio.ui.purse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.purse.PurseDetailBean;

import java.util.List;

public class PurseDetailAdapter extends RecyclerView.Adapter<PurseDetailAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given, not copied. It may be null, which getItemCount treats as an empty list.
     */
    private List<PurseDetailBean.ItemsBean> data;
    /**
     * Must be non-null by the time a row is clicked, because the click lambda calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Position is the adapter position captured when the row was last bound.
         */
        void onItemClick(ViewHolder holder, int Position);
    }

    public PurseDetailAdapter(Context context, List<PurseDetailBean.ItemsBean> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_purse_salary_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurseDetailBean.ItemsBean bean = data.get(position);
        // A null field clears the view's text, so a recycled holder keeps no text bound for an
        // earlier row.
        if (bean.type_name != null) {
            holder.tvName.setText(bean.type_name);
        } else {
            holder.tvName.setText("");
        }
        if (bean.time != null) {
            holder.tvTime.setText(bean.time);
        } else {
            holder.tvTime.setText("");
        }
        if (bean.num != null) {
            holder.tvPrice.setText(bean.num);
        } else {
            holder.tvPrice.setText("");
        }

        // Each bind replaces the row's listener, so a recycled row reports the position it was
        // most recently bound to.
        holder.rlPurseDetailContainer.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(holder, position);
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlPurseDetailContainer;
        TextView tvName, tvTime, tvPrice;



        /**
         * Looks up the row's views once, so later binds don't search the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlPurseDetailContainer = itemView.findViewById(R.id.rl_purse_detail_container);
            tvName = itemView.findViewById(R.id.tv_purse_detail_name);
            tvTime = itemView.findViewById(R.id.tv_purse_detail_time);
            tvPrice = itemView.findViewById(R.id.tv_purse_detail_price);
        }
    }
}
