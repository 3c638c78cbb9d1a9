/*
 * Lets a merchant view and edit store details: on start it reads the cached region list and
 * fetches the current store record. It fills the form from that record and keeps the region ids
 * and the image URL in fields. The region row opens an area picker and the image row opens a
 * picture chooser; both report back through onActivityResult, which updates those same fields.
 * Submit disables its button, checks each input in turn and posts the fields to the save endpoint,
 * re-enabling the button on every exit path.
 */
package com.zalvevio.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.store.StoreInfoBean;
import com.zalvevio.beans.enter.ShopSaveBean;
import com.zalvevio.helper.AppManager;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.address.addresschoice.SelectHelper;
import com.zalvevio.utils.CheckNullUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;
import com.galvero.baseproject.activities.AddressChoiceActivity;
import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.ProvinceModelBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopInfoActivity extends BaseActivity {

    private boolean is_pic;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_store_telphone)
    EditText etStoreTelphone;
    @BindView(R.id.et_store_business)
    EditText etStoreBusiness;
    @BindView(R.id.tv_store_address_choice)
    TextView tvStoreAddressChoice;
    @BindView(R.id.et_store_address_detail)
    EditText etStoreAddressDetail;
    @BindView(R.id.iv_store_pic)
    ImageView ivStorePic;
    @BindView(R.id.iv_icon_show)
    ImageView ivIconShow;
    @BindView(R.id.tv_store_show)
    TextView tvStoreShow;
    /**
     * URL of the store display image, taken from the loaded record or from an upload; it is set to
     * an empty string when there is none, so the image check in saveStoreInfo blocks the save.
     */
    private String shop_img;
    /**
     * Region ids sent with the save; address_zera is only tested for emptiness in saveStoreInfo,
     * as the sign that a region has been chosen.
     */
    private String provenceId, cityId, areaId, address_zera;
    /**
     * Province tree used by the area picker; when it is null or empty, chooseAddressZera fetches
     * it before opening the picker.
     */
    private ArrayList<ProvinceModelBean> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shop_info);
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("商家信息");
        // The cache may hold nothing under this key, so provinces can be null here.
        provinces = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject("MallAreaData");
        getStoreInfo();
    }

    /**
     * onError is empty, so a failed load leaves the form blank without any message.
     */
    private void getStoreInfo() {
        HttpUtil.doSafeRequest("/api/shop/info", null)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<StoreInfoBean>>(this) {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<StoreInfoBean> body) {
                        StoreInfoBean infoBean = body.data;
                        loadStoreInfo(infoBean);
                    }
                });
    }

    /**
     * Each text field is filled only when its value passes checkNullnoToast, so blank server
     * values leave the field's hint showing.
     */
    private void loadStoreInfo(StoreInfoBean infoBean) {
        if (infoBean != null) {
            if (CheckNullUtil.checkNullnoToast(this, infoBean.shop_name)
            ) {
                etStoreName.setText(infoBean.shop_name);
            }
            if (CheckNullUtil.checkNullnoToast(this, infoBean.telphone)) {
                etStoreTelphone.setText(infoBean.telphone);
            }
            if (CheckNullUtil.checkNullnoToast(this, infoBean.business)) {
                etStoreBusiness.setText(infoBean.business);
            }
            // The label is built only when a province name exists, joining the three names with
            // spaces, e.g. "P C A".
            if (!TextUtils.isEmpty(infoBean.province_name)) {
                String addressString = infoBean.province_name + " " + infoBean.city_name
                        + " " + infoBean.area_name;
                tvStoreAddressChoice.setText(addressString);
            }
            provenceId = infoBean.province;
            cityId = infoBean.city;
            areaId = infoBean.area;
            // Stays null when there is no province id, so saveStoreInfo asks for a region;
            // otherwise it is the three ids concatenated.
            address_zera = TextUtils.isEmpty(infoBean.province) ? null
                    : infoBean.province + infoBean.city + infoBean.area;
            if (CheckNullUtil.checkNullnoToast(this, infoBean.address)) {
                etStoreAddressDetail.setText(infoBean.address);
            }
            // Only the first image is used; when one is present the placeholder icon and caption
            // are hidden.
            if (infoBean.shop_img != null && infoBean.shop_img.length > 0
                    && CheckNullUtil.checkNullnoToast(this, infoBean.shop_img[0])) {
                GlideUtil.load(this, infoBean.shop_img[0], ivStorePic);
                ivIconShow.setVisibility(View.GONE);
                tvStoreShow.setVisibility(View.GONE);
                shop_img = infoBean.shop_img[0];
                is_pic = true;
            } else {
                ivIconShow.setVisibility(View.VISIBLE);
                tvStoreShow.setVisibility(View.VISIBLE);
                is_pic = false;
                shop_img = "";
            }
        }
    }

    /**
     * Runs after the submit click has disabled the button; each failing check shows its own
     * message and re-enables the button so the user can retry.
     */
    public void saveStoreInfo() {
        String store_name = etStoreName.getText().toString().trim();
        String telphone = etStoreTelphone.getText().toString().trim();
        String business = etStoreBusiness.getText().toString().trim();
        String addressDetail = etStoreAddressDetail.getText().toString().trim();
        if (!CheckNullUtil.checkNull(this, store_name, "请输入门店名称")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, telphone, "请输入固定电话")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, business, "请输入主营业务")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, address_zera, "请选择所在地区")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, addressDetail, "请输入详细地址")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        if (!CheckNullUtil.checkNull(this, shop_img, "请上传店铺展示图")) {
            tvStoreSubmit.setEnabled(true);
            return;
        }
        // Null ids become empty strings so every request parameter has a value.
        if (provenceId == null) {
            provenceId = "";
        }
        if (cityId == null) {
            cityId = "";
        }
        if (areaId == null) {
            areaId = "";
        }
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("shop_name", store_name);
        hashMap.put("telphone", telphone);
        hashMap.put("business", business);
        hashMap.put("province", provenceId);
        hashMap.put("city", cityId);
        hashMap.put("area", areaId);
        hashMap.put("address", addressDetail);
        hashMap.put("shop_img", shop_img);
        // Both outcomes re-enable the button and open a result screen through EXTRACT_EXAMINE; on
        // error the server's description is appended to the message.
        HttpUtil.doSafeRequest("/api/shop/saveinfo", hashMap).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<ShopSaveBean>>(ShopInfoActivity.this) {

            @Override
            public void onError(int code, String desc) {
                tvStoreSubmit.setEnabled(true);
                MyRouter.EXTRACT_EXAMINE("保存失败", "商家信息保存失败~\n" + desc);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<ShopSaveBean> body) {
                ToastUtil.show("保存成功~");
                tvStoreSubmit.setEnabled(true);
                MyRouter.EXTRACT_EXAMINE("保存成功", "商家信息保存成功~");

            }
        });
    }


    @BindView(R.id.ll_address_choice)
    LinearLayout llAddressChoice;
    @BindView(R.id.rl_store_pic)
    RelativeLayout rlStorePic;
    @BindView(R.id.tv_store_submit)
    TextView tvStoreSubmit;

    @OnClick({R.id.ll_address_choice, R.id.rl_store_pic, R.id.tv_store_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_choice:
                chooseAddressZera();
                break;
            case R.id.rl_store_pic:
                ChoosePicUtil.chooseHeadPic(this);
                break;
            case R.id.tv_store_submit:
                // Disabled before validating so a second tap cannot start another save while this
                // one is checked or sent.
                tvStoreSubmit.setEnabled(false);
                saveStoreInfo();
                break;
        }
    }

    /**
     * Opens the area picker with the current ids preselected; the three ints from
     * SelectHelper.selectp are passed to chooseArea as the starting positions.
     */
    private void chooseAddressZera() {
        if (provinces == null || provinces.size() == 0) {
            ToastUtil.show("地址初始化...");
            AreaAddressUtil.getAreaData(new AreaAddressUtil.AreaCallback() {
                @Override
                public void onfinish() {

                }

                @Override
                public void onSuccess(ArrayList<ProvinceModelBean> areadata) {
                    // The fetched list is kept in the field, so later taps skip the fetch; it is
                    // not written back to the cache here.
                    provinces = areadata;
                    int[] pcd = SelectHelper.selectp(provinces, provenceId, cityId, areaId);
                    MyRouter.chooseArea(provinces, ShopInfoActivity.this, pcd[0], pcd[1], pcd[2]);
                }
            });
            return;
        }
        // Returns when the picker is already the top activity, so a repeated tap does not stack a
        // second picker.
        String simpleName = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
        if (TextUtils.equals(simpleName, AddressChoiceActivity.class.getSimpleName())) {
            return;
        }
        int[] pcd = SelectHelper.selectp(provinces, provenceId, cityId, areaId);
        MyRouter.chooseArea(provinces, this, pcd[0], pcd[1], pcd[2]);
    }

    /**
     * Most recent address returned by the area picker.
     */
    private AddressBean currenAddress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Handles only a successful area pick that carries data.
        if (resultCode == RESULT_OK && requestCode == MyRouter.REQUEST_CHOOSE_AREA && data != null) {
            currenAddress = (AddressBean) data.getSerializableExtra("address");
            if (currenAddress != null) {
                // The label shows as many levels as were picked: province "A" with city "B" and no
                // district gives "A-B"; empty parts are reset to "".
                if (TextUtils.isEmpty(currenAddress.getCity())) {
                    currenAddress.setCity("");
                    tvStoreAddressChoice.setText(currenAddress.getProvince());
                } else if (TextUtils.isEmpty(currenAddress.getDistrict())) {
                    currenAddress.setDistrict("");
                    String address = currenAddress.getProvince() + "-"
                            + currenAddress.getCity();
                    tvStoreAddressChoice.setText(address);
                } else {
                    String address = currenAddress.getProvince() + "-"
                            + currenAddress.getCity() + "-"
                            + currenAddress.getDistrict();
                    tvStoreAddressChoice.setText(address);
                }
                provenceId = currenAddress.getProvinceId();
                cityId = currenAddress.getCityId();
                areaId = currenAddress.getDistrictId();
                // Ids joined by "-", e.g. "11-1101", which makes the region check in saveStoreInfo
                // pass.
                address_zera = provenceId + "-" + cityId;

            }
        }
        // Chosen on request code alone; resultCode and data are passed to chooseHeadPicResult, and
        // on success the URL is stored, shown and the placeholder hidden.
        if (requestCode == ChoosePicUtil.REQUEST_CODE_PICK) {
            ChoosePicUtil.chooseHeadPicResult(requestCode, resultCode, data, this, new ChoosePicUtil.OnUploadResult() {
                @Override
                public void onError(int code, String message) {
                    ToastUtil.show(message);
                }

                @Override
                public void onSuccess(String url) {
                    LogUtils.e("url = " + url);
                    shop_img = url;
                    GlideUtil.load(ShopInfoActivity.this, url, ivStorePic);
                    is_pic = true;
                    ivIconShow.setVisibility(View.GONE);
                    tvStoreShow.setVisibility(View.GONE);
                }

            }, true);
        }
    }
}
