/*
 * RecyclerView adapter that shows one row for each MemberStatisticsBean: name, order count, order
 * amount and commission. Each value is set as text into views that the ViewHolder looks up once.
 */
package com.zalvevio.ui.statistisc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.beans.statistics.MemberStatisticsBean;

import java.util.List;

public class MemberStatisticsAdapter extends RecyclerView.Adapter<MemberStatisticsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up after a notify call.
     */
    private List<MemberStatisticsBean> data;
    private LayoutInflater mInfalter;

    public MemberStatisticsAdapter(Context context, List<MemberStatisticsBean> data) {
        this.context = context;
        this.data = data;
        mInfalter = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout_width and layout_height on
        // the item root in the XML are applied.
        return new ViewHolder(mInfalter.inflate(R.layout.item_member_statistics_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes data directly, because this adapter has no header rows.
        MemberStatisticsBean bean = data.get(position);

        holder.tv_member_name.setText(bean.username);
        holder.tv_member_number.setText(bean.order_num);
        holder.tv_member_final_money.setText(bean.order_amount);
        holder.tv_memver_divide_money.setText(bean.commission_amount);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data == null ? 0 : data.size();
    }


    /**
     * Finds the four text views once per holder, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_member_name;
        TextView tv_member_number;
        TextView tv_member_final_money;
        TextView tv_memver_divide_money;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_member_name = (TextView) itemView.findViewById(R.id.tv_member_name);
            tv_member_number = (TextView) itemView.findViewById(R.id.tv_member_number);
            tv_member_final_money = (TextView) itemView.findViewById(R.id.tv_member_final_money);
            tv_memver_divide_money = (TextView) itemView.findViewById(R.id.tv_memver_divide_money);
        }
    }
}
