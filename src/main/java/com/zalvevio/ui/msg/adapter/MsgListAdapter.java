/*
 * Binds a list of message beans to card rows in a RecyclerView. Each row shows a time, title and
 * description, plus a banner image loaded with Glide when a URL is present. The caller supplies
 * the list and a click listener, and card taps are reported back with the holder and position. The
 * read flag and the jump flag, each compared with "y", set the text colours and whether the detail
 * link and its divider are shown.
 */
package com.zalvevio.ui.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvevio.R;
import com.zalvevio.beans.msg.MsgListBean;
import com.zalvevio.views.floatbtn.ScreenUtils;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor. getItemCount treats null as an empty list.
     */
    private List<MsgListBean> data;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    public MsgListAdapter(Context context, List<MsgListBean> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_msg_lsit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MsgListBean bean = data.get(position);
        ViewGroup.LayoutParams params = holder.iv_msg_ad.getLayoutParams();
        // The banner height keeps a 360:856 ratio to the screen width using integer math. A
        // 1080-pixel screen gives 1080*360/856 = 454 pixels, with the fraction dropped.
        params.height = ScreenUtils.getScreenWidth(context) * 360 /856;
        holder.iv_msg_ad.setLayoutParams(params);
        holder.iv_msg_ad.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both branches set visibility so that a recycled holder never keeps the previous row's
        // banner state. GONE frees the space the banner would take.
        if (bean.img != null && !TextUtils.isEmpty(bean.img)) {
            holder.iv_msg_ad.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_msg_ad);
        } else {
            holder.iv_msg_ad.setVisibility(View.GONE);
        }
        holder.tv_msg_time.setText(bean.created_at);
        holder.tv_msg_title.setText(bean.title);
        holder.tv_msg_content.setText(bean.desc);
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        holder.cv_msg_lsit.setOnClickListener(view -> {
            onItemClickListener.onItemClick(holder, position);
        });
        // Only the exact string "y" counts; null or any other value hides both views.
        if ("y".equals(bean.can_jump)) {
            holder.tv_msg_see_detail.setVisibility(View.VISIBLE);
            holder.v_msg_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_msg_see_detail.setVisibility(View.GONE);
            holder.v_msg_line.setVisibility(View.GONE);
        }
        // Both branches set both colours because holders are reused across rows.
        if ("y".equals(bean.is_read)) {
            holder.tv_msg_title.setTextColor(Color.parseColor("#999999"));
            holder.tv_msg_see_detail.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_msg_title.setTextColor(Color.parseColor("#333333"));
            holder.tv_msg_see_detail.setTextColor(Color.parseColor("#666666"));
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_msg_time;
        TextView tv_msg_title;
        TextView tv_msg_content;
        TextView tv_msg_see_detail;
        ImageView iv_msg_ad;
        CardView cv_msg_lsit;
        View v_msg_line;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_msg_lsit = itemView.findViewById(R.id.cv_msg_lsit);
            iv_msg_ad = itemView.findViewById(R.id.iv_msg_ad);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            tv_msg_see_detail = itemView.findViewById(R.id.tv_msg_see_detail);
            v_msg_line = itemView.findViewById(R.id.v_msg_line);
        }
    }
}
