/*
 * Shows one feed tab, loading pages of posts for its type from the moments list endpoint into a
 * quick adapter inside a refresh layout. Pull-to-refresh resets the page to 1 and replaces the
 * list, while load-more raises the page and appends. Each row binds the avatar, image, text and
 * share count, plus a buy button when goods exist. Sharing copies the text to the clipboard,
 * fetches a shareable image and shows a popup at the bottom of the root layout. The page field is
 * shared by the listeners and the response callback, which reads it when the reply arrives to
 * decide between replacing and appending.
 */
package com.zalvevio.ui.main.friends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsTabFragment extends BaseFragment {
    BaseQuickAdapter<FriendsBean, BaseViewHolder> adapter;
    /**
     * One-based page index sent to the server; 1 means the next reply replaces the list instead of
     * appending.
     */
    int page = 1;
    int type = 0;

    private View rlParent; // 最外层布局
    private PopupWindow mSharePw;
    SmartRefreshLayout smartRefresh;

    public static Fragment newInstance(int type) {
        FriendsTabFragment fragment = new FriendsTabFragment();
        // Set directly for immediate use and also stored in the arguments, because a fragment
        // recreated by the system keeps only its arguments.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_tab_friends;
    }

    @Override
    protected void initView(View contentView) {
        if (getArguments() != null) {
            // Falls back to the current field when the key is absent, so a fragment built without
            // arguments keeps its default of 0.
            type = getArguments().getInt("type", type);
        }
        RecyclerView recyclerFri = contentView.findViewById(R.id.recycler_fri);
        rlParent = contentView.findViewById(R.id.rl_parent);
        smartRefresh = contentView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response callback replace the list, dropping any pages
                // loaded earlier.
                page = 1;
                doLoadData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request and lowered again if the request fails.
                page += 1;
                doLoadData();
            }
        });
        recyclerFri.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BaseQuickAdapter<FriendsBean, BaseViewHolder>(R.layout.item_tab_friends, new ArrayList<FriendsBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, FriendsBean item) {
                ImageView cover = helper.getView(R.id.ivCoverFre);
                ImageView header = helper.getView(R.id.ivHeader);

                GlideUtil.loadCircle(getContext(), item.avatar, header, GlideUtil.ROUND_LARGE);
                GlideUtil.load(getContext(), item.img, cover);
                // The cover is hidden for posts without an image, and shown again otherwise
                // because recycled rows may carry a previous post's visibility.
                if (TextUtils.isEmpty(item.img)) {
                    cover.setVisibility(View.GONE);
                } else {
                    cover.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvBzName, item.author);
                helper.setText(R.id.tvDescView, item.content);
                helper.setText(R.id.tvFbyView, "" + item.created_at);
                helper.setText(R.id.tvShareCount, item.shares + "次分享");

                // Both branches set visibility and the listener is reattached on every bind, since
                // rows are reused for different posts.
                if (item.goods != null) {
                    helper.getView(R.id.tvBuyOper).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvBuyOper).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // source_type is an int in the goods record and is passed on as a
                            // string.
                            MyRouter.GOODS_DETAIL(item.goods.id, item.goods, item.goods.source_type + "", getActivity());
                        }
                    });
                } else {
                    helper.getView(R.id.tvBuyOper).setVisibility(View.GONE);
                }
                helper.getView(R.id.tvShareOper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs a signed-in user; otherwise it opens login and stops
                        // before copying or requesting anything.
                        if (!SessionBean.isUserLogin()) {
                            MyRouter.LOGIN();
                            return;
                        }
                        // The toast appears only when copying succeeded, but the image request
                        // below runs in both cases.
                        if (copy(item.content)) {
                            ToastUtil.show("已经复制分享内容，快去分享吧 ? ");
                        }
                        clickImgGet(item.id);
                    }
                });

                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickImgPreview(item.img);
                    }
                });
            }
        };
        recyclerFri.setAdapter(adapter);
        // Starts a refresh on first display, which runs onRefresh and loads page 1.
        smartRefresh.autoRefresh();
    }

    private void clickImgPreview(String img){
        if(TextUtils.isEmpty(img)){
            return;
        }
        List<IThumbViewInfo> list = new ArrayList<>();
        list.add(new ImgPriviewBean(img));
        // Opens a one-item preview at index 0 with zero animation duration and dragging turned
        // off.
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(0)
                .setDuration(0)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * Adapts a single image URL to the preview library's item type; it has no bounds and no video
     * URL, so the URL is the only field written to and read from the parcel.
     */
    private static class ImgPriviewBean implements IThumbViewInfo{
        String url;

        public ImgPriviewBean(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Nullable
        @Override
        public String getVideoUrl() {
            return null;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        /**
         * Reads back the one string written by writeToParcel, in the same order, when the preview
         * screen rebuilds the item.
         */
        protected ImgPriviewBean(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ImgPriviewBean> CREATOR = new Creator<ImgPriviewBean>() {
            @Override
            public ImgPriviewBean createFromParcel(Parcel source) {
                return new ImgPriviewBean(source);
            }

            @Override
            public ImgPriviewBean[] newArray(int size) {
                return new ImgPriviewBean[size];
            }
        };
    }

    /*
    获取能分享的 img
     */
    private void clickImgGet(String id){
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", id);
        // The reply's data string is handed to showSharePw as the image; a null reply shows
        // nothing and an error shows the server message.
        HttpUtil.doNeedSafeRequest("/api/moments/getimg", maps).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(getContext()) {
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> response) {
                if(response != null){
                    showSharePw(response.data);
                }
            }
        });
    }

    private void doLoadData(){
        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", "" + type);
        // Page is read when the request is built, so a load-more sends the value that was already
        // raised.
        maps.put("page", "" + page);
        HttpUtil.doNeedSafeRequest("/api/moments/lists", maps).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<List<FriendsBean>>>(getContext()) {
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtil.show(errorMsg);
                // Undoes the load-more increment on failure (for example, a failed page 3 returns
                // to 2) but never goes below 1, so a failed refresh stays on page 1.
                if (page > 1) {
                    page -= 1;
                }
                // Both indicators are stopped on every path, so whichever gesture started the
                // request always ends.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<List<FriendsBean>> response) {
                if(response != null){
                    // Page is checked when the reply arrives: page 1 replaces the rows, any later
                    // page appends them.
                    if(page==1){
                        adapter.replaceData(response.data);
                    } else {
                        adapter.addData(response.data);
                    }
                }
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }
        });
    }

    private void showSharePw(String img) {
        mSharePw = ShareUtil.initShareUIFr(getActivity(),img);
        // The share utility may return no popup, in which case nothing is shown.
        if (mSharePw == null) return;
        mSharePw.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 复制内容到剪切板
     */
    private boolean copy(String copyStr) {
        // Any exception, such as the fragment being detached so there is no activity, makes this
        // return false, and the caller then skips the toast.
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
