/*
 * Shows a paged product search list loaded from "/api/goods/search", with tabs, a keyword box and
 * header filters. initView reads the intent extras, builds the tabs, list and popups, and requests
 * page 1. Every request goes through getSearchMap, which turns the current filter fields into
 * parameters, and then getWareList, whose success path hands the response to loadWareListData. The
 * shared fields status and page decide how results are applied, and the lists in the last response
 * feed the popup entries. Confirming a popup choice writes a filter field and requests page 1
 * again.
 */
package com.zalvevio.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.popup.TypePopupBean;
import com.zalvevio.beans.ware.WareCategoryBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.ui.main.MainActivity;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.views.EmptyView;
import com.zalvevio.views.MyEasyPopup;
import com.zalvevio.views.popup.TypeScreenPopup;
import com.galvero.baseproject.utils.DensityUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 其他分类列表
 */
@Route(path = "/goods/type")
public class TypeListActivity extends BaseActivity {

    /**
     * Each tab resets to page 1 with status 0, so the adapter is rebuilt from scratch. Position 0
     * sends search_type "1" and position 1 sends "2", and all other filter fields are kept.
     */
    public class OnTabSelectorListener implements OnTabSelectListener {
        @Override public void onTabSelect(int position) {
            status = 0;
            switch (position) {
                case 0:
                    page = 1;
                    search_type = "1";
                    map = getSearchMap(String.valueOf(page));
                    getWareList(map, TypeListActivity.this);

                    break;
                case 1:
                    page = 1;
                    search_type = "2";
                    map = getSearchMap(String.valueOf(page));
                    getWareList(map, TypeListActivity.this);

                    break;
            }
        }
        /**
         * Tapping the tab that is already selected does nothing, so it does not reload the list.
         */
        @Override public void onTabReselect(int position) {}
    }

    @BindView(R.id.tl_type_navigater) CommonTabLayout tlTypeNavigater;
    @BindView(R.id.ll_shaixuan) LinearLayout llShaixuan;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_brand) TextView tvBrand;
    @BindView(R.id.tv_spec) TextView tvSpec;
    @BindView(R.id.et_title) EditText etTitle;
    @BindView(R.id.iv_del) ImageView ivDel;
    @BindView(R.id.rcv_type_list) XRecyclerView rcvTypeList;
    @BindView(R.id.tv_empty_data) TextView tvEmptyData;
    @BindView(R.id.etv_type) EmptyView etvType;
    @BindView(R.id.v_pupview) View v_pupview;
    @BindView(R.id.v_popup) RelativeLayout v_popup;


    private String[] mTitles = {"全部", "搜券"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    int page = 1;//当前请求页码
    /**
     * 0 replaces the adapter with a new one, 1 (pull to refresh) clears and refills the current
     * list, and 2 (load more) appends; loadWareListData and onError branch on it.
     */
    int status;//刷新或请求状态
    private String category_id;
    private String brand_id;
    private String sort_method;
    private String search_taobao;
    private String keywords;
    private String spec_id; //规格ID
    private List<WareCategoryBean> categoryData;//分类数据
    private List<WareCategoryBean> currData;
    private TypeListAdapter typeListAdapter;
    private HashMap<String, String> map;
    /**
     * Holds the last successful response, or null before one arrives; checkFilter reads its
     * sort_method to pre-check popup entries.
     */
    private WareListBean data;
    public List<TaobaoGoodsBean> wareList;
    private TypeScreenPopup typeScreenPopup;
    private List<TypePopupBean> popupData;
    /**
     * Passed unchanged to each new TypeListAdapter.
     */
    private int oritation = 1;

    private BaseQuickAdapter<TypePopupBean, BaseViewHolder> filterAdapter;
    private int shaixuan_type; // 1为综合，2为类别，3为品牌，4为属性
    private LoadingMoreFooter footView;
    private boolean isSearchTaoBao;

    /**
     * changeChoiceStatus calls setDefaultScreen, which rebuilds choiceBeanList, so a toggled bean
     * is replaced once its value has been passed on.
     */
    private ChoiceBean choiceBean;
    private List<ChoiceBean> choiceBeanList;
    private List<WareListBean.BrandsBean> brands;
    private List<String> specs;
    public List<String> properties;

    private List<WareListBean.SortMethodsBean> sort_methods;
    private String search_filter;
    private String search_type;
    private String start_price;
    private String end_price;
    private String goods_type;
    private String is_recommend;

    private MyEasyPopup mFilterPopup;
    public String propertieText; //属性
    public String sortTitle; //综合
    public String brandTitle; //品牌
    public String specTitles; //规格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_type_list);
        initTitlebar();
    }


    /**
     * Header views map to choiceBeanList indexes: tv_price to 0, tv_type to 1, tv_brand to 2 and
     * tv_spec to 3. loadChoiceData must have run first, which initView does before any click can
     * arrive; tv_handle runs the keyword search instead.
     */
    @OnClick({R.id.tv_type, R.id.tv_price, R.id.tv_brand, R.id.tv_spec, R.id.tv_handle})
    public void topSearch(View v){
        switch (v.getId()) {
            case R.id.tv_type:
                choiceBean = choiceBeanList.get(1);
                choiceBean.choice = !choiceBean.choice;
                changeChoiceStatus(tvType, choiceBean.choice);
                break;
            case R.id.tv_price:
                choiceBean = choiceBeanList.get(0);
                choiceBean.choice = !choiceBean.choice;
                changeChoiceStatus(tvPrice, choiceBean.choice);
                break;
            case R.id.tv_brand:
                choiceBean = choiceBeanList.get(2);
                choiceBean.choice = !choiceBean.choice;
                changeChoiceStatus(tvBrand, choiceBean.choice);
                break;
            case R.id.tv_spec:
                choiceBean = choiceBeanList.get(3);
                choiceBean.choice = !choiceBean.choice;
                changeChoiceStatus(tvSpec, choiceBean.choice);
                break;
            case R.id.tv_handle:
                searchWare();
                break;
        }
    }


    @Override protected void initView() {
        // The "search_filter" extra seeds keywords, not the search_filter field, so it is sent as
        // "keywords".
        category_id = getIntent().getStringExtra("category_id");
        keywords = getIntent().getStringExtra("search_filter");
        isSearchTaoBao = getIntent().getBooleanExtra("isSearchTaoBao", false);
        is_recommend = getIntent().getStringExtra("is_recommend");
        // The boolean extra defaults to false, so search_taobao is "n" unless the caller asks for
        // "y"; getSearchMap sends it with every request.
        if(isSearchTaoBao){
            search_taobao = "y";
        }else {
            search_taobao = "n";
        }
        if(keywords!= null && !TextUtils.isEmpty(keywords)){
            etTitle.setText(keywords);
            ivDel.setVisibility(View.VISIBLE);
        }
        categoryData = new ArrayList<>();
        currData = new ArrayList<>();
        loadChoiceData();

        tv_title.setVisibility(View.GONE);
        etTitle.setVisibility(View.VISIBLE);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tlTypeNavigater.setTabData(mTabEntities);
        rcvTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The footer is kept so that an empty load-more page can mark it as having no more data.
        footView = WareUtils.setXRecyclerViewStyle(this, rcvTypeList);
        rcvTypeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, refresh sets status 1 and page 1, so the callback
                // clears and refills wareList. It passes no context, unlike searches started by
                // the user.
                new Handler().postDelayed(()-> {
                    status = 1;
                    page = 1;
                    getWareList(getSearchMap(String.valueOf(page)), null);
                }, 1000);
            }

            @Override public void onLoadMore() {
                // page is raised before the request. onError lowers it again, so a failed load of
                // page 3 leaves page at 2 and the next attempt asks for 3 again.
                new Handler().postDelayed(()-> {
                    status = 2;
                    page++;
                    getWareList(getSearchMap(String.valueOf(page)), null);
                }, 1000);
            }
        });

        // Both lists exist before the first request, so the callbacks and defaultCheck find them
        // non-null.
        wareList = new ArrayList<>();
        popupData = new ArrayList<>();
        getWareList(getSearchMap(String.valueOf(page)), this);
        tlTypeNavigater.setOnTabSelectListener(new OnTabSelectorListener());
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is also accepted, which covers the Enter key. When a key event is
                // present, only ACTION_DOWN searches and the matching up event is consumed, so one
                // key press sends one request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    return searchWare();
                }
                return false;
            }
        });
        etTitle.addTextChangedListener(textWatcher);
        etTitle.setOnClickListener(view -> {
            etTitle.setCursorVisible(true);
        });
        ivDel.setOnClickListener(view -> {
            // keywords is cleared right away as well as by the text watcher, so the next request
            // sends an empty "keywords" value.
            etTitle.setText(null);
            keywords = "";
        });
        tvEmptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });
        // The popups are built from a delayed task, because their height depends on the anchor
        // view's position after layout.
        initFilterPopup();
    }

    /**
     * 搜素商品
     */
    private boolean searchWare() {
        // The trimmed text becomes the keyword and status 0 makes the result replace the adapter.
        // Returning true marks the editor action as handled.
        keywords = etTitle.getText().toString().trim();
        status = 0;
        page = 1;
        getWareList(getSearchMap(String.valueOf(page)), this);
        return true;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty box sets keywords to "" rather than null, so getSearchMap still sends
            // "keywords" with an empty value.
            if (TextUtils.isEmpty(editable)) {
                ivDel.setVisibility(View.GONE);
                keywords = "";
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 初始化搜索和排序数据
     */
    private void initSearchFilter() {
        // Clears the category, brand, sort, search, type, price and goods-type filters and goes
        // back to page 1 with status 0. spec_id, keywords, propertieText and is_recommend are left
        // as they are.
        page = 1;
        category_id = null;
        brand_id = null;
        sort_method = null;
        search_filter = null;
        search_type = null;
        start_price = null;
        end_price = null;
        goods_type = null;
        status = 0;
    }

    /**
     * 初始化筛选属性列表
     */
    private void initFilterPopup() {
        // The 100 ms delay lets v_pupview be laid out first. The popup height is the window height
        // minus the anchor's height and top; for example, 1920 - 100 - 300 leaves 1520 pixels
        // below the anchor.
        tvEmptyData.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                v_pupview.getLocationInWindow(location);
                int height = DensityUtil.getWindowHeight(TypeListActivity.this) - v_pupview.getHeight() - location[1];
                initTypePopup(height);
                initFilterPopup(height);
            }
        }, 100 );
    }

    private void initFilterPopup(int height) {
        // The multi-select popup spans the full width and the computed height, dims v_popup at
        // 0.3, and closes on an outside touch.
        mFilterPopup = new MyEasyPopup(this).setContentView(R.layout.layout_pup_filter_search, LinearLayout.LayoutParams.MATCH_PARENT, height)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setDimValue(.3f)
                .setDimColor(Color.parseColor("#000000"))
                .setDimView(v_popup ).createPopup();
        RecyclerView recyclerView = mFilterPopup.getView(R.id.recycler_propre);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        filterAdapter = new BaseQuickAdapter<TypePopupBean, BaseViewHolder>(R.layout.layout_popup_type_item) {
            @Override
            protected void convert(BaseViewHolder helper, TypePopupBean item) {
                final TextView tvPoptitle = helper.getView(R.id.tv_popup_title);
                tvPoptitle.setText(item.title);
                if(item.check){
                    tvPoptitle.setSelected(true);
                    tvPoptitle.setTextSize(16);
                }else {
                    tvPoptitle.setSelected(false);
                    tvPoptitle.setTextSize(14);
                }
                LinearLayout ll_popup_screen = helper.getView(R.id.ll_popup_screen);
                // A tap flips check on the bean itself and redraws the list. Because filterAdapter
                // is given popupData, these flags live in the beans of popupData until confirm
                // reads them.
                ll_popup_screen.setOnClickListener(v->{
                    item.check = !item.check;
                    notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(filterAdapter);
        // Confirm dispatches on shaixuan_type, which getPopupData set when the popup was opened: 3
        // goes to the spec handler and anything else to the property handler.
        mFilterPopup.getView(R.id.tv_ok).setOnClickListener(v -> {
            if(shaixuan_type == 3 ){
                clickItemSpecPopup();
            }else {
                clickItemPropertyPopup();
            }
        });
    }

    private void clickItemPropertyPopup() {
        // Checked titles are joined as "a,b,c," and then trimmed by the code below; propertieText
        // is sent as "properties" only when it is non-empty.
        propertieText = "";
        List<TypePopupBean> coll = filterAdapter.getData();
        for(TypePopupBean bean : coll){
            if(bean.check){
                propertieText += bean.title +","; // 获取多选属性
            }
        }
        try {
            // E.g. "红色,蓝色," becomes "红色,蓝色" and the label shows "红色". A title shorter than two
            // characters is shown whole; with nothing checked the label returns to "属性" and the
            // request is sent without properties.
            if (propertieText.length() > 0) propertieText = propertieText.substring(0, propertieText.length() - 1);
            String typeChoice = propertieText.length() > 2 ? propertieText.substring(0, 2) : propertieText;
            tvSpec.setText(typeChoice.isEmpty() ? "属性" : typeChoice);
            status = 0;
            page = 1;
            getWareList(getSearchMap(String.valueOf(page)), this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Dismissing is skipped while the activity is finishing.
        if (mFilterPopup == null || isFinishing()) {
            return;
        }
        mFilterPopup.dismiss();
    }

    private void clickItemSpecPopup() {
        // spec_id is rebuilt from "" on every confirm, so once this has run it is non-null and
        // "attrs" is sent even when nothing is checked.
        spec_id = "";
        List<TypePopupBean> coll = filterAdapter.getData();
        for(TypePopupBean bean : coll){
            if(bean.check){
                spec_id += bean.title +","; // 获取多选规格
            }
        }
        try {
            // Same trimming as the property list; the result is sent as "attrs" and kept in
            // specTitles.
            if (spec_id.length() > 0) spec_id = spec_id.substring(0, spec_id.length() - 1);
            String typeChoice = spec_id.length() > 2 ? spec_id.substring(0, 2) : spec_id;
            // The spec label goes on tvBrand, the header whose click opens this list, and it falls
            // back to "规格" when nothing is checked.
            tvBrand.setText(typeChoice.isEmpty() ? "规格" : typeChoice);
            status = 0;
            page = 1;
            getWareList(getSearchMap(String.valueOf(page)), this);
            // specTitles keeps the comma list so that defaultCheck can tick the same entries the
            // next time the popup opens.
            specTitles = spec_id;
        }catch (Exception e){
            e.printStackTrace();
        }
        if (mFilterPopup == null || isFinishing()) {
            return;
        }
        mFilterPopup.dismiss();
    }

    /**
     * 初始化分类，综合, 品牌的顶部弹出筛选菜单,并注册默认选择事件
     */
    private void initTypePopup(int height) {
        // Dismissing the popup clears the header highlights. A click sets sort_method and
        // sortTitle when shaixuan_type is 1, or brand_id and brandTitle when it is 2, then
        // relabels the header and requests page 1 with status 0.
        typeScreenPopup = new TypeScreenPopup(this, popupData, height, new TypeScreenPopup.OnPopupDismissListener() {
            @Override
            public void onPopuopDismiss() {
                setDefaultScreen();
            }

            @Override
            public void onPopupItemClick(BaseViewHolder baseViewHolder, TypePopupBean typePopupBean) {
                int position = baseViewHolder.getLayoutPosition();
                status = 0;
                page = 1;
                String choice = "";
                if (shaixuan_type == 1) {//综合
                    sort_method = typePopupBean.id;
                    choice = "综合";
                    sortTitle = typePopupBean.title;
                } else if (shaixuan_type == 2) {//类别
                    brand_id = typePopupBean.id;
                    choice = "品牌";
                    brandTitle = typePopupBean.title;
                }
                // The label takes the first two characters of the title; for example, "销量优先" shows
                // "销量". A one-character title throws inside the try, which keeps the fallback
                // label "综合" or "品牌".
                try {
                    choice = typePopupBean.title.substring(0, 2);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (shaixuan_type == 1) {
                    tvPrice.setText(choice);
                }else if (shaixuan_type == 2) {
                    tvType.setText(choice);
                }else if (shaixuan_type == 3) {
                    tvBrand.setText(choice);
                }
                // The request is sent before the dismiss check, so it goes out even while the
                // activity is finishing.
                getWareList(getSearchMap(String.valueOf(page)), TypeListActivity.this);
                if (typeScreenPopup == null || isFinishing()) {
                    return;
                }
                typeScreenPopup.dismiss();
            }
        });
        typeScreenPopup.setDimColor(Color.parseColor("#000000"))
                .setDimView( v_popup);
        // createPopup runs after the dim settings are applied, so the popup is built with them.
        typeScreenPopup.createPopup();

    }

    /**
     * 根据TextView 和已选属性设置默认选择项
     */
    private void defaultCheck(TextView textView, String checkedTitles) {
        // getPopupData also sets shaixuan_type as a side effect. Every entry is re-marked from
        // checkFilter, and the result is copied into popupData and into the single-choice popup's
        // own list, so both popups open with the same check state.
        List<TypePopupBean> data = getPopupData(textView);
        for (int i = 0; i < data.size(); i++) {
            TypePopupBean bean = data.get(i);
            if(checkFilter(bean, checkedTitles)){
                bean.check = true;
            }else {
                bean.check = false;
            }
        }
        if(popupData != null){
            popupData.clear();
            popupData.addAll(data);
        }
        if (typeScreenPopup != null) {
            List<TypePopupBean> arrydata = typeScreenPopup.getData();
            arrydata.clear();
            arrydata.addAll(data);
        }
        LogUtils.e(popupData.toString());
    }

    /**
     * 检测过滤条件是否被选中
     */
    private boolean checkFilter(TypePopupBean bean, String checkedTitles) {
        // Reads the last response.
        if(data == null){
            return false;
        }
        // An entry is pre-checked when its id equals the sort_method of the last response. This
        // comparison applies to every list, not only the sort list.
        String sort_method = data.sort_method;

        if(bean.id.equals(sort_method)){
            return true;
        }

        // Titles must match exactly after splitting on commas; "红色,蓝色" checks the entries titled
        // 红色 and 蓝色 but not one titled "红色 ".
        if(checkedTitles != null && !TextUtils.isEmpty(checkedTitles)){
            String[] properties = checkedTitles.split(",");
            for(String s : properties){
                if(bean.title.equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据Textview设置筛选菜单各项数据
     */
    private List<TypePopupBean> getPopupData(TextView textView) {
        // When the source list is null or empty, the result is an empty list, which leaves
        // popupData empty and keeps showTypePopup from opening.
        List<TypePopupBean> arrybean = new ArrayList<>();
        switch (textView.getId()) {
            case R.id.tv_type://类别
                shaixuan_type = 2;
                if( this.brands != null && this.brands.size() > 0 ){
                    arrybean = WareUtils.getPopupData(this.brands);
                }
                break;
            case R.id.tv_price://综合
                shaixuan_type = 1;
                if(this.sort_methods != null && this.sort_methods.size() > 0){
                    arrybean = WareUtils.getPopupData(this.sort_methods);
                }
                break;
            case R.id.tv_brand://品牌
                shaixuan_type = 3;
                if(this.specs != null && this.specs.size() > 0){
                    arrybean = WareUtils.getPopupData(this.specs);
                }
                break;
            case R.id.tv_spec://属性
                shaixuan_type = 4;
                if(this.properties != null && this.properties.size() > 0){
                    arrybean = WareUtils.getPopupData(this.properties);
                }
                break;
        }
        return arrybean;
    }


    /**
     * 显示筛选项
     */
    private void showTypePopup(TextView tv) {
        // Nothing is shown when there are no entries or when the popup has not been built yet,
        // which is the case during the first 100 ms after initView.
        if(popupData == null || popupData.size() <= 0 || typeScreenPopup == null){
            return;
        }
        View view = findViewById(R.id.v_pupview);
        typeScreenPopup.showAsDropDown(view);
        typeScreenPopup.getBestSelectAdapter().notifyDataSetChanged();
    }

    /**
     * 显示属性，品牌
     */
    private void showFilterPopup(){
        if (mFilterPopup == null) {
            return;
        }
        // filterAdapter gets popupData itself rather than a copy. The dismiss listener is
        // registered again on every show, and on dismiss it clears the header highlights.
        mFilterPopup.showAsDropDown(v_pupview);
        filterAdapter.setNewData(popupData);
        mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDefaultScreen();
            }
        });
    }

    private void changeChoiceStatus(TextView tv, boolean choice) {
        // Every header is reset first, so at most the clicked header ends up highlighted. Each
        // case then pre-checks from the titles chosen last time and opens the matching popup.
        setDefaultScreen();
        if(choice){
            tv.setSelected(true);
        }else {
            tv.setSelected(false);
        }

        switch (tv.getId()) {
            case R.id.tv_type://类别
                defaultCheck(tv, brandTitle);
                showTypePopup(tv);
                break;
            case R.id.tv_price://综合
                defaultCheck(tv, sortTitle);
                showTypePopup(tv);
                break;
            case R.id.tv_brand://品牌
                defaultCheck(tv, specTitles);
                showFilterPopup();
                break;
            case R.id.tv_spec://属性
                defaultCheck(tv, propertieText);
                showFilterPopup();
                break;
        }
    }

    private void setDefaultScreen() {
        // Rebuilds the four ChoiceBeans in the fixed order that topSearch indexes into.
        loadChoiceData();
        tvPrice.setSelected(false);
        tvType.setSelected(false);
        tvBrand.setSelected(false);
        tvSpec.setSelected(false);
    }

    private void loadChoiceData() {
        choiceBeanList = new ArrayList<>();
        choiceBeanList.add(new ChoiceBean(1, "价格"));
        choiceBeanList.add(new ChoiceBean(2, "类别"));
        choiceBeanList.add(new ChoiceBean(3, "品牌"));
        choiceBeanList.add(new ChoiceBean(4, "规格"));
    }


    //////////////////// get方法 ///////////////////////

    /**
     * 获取商品列表
     */
    final void getWareList(HashMap<String, String> map, Context context){
        // The request is tagged with this activity. On success the response is stored in data,
        // applied through loadWareListData, and then either the list or the empty text is shown,
        // depending on whether wareList has entries.
        HttpUtil.doNeedSafeRequest("/api/goods/search", map).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<WareListBean>>(context) {
            @Override public void onSuccessConverted(ResponseDataBean<WareListBean> wareListBeanResponsedata) {
                data = wareListBeanResponsedata.data;
                loadWareListData(data);
                // If the bound view is null it is looked up again, and the method returns quietly
                // when the views cannot be found.
                if(tvEmptyData == null){
                    tvEmptyData = findViewById(R.id.tv_empty_data);
                }
                if(tvEmptyData == null || rcvTypeList == null ){
                    return;
                }
                if(wareList != null && !wareList.isEmpty()){
                    tvEmptyData.setVisibility(View.GONE);
                    rcvTypeList.setVisibility(View.VISIBLE);
                }else {
                    tvEmptyData.setVisibility(View.VISIBLE);
                    rcvTypeList.setVisibility(View.GONE);
                }
            }

            @Override public void onError(int code, String msg) {
                // On error, a refresh only stops its spinner and a load-more rolls page back by
                // one. With status 0 nothing changes and the previous list stays on screen.
                if (status == 1) {
                    if (rcvTypeList != null) rcvTypeList.refreshComplete();
                } else if (status == 2) {
                    page--;
                    if (rcvTypeList != null) rcvTypeList.loadMoreComplete();
                }
            }
        });
    }

    /**
     * sort_methods is taken from every response, even one with no goods. brands and specs are
     * filled only while still empty, so they keep the first non-empty lists, while properties is
     * replaced each time goods arrive.
     */
    private void loadWareListData(WareListBean data) {
        if(data == null){
            return;
        }
        List<TaobaoGoodsBean> tempWareList = data.goods_items;
        sort_methods = data.sort_methods;//排序方式
        if(tempWareList == null){
            return;
        }
        if(this.brands == null || this.brands.isEmpty()) this.brands = data.brands;// 品牌
        if(this.specs == null || this.specs.isEmpty()) this.specs = data.attrs;         // 规格
        properties = data.properties;   //属性
        if(status == 1){//刷新
            if(rcvTypeList != null){
                rcvTypeList.refreshComplete();
            }
            if(wareList != null){
                wareList.clear();
                wareList.addAll(tempWareList);
            }
            if(typeListAdapter != null){
                typeListAdapter.notifyDataSetChanged();
            }
        }else if(status == 2){//加载更多
            if(rcvTypeList != null){
                rcvTypeList.loadMoreComplete();
            }
            // An empty load-more page marks the footer as having no more data and leaves page at
            // its raised value.
            if(tempWareList.size() <= 0 ){
                if(footView != null){
                    footView.setState(LoadingMoreFooter.STATE_NOMORE);
                }
                return;
            }
            if(wareList != null){
                wareList.addAll(tempWareList);
            }
            if(typeListAdapter != null){
                typeListAdapter.notifyDataSetChanged();
            }
        }else {//正常
            // A normal load replaces wareList with the response list and a new adapter. etvType is
            // hidden in both branches, so the empty case relies on tvEmptyData, which getWareList
            // then shows.
            wareList = tempWareList;
            if(wareList != null && wareList.size() > 0){
                rcvTypeList.setVisibility(View.VISIBLE);
                etvType.setVisibility(View.GONE);
            }else {
                rcvTypeList.setVisibility(View.GONE);
                etvType.setVisibility(View.GONE);
            }
            typeListAdapter = new TypeListAdapter(this, wareList, oritation);
            rcvTypeList.setAdapter(typeListAdapter);
        }
    }

    /**
     * 获取搜索栏搜索参数
     */
    final HashMap<String, String> getSearchMap(String page) {
        // Only fields that have been set are sent, and the price, goods type and properties must
        // also be non-empty. For example, a first open with category_id "12" and no keyword sends
        // page=1, category_id=12 and search_taobao=n, plus is_recommend if the intent carried one.
        HashMap<String, String> map = new HashMap<>();
        if(page != null) map.put("page", page);
        if(category_id != null) map.put("category_id", category_id);
        if(brand_id != null) map.put("brand_id", brand_id);
        if(spec_id != null) map.put("attrs", spec_id);
        if(sort_method != null) map.put("sort_method", sort_method);
        if(keywords != null) map.put("keywords", keywords);
        if(search_filter != null) map.put("search_filter", search_filter);
        if(search_type != null) map.put("search_type", search_type);
        if(!StringUtil.isEmpty(start_price)) {
            map.put("start_price", start_price);
        }
        if(!StringUtil.isEmpty(end_price)) map.put("end_price", end_price);
        if(!StringUtil.isEmpty(goods_type)) map.put("goods_type", goods_type);
        if(is_recommend != null) map.put("is_recommend", is_recommend);
        if(!TextUtils.isEmpty(propertieText)) map.put("properties", propertieText);
        // search_taobao is set in initView before any request, so it is always sent.
        map.put("search_taobao", search_taobao);
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(etTitle != null){
            // Closes the soft keyboard attached to the search box when the screen is destroyed.
            Tools.closeSystemKeyBoard(TypeListActivity.this, etTitle);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "user_change")
    void refreshByUserchange(DefaultEvent event) {
        try {
            // A "user_change" event, delivered on the main thread, reloads page 1 as a refresh, so
            // an existing adapter is refilled in place.
            status = 1;
            page = 1;
            getWareList(getSearchMap(String.valueOf(page)), this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
