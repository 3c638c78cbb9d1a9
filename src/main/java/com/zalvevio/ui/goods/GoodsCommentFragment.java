/*
 * Loads a product's comments page by page from "/api/goods/comment" and shows them in a list that
 * never scrolls on its own, so further pages come only from outside calls to loadMore. getIns
 * stores the goods id, initView sets up the adapter and empty view and requests the first page,
 * and loadMore advances mPage before requesting again. The canLoadMore flag keeps a second
 * loadMore from starting while one is pending and stays false once a short or empty page marks the
 * end. The nested adapter renders each comment with avatar, name, time, content, rating label,
 * reply and a horizontal picture strip.
 */
package com.zalvevio.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.CommentBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCommentFragment extends BaseFragment {

    /**
     * 1-based page number sent as "page"; loadMore raises it and onError lowers it again, but
     * never below 1.
     */
    private int mPage = 1;
    /**
     * A non-empty page with fewer items than this is treated as the last page.
     */
    private int mPageSize = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyAdapter mAdapter;
    private String goodsId;
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener;
    /**
     * Gate for loadMore. Each response sets it to true first, then sets it to false again when the
     * page was the last one.
     */
    private boolean canLoadMore = true;

    /**
     * goodsId is kept in a field and in the arguments, and sent as the "id" request parameter.
     */
    public static GoodsCommentFragment getIns(String goodsId) {
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        fragment.goodsId = goodsId;
        // The Bundle copy lets initView restore goodsId when the system re-creates the fragment
        // without going through this factory, which leaves the field null.
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    protected void initView(View view) {
        // Only falls back to the arguments when the field is unset, so an id set by getIns wins.
        if (goodsId == null && getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
        }
        mAdapter = new MyAdapter(R.layout.item_goods_detail_comments);

        // A vertical layout manager with scrolling turned off, so the rows lay out at full height
        // inside whatever contains this fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Adds the empty view only once; the adapter shows it when it holds no comments.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_msg, null);
            mAdapter.setEmptyView(emptyView);
        }

        // First request, using mPage as it stands (1 on a fresh fragment).
        getCommentData();
    }


    /**
     * Example: canLoadMore is true and mPage is 1, so mPage becomes 2 and page 2 is requested. A
     * second call before the reply arrives finds canLoadMore false and does nothing.
     */
    public void loadMore() {
        if (canLoadMore) {
            canLoadMore = false;
            mPage++;
            getCommentData();
        }
    }

    /**
     * Sends the goods id and current page; the callback applies the result according to which page
     * was requested, replacing the list for page 1 and appending for later pages.
     */
    public void getCommentData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        map.put("page", mPage + "");
        HttpUtil.doRequest("/api/goods/comment", map).tag(getActivity()).execute(
                new LoadingJsonCallback<ResponseDataBean<List<CommentBean>>>(getActivity()) {
                    @Override
                    public void onError(int code, String message) {
                        // Steps back the page and re-enables paging so another loadMore retries it.
                        if (mPage > 1) {
                            mPage--;
                        }
                        canLoadMore = true;
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<CommentBean>> bean) {
                        super.onSuccessConverted(bean);
                        // Re-enabled before the checks below, which clear it again only when no
                        // more pages should be asked for.
                        canLoadMore = true;
                        if (bean.data != null && bean.data.size() > 0) {
                            // Page 1 replaces any existing rows rather than appending to them.
                            if (mPage == 1) {
                                mAdapter.setNewData(bean.data);
                                // A short first page ends paging at once: the footer is added
                                // (only if none exists) and canLoadMore stays false.
                                if (bean.data.size() < mPageSize) {
                                    mAdapter.loadMoreComplete();
                                    if (mAdapter.getFooterLayout() == null) {
                                        mAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_adapter, null));
                                    }
                                    canLoadMore = false;
                                }
                            } else {
                                // Later pages finish the load-more state first. If the page is
                                // short, it is marked as the end and gets the footer before its
                                // items are appended. Example: on page 3, a page shorter than
                                // mPageSize still has its items appended, and loadMore is then
                                // blocked.
                                mAdapter.loadMoreComplete();
                                if (bean.data.size() < mPageSize) {
                                    mAdapter.loadMoreEnd();
                                    if (mAdapter.getFooterLayout() == null) {
                                        mAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_adapter, null));
                                    }
                                    canLoadMore = false;
                                }
                                mAdapter.addData(bean.data);
                            }
                        } else {
                            // An empty later page means the previous page was the last, so paging
                            // ends with the footer and no data changes.
                            if (mPage != 1) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                                if (mAdapter.getFooterLayout() == null) {
                                    mAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_adapter, null));
                                }
                                canLoadMore = false;
                            } else {
                                // An empty or null first page clears the list, so the empty view
                                // from initView shows, and paging is blocked.
                                mAdapter.setNewData(bean.data);
                                canLoadMore = false;
                            }

                        }

                    }
                }
        );
    }

    private class MyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBean bean) {
            ImageView headIv = helper.getView(R.id.iv_header_comment);
            GlideUtil.load(getActivity(),bean.head_ico,headIv);
            helper.setText(R.id.tv_name_comment, bean.username);
            // Appends the spec after a space only when it is non-empty; for example, time "t" and
            // spec "red" give "t red".
            helper.setText(R.id.tv_time_comment, bean.comment_time + (StringUtil.isEmpty(bean.spec) ? "" : " " + bean.spec));
            if (TextUtils.isEmpty(bean.contents)){
                helper.getView(R.id.tv_content_comment).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_content_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_content_comment, bean.contents);
            }
            // A missing rating code counts as "1", the positive label. Codes other than 1, 2 and 3
            // leave the label text unchanged.
            String type_label;
            if (bean.type_label == null) {
                type_label = "1";
            } else {
                type_label = bean.type_label;
            }
            switch (type_label) {
                case "1":
                    // Positive, neutral and negative review labels for codes 1, 2 and 3.
                    helper.setText(R.id.tv_lab_comment, "好评");
                    break;
                case "2":
                    helper.setText(R.id.tv_lab_comment, "中评");
                    break;
                case "3":
                    helper.setText(R.id.tv_lab_comment, "差评");
                    break;
                default:
                    break;
            }
            // The reply block shows only when there is non-empty reply text.
            if (bean.answer != null && !TextUtils.isEmpty(bean.answer)) {
                helper.getView(R.id.ll_answer).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_answer, bean.answer);
            } else {
                helper.getView(R.id.ll_answer).setVisibility(View.GONE);
            }

            if (bean.pics != null && bean.pics.size() > 0) {
                RecyclerView rv = helper.getView(R.id.rv_comment_item);
                rv.setVisibility(View.VISIBLE);
                // The picture strip's adapter is built only the first time this row view is bound;
                // later binds reuse it and just swap in the new picture list.
                if (rv.getAdapter() == null) {
                    rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_comment_pics) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            ImageView iv = helper.getView(R.id.iv_comment_pic);
                            GlideUtil.load(mContext, item, iv);
                        }
                    };
                    rv.setAdapter(adapter);
                    adapter.setNewData(bean.pics);
                }else {
                    ((BaseQuickAdapter) rv.getAdapter()).setNewData(bean.pics);
                }

            }else {
                ((RecyclerView)helper.getView(R.id.rv_comment_item)).setVisibility(View.GONE);
            }

        }
    }
}
