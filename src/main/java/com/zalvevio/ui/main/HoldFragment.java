/*
 * Shows one text string, passed in through getIns, in the text view of test_layout.
 */
package com.zalvevio.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;

public class HoldFragment extends BaseFragment{
    /**
     * Assigned by HoldFragment_ViewBinding.
     */
    @BindView(R.id.tv_kotlin_test)
    TextView tvKotlinTest;

    private String mTag;

    /**
     * Stores the tag both in the field and under "tag" in the arguments.
     */
    public static Fragment getIns(String tag){
        HoldFragment holdFragment = new HoldFragment();
        holdFragment.mTag = tag;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        holdFragment.setArguments(args);
        return holdFragment;
    }

    @Override
    protected void initView(View mContentView) {
        // mTag is set through getIns and read back from the arguments after the fragment is recreated.
        if (mTag == null && getArguments() != null) {
            mTag = getArguments().getString("tag");
        }
        tvKotlinTest.setText(mTag);
    }

    @Override
    protected int initContentView() {
        return R.layout.test_layout;
    }
}
