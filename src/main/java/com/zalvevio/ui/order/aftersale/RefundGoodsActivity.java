/*
 * Screen for filing a return-refund or exchange request against an order. It fetches the order's
 * returnable goods, refund types, reasons and notice, then lets the user tick goods, pick one type
 * and one reason, attach up to four uploaded photos and a note. It posts everything and opens the
 * after-sale detail. initView runs initAdapter and initPicker before returninfo, because the
 * network callback fills the adapters and picker those calls create. The commit button changes
 * state only through setButtonState, which every selection handler calls. Picked photos go through
 * a chain of compress-and-upload calls that append server paths to mPicList, where an empty entry
 * marks the add tile.
 */
package com.zalvevio.ui.order.aftersale;

import android.support.v4.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.FileBean;
import com.zalvevio.beans.ReturnInfoBean;
import com.zalvevio.beans.SaveRetrunResultBean;
import com.zalvevio.helper.MyRecyclerAdapter;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.FileUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.views.AskDialog;
import com.zalvevio.views.DividerGridItemDecoration;
import com.zalvevio.views.PickPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 退货退款/换货
 */
@Route(path = "/after/refundgoods")
public class RefundGoodsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_reason)
    LinearLayout mLlReason;
    @BindView(R.id.et_illustrate)
    EditText mEtIllustrate;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.tv_reason)
    TextView mtvReason;

    /**
     * Order id taken from the launching intent's "id" extra; sent as order_id by both requests.
     */
    private String mId;
    private MyAdapter mAdapter = new MyAdapter(R.layout.item_refund_goods); // 商品列表
    private MyTypeAdapter mTypeAdapter; // 退款类型
    /**
     * Keyed by adapter position and holding every row the user has toggled, checked or not;
     * setButtonState and getGoodsId filter by isChecked, and toggling the same row again
     * overwrites its entry.
     */
    private Map<Integer, ReturnInfoBean.GoodsListBean> mSelectMap = new HashMap<>();
    /**
     * Uploaded image paths in display order, plus a trailing empty string that renders as the add
     * tile while fewer than four entries exist.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Both the picture cap and the grid's column count, so the full set fits one row.
     */
    private final int MAX_SIZE = 4;
    private BaseQuickAdapter mPicAdapter;

    private OptionsPickerView<ReturnInfoBean.ReasonBean> mPickerView; // 选择器
    private ReturnInfoBean mData;

    private static final int EXTRAS_TAKE_PICKERS = 9527;

    private int mRefundType = -1;
    private static final int TYPE_REFUND_GOODS_MONEY = 1;
    private static final int TYPE_EXCHANGE = 2;
    private String mRefundReasonId;

    private List<String> mRefundGoodsIdList = new ArrayList<>();
    private List<String> mRefundReasonPicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_refund_goods);
    }

    @Override
    protected void initView() {
        // Read before returninfo runs, since that request needs it as order_id.
        mId = getIntent().getStringExtra("id");

        initTitlebar();
        tv_title.setText("退货退款");
        initAdapter();
        initPicker();

        returninfo();
    }


    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReturnInfoBean.GoodsListBean goodsListBean = mAdapter.getItem(position);
                goodsListBean.isChecked = !goodsListBean.isChecked;
                mAdapter.notifyItemChanged(position);

                // The whole bean is stored even when it was just unchecked, so a map entry alone
                // does not mean the row is selected.
                mSelectMap.put(position, goodsListBean);
                setButtonState();
            }
        });

        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new MyTypeAdapter(R.layout.item_refund_goods);
        recyclerViewType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing before setting the tapped position keeps the type list single-choice,
                // which getType relies on.
                mTypeAdapter.getBooleanArray().clear();
                mTypeAdapter.getBooleanArray().put(position, true);
                mTypeAdapter.notifyDataSetChanged();

                setButtonState();
            }
        });
        recyclerViewType.setAdapter(mTypeAdapter);

        // Starting with one empty entry makes the grid open showing only the add tile.
        mPicList.clear();
        mPicList.add("");
        rvPic.setLayoutManager(new GridLayoutManager(this, MAX_SIZE));
        mPicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refund_goods_pic_item, mPicList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.addOnClickListener(R.id.iv_del_pic_item);
                ImageView view = helper.getView(R.id.iv_back_goods_pic_item);
                // An empty entry is the placeholder: the delete icon is hidden and the upload
                // drawable is shown instead of a remote image.
                if (TextUtils.isEmpty(item)) {
                    helper.getView(R.id.iv_del_pic_item).setVisibility(View.GONE);
                    GlideUtil.load(RefundGoodsActivity.this, R.drawable.ic_shangchuan_3, view);
                } else {
                    helper.getView(R.id.iv_del_pic_item).setVisibility(View.VISIBLE);
                    GlideUtil.load(RefundGoodsActivity.this, item, view);
                }
            }
        };
        rvPic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(mPicList.get(position))) {
                    // The placeholder counts toward size, so one is added back. Example: two URLs
                    // plus the placeholder gives 4 - 3 + 1 = 2 more photos allowed.
                    showAction(MAX_SIZE - mPicList.size() + 1);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.iv_del_pic_item) {
                    // The delete icon exists only on real pictures, so this removes an uploaded
                    // path, never the placeholder.
                    mPicList.remove(position);
                    String url = mPicList.get(mPicList.size() - 1);
                    // If the list was full (four URLs, no placeholder), the last entry is now a
                    // URL, and an empty entry is appended so the add tile returns. Otherwise the
                    // existing placeholder is already last.
                    if (!TextUtils.isEmpty(url)) {
                        mPicList.add("");
                    }
                    mPicAdapter.notifyDataSetChanged();
                }
            }
        });
        rvPic.addItemDecoration(new DividerGridItemDecoration(this));
        rvPic.setAdapter(mPicAdapter);
    }

    /**
     * limit only reaches the album path, through the shared picker's select limit. Both paths use
     * request code 1001, which onActivityResult checks.
     */
    private void showAction(final int limit) {
        PickPhotoDialog dialog = new PickPhotoDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setClicklistener(new PickPhotoDialog.ClickListenerInterface() {
            @Override
            public void doTakePhoto() {
                //相机
                Intent intent = new Intent(RefundGoodsActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void doPickPhoto() {
                MainApp.imagePicker.setSelectLimit(limit);// 图片最多张数
                // 相册
                Intent intent = new Intent(RefundGoodsActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void doCancel() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's item result code carries the selected ImageItem list under
        // "extra_result_items".
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (requestCode == 1001 && items != null && items.size() > 0) {

                // 去掉占位的空项
                for (int i = 0; i < mPicList.size(); i++) {
                    String mPic = mPicList.get(i);
                    if (TextUtils.isEmpty(mPic)) {
                        mPicList.remove(i);
                        break;
                    }
                }
                mImages.clear();
                mImages.addAll(items);
                upLoad(0);
            }
        }
    }

    private int mPosition;

    private ArrayList<ImageItem> mImages = new ArrayList<>();

    /**
     * Uploads mImages one at a time: each successful upload calls back here with the next index.
     * Past the last index it restores the add tile when fewer than four entries exist and
     * refreshes the grid.
     */
    private void upLoad(int i) {
        if (i > mImages.size() - 1) {
            if (mPicList.size() < 4) {
                mPicList.add("");
            }
            mPicAdapter.notifyDataSetChanged();
            return;
        }
        // Kept in a field because the network callback needs it to advance to the next image.
        mPosition = i;
        String path = mImages.get(i).path;
        uploadFrontFile(path);
    }

    private void uploadFrontFile(String path) {
        // Compression reports through a callback; runOnUiThread posts the upload onto the main
        // thread, so the later list and adapter changes happen there.
        FileUtil.compressImgFile(path, new FileUtil.CompressImgFileCallback() {
            @Override
            public void onCallback(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadingFile(file);
                    }
                });
            }
        }, true);
    }

    private void uploadingFile(File file) {
        HttpUtil.doSafeRequest("/api/app/upfile", new HashMap<>())
                .params("file", file)
                .execute(new LoadingJsonCallback<ResponseDataBean<FileBean>>(this) {
                    // On failure the add tile is restored and the chain is not advanced, so images
                    // after this one are not uploaded.
                    @Override
                    public void onError(int code, String message) {
                        if (mPicList.size() < 4) {
                            mPicList.add("");
                        }
                        mPicAdapter.notifyDataSetChanged();
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<FileBean> data) {
                        // A missing payload only shows a toast, but the chain still moves on to
                        // the next image.
                        if (data.data != null) {
                            mPicList.add(data.data.path);
                        } else {
                            ToastUtil.show("图片上传失败");
                        }
                        mPosition += 1;
                        upLoad(mPosition);
                    }
                });
    }

    private void initPicker() {
        // The picker's first-column index selects a reason; its text is stored as mRefundReasonId,
        // which doReturnMoney sends as "reason", and shown in the reason row.
        mPickerView = new OptionsPickerView<>(new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            mRefundReasonId = mData.reason.get(options1).text;
            mtvReason.setText(mData.reason.get(options1).text);
            setButtonState();
        }).setCancelColor(ContextCompat.getColor(this, R.color.color_f77511)).setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
    }

    /**
     * Enables commit only when a reason is chosen, at least one goods row is checked and a refund
     * type is selected. The button is disabled otherwise.
     */
    private void setButtonState() {
        // 当有至少一种商品需要处理，此按钮才能点击
        boolean isClick = false;
        for (Map.Entry<Integer, ReturnInfoBean.GoodsListBean> entry : mSelectMap.entrySet()) {
            if (entry.getValue().isChecked) {
                isClick = true;
                break;
            }
        }
        if (!TextUtils.isEmpty(mRefundReasonId) && isClick && !TextUtils.isEmpty(getType())) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    private void returninfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", mId);
        // Tagged with the activity, like the submit request. The success path fills the picker,
        // both lists and the notice in one pass.
        HttpUtil.doSafeRequest("/api/order/returninfo", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ReturnInfoBean>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ReturnInfoBean> data) {
                        mData = data.data;
                        mPickerView.setPicker(data.data.reason);
                        mAdapter.setNewData(mData.goodsList);
                        mTypeAdapter.setNewData(mData.refund_type);
                        tvTip.setText("说明：" + mData.notice);
                    }
                });
    }

    @OnClick(R.id.ll_reason)
    public void onMLlReasonClicked() {
        // Tapping the reason row before any reasons have loaded, or after an empty reason list,
        // re-requests the return info instead of showing an empty picker.
        if (mData == null || mData.reason == null || mData.reason.size() == 0) {
            returninfo();
            return;
        }
        mPickerView.show();
    }

    @OnClick(R.id.btn_commit)
    public void onMBtnCommitClicked() {
        showCommitDialog();
    }

    private void showCommitDialog() {
        final AskDialog dialog = new AskDialog(this);
        dialog.show();
        dialog.setWarningTitle("确定要退货吗？");
        dialog.setConfirmTxt("确定");
        dialog.setCancelTxt("取消");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                doReturnMoney();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    private void doReturnMoney() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", mId);
        params.put("return_type", getType());
        params.put("og_id", getGoodsId());
        params.put("reason", mRefundReasonId);
        params.put("content", mEtIllustrate.getText().toString());
        // With fewer than four pictures the list holds the trailing placeholder, so a size of one
        // means no uploaded image and img_str is left out.
        if (mPicList.size() > 1) {
            params.put("img_str", getPicUrl());
        }
        HttpUtil.doSafeRequest("/api/order/savereturn", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<SaveRetrunResultBean>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SaveRetrunResultBean> data) {
                        ToastUtil.show("提交成功");
                        // Opens the after-sale detail for the newly created record, posts an
                        // empty-string event tagged "refresh_order", and closes this screen.
                        MyRouter.AFTER_DETAIL(data.data.id);
                        EventBus.getDefault().post("", "refresh_order");
                        finish();
                    }
                });
    }

    /**
     * Joins the non-empty entries with commas and drops the trailing comma, e.g. ["a", "b", ""]
     * becomes "a,b". A list holding only the placeholder yields "".
     */
    private String getPicUrl() {
        String picUrl = "";
        for (String url : mPicList) {
            if (!TextUtils.isEmpty(url)) {
                picUrl += url + ",";
            }
        }
        if (picUrl.length() > 0) {
            picUrl = picUrl.substring(0, picUrl.length() - 1);
        }
        return picUrl;
    }

    /**
     * 获取退款类型
     */
    public String getType() {
        // Returns the value of the checked type, or "" when none is checked. The click handler
        // keeps at most one position set, so the loop finds at most one match.
        SparseBooleanArray booleanArray = mTypeAdapter.getBooleanArray();
        String type = "";
        for (int i = 0; i < mTypeAdapter.getData().size(); i++) {
            if (booleanArray.get(i)) {
                type = mTypeAdapter.getData().get(i).value;
            }
        }
        return type;
    }

    public String getGoodsId() {
        // 获取选中的商品
        String ogId = "";
        // Joins the og_id of each checked entry with commas in the map's iteration order, then
        // strips the final comma. Example: checked rows with og_id 11 and 13 give "11,13" or
        // "13,11".
        for (Map.Entry<Integer, ReturnInfoBean.GoodsListBean> entry : mSelectMap.entrySet()) {
            if (entry.getValue().isChecked) {
                ogId += entry.getValue().og_id + ",";
            }
        }
        return ogId.substring(0, ogId.length() - 1);
    }

    private class MyAdapter extends MyRecyclerAdapter<ReturnInfoBean.GoodsListBean> {
        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnInfoBean.GoodsListBean item) {
            helper.setText(R.id.tv_name, item.goods_name + "(" + item.goods_price + ")");
            // The checkbox mirrors the bean's isChecked flag, which the row click handler flips
            // before notifying this position.
            helper.setChecked(R.id.checkbox, item.isChecked);
        }
    }

    private class MyTypeAdapter extends BaseQuickAdapter<ReturnInfoBean.RefundTypeBean, BaseViewHolder> {
        /**
         * Selection state keyed by layout position. It is not reset when setNewData replaces the
         * type list.
         */
        public SparseBooleanArray booleanArray = new SparseBooleanArray();

        public MyTypeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnInfoBean.RefundTypeBean item) {
            helper.setText(R.id.tv_name, item.name);
            helper.setChecked(R.id.checkbox, booleanArray.get(helper.getLayoutPosition()));
        }

        public SparseBooleanArray getBooleanArray() {
            return booleanArray;
        }
    }
}
