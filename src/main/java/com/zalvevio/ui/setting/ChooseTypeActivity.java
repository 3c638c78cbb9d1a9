/*
 * Shows a full-width window pinned to the bottom of the screen, holding a wheel picker. initView
 * sizes the window first, then attaches the wheel's adapter, its initial position and its visible
 * row count.
 */
package com.zalvevio.ui.setting;

import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.BindView;

import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.galvero.baseproject.widget.WheelView;
import com.galvero.baseproject.widget.adapters.ArrayWheelAdapter;

public class ChooseTypeActivity extends BaseActivity {
    @BindView(R.id.wv_province)
    WheelView wvProvince;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_type);
    }

    @Override
    protected void initView() {
        initWindow();

        final ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(this, new String[]  { });
        wvProvince.setViewAdapter(adapter);
        // Item 0 starts selected, and five rows are visible at once.
        wvProvince.setCurrentItem(0);
        wvProvince.setVisibleItems(5);
    }

    private void initWindow() {
        // BOTTOM gravity anchors the window to the lower screen edge.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams param = getWindow().getAttributes();
        // The factor 1.0 gives the full display width. A 1080-pixel display yields a window width
        // of 1080.
        param.width = (int) (1.0 * display.getWidth());
        getWindow().setAttributes(param);
    }
}
