/*
 * Loads the current shop's details from /api/shop/info, fills the form, lets the user pick a
 * region, main-business tags and three groups of images, then validates everything and posts it to
 * /api/shop/saveinfo. initContentView reads the optional group_id extra, and initView starts the
 * load; the tag grid is built only after the response, on success or error, so tags saved earlier
 * show as selected. State is shared between loading, user edits and saving: the region ID fields,
 * tagNameList, and image URLs kept as view tags on the children of three LinearLayouts. Submitting
 * disables the button, and every validation exit and both request callbacks enable it again.
 */
package com.zalvevio.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.store.StoreInfoBean;
import com.zalvevio.beans.enter.ShopSaveBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.address.area.AreaSelectorView;
import com.zalvevio.ui.address.area.SimpleArea;
import com.zalvevio.utils.CheckNullUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店信息
 */
@Route(path = "/mine/store_admissions")
public class ShopAdmissionsActivity extends BaseActivity {

    @BindView(R.id.et_store_name)
    EditText etStoreName;//店铺名称
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;
    @BindView(R.id.et_store_telphone)
    EditText etStoreTelphone;//固定电话
    @BindView(R.id.et_name)
    EditText etName;//真实姓名
    @BindView(R.id.tv_store_address_choice)
    TextView tvStoreAddressChoice;//所在地区
    @BindView(R.id.et_store_address_detail)
    EditText etStoreAddressDetail;//详细地址
    @BindView(R.id.ll_address_choice)
    LinearLayout llAddressChoice;//所在地区选择
    @BindView(R.id.tv_store_submit)
    TextView tvStoreSubmit;//提交保存
    @BindView(R.id.fwFeedbackTag)
    TagFlowLayout fwFeedbackTag;//主营业务
    private boolean is_pic;
    private AreaSelectorView.AddressSelectorData currentAsd;
    private String provenceId;//省份id
    private String cityId;//城市
    private String areaId;//区
    private String townId = "";//街道
    private ArrayList<ProvinceModelBean> provinces;//地址数据
    private String shop_img;
    private String groupId;
    private LinearLayout currentImgLayout;
    private List<String> tagNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shop_info_new);
        initTitlebar();
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initView() {
        tv_title.setText("门店信息");
        provinces = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject("MallAreaData");
        getStoreInfo();
    }

    /**
     * 获取门店信息
     */
    private void getStoreInfo() {
        // Sends no parameters. On error the message is shown and the tag grid is still built, with
        // nothing preselected.
        HttpUtil.doSafeRequest("/api/shop/info", null)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<StoreInfoBean>>(this) {


                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        initTagLayout();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<StoreInfoBean> result) {
                        // result.data can be null, and loadStoreInfo handles that by prompting the
                        // user and building an empty tag grid.
                        StoreInfoBean bean = result.data;
                        loadStoreInfo(bean);
                    }
                });
    }

    /**
     * 加载门店信息
     */
    private void loadStoreInfo(StoreInfoBean bean) {
        if (null != bean) {
            // Each text field is filled only when checkNullnoToast accepts the value, so the hint
            // stays visible otherwise.
            if (CheckNullUtil.checkNullnoToast(ShopAdmissionsActivity.this, bean.shop_name)) {
                etStoreName.setText(bean.shop_name);
            }
            if (CheckNullUtil.checkNullnoToast(ShopAdmissionsActivity.this, bean.telphone)) {
                etStoreTelphone.setText(bean.telphone);
            }
            if (CheckNullUtil.checkNullnoToast(ShopAdmissionsActivity.this, bean.true_name)) {
                etName.setText(bean.true_name);
            }
            // Region text is only built when a province name exists; the city and area names are
            // appended as they are, and a null town is left out.
            if (!TextUtils.isEmpty(bean.province_name)) {
                String address = bean.province_name;
                address += " " + bean.city_name;
                address += " " + bean.area_name;
                // Example: names P, C, A and town T give "P C AT", and a null town gives "P C A".
                String fullAddress = address += bean.town_name == null ? "" : bean.town_name;
                tvStoreAddressChoice.setText(fullAddress);
            }
            // The IDs are copied even when no province name was shown. saveStoreInfo later
            // replaces null province, city and area IDs with empty strings.
            provenceId = bean.province;
            cityId = bean.city;
            areaId = bean.area;
            townId = bean.town;
            if (CheckNullUtil.checkNullnoToast(ShopAdmissionsActivity.this, bean.address)) {
                etStoreAddressDetail.setText(bean.address);
            }
            // Each image field is turned into an array of URLs by StoreInfoBean.getImgUrlArray,
            // and every URL becomes one thumbnail.
            String[] shopPicArray = StoreInfoBean.getImgUrlArray(bean.shop_pic);
            String[] paperImgArray = StoreInfoBean.getImgUrlArray(bean.paper_img);
            String[] headImgArray = StoreInfoBean.getImgUrlArray(bean.head_img);

            // Container pairing matters: ll_yyzz_pic holds shop_pic, rl_sfz_pic holds paper_img
            // and rl_mtz_pic holds head_img. saveStoreInfo reads the same containers back into
            // shop_img, paper_img and head_img.
            LinearLayout ll_yyzz_pic = (LinearLayout) findViewById(R.id.ll_yyzz_pic);
            LinearLayout ll_mtz_pic = (LinearLayout) findViewById(R.id.rl_mtz_pic);
            LinearLayout ll_sfz_pic = (LinearLayout) findViewById(R.id.rl_sfz_pic);
            //反显图片
            editShowImgLayout(shopPicArray, ll_yyzz_pic);
            editShowImgLayout(paperImgArray, ll_sfz_pic);
            editShowImgLayout(headImgArray, ll_mtz_pic);

            //业务数存入List<String>中
            if (CheckNullUtil.checkNullnoToast(ShopAdmissionsActivity.this, bean.business)) {
                // business is comma-separated. Each piece is later matched by exact string against
                // business_type entries in the adapter's getView.
                String[] businessArray = bean.business.split(",");
                for (String str : businessArray) {
                    tagNameList.add(str);
                }
            }
            // Must run after tagNameList is filled, because getView decides a tag's selected look
            // by looking it up in that list.
            initTagLayout();
        } else {
            ToastUtil.show("请完善商家信息");
            initTagLayout();
        }

    }

    /**
     * Returns without setting an adapter when SysInfoBean or its business_type list is null, so no
     * tags show. Selection then stays as loaded from the server. Otherwise each tag's selected
     * state is kept twice: as a Boolean view tag on its TextView and as membership in tagNameList.
     */
    private void initTagLayout() {
        SysInfoBean bean = SysInfoBean.getSysBean();
        if (null == bean || null == bean.business_type)
            return;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        fwFeedbackTag.setAdapter(new TagAdapter<String>(bean.business_type) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The click listener finds this TextView through R.id.tv_tag inside the clicked
                // view. If word_search_tag's TextView lacks that ID, clicks change nothing.
                TextView tv = (TextView) inflater.inflate(R.layout.word_search_tag, null);
                tv.setText(s);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                if (tagNameList.contains(s)) {
                    tv.setBackgroundResource(R.drawable.search_tag_second_selector);
                    tv.setTextColor(Color.parseColor("#ff6600"));
                    // This Boolean is what onTagClick reads to decide whether the click selects or
                    // deselects.
                    tv.setTag(true);
                } else {
                    tv.setBackgroundResource(R.drawable.search_tag_selector);
                    tv.setTextColor(Color.parseColor("#666666"));
                    tv.setTag(false);
                }
                return tv;
            }
        });

        fwFeedbackTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (view.findViewById(R.id.tv_tag) instanceof TextView) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                    // A missing view tag counts as unselected, so the first click selects.
                    if (null == textView.getTag() || !(boolean) textView.getTag()) {
                        textView.setBackgroundResource(R.drawable.search_tag_second_selector);
                        textView.setTextColor(Color.parseColor("#ff6600"));
                        textView.setTag(true);
                        // position indexes the same business_type list the adapter was built from,
                        // so str is the text shown on the clicked tag.
                        String str = bean.business_type.get(position);//获取内容
                        tagNameList.add(str);
                    } else {
                        textView.setBackgroundResource(R.drawable.search_tag_selector);
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setTag(false);
                        String str = bean.business_type.get(position);//获取内容
                        // remove(Object) drops only the first equal entry in the list.
                        tagNameList.remove(str);

                    }
                }
                return true;
            }
        });
    }

    /**
     * For each URL, inflates a thumbnail, stores the URL as the view's tag (saveStoreInfo collects
     * these tags) and inserts it at index 0. Example: URLs [a, b] end up as children b, a,
     * followed by whatever the layout already held. The close button removes the thumbnail from
     * the layout passed in.
     */
    private void editShowImgLayout(String[] shopPicArray, LinearLayout ll_yyzz_pic) {
        for (String url : shopPicArray) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_img_choose, null);
            view.findViewById(R.id.ivImgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_yyzz_pic.removeView(view);
                }
            });
            ImageView ivChooseImg = (ImageView) view.findViewById(R.id.ivChooseImg);
            view.setTag(url);
            GlideUtil.load(ShopAdmissionsActivity.this, url, ivChooseImg);
            ll_yyzz_pic.addView(view, 0);
        }
    }

    /**
     * 保存门店信息
     */
    public void saveStoreInfo() {
        // Checks run in a fixed order: name, shop name, phone, business, region, address, then the
        // three image groups. The first failure shows its prompt through checkNull, re-enables the
        // submit button disabled in onViewClicked, and returns before any request.
        String shopImg = "";
        String paperImg = "";
        String headImg = "";
        String name = etName.getText().toString().trim();
        String storeName = etStoreName.getText().toString().trim();
        String storeTel = etStoreTelphone.getText().toString().trim();
        String storeAddressDetail = etStoreAddressDetail.getText().toString().trim();
        if (!CheckNullUtil.checkNull(this, name, "请输入真实姓名")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, storeName, "请输入门店名称")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, storeTel, "请输入固定电话")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        // Joins the selected tags with commas and strips the trailing one. Example: ["A","B"]
        // gives "A,B," and then "A,B". An empty list leaves "", which the next check rejects.
        String businessStr = "";
        if (null != tagNameList && !tagNameList.isEmpty()) {
            for (String str : tagNameList) {
                businessStr += str + ",";
            }
            if (businessStr.length() > 0) {
                businessStr = businessStr.substring(0, businessStr.length() - 1);
            }
        }
        if (!CheckNullUtil.checkNull(this, businessStr, "请选择主营业务")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        // Region validation looks at the displayed region text, not at the stored IDs.
        if (!CheckNullUtil.checkNull(this, tvStoreAddressChoice.getText().toString(), "请选择所在地区")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, storeAddressDetail, "请输入详细地址")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        // Null IDs become empty strings so no null value goes into the request map.
        if (null == provenceId) {
            provenceId = "";
        }
        if (null == cityId) {
            cityId = "";
        }
        if (null == areaId) {
            areaId = "";
        }
        LinearLayout ll_yyzz_pic = (LinearLayout) findViewById(R.id.ll_yyzz_pic);
        LinearLayout ll_mtz_pic = (LinearLayout) findViewById(R.id.rl_mtz_pic);
        LinearLayout ll_sfz_pic = (LinearLayout) findViewById(R.id.rl_sfz_pic);
        // Only children with a tag count, so views without a URL tag in the container are skipped.
        // Example: thumbnails tagged u2 and u1 plus one untagged child give "u2,u1". Since new
        // images are inserted first, the order is newest first.
        if (ll_yyzz_pic.getChildCount() > 0) {
            for (int i = 0; i < ll_yyzz_pic.getChildCount(); i++) {
                if (ll_yyzz_pic.getChildAt(i).getTag() != null) {
                   shopImg += ll_yyzz_pic.getChildAt(i).getTag() + ",";
                }
            }
            if (!TextUtils.isEmpty(shopImg)) {
                shopImg = shopImg.substring(0, shopImg.length() - 1);
            }
        }
        if (ll_mtz_pic.getChildCount() > 0) {
            for (int i = 0; i < ll_mtz_pic.getChildCount(); i++) {
                if (ll_mtz_pic.getChildAt(i).getTag() != null) {
                  headImg += ll_mtz_pic.getChildAt(i).getTag() + ",";
                }
            }
            if (!TextUtils.isEmpty(headImg)) {
                headImg = headImg.substring(0, headImg.length() - 1);
            }
        }
        if (ll_sfz_pic.getChildCount() > 0) {
            for (int i = 0; i < ll_sfz_pic.getChildCount(); i++) {
                if (ll_sfz_pic.getChildAt(i).getTag() != null) {
                   paperImg += ll_sfz_pic.getChildAt(i).getTag() + ",";
                }
            }
            if (!TextUtils.isEmpty(paperImg)) {
                paperImg = paperImg.substring(0, paperImg.length() - 1);
            }
        }
        // All three image groups are required, and they are checked only after every container has
        // been collected.
        if (!CheckNullUtil.checkNull(this, shopImg, "请上传营业执行照片")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, headImg, "请上传门头照片")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, paperImg, "请上传名片或身份证")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("shop_name", storeName);
        mapParams.put("telphone", storeTel);
        mapParams.put("business", businessStr);
        mapParams.put("province", provenceId);
        mapParams.put("city", cityId);
        mapParams.put("area", areaId);
        mapParams.put("town", townId);
        mapParams.put("address", storeAddressDetail);
        mapParams.put("true_name", name);
        mapParams.put("shop_img", shopImg);
        mapParams.put("paper_img", paperImg);
        mapParams.put("head_img", headImg);
        // The invite code is always sent, even when empty; group_id is added only when the intent
        // supplied a non-empty value.
        mapParams.put("invite_code", edInviteCode.getText().toString().trim());
        if (!TextUtils.isEmpty(groupId)) {
            mapParams.put("group_id", groupId);
        }
        HttpUtil.doSafeRequest("/api/shop/saveinfo", mapParams)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<ShopSaveBean>>(this) {


                    @Override
                    public void onError(int code, String msg) {
                        // On failure the button is re-enabled and the route shows a failure page
                        // carrying the server message.
                        tvStoreSubmit.setEnabled(true);
                        MyRouter.EXTRACT_EXAMINE("保存失败", "商家信息保存失败~\n"+msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ShopSaveBean> result) {
                        // On success the activity finishes and then routes to a result page.
                        ToastUtil.show("保存成功~");
                        tvStoreSubmit.setEnabled(true);
                        finish();
                        MyRouter.EXTRACT_EXAMINE("保存成功", "商家信息保存成功~");
                    }
                });
    }


    /**
     * Dispatches the bound clicks. Submit disables its button before saving, so repeated taps
     * cannot start a second save while one is pending. Each picker icon records its parent
     * LinearLayout as the target for the uploaded image and turns cropping off. onActivityResult
     * turns cropping back on.
     */
    @OnClick({R.id.ll_address_choice, R.id.tv_store_submit,
            R.id.iv_yyzz_pic,
            R.id.iv_mtz_pic,
            R.id.iv_sfz_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_choice:
                chooseAddressZera();
                break;
            case R.id.tv_store_submit:
                tvStoreSubmit.setEnabled(false);
                saveStoreInfo();
                break;
            case R.id.iv_yyzz_pic:
            case R.id.iv_mtz_pic:
            case R.id.iv_sfz_pic:
                currentImgLayout = (LinearLayout) view.getParent();
                MainApp.imagePicker.setCrop(false);
                ChoosePicUtil.chooseHeadPic(this);
                break;
        }
    }

    /**
     * Opens the selector with the last selection, currentAsd, so it reopens where the user left
     * off. A null result leaves the IDs and the text unchanged.
     */
    private void chooseAddressZera() {
        AreaSelectorView.open(ShopAdmissionsActivity.this, currentAsd, addressSelectorData -> {
            if (null != addressSelectorData) {
                currentAsd = addressSelectorData;
                String areaName = "";
                // Item position gives the level: 0 province, 1 city, 2 area, 3 town. Items with an
                // empty area_id are skipped and leave that level's ID empty, and
                // positions beyond 3 are named but not stored.
                provenceId = "";
                // Example: items province P (id 1), city C (id 2) and area with an empty id give
                // provenceId "1", cityId "2", areaId "" and townId "", and the text "PC". The
                // names are joined with no separator.
                cityId = "";
                areaId = "";
                townId = "";
                for (int position = 0; position < addressSelectorData.items.size(); position++) {
                    SimpleArea simpleArea = addressSelectorData.items.get(position);
                    if (TextUtils.isEmpty(simpleArea.area_id)) {
                        continue;
                    }
                    areaName += simpleArea.area_name;
                    String id = simpleArea.area_id;
                    switch (position) {
                        case 0:
                            provenceId = id;
                            break;
                        case 1:
                            cityId = id;
                            break;
                        case 2:
                            areaId = id;
                            break;
                        case 3:
                            townId = id;
                            break;
                    }
                }
                tvStoreAddressChoice.setText(areaName);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Only ChoosePicUtil.REQUEST_CODE_PICK is handled. Crop is restored before the result is processed,
        // whether or not the upload succeeds.
        if (requestCode == ChoosePicUtil.REQUEST_CODE_PICK) {
            MainApp.imagePicker.setCrop(true);
            // The callback receives the uploaded image's URL or an error message. An error only
            // shows a toast and adds nothing.
            ChoosePicUtil.chooseHeadPicResult(requestCode, resultCode, data, ShopAdmissionsActivity.this, new ChoosePicUtil.OnUploadResult() {
                @Override
                public void onError(int errCode, String errInfo) {
                    ToastUtil.show(errInfo);
                }

                @Override
                public void onSuccess(String url) {
                    LogUtils.e("url = " + url);
                    shop_img = url;
                    // Drops the image when no picker icon was tapped first, or when the target
                    // container already holds more than three child views.
                    if (null == currentImgLayout || currentImgLayout.getChildCount() > 3)
                        return;
                    // Builds the same thumbnail as editShowImgLayout, so saveStoreInfo reads this
                    // URL from the view tag like the preloaded ones.
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_img_choose, null);
                    view.findViewById(R.id.ivImgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the image from the group it was added to.
                            ((LinearLayout) view.getParent()).removeView(view);
                        }
                    });
                    ImageView ivChooseImg = (ImageView) view.findViewById(R.id.ivChooseImg);
                    view.setTag(url);
                    GlideUtil.load(ShopAdmissionsActivity.this, url, ivChooseImg);
                    currentImgLayout.addView(view, 0);
                    is_pic = true;
                }
            }, false);
        }
    }
}
