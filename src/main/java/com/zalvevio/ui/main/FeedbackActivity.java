/*
 * Collects a feedback category, a text and up to four pictures, and posts them to
 * "/api/user/feedback". initView fills a single-choice tag list from the categories in SysInfoBean
 * and stores the clicked one in tagName. The image button opens the picker, and onActivityResult
 * uploads each picked image, adding returned URLs to mPicUrls and showing them in the preview. The
 * title's right-hand view submits only with a category and non-blank content, sending whatever
 * URLs have finished uploading by then; a non-null response closes the screen.
 */
package com.zalvevio.ui.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.databinding.ActivityFeedbackBinding;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initContentView; every other method reaches its views through it, so it has to exist
     * before they run.
     */
    ActivityFeedbackBinding binding;
    /**
     * Passed to the picker and matched again in onActivityResult to recognise its result.
     */
    private static final int REQUEST_CODE_PIC = 1000;
    /**
     * Holds the latest picked batch; each upload reads its file path from here by index.
     */
    private ArrayList<ImageItem> mImages;
    /**
     * Cleared on every new pick, then filled in the order uploads succeed, not the order images
     * were picked.
     */
    private List<String> mPicUrls = new ArrayList<>();
    private int mPosition;
    /**
     * tagName stays null until a category tag is clicked. currentUrl holds the URL of the most
     * recently finished image upload; every uploaded URL in mPicUrls is sent as "pic".
     */
    private String tagName, currentUrl;
    private OptionsPickerView<String> feedbackPickerView;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        binding.tvSelectorImg.setOnClickListener(this);
        binding.appTitle.getTvCommonRightView().setOnClickListener(this);
        // With no SysInfoBean or no categories, no tags appear and tagName stays null, so every
        // submit stops at the category prompt.
        SysInfoBean sysBean = SysInfoBean.getSysBean();
        if (sysBean != null) {
            if (sysBean.feedback_category != null) {
                final LayoutInflater inflater = LayoutInflater.from(mContext);
                // The adapter and the click handler share sysBean.feedback_category, so a tag's
                // position indexes the same list entry.
                binding.fwFeedbackTag.setAdapter(new TagAdapter<String>(sysBean.feedback_category) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView tv = (TextView) inflater.inflate(R.layout.word_search_tag, null);
                        tv.setText(o);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        tv.setBackgroundResource(R.drawable.search_tag_selector);
                        tv.setTextColor(Color.parseColor("#666666"));
                        return tv;
                    }
                });
                // The layout allows one selected tag; the click handler below also repaints the
                // tags itself.
                binding.fwFeedbackTag.setMaxSelectCount(1);
                binding.fwFeedbackTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Resets every tag to the grey unselected look first, so only the clicked
                        // one ends up highlighted.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            TextView textView = (TextView) parent.getChildAt(i).findViewById(R.id.tv_tag);
                            textView.setBackgroundResource(R.drawable.search_tag_selector);
                            textView.setTextColor(Color.parseColor("#666666"));
                        }
                        // Clicking another tag simply replaces the stored category.
                        tagName = sysBean.feedback_category.get(position);
                        // The highlight is applied only if the clicked view holds a TextView with
                        // id tv_tag.
                        if (view.findViewById(R.id.tv_tag) instanceof TextView) {
                            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                            textView.setBackgroundResource(R.drawable.search_tag_second_selector);
                            textView.setTextColor(Color.parseColor("#ff6600"));
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommonRightView:
                //发送反馈
                if (!TextUtils.isEmpty(tagName)) {
                    // Trimming makes content that is only whitespace count as empty.
                    String content = binding.etContentView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入反馈内容！");
                    } else {
                        // The loading indicator is hidden in onError below.
                        showLoaidng();
                        HashMap params = new HashMap<>();
                        params.put("category", tagName);
                        params.put("content", content);
                        // pic lists the uploaded images, comma-separated; empty when there are none.
                        params.put("pic", TextUtils.join(",", mPicUrls));
                        HttpUtil.doNeedSafeRequest("/api/user/feedback", params)
                                .tag(this)
                                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(mContext) {
                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtil.show(message);
                                        hideLoaidng();
                                    }
    
                                    @Override
                                    public void onSuccessConverted(ResponseDataBean<String> responseDataBean) {
                                        // A null response neither shows the success toast nor
                                        // closes the screen.
                                        if (responseDataBean != null) {
                                            ToastUtil.show("提交成功");
                                            finish();
                                        }
                                    }
                                });
                    }
                } else {
                    ToastUtil.show("请选择反馈类型！");
                }
                break;
            case R.id.tv_selector_img:
                clickImgHead();
                break;
        }
    }

    private void clickImgHead() {
        //多选4张图片
        ChoosePicUtil.choosePic(this, REQUEST_CODE_PIC, 4, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择后的回调
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                switch (requestCode) {
                    case REQUEST_CODE_PIC:
                        mImages = images;
                        // Old URLs are dropped, so a new pick replaces the previous set. For
                        // example, picking 3 images starts 3 uploads at once; if one fails, it
                        // only shows a toast and "pic" lists 2 URLs.
                        mPicUrls.clear();
                        for (int i = 0; i < images.size(); i++) {
                            uploadYingyeFile(i);
                        }
                        break;
                }
            } else
                ToastUtil.show("没有数据");
        }
    }

    /**
     * 上传选中的第 position 张图片
     */
    private void uploadYingyeFile(int position) {
        // Returns without uploading when there is no batch or the index is past its end; with 3
        // images only positions 0 to 2 upload.
        if (mImages == null || mImages.size() == 0 || position > mImages.size() - 1)
            return;
        String path = mImages.get(position).path;
        ChoosePicUtil.uploadFile(path, this, new ChoosePicUtil.OnUploadResult() {
            @Override
            public void onError(int code, String message) {
                // A failed upload adds nothing to mPicUrls, so the submit goes on without that
                // image.
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(String url) {
                // A null URL is skipped and adds nothing to the list or the preview.
                if (url != null) {
                    mPicUrls.add(url);
                    // Each successful upload overwrites currentUrl and the preview, so with
                    // several images the last one to finish is shown.
                    currentUrl = url;
                    binding.ivSelectorImg.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext, url, binding.ivSelectorImg);
                }
            }
        }, true);
    }
}
