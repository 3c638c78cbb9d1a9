/*
 * Lets the user rate and review one ordered product passed in as the "goodsBean" extra. The screen
 * shows the product, a three-level rating, a text box and a grid of up to five picture slots.
 * Tapping the grid opens the image picker for the free slots, and the chosen images come back in
 * onActivityResult. They are then uploaded one after another, each success appending its URL and
 * redrawing the grid. Submitting posts the rating, the text and the comma-joined URLs, then sets
 * the refresh flags of the goods list and order detail screens before closing.
 */
package com.zalvevio.ui.order.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.CommentGoodsBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.ui.order.OrderDetailActivity;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/order/comment")
public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price_get)
    TextView tvPriceGet;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_shop_style_item)
    TextView tvShopStyleItem;
    @BindView(R.id.rg_commentLV)
    RadioGroup rgCommentLV;
    @BindView(R.id.rb_best)
    RadioButton rbBest;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_bad)
    RadioButton rbBad;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_pic)
    GridView gvPic;

    /**
     * Product under review, read from the intent; initView closes the screen when it is missing.
     */
    private CommentGoodsBean bean;
    /**
     * Images returned by the last picker call, walked by index during the upload.
     */
    private ArrayList<ImageItem> mImages;
    private int mPosition;
    private CommentPicAdapter mAdapter;
    /**
     * Cap on grid slots, the add placeholder included.
     */
    private static final int MAX_PIC_SIZE = 5;
    private final static int REQUEST_CODE_PIC = 1000;
    /**
     * Uploaded URLs without the "-1" placeholder; showPics rebuilds this list, and submit sends it
     * as pics.
     */
    private List<String> uploadPics;
    /**
     * Every URL uploaded so far; showPics appends the placeholder to this same list.
     */
    private List<String> mPicUrls = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_commment);
        initTitlebar();
    }

    /**
     * Rebuilds the grid from the URL list: it strips the "-1" placeholder, appends one at the end,
     * trims to MAX_PIC_SIZE and keeps a placeholder-free copy in uploadPics. With four URLs the
     * grid shows those four plus the add slot; with five, the six entries are cut to five, so the
     * placeholder falls off and no add slot shows.
     */
    private void showPics(List<String> picUrls) {
        if(picUrls == null){
            picUrls = new ArrayList<>();
        }
        for(int i=0;i<picUrls.size();i++){
            if(("-1").equals(picUrls.get(i))){
                picUrls.remove(i);
            }
        }
        picUrls.add("-1");
        if(picUrls.size()>MAX_PIC_SIZE){
            picUrls = picUrls.subList(0,MAX_PIC_SIZE);
        }
        List<String> realUploadPics = new ArrayList<>();
        realUploadPics.addAll(picUrls);
        for(int i=0;i<realUploadPics.size();i++){
            if(("-1").equals(realUploadPics.get(i))){
                realUploadPics.remove(i);
            }
        }
        uploadPics = realUploadPics;
        mAdapter = new CommentPicAdapter(this, picUrls);
        gvPic.setAdapter(mAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker may only choose the remaining slots, e.g. 3 uploaded gives 2. With no
                // slots left the picker is not opened.
                int maxSize = MAX_PIC_SIZE - (uploadPics != null ? uploadPics.size() : 0);
                if(maxSize<1){
                    return;
                }
                ChoosePicUtil.choosePic(CommentActivity.this, REQUEST_CODE_PIC, maxSize, null);
            }
        });
    }

    @Override
    protected void initView() {
        tv_title.setText("评价");
        // getSerializableExtra returns null when the extra is absent, which takes the else branch.
        bean = (CommentGoodsBean) getIntent().getSerializableExtra("goodsBean");
        if(bean != null){
            GlideUtil.load(this, bean.img, ivAvatar);
            tvName.setText(bean.name);
            tvShopStyleItem.setText("型号:"+(bean.goods_spec == null ? "" : bean.goods_spec));
            tvPrice.setText("￥" + bean.sell_price);
            // Preselects the top rating, so a rating is set unless the user changes it.
            rgCommentLV.check(R.id.rb_best);
            // Starts from an empty list, so the grid shows only the add placeholder.
            showPics(mPicUrls);
        }else{
            ToastUtil.show("未找到商品信息");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result code is handled; other result codes are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                switch (requestCode) {
                    case REQUEST_CODE_PIC:
                        mImages = images;
                        // Starts the one-by-one upload at the first picked image.
                        uploadYingyeFile(0);
                        break;
                }
            } else {
                ToastUtil.show("没有数据");
            }
        }
    }

    /**
     * Uploads the image at position and, on success, calls itself with the next index, so images
     * go up one at a time in pick order. An error or a null URL ends the chain at that image and
     * keeps the earlier URLs. For example, with three images where image 0 succeeds and image 1
     * fails, the URL of image 0 stays and image 2 is never sent.
     */
    private void uploadYingyeFile(int position) {
        if(mImages!=null && mImages.size()!=0){
            if(position<=mImages.size()-1){
                mPosition = position;
                ChoosePicUtil.uploadFile(mImages.get(position).path,this, new ChoosePicUtil.OnUploadResult(){
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccess(String yingyeUrl) {
                        if(yingyeUrl!=null){
                            mPicUrls.add(yingyeUrl);
                            showPics(mPicUrls);
                            mPosition = ++mPosition;
                            uploadYingyeFile(mPosition);
                        }
                    }
                }, true);
            }
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Maps the checked radio button to "1", "2" or "3"; with nothing checked, commentState
        // stays empty and the submit stops with a prompt.
        int checkId = rgCommentLV.getCheckedRadioButtonId();
        String commentState = "";
        switch (checkId){
            case R.id.rb_best:
                commentState = "1";
                break;
            case R.id.rb_normal:
                commentState = "2";
                break;
            case R.id.rb_bad:
                commentState = "3";
                break;
        }
        // Trimmed, so text made only of whitespace counts as empty.
        String content = etContent.getText().toString().trim();
        if(StringUtil.isEmpty(commentState)){
            ToastUtil.show("请选择评分");
            return;
        }
        if(StringUtil.isEmpty(content)){
            ToastUtil.show("点评一下吧，亲！");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_goods_id", bean.order_goods_id);
        hashMap.put("contents", content);
        hashMap.put("type", commentState);
        // pics is left out when nothing was uploaded; otherwise the URLs are joined with commas
        // and no trailing comma, e.g. a,b,c.
        if(uploadPics != null && uploadPics.size()>0){
            StringBuffer picUrls = new StringBuffer();
            for(int i=0;i<uploadPics.size();i++){
                picUrls.append(uploadPics.get(i));
                if(i< uploadPics.size() - 1){
                    picUrls.append(",");
                }
            }
            hashMap.put("pics", picUrls.toString());
        }
        HttpUtil.doSafeRequest("/api/comment/save", hashMap).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> bean) {
                super.onSuccessConverted(bean);
                ToastUtil.show("评论成功");
                // CommentGoodsListActivity reloads in onRestart when its static flag is set; the
                // flag on the order detail screen is set in the same way.
                CommentGoodsListActivity.needRefresh = true;
                OrderDetailActivity.needRefresh = true;
                finish();
            }
        });
    }
}
