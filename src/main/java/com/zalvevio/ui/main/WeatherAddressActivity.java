/*
 * Lists the cities passed in the datas extra and returns the one tapped to the caller. Each row
 * shows a city name. A tap puts that city under cityName in a RESULT_OK intent and closes the
 * screen, so the caller reads it in its own onActivityResult.
 */
package com.zalvevio.ui.main;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.IndexDataBean;

import java.util.List;

public class WeatherAddressActivity extends BaseActivity {
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_weather_address);
        // initTitlebar runs right after the layout is set, and initView below writes to tv_title.
        initTitlebar();
    }

    @Override
    protected void initView() {
        tv_title.setText("地址选择");

        // 数据集合
        List<IndexDataBean.WeatherLocal.CitieBean> list = (List<IndexDataBean.WeatherLocal.CitieBean>)
                getIntent().getSerializableExtra("datas");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical divider lines match the vertical linear layout set above.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        BaseQuickAdapter<IndexDataBean.WeatherLocal.CitieBean, BaseViewHolder> adater =
                new BaseQuickAdapter<IndexDataBean.WeatherLocal.CitieBean, BaseViewHolder>
                        (R.layout.item_weather_address, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, IndexDataBean.WeatherLocal.CitieBean item) {
                        helper.setText(R.id.tvItemWeatherView, item.city);
                    }
                };
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the city name is returned; the rest of the chosen entry is not sent back to
                // the caller.
                String cityName = list.get(position).city;
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adater);

    }
}
