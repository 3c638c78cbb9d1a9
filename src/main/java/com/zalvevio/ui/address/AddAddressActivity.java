/*
 * Edits one shipping address: it adds a new one when no "id" extra is present, and edits an
 * existing one otherwise. In edit mode getAddressInfo fetches the record and addressDetail fills
 * the inputs and region ids; a pick from the area selector later overwrites those ids. add$save
 * validates the inputs, and saveAddress posts every field. On success it posts the refresh tag
 * that AddressListActivity subscribes to, then finishes. The region ids and isdefault are the
 * state shared by loading, picking and saving.
 */
package com.zalvevio.ui.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.AppManager;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.address.addresschoice.SelectHelper;
import com.zalvevio.ui.address.area.AreaSelectorView;
import com.zalvevio.ui.address.area.SimpleArea;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.activities.AddressChoiceActivity;
import com.galvero.baseproject.beans.ProvinceModelBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * @describe 添加地址
 */
public class AddAddressActivity extends BaseActivity {
    /**
     * Sent as is_default on save. It starts as "n" for a new address and takes the server value
     * when an existing one loads, so an edit keeps the default flag as it was.
     */
    private String isdefault = "n";
    private String region;

    /**
     * Province tree read in initView from the app cache under "MallAreaData" and replaced by
     * areaData; the cast expects the cache to hold an ArrayList of ProvinceModelBean.
     */
    private ArrayList<ProvinceModelBean> provinces;

    /**
     * Region ids come from the area picker or from a loaded address; a later pick replaces all
     * four, and levels the pick does not reach are cleared.
     */
    private String provenceId, cityId, areaId, townId;

    private String mAddress;

    private ArrayList<String> mOptionOne;//省
    private ArrayList<ArrayList<String>> mOptionTwo; //市
    private ArrayList<ArrayList<ArrayList<String>>> mOptionThree;//区


    private String province, city;
    /**
     * Id of the address being edited; null or empty means add mode, and it is sent as the "id"
     * parameter in both modes.
     */
    private String mAddressId;

    /**
     * Opens the screen without an id, so initView starts in add mode.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AddAddressActivity.class));
    }

    /**
     * Passes the address id as the "id" extra, which initView reads to enter edit mode.
     */
    public static void start(BaseActivity activity, String id) {
        activity.startActivity(new Intent(activity, AddAddressActivity.class).putExtra("id", id));
    }

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.tv_select_zone)
    TextView tvSelectZone;
    @BindView(R.id.ctner_select_zone)
    RelativeLayout ctnerSelectZone;

    /**
     * Last result from the area selector, handed back to AreaSelectorView.open the next time it
     * opens.
     */
    private AreaSelectorView.AddressSelectorData currentAsd;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_add_adress);
    }

    @Override
    protected void initView() {
        provinces = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject("MallAreaData");
        mAddressId = getIntent().getStringExtra("id");
        //判断是什么进入了 新增还是xiugai
        if (!TextUtils.isEmpty(mAddressId)) {
            // In edit mode the inputs stay empty until the addressinfo request returns.
            tvTitle.setText("修改地址");
            getAddressInfo();
        } else {
            tvTitle.setText("新增地址");
        }
        AreaAddressUtil.checkedClear();
    }

    @OnClick({R.id.btn_save, R.id.ic_back, R.id.ctner_select_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                add$save();
                break;
            case R.id.ic_back:
                hideInput();
                finish();
                break;
            case R.id.ctner_select_zone:
                // A null result leaves the previous ids and the zone label untouched.
                AreaSelectorView.open(AddAddressActivity.this, currentAsd, asd -> {
                    if (asd != null) {
                        currentAsd = asd;
                        String sName = "";
                        // Item index is the region level: 0 province, 1 city, 2 area, 3 town.
                        // Items with an empty area_id are skipped, so their level stays cleared;
                        // the town is sent as "" so an edit does not keep the old one.
                        provenceId = cityId = areaId = null;
                        townId = "";
                        // Example: items province P (id 11), city C (id 1101) and area A with an
                        // empty id give provenceId 11, cityId 1101, areaId null, townId "" and the
                        // label "PC".
                        for (int i = 0; i < asd.items.size(); i++) {
                            SimpleArea sa1 = asd.items.get(i);
                            if (!TextUtils.isEmpty(sa1.area_id)) {
                                sName += sa1.area_name;
                                switch (i) {
                                    case 0:
                                        provenceId = sa1.area_id;
                                        break;
                                    case 1:
                                        cityId = sa1.area_id;
                                        break;
                                    case 2:
                                        areaId = sa1.area_id;
                                        break;
                                    case 3:
                                        townId = sa1.area_id;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        tvSelectZone.setText(sName);
                    }
                });
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideInput();
    }

    private void add$save() {
        String username = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = etAddress.getText().toString();
        // The province is the only region level required. A pick that stops at the province still
        // saves, with the missing levels sent as empty strings.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail) || TextUtils.isEmpty(provenceId)) {
            ToastUtil.show("请完善地址信息");
            return;
        }
        // Null ids become "", so the parameter map carries empty strings rather than nulls for
        // these levels.
        if (TextUtils.isEmpty(areaId)) {
            areaId = "";
        }
        if (TextUtils.isEmpty(provenceId)) {
            provenceId = "";
        }
        if (TextUtils.isEmpty(cityId)) {
            cityId = "";
        }
        saveAddress(mAddressId, username, provenceId, cityId, areaId, townId, detail, phone, isdefault);
    }

    /**
     * Stores a new province tree and maps the current ids to picker indices with
     * SelectHelper.selectp. It then opens the choice screen through MyRouter with the first three
     * indices, unless AddressChoiceActivity is already the current activity.
     */
    public void areaData(ArrayList<ProvinceModelBean> provinces) {
        this.provinces = provinces;
        int[] areas = SelectHelper.selectp(this.provinces, provenceId, cityId, areaId);
        //地址选择页已在前台时不再打开
        if (TextUtils.equals(AppManager.getAppManager().currentActivity().getClass().getSimpleName(), AddressChoiceActivity.class.getSimpleName())) {
            return;
        }
        MyRouter.chooseArea(provinces, AddAddressActivity.this, areas[0], areas[1], areas[2]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts all fields to /api/user/saveaddress, with zip always empty. On success it shows a
     * toast and posts an empty string on evenbus_refresh_address_list so an open
     * AddressListActivity reloads, then finishes. On error it only shows the message and the
     * screen stays open.
     */
    private void saveAddress(final String id, String username, String provenceId, String cityId,
                             String areaId, String townId, String address, final String telphone, final String
                                     isdefault) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("accept_name", username);
        param.put("zip", "");
        param.put("telphone", telphone);
        param.put("province", provenceId);
        param.put("city", cityId);
        param.put("area", areaId);
        param.put("town", townId);
        param.put("address", address);
        param.put("is_default", isdefault);
        HttpUtil.doSafeRequest("/api/user/saveaddress", param)
                .execute(new LoadingJsonCallback<ResponseDataBean<Object>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<Object> response) {
                        super.onSuccessConverted(response);
                        ToastUtil.show("保存成功");
                        EventBus.getDefault().post("", AddressListActivity.evenbus_refresh_address_list);
                        finish();
                    }
                });
    }

    //获取地址信息
    private void getAddressInfo() {
        // Requests the record for mAddressId. The callback is tied to this activity, and the
        // converted CurAddressBean goes to addressDetail.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", mAddressId);
        HttpUtil.doSafeRequest("/api/user/addressinfo", param)
                .execute(new LoadingJsonCallback<ResponseDataBean<CurAddressBean>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<CurAddressBean> response) {
                        super.onSuccessConverted(response);
                        CurAddressBean addressInfo = response.data;
                        addressDetail(addressInfo);
                    }
                });
    }

    /**
     * Copies the loaded record into the inputs and region ids, so saving without a new pick
     * resends the same ids. The zone label joins the four names with no separator; the town name
     * is added only when present.
     */
    private void addressDetail(CurAddressBean addressInfo) {
        etAddress.setText(addressInfo.address);
        etName.setText(addressInfo.accept_name);
        etPhone.setText(addressInfo.telphone);
        isdefault = addressInfo.is_default;
        provenceId = addressInfo.province;
        cityId = addressInfo.city;
        areaId = addressInfo.area;//地区 id
        townId = addressInfo.town;
        tvSelectZone.setText(addressInfo.province_name + addressInfo.city_name +
                addressInfo.area_name + addressInfo.getTownName());
    }

}
