/*
 * Provides the screen for adding a new address or editing an existing one. When started with an
 * "id" extra, it loads that address from /api/user/addressinfo and fills the form and the region
 * id fields; otherwise the form starts empty. Tapping the region row opens a bottom dialog with a
 * four-level selector. Each level's entries are fetched through AreaAddressUtil using the parent
 * entry's id, and the final pick overwrites all four region ids and the region label. Saving
 * validates the form, posts the fields and region ids to /api/user/saveaddress, and on success
 * broadcasts "refreshAddressList" over EventBus and closes.
 */
package com.zalvevio.ui.address;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.JdAreaModelBean;
import com.galvero.baseproject.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class EditAddressJDActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ctner_select_zone)
    RelativeLayout ctnerSelectZone;
    @BindView(R.id.tv_select_zone)
    TextView tvSelectZone;
    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Sent as is_default on save. Starts as "n" for a new address and is replaced by the loaded
     * address's value when editing.
     */
    private String isdefault = "n";
    /**
     * Null or empty means the screen is adding a new address; the value is still put into the save
     * request under "id".
     */
    private String mAddressId;
    /**
     * The province, city, area and town ids below are strings. They are written either by
     * addressDetail or by the selector. An empty string means that level was not part of the pick.
     */
    private String provenceId;
    private String cityId;
    private String areaId;
    private String townId;
    private AddressBean currenAddress;

    /**
     * 启动新增地址
     */
    public static void start(BaseActivity mActivity) {
        mActivity.startActivity(new Intent(mActivity, EditAddressJDActivity.class));
    }

    /**
     * 启动修改地址
     *
     * @param id 地址id
     */
    public static void start(BaseActivity mActivity, String id) {
        mActivity.startActivity(new Intent(mActivity, EditAddressJDActivity.class)
                .putExtra("id", id));
    }

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.activity_add_adress);
    }

    @Override
    protected void initView() {
        // Absent for start(BaseActivity), present for start(BaseActivity, String); this decides
        // both the title and whether the existing address is fetched.
        mAddressId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(mAddressId)) {
            tvTitle.setText("修改地址");
            getAddressInfo();
        } else {
            tvTitle.setText("新增地址");
        }
    }

    @OnClick({R.id.ic_back, R.id.btn_save, R.id.ctner_select_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                hideInput();
                finish();
                break;
            case R.id.btn_save: // 点击保存
                submitAddress();
                break;
            case R.id.ctner_select_zone: // 点击选择地址
                // Disables the row for 1000 ms so that a quick second tap cannot open a second
                // dialog; the delayed task runs on the thread that created the Handler and
                // re-enables it.
                ctnerSelectZone.setEnabled(false);
                final EditAddressJDActivity activity = this;
                new Handler().postDelayed(() -> {
                    activity.ctnerSelectZone.setEnabled(true);
                }, 1000);
                showBottomAddress();
                break;
        }
    }

    /**
     * 底部弹窗展现选择地址
     */
    private void showBottomAddress() {
        // Depth 4 matches the four region ids; selection level 0 is province, 1 city, 2 area, 3
        // town.
        final BottomDialog dialog = new BottomDialog(this);
        Selector selector = new Selector(this, 4);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(final int currentDepth, final int preId, final DataReceiver receiver) {
                Log.i(TAG, "provideData: currentDeep >>> " + currentDepth + " preId >>> " + preId);

                // preId is sent as the parent when fetching the next level's entries.
                AreaAddressUtil.getJDAreaData(preId + "", new AreaAddressUtil.JDAreaCallback() {
                    @Override
                    public void onSuccess(ArrayList<JdAreaModelBean> responseData) {
                        // A null response is replaced by an empty list so that the receiver is
                        // still answered, with no entries for this level.
                        if (responseData == null) {
                            responseData = new ArrayList<>();
                        }
                        receiver.send(getDatas(responseData));
                    }

                    @Override
                    public void onfinish() {
                    }
                });
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // The label is the selected names joined with a trailing space each, so a pick of
                // A, B, C gives "A B C ".
                String selectedAddress = "";
                for (ISelectAble selectAble : selectAbles) {
                    if (selectAble != null) {
                        selectedAddress += selectAble.getName() + " ";
                    }
                }
                // All region ids are taken from the final selection. Levels not in the pick are
                // cleared.
                provenceId = selectedId(selectAbles, 0);
                cityId = selectedId(selectAbles, 1);
                areaId = selectedId(selectAbles, 2);
                townId = selectedId(selectAbles, 3);
                dialog.dismiss();
                tvSelectZone.setText(selectedAddress);
            }
        });
        dialog.init(this, selector);
        dialog.show();
    }

    /**
     * Returns the id at that level as a string, or "" when the pick is shorter than the index or
     * the entry is null. For example, a three-level pick yields townId "".
     */
    private String selectedId(ArrayList<ISelectAble> selectAbles, int index) {
        if (index < selectAbles.size() && selectAbles.get(index) != null) {
            return selectAbles.get(index).getId() + "";
        }
        return "";
    }

    /**
     * Wraps each area bean in an ISelectAble that exposes area_name as the name and area_id as the
     * id. getArg returns the wrapper itself. Order and size follow the response list.
     */
    private ArrayList<ISelectAble> getDatas(ArrayList<JdAreaModelBean> responseData) {
        ArrayList<ISelectAble> dataBean = new ArrayList<>(responseData.size());

        for (JdAreaModelBean modelBean : responseData) {
            dataBean.add(new ISelectAble() {
                @Override
                public String getName() {
                    return modelBean.area_name;
                }

                @Override
                public int getId() {
                    return modelBean.area_id;
                }

                @Override
                public Object getArg() {
                    return this;
                }

            });
        }

        return dataBean;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideInput();
    }

    /**
     * 提交地址
     */
    private void submitAddress() {
        // Name, phone, detail address and a province are required. After that the phone must pass
        // CommonUtil.isMobileNum. Only then are the null region ids turned into "" and sent.
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(address) || TextUtils.isEmpty(provenceId)) {
            ToastUtil.show("请完善地址信息");
            return;
        }

        if (!CommonUtil.isMobileNum(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(areaId)) {
            areaId = "";
        }

        if (TextUtils.isEmpty(provenceId)) {
            provenceId = "";
        }

        if (TextUtils.isEmpty(cityId)) {
            cityId = "";
        }

        saveAddress(mAddressId, name, provenceId, cityId, areaId, address, phone, isdefault);
    }

    /**
     * 保存地址信息
     */
    private void saveAddress(String mAddressId, String name, String provenceId, String cityId, String areaId, String address, String phone, String isdefault) {
        // The parameters shadow the fields of the same names, but the town value is read from the
        // townId field. zip is always sent empty and type is always "1".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mAddressId);
        hashMap.put("accept_name", name);
        hashMap.put("zip", "");
        hashMap.put("telphone", phone);
        hashMap.put("province", provenceId);
        hashMap.put("city", cityId);
        hashMap.put("area", areaId);
        hashMap.put("town", townId);
        hashMap.put("address", address);
        hashMap.put("is_default", isdefault);
        hashMap.put("type", "1");

        HttpUtil.doSafeRequest("/api/user/saveaddress", hashMap).execute(new LoadingJsonCallback<ResponseDataBean<Object>>(this) {
            @Override
            public void onError(final int errorCode, final String errorMessage) {
                // Shows the server's message and leaves the form open so the user can retry.
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<Object> dataBean) {
                super.onSuccessConverted(dataBean);
                // Posts an empty string under the tag "refreshAddressList" so that subscribers for
                // that tag can reload, then closes the screen.
                ToastUtil.show("保存成功");
                EventBus.getDefault().post("", "refreshAddressList");
                finish();
            }
        });
    }

    /**
     * 请求地址信息
     */
    private void getAddressInfo() {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("id", mAddressId);

        HttpUtil.doSafeRequest("/api/user/addressinfo", httpParams).execute(new LoadingJsonCallback<ResponseDataBean<CurAddressBean>>(this) {
            @Override
            public void onError(final int errorCode, final String errorMessage) {
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<CurAddressBean> dataBean) {
                super.onSuccessConverted(dataBean);
                // dataBean.data is passed straight to addressDetail, which reads its fields.
                addressDetail(dataBean.data);
            }

        });
    }

    /**
     * 地址信息的展现
     */
    private void addressDetail(CurAddressBean dataBean) {
        // Restores the form text, is_default and all four region ids, so that saving without
        // reopening the selector keeps the stored region. The label concatenates the names with no
        // separator; a null town_name becomes "".
        etAddress.setText(dataBean.address);
        etName.setText(dataBean.accept_name);
        etPhone.setText(dataBean.telphone);
        isdefault = dataBean.is_default;
        provenceId = dataBean.province;
        cityId = dataBean.city;
        areaId = dataBean.area;
        townId = dataBean.town;

        tvSelectZone.setText(dataBean.province_name + dataBean.city_name + dataBean.area_name
                + (dataBean.town_name == null ? "" : dataBean.town_name));
    }

}
