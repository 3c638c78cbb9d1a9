package com.zalvevio.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;

public class HoldFragment extends BaseFragment{
    @BindView(R.id.tv_kotlin_test)
    TextView tvKotlinTest;

    private String mTag;

    /**
     * Factory method. The returned fragment shows the given tag as its text.
     */
    public static Fragment getIns(String tag){
        HoldFragment holdFragment = new HoldFragment();
        holdFragment.mTag = tag;
        return holdFragment;
    }

    @Override
    protected void initView(View mContentView) {
        // mTag is only set through getIns. It is null if the fragment is created any other way.
        tvKotlinTest.setText(mTag);
    }

    @Override
    protected int initContentView() {
        return R.layout.test_layout;
    }
}
