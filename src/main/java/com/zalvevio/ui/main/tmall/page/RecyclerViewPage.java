/*
 * Builds a page with a vertical list of question and answer rows, where tapping a question shows
 * or hides its answer. The constructor inflates the layout and keeps the list view. initData must
 * be called after construction: it attaches a layout manager and an adapter, then loads the
 * caller's list as the adapter data.
 */
package com.zalvevio.ui.main.tmall.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.TmallTeachBean;
import com.zalvevio.ui.search.page.BasePage;

import java.util.List;

public class RecyclerViewPage extends BasePage {

    private Context context;

    private LayoutInflater mInfalter;

    private RecyclerView rcvSearch;

    BaseQuickAdapter baseQuickAdapter;

    public RecyclerViewPage(Context c) {
        context = c;
        mInfalter = LayoutInflater.from(c);
        initView();
    }

    @Override
    public View initView() {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container.
        View view = mInfalter.inflate(R.layout.item_tmall_recyclerview, null);
        rcvSearch = (RecyclerView) view.findViewById(R.id.rcv_sou_taobao_help);
        return view;
    }

    public void initData(List<TmallTeachBean.NewSeeBean> list) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcvSearch.setLayoutManager(linearLayoutManager);

        // A new adapter is made on every initData call, and it replaces the previous adapter and
        // layout manager on the same list view.
        baseQuickAdapter = new BaseQuickAdapter<TmallTeachBean.NewSeeBean, BaseViewHolder>(R.layout.item_ques_answer) {

            @Override
            protected void convert(BaseViewHolder helper, TmallTeachBean.NewSeeBean item) {

                // Read when the row is bound and captured by the click listener below, where it
                // indexes the same list passed to initData.
                int position = helper.getLayoutPosition();

                TextView tvQuestion = helper.getView(R.id.tv_question);

                TextView tvAnswer = helper.getView(R.id.tv_answer);

                tvQuestion.setText(item.name);

                tvAnswer.setText(item.content);

                // The item's expand flag controls the row: when true the answer is shown and the
                // question is selected, otherwise the answer is hidden.
                if (item.expand) {
                    tvAnswer.setVisibility(View.VISIBLE);
                    tvQuestion.setSelected(true);
                } else {
                    tvAnswer.setVisibility(View.GONE);
                    tvQuestion.setSelected(false);
                }

                // Flips the entry's flag and rebinds every row. For example, tapping row 2 with
                // expand false sets it to true, and the next convert shows that answer.
                tvQuestion.setOnClickListener(v -> {
                    list.get(position).expand = !list.get(position).expand;
                    baseQuickAdapter.notifyDataSetChanged();
                });

            }
        };

        rcvSearch.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setNewData(list);
    }
}
