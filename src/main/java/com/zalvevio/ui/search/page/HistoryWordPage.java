/*
 * Search history page built around one vertical RecyclerView that can show two kinds of content.
 * initData fills it with SearchWordBean sections, each with a title, a delete icon and a flow
 * layout of tag chips, and reports tag and delete clicks to the OnTagClickListener.
 * initSearchInputData swaps in a different adapter that lists single HotWordBean suggestions with
 * one checked at a time and reports clicks to OnSearchInputListener. The constructor builds the
 * view and the section adapter immediately, so setInputData and setOnSearchInputListener must be
 * called before initSearchInputData.
 */
package com.zalvevio.ui.search.page;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.beans.search.SearchWordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 历史搜索详情
 */
public class HistoryWordPage extends BasePage {
    private Context context;
    /**
     * Sections for the history display; each section's adapter position decides its styling.
     */
    private List<SearchWordBean> hotData;
    private RecyclerView rcvHistory;
    private BaseQuickAdapter baseQuickAdapter;
    OnTagClickListener onTagClickListener;
    LayoutInflater inflater;
    /**
     * Suggestion list for initSearchInputData; the click handler there changes its check flags
     * directly.
     */
    List<SearchWordBean.HotWordBean> inputData;
    OnSearchInputListener onSearchInputListener;

    public HistoryWordPage(Context context, List<SearchWordBean> hotData, OnTagClickListener onTagClickListener) {
        this.context = context;
        this.hotData = hotData;
        this.onTagClickListener = onTagClickListener;
        inflater = LayoutInflater.from(context);
        // initView must run first because initData attaches its adapter to the rcvHistory assigned
        // there; the root view initView returns is not kept, so a later initView call builds a
        // separate view and repoints rcvHistory.
        initView();
        initData();
    }

    @Override
    public View initView() {
        View view = inflater.inflate(R.layout.search_history, null);
        rcvHistory = (RecyclerView) view.findViewById(R.id.rcv_search_history);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcvHistory.setLayoutManager(manager);
        return view;
    }


    @Override
    public void initData() {
        baseQuickAdapter = new BaseQuickAdapter<SearchWordBean, BaseViewHolder>(R.layout.search_histoty_words) {
            @Override
            protected void convert(BaseViewHolder holder, SearchWordBean bean) {
                // Position drives styling: section 0 gets the first tag style, section 1 the
                // second tag style with its delete icon invisible but still taking space, and
                // later sections keep the layout's default tag look.
                int layoutPosition = holder.getLayoutPosition();
                TextView tvHistoryTitle = holder.getView(R.id.tv_history_title);
                ImageView ivHistoryIcon = holder.getView(R.id.iv_history_icon);
                TagFlowLayout twHisroty = holder.getView(R.id.fw_history_tag);

                // Visibility is reset on every bind because holders are reused; without this, a
                // row hidden for empty data would stay hidden when rebound to a non-empty section.
                tvHistoryTitle.setVisibility(View.VISIBLE);
                twHisroty.setVisibility(View.VISIBLE);
                ivHistoryIcon.setVisibility(View.VISIBLE);
                // Position 1 is checked before the empty case, so that section stays shown even
                // with no tags; any other section whose data is null or empty is collapsed
                // entirely.
                if (layoutPosition == 1) {
                    ivHistoryIcon.setVisibility(View.INVISIBLE);
                } else if (bean.data == null || bean.data.size()<=0 ) {
                    tvHistoryTitle.setVisibility(View.GONE);
                    twHisroty.setVisibility(View.GONE);
                    ivHistoryIcon.setVisibility(View.GONE);
                }

                tvHistoryTitle.setText(bean.title);
                // The delete callback receives the whole section bean, leaving the listener to
                // decide what to clear.
                ivHistoryIcon.setOnClickListener(v -> onTagClickListener.onDelClick(holder, bean));

                // A new TagAdapter over bean.data is attached on each bind, and the layoutPosition
                // captured in this bind sets the tag colours.
                twHisroty.setAdapter(new TagAdapter<SearchWordBean.HotWordBean>(bean.data) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchWordBean.HotWordBean hotWordBean) {
                        TextView tvTag = (TextView) inflater.inflate(R.layout.word_search_tag, null);

                        tvTag.setText(hotWordBean.tag);
                        if (layoutPosition == 0) {
                            tvTag.setBackgroundResource(R.drawable.search_tag_selector);
                            tvTag.setTextColor(Color.parseColor("#666666"));
                        } else if (layoutPosition == 1) {
                            tvTag.setBackgroundResource(R.drawable.search_tag_second_selector);
                            tvTag.setTextColor(Color.parseColor("#ff6600"));
                        }

                        return tvTag;
                    }
                });

                twHisroty.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        onTagClickListener.onTagClick(holder, bean, view, position, parent);
                        return true;
                    }
                });
            }
        };

        rcvHistory.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(hotData);
    }

    public void initSearchInputData() {
        // Replaces the section adapter on the same RecyclerView, so initData must run again to
        // return to the history sections.
        baseQuickAdapter = new BaseQuickAdapter<SearchWordBean.HotWordBean, BaseViewHolder>(R.layout.word_search_input_tag) {
            @Override
            protected void convert(BaseViewHolder holder, SearchWordBean.HotWordBean bean) {
                TextView tvInputTag = (TextView) holder.getView(R.id.tv_tag);
                tvInputTag.setText(bean.tag);
                if (bean.check){
                    tvInputTag.setSelected(true);
                }else{
                    tvInputTag.setSelected(false);
                }

                tvInputTag.setOnClickListener(v->{

                    // Clears every flag, then sets only the tapped row's, so exactly one
                    // suggestion is checked; e.g. tapping position 2 of four rows leaves false,
                    // false, true, false.
                    for (int i=0;i<inputData.size();i++){
                        inputData.get(i).check = false;
                    }

                    // Uses the holder's layout position at click time rather than an index
                    // captured during bind.
                    inputData.get(holder.getLayoutPosition()).check = true;
                    // Rebinds every row so each one picks up its new selected state.
                    notifyDataSetChanged();
                    onSearchInputListener.onSearchInputClick(holder,bean);
                });
            }
        };

        rcvHistory.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(inputData);

    }

    /**
     * Only replaces the field; the attached adapter keeps showing the old list until initData runs
     * again.
     */
    public void setHotData(List<SearchWordBean> hotData) {
        this.hotData = hotData;
    }

    /**
     * Must be set before initSearchInputData, which gives this list to the new adapter and loops
     * over it in the click handler.
     */
    public void setInputData(List<SearchWordBean.HotWordBean> inputData) {
        this.inputData = inputData;
    }

    public interface OnTagClickListener {

        /**
         * TagFlowLayout点击事件
         *
         * @param holder
         * @param view
         * @param position
         * @param parent
         */
        void onTagClick(BaseViewHolder holder, SearchWordBean bean, View view, int position, FlowLayout parent);

        /**
         * 删除标签点击事件
         *
         * @param holder
         * @param bean
         */
        void onDelClick(BaseViewHolder holder, SearchWordBean bean);
    }

    public interface OnSearchInputListener {
        void onSearchInputClick(BaseViewHolder holder, SearchWordBean.HotWordBean bean);
    }

    public void setOnSearchInputListener(OnSearchInputListener onSearchInputListener) {
        this.onSearchInputListener = onSearchInputListener;
    }
}
