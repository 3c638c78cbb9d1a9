/*
 * Renders one onboarding page whose background is chosen by a tag string, and turns taps on its
 * buttons, or on the last page's background, into leaving the guide. The tag is kept both in a
 * field and in the arguments Bundle, so initView can recover it after the system recreates the
 * fragment. Leaving first tries the hosting SplashActivity's update check and falls back to
 * opening the main screen when that call throws.
 */
package com.zalvevio.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.router.MyRouter;

public class GuideFragment extends BaseFragment {

    public static final String TAG_1 = "_tag1";
    public static final String TAG_2 = "_tag2";
    public static final String TAG_3 = "_tag3";
    public static final String TAG_4 = "_tag4";

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.bgr)
    ImageView mBgr;
    @BindView(R.id.btn_start)
    TextView mBtnStart;
    @BindView(R.id.btn_jump)
    TextView mBtnJump;
    Unbinder unbinder;

    private String mTag;

    public static GuideFragment newInstance(String mTag) {
        GuideFragment fragment = new GuideFragment();
        // The field covers the first run; the Bundle copy under key mTag survives recreation, when
        // only the arguments are restored.
        fragment.mTag = mTag;
        Bundle args = new Bundle();
        args.putString("mTag", mTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View layoutView) {

        // A recreated fragment has mTag null, so the tag is read back from the arguments; with no
        // tag at all, the page keeps the layout's default images.
        if (null == mTag && getArguments() != null) {
            mTag = getArguments().getString("mTag");
        }
        if (null == mTag) {
            return;
        }

        // Tags 1 to 3 pick the matching guide drawable and hide the start image; any other tag
        // leaves the views as inflated.
        switch (mTag) {
            case TAG_1:
                mBgr.setImageResource(R.drawable.guide_1);
                ivStart.setVisibility(View.GONE);
                break;
            case TAG_2:
                mBgr.setImageResource(R.drawable.guide_2);
                ivStart.setVisibility(View.GONE);
                break;
            case TAG_3:
                mBgr.setImageResource(R.drawable.guide_3);
                ivStart.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_guide;
    }


    @OnClick({R.id.btn_jump, R.id.btn_start, R.id.iv_start, R.id.bgr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // Disabling the tapped view stops repeat taps from starting navigation twice. When
                // the host is not a SplashActivity, as in GuideActivity, the cast throws and the
                // catch opens the main screen directly.
                mBtnJump.setEnabled(false);
                //跳转至首页
                try {
                    ((SplashActivity) getActivity()).checkUpdate();
                } catch (Exception e) {
                    MyRouter.MAIN();
                }
                break;
            case R.id.btn_start:
                mBtnStart.setEnabled(false);
                //跳转至首页
                try {
                    ((SplashActivity) getActivity()).checkUpdate();
                } catch (Exception e) {
                    MyRouter.MAIN();
                }
                break;
            case R.id.iv_start:
                ivStart.setEnabled(false);
                //跳转至首页
                try {
                    ((SplashActivity) getActivity()).checkUpdate();
                } catch (Exception e) {
                    MyRouter.MAIN();
                }
                break;
            case R.id.bgr:
                // The background acts as an exit only on the third page; taps on earlier pages do
                // nothing.
                if (TAG_3.equals(mTag)) {
                    //跳转至首页
                    try {
                        ((SplashActivity) getActivity()).checkUpdate();
                    } catch (Exception e) {
                        MyRouter.MAIN();
                    }
                }
                break;
        }
    }
}
