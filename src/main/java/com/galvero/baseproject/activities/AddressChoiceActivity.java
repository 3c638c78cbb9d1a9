/*
 * Backs a full-width picker anchored to the bottom of the screen, where the user chooses a
 * province, city and district on three linked wheels. The data is a province list passed as a
 * serialized intent extra. onCreate binds the views, sizes the window, then fills the wheels from
 * the first province and that province's first city. Turning a wheel calls onChanged, which
 * refills the wheels below it and updates the shared current-selection fields and the cached citys
 * and districts lists. Complete returns the chosen province and city names and ids as an
 * AddressBean with RESULT_OK; cancel just finishes.
 */
package com.galvero.baseproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.baseproject.R;
import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.CityModelBean;
import com.galvero.baseproject.beans.DistrictModelBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.widget.OnWheelChangedListener;
import com.galvero.baseproject.widget.WheelView;
import com.galvero.baseproject.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceActivity extends AppCompatActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Callers read the returned AddressBean from the result intent under this same key.
     */
    public static final String RESULT_ADDRESS_KEY = "address";
    private TextView tv_cancel;
    private TextView tv_complete;
    private LinearLayout ll_select;
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_district;

    /**
     * Name arrays handed to the wheel adapters; entry i names element i of the matching list
     * below.
     */
    protected String[] mProvinceDatas = new String[]{};
    protected String[] mCityDatas = new String[]{};
    protected String[] mDistrictDatas = new String[]{};
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";
    protected int mCurrentId = 0;

    /**
     * These lists mirror what the wheels show, and onChanged indexes into them by wheel position,
     * so each must be replaced whenever its wheel's adapter is.
     */
    private List<ProvinceModelBean> provinces = new ArrayList<>();
    private List<CityModelBean> citys = new ArrayList<>();
    private List<DistrictModelBean> districts = new ArrayList<>();


    /**
     * onClick needs province and city to be non-null; the district is tracked but not put in the
     * result.
     */
    private ProvinceModelBean mCurrentProvince;
    private CityModelBean mCurrentCity;
    private DistrictModelBean mCurrentDistrict;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        // The extra is cast without a type check; if it is absent, provinces becomes null and
        // getProvinceData leaves every wheel empty.
        Intent intent = getIntent();
        if (intent != null) {
            provinces = (List<ProvinceModelBean>) intent.getSerializableExtra("provinces");
        }


        // initView must run first, because getProvinceData sets adapters on the wheels it binds.
        initView();
        initWindow();
        getProvinceData();
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        wv_province = (WheelView) findViewById(R.id.wv_province);
        wv_city = (WheelView) findViewById(R.id.wv_city);
        wv_district = (WheelView) findViewById(R.id.wv_district);

        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        wv_province.addChangingListener(this);
        wv_city.addChangingListener(this);
        wv_district.addChangingListener(this);
    }

    /**
     * Sets the window width to the full display width and anchors it to the bottom, so the picker
     * appears as a bottom panel.
     */
    private void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (1.0 * defaultDisplay.getWidth());
        getWindow().setAttributes(attributes);
    }

    /**
     * Every wheel starts at index 0. If a province's first city has no districts, the district
     * wheel gets no adapter and mCurrentDistrict stays null. Any exception is printed and
     * swallowed, leaving whatever wheels were already filled.
     */
    private void getProvinceData() {

        try {

            if (provinces != null && provinces.size() > 0) {
                mProvinceDatas = new String[provinces.size()];

                for (int i = 0; i < provinces.size(); i++) {
                    ProvinceModelBean provinceBean = provinces.get(i);
                    mProvinceDatas[i] = provinceBean.getArea_name();
                }
                showProvinces();

                mCurrentProvince = provinces.get(0);


                showCitys(mCurrentProvince);


                // showCitys already treats a null child list as empty; this field keeps the list
                // so updateAreas can index into it.
                citys = mCurrentProvince.getChild();


                if (citys != null && citys.size() > 0) {
                    mCurrentCity = citys.get(0);
                    districts = mCurrentCity.getChild();
                    if (districts != null && districts.size() > 0) {
                        showDistricts(mCurrentCity);
                        mCurrentDistrict = districts.get(0);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_complete) {

            ProvinceModelBean currentprovince = mCurrentProvince;
            CityModelBean currentcity = mCurrentCity;
            // With no provinces, for example an empty extra, Complete does nothing and the picker
            // stays open.
            if (currentprovince == null || currentcity == null) {
                return;
            }

            AddressBean addressBean = new AddressBean();
            addressBean.setProvince(currentprovince.getArea_name());
            addressBean.setProvinceId(currentprovince.getArea_id());
            addressBean.setCity(currentcity.getArea_name());
            addressBean.setCityId(currentcity.getArea_id());

            Intent intent = new Intent();
            intent.putExtra(RESULT_ADDRESS_KEY, addressBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showProvinces() {

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(AddressChoiceActivity.this, mProvinceDatas);
        wv_province.setViewAdapter(adapter);
        // 设置当前显示的位置
        wv_province.setCurrentItem(0);
        // All three wheels show seven rows; they are set here because this runs once on the first
        // data.
        wv_province.setVisibleItems(7);
        wv_city.setVisibleItems(7);
        wv_district.setVisibleItems(7);
    }

    /**
     * A null child list gives the city wheel an empty adapter, and the selection resets to the
     * first city.
     */
    private void showCitys(ProvinceModelBean province) {
        ArrayList<CityModelBean> citylist = province.getChild();
        if (citylist == null) {
            citylist = new ArrayList<>();
        }
        String[] strs = new String[citylist.size()];
        for (int i = 0; i < citylist.size(); i++) {
            strs[i] = citylist.get(i).getArea_name();
        }
        mCityDatas = strs;

        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(getBaseContext(), mCityDatas));
        wv_city.setCurrentItem(0);
    }

    /**
     * The city's child list must be non-null. The local array hides the districts field, so the
     * field, which the caller sets first, picks mCurrentDistrict. An empty field gives a
     * placeholder district with an empty name.
     */
    private void showDistricts(CityModelBean city) {
        String[] districts;
        ArrayList<DistrictModelBean> districtlist = city.getChild();
        districts = new String[districtlist.size()];
        for (int i = 0; i < districtlist.size(); i++) {
            districts[i] = districtlist.get(i).getArea_name();
        }
        mDistrictDatas = districts;
        wv_district.setViewAdapter(new ArrayWheelAdapter<String>(getBaseContext(), mDistrictDatas));
        wv_district.setCurrentItem(0);

        if (this.districts.size() == 0) {
            mCurrentDistrict = new DistrictModelBean();
            mCurrentDistrict.setArea_name("");
        } else {
            int pCurrent = wv_district.getCurrentItem();
            mCurrentDistrict = this.districts.get(pCurrent);
        }
    }


    /**
     * Dispatches by which wheel moved: province cascades to cities and districts, city to
     * districts, and district only updates mCurrentDistrict. Exceptions, such as indexing an empty
     * list, are printed and the earlier selection stays.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (wheel == wv_province) {
                updateCities();
            } else if (wheel == wv_city) {
                updateAreas();
            } else if (wheel == wv_district) {
                int pCurrent = wv_district.getCurrentItem();
                mCurrentDistrict = districts.get(pCurrent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For example, moving to province 3 takes provinces.get(3), refills the city wheel at index 0,
     * then updateAreas takes citys.get(0) and refills the districts.
     */
    private void updateCities() {
        int pCurrent = wv_province.getCurrentItem();
        mCurrentProvince = provinces.get(pCurrent);
        citys = mCurrentProvince.getChild();
        if (citys == null) {
            citys = new ArrayList<>();
        }
        // Cleared so that if updateAreas fails on an empty city list, onClick sees no city rather
        // than one left over from the previous province.
        mCurrentCity = null;
        showCitys(mCurrentProvince);
        updateAreas();
    }

    /**
     * After a province change, showCitys has reset the city wheel to 0, so citys and the wheel
     * must come from the same province for this index to match.
     */
    private void updateAreas() {
        int pCurrent = wv_city.getCurrentItem();
        mCurrentCity = citys.get(pCurrent);
        //根据当前市，更新地区
        districts = mCurrentCity.getChild();
        if (districts == null) {
            districts = new ArrayList<>();
        }
        showDistricts(mCurrentCity);
    }

}
