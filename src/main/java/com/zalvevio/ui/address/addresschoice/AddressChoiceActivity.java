/*
 * Shows a bottom-anchored picker (route /user/area/choose) with three cascading wheels for
 * province, city and district. It is fed a serialized province tree under "provinces" and starting
 * indexes under "p", "c" and "a". Changing a wheel flows through updateCities, showCitys,
 * updateAreas and showDistricts, which rebuild the child wheel's names and the mCurrent* beans.
 * The isFirst flag makes this cascade restore the starting indexes until the user first touches
 * any wheel. Complete returns an AddressBean under "address" with RESULT_OK; cancel or a touch
 * outside the window finishes with no result.
 */
package com.zalvevio.ui.address.addresschoice;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.CityModelBean;
import com.galvero.baseproject.beans.DistrictModelBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.widget.OnWheelChangedListener;
import com.galvero.baseproject.widget.WheelView;
import com.galvero.baseproject.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/area/choose")
public class AddressChoiceActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {
    public static final String DATA_KEY = "provinces";
    public static final String RESULT_ADDRESS_KEY = "address";

    private TextView tv_cancel;
    private TextView tv_complete;
    private LinearLayout ll_select;
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_district;
    /**
     * These name arrays back the wheel adapters and are index-aligned with provinces, citys and
     * districts, so a wheel's current item indexes the bean list at the same position.
     */
    protected String[] mProvinceDatas = new String[]{};
    protected String[] mCityDatas = new String[]{};
    protected String[] mDistrictDatas = new String[]{};
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";
    protected int mCurrentId = 0;
    /**
     * These lists hold the province tree and the children of the current province and the current
     * city. updateCities and updateAreas replace them on each cascade.
     */
    private List<ProvinceModelBean> provinces = new ArrayList<>();
    private List<CityModelBean> citys = new ArrayList<>();
    private List<DistrictModelBean> districts = new ArrayList<>();
    private ProvinceModelBean mCurrentProvince;
    private CityModelBean mCurrentCity;
    private DistrictModelBean mCurrentDistrict;
    /**
     * Starting wheel positions taken from the intent, each defaulting to 0. They are applied only
     * while isFirst is true.
     */
    private int initialProvinceIndex, initialCityIndex, initialDistrictIndex;

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.activity_edit_address);
    }

    @Override
    protected void initView() {
        initialProvinceIndex = getIntent().getIntExtra("p", 0);
        initialCityIndex = getIntent().getIntExtra("c", 0);
        initialDistrictIndex = getIntent().getIntExtra("a", 0);

        // The views must be bound before getProvinceData, which sets adapters and current items on
        // the wheels.
        initViews();
        initWindow();
        Intent intent = getIntent();

        if (intent != null) {
            // If the extra is missing, provinces becomes null; every later use in getProvinceData
            // checks for null or an empty list first.
            provinces = (List<ProvinceModelBean>) intent.getSerializableExtra(DATA_KEY);
        }

        getProvinceData();
    }

    private void initViews() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);

        ll_select = findViewById(R.id.ll_select);
        wv_province = findViewById(R.id.wv_province);
        wv_city = findViewById(R.id.wv_city);
        wv_district = findViewById(R.id.wv_district);

        // 滚轮显示的阴影
        wv_province.setShadowColor(0xFFFFFFFF, 0xA0ffffff, 0x10ffffff);
        wv_city.setShadowColor(0xFFFFFFFF, 0xA0ffffff, 0x10ffffff);
        wv_district.setShadowColor(0xFFFFFFFF, 0xA0ffffff, 0x10ffffff);

        // 滚轮选择监听器
        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // Every item change on any wheel is routed to onChanged, which refreshes the levels below
        // it.
        wv_province.addChangingListener(this);
        wv_city.addChangingListener(this);
        wv_district.addChangingListener(this);
        // Any touch on a wheel clears isFirst, so later cascades reset the child wheels to 0
        // instead of restoring initialCityIndex and initialDistrictIndex. Returning false lets the
        // wheel still handle the touch.
        wv_province.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isFirst = false;
                return false;
            }
        });
        wv_city.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isFirst = false;
                return false;
            }
        });
        wv_district.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isFirst = false;
                return false;
            }
        });
    }

    private void initWindow() {
        // A touch outside the window finishes the activity with no result, just as cancel does.
        this.setFinishOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window spans the full display width and sits at the bottom.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * Fills the province wheel and chooses the first province, city and district as defaults. Any
     * exception while building them is printed, and the initial-index step below still runs. When
     * the list is null or empty, no wheel gets an adapter and the beans stay null, so Complete
     * returns nothing.
     */
    private void getProvinceData() {
        try {
            try {
                // 获取所有省份
                if (provinces != null && provinces.size() > 0) {
                    // 转换成省份的名字的数组
                    mProvinceDatas = new String[provinces.size()];
                    for (int i = 0; i < provinces.size(); i++) {
                        ProvinceModelBean provinceModel = provinces.get(i);
                        // 转换成省份的名字的数组
                        mProvinceDatas[i] = provinceModel.getArea_name();

                    }

                    showProvinces();
                    //获取省份下面市区的下拉菜单
                    mCurrentProvince = provinces.get(0);
                    showCitys(mCurrentProvince);
                    citys = mCurrentProvince.getChild();

                    if (citys != null && citys.size() > 0) {
                        mCurrentCity = citys.get(0);
                        districts = mCurrentCity.getChild();
                        //获取市下面县城的下拉菜单
                        if ((districts != null && districts.size() > 0)) {
                            showDistricts(mCurrentCity);
                            mCurrentDistrict = districts.get(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {
        }
        // Applies the initial province index, then cascades. While isFirst is true, updateCities
        // restores initialCityIndex and showDistricts restores initialDistrictIndex.
        if (provinces != null && provinces.size() > 0) {
            // Reuses the isFirst cascade. For example, p=2, c=1, a=3 selects province 2, restores
            // city 1 and district 3 through updateCities.
            wv_province.setCurrentItem(initialProvinceIndex);
            updateCities();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_complete) {
            // A result is returned only when all three beans are set. A city with no districts
            // leaves an empty DistrictModelBean with name "", so the result can carry an empty
            // district.
            ProvinceModelBean province = mCurrentProvince;
            CityModelBean city = mCurrentCity;
            DistrictModelBean district = mCurrentDistrict;
            if (province == null || city == null || district == null) {
                return;
            }
            //返回选择过的地址
            AddressBean ad = new AddressBean();
            ad.setProvince(province.getArea_name());
            ad.setProvinceId(province.getArea_id());
            ad.setCity(city.getArea_name());
            ad.setCityId(city.getArea_id());
            ad.setDistrict(district.getArea_name());
            ad.setDistrictId(district.getArea_id());
            Intent intent = new Intent();
            intent.putExtra(RESULT_ADDRESS_KEY, ad);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 更新省WheelView的信息
     */
    private void showProvinces() {
        // Resets the province wheel to the first item, and gives all three wheels seven visible
        // rows.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, mProvinceDatas);
        wv_province.setViewAdapter(adapter);
        wv_province.setCurrentItem(0);
        wv_province.setVisibleItems(7);
        wv_city.setVisibleItems(7);
        wv_district.setVisibleItems(7);
    }

    /**
     * 根据当前的省,更新市WheelView的信息
     */
    private void showCitys(ProvinceModelBean province) {
        // Null children are treated as an empty list, which gives an empty city wheel. The wheel
        // is reset to item 0 and the district level is rebuilt from that city.
        ArrayList<CityModelBean> citys = province.getChild();
        if (citys == null) {
            citys = new ArrayList<CityModelBean>();
        }

        String[] cityNames = new String[citys.size()];

        for (int i = 0; i < citys.size(); i++) {
            cityNames[i] = citys.get(i).getArea_name();
        }

        mCityDatas = cityNames;

        ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(this.getBaseContext(), mCityDatas);

        wv_city.setViewAdapter(areaAdapter);
        wv_city.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市,更新区WheelView的信息
     */
    private void showDistricts(CityModelBean city) {
        // Names come from the city argument, but the current bean is read from the districts
        // field. updateAreas and getProvinceData assign that field from the same city before
        // calling.
        ArrayList<DistrictModelBean> districts = city.getChild();
        if (districts == null || districts.size() == 0) {
            mDistrictDatas = new String[]{};
        } else {

            String[] districtNames = new String[districts.size()];

            for (int i = 0; i < districts.size(); i++) {
                districtNames[i] = districts.get(i).getArea_name();
            }

            mDistrictDatas = districtNames;
        }

        ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(this.getBaseContext(), mDistrictDatas);

        wv_district.setViewAdapter(areaAdapter);
        wv_district.setCurrentItem(0);
        // mCurrentDistrict is taken at item 0, before the wheel may move to initialDistrictIndex.
        // onChanged replaces it whenever the district wheel reports a change.
        if (this.districts.size() == 0) {
            mCurrentDistrict = new DistrictModelBean();
            mCurrentDistrict.setArea_name("");
        } else {
            int pCurrent = wv_district.getCurrentItem();
            mCurrentDistrict = this.districts.get(pCurrent);
        }

        if (isFirst) {
            wv_district.setCurrentItem(initialDistrictIndex);
        } else {
            wv_district.setCurrentItem(0);
        }
    }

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
     * 根据当前的省,更新市WheelView的信息
     */
    private void updateCities() {
        // Sets the province from the wheel position and rebuilds cities, which resets the city
        // wheel to 0. It then moves the city wheel to the restore index, or to 0, and rebuilds
        // districts for that city.
        int pCurrent = wv_province.getCurrentItem();
        mCurrentProvince = provinces.get(pCurrent);
        citys = mCurrentProvince.getChild();
        if (citys == null) {
            citys = new ArrayList<CityModelBean>();
        }
        showCitys(mCurrentProvince);
        if (isFirst) {
            wv_city.setCurrentItem(initialCityIndex);
        } else {
            wv_city.setCurrentItem(0);
        }
        updateAreas();
    }

    /**
     * 根据当前的市,更新区WheelView的信息
     */
    private void updateAreas() {
        // An empty city list or a null entry becomes a blank CityModelBean. Its null children
        // become an empty list, so the district wheel is emptied instead of failing.
        int pCurrent = wv_city.getCurrentItem();
        if (citys == null || citys.size() == 0) {
            mCurrentCity = new CityModelBean();
        } else {
            mCurrentCity = citys.get(pCurrent);
        }
        if (mCurrentCity == null) {
            mCurrentCity = new CityModelBean();
        }
        districts = mCurrentCity.getChild();
        if (districts == null) {
            districts = new ArrayList<DistrictModelBean>();
        }
        showDistricts(mCurrentCity);
    }

    /**
     * Stays true until the first touch on any wheel; while true, the cascades restore the initial
     * city and district indexes.
     */
    boolean isFirst = true;

}
