/*
 * Base fragment that inflates the layout id returned by initContentView, binds ButterKnife and
 * registers with EventBus in onCreateView, then loads data lazily. Flags record whether the view
 * exists, whether the fragment is visible and whether the first load has happened. lazyLoad runs
 * once when all three allow it, from onViewCreated or from setUserVisibleHint, and later visible
 * hints can run it again through reloadOnce or reloadAllways. onDestroyView cancels OkGo requests
 * tagged with this fragment and resets the flags, so a recreated view loads again.
 */
package com.zalvevio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;

import org.simple.eventbus.EventBus;


public abstract class BaseFragment extends Fragment {

    protected View mContentView;

    protected static final String INSTANCE_TAG = "_tag";

    private boolean isFirst = true;
    private boolean isViewCreated = false;
    private boolean isShouldReload = false;
    private boolean isAllwaysReload = false;
    /**
     * True by default, so a fragment that never receives a visibility hint loads as soon as its
     * view is created.
     */
    private boolean isVisible = true;
    protected Context mContext;

    protected int pageIndex = 1;
    protected int limit = 10;

    protected FragmentActivity activity;
    protected Context context;

    private Unbinder mUnbinder;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) activity;
        this.context = activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeContentView();
        initHeadStatus();
        // The view is inflated without attaching because the fragment manager adds the returned
        // view to the container.
        mContentView = inflater.inflate(initContentView(), container, false);
        mContext = getContext();
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    protected void initHeadStatus() {

    }


    protected void beforeContentView() {
    }

    protected abstract int initContentView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInitView();
        initView(view);
        // The flag is set before firstLoad so the first load can run here when the fragment is
        // already visible.
        isViewCreated = true;
        firstLoad();
    }

    protected void beforeInitView() {
    }

    protected abstract void initView(View view);

    protected void visibleLayout() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // mContentView stays null until onCreateView, so hints that arrive earlier only record
        // visibility and the load waits for onViewCreated. The reload checks need isFirst false:
        // on the first visible hint only firstLoad acts, and on later hints only the reloads act.
        if (isVisibleToUser) {
            if (mContentView != null) {
                shouldAllwaysReload();
                shouldReload();
                firstLoad();
                visibleLayout();
            }
        }
    }

    protected void lazyLoad() {

    }

    private void firstLoad() {
        if (isFirst && isVisible && isViewCreated) {
            isFirst = false;
            lazyLoad();
        }
    }


    private void shouldReload() {
        // One-shot: the flag is cleared before reloadOnce, so no further reload happens until
        // setIsShouldReload(true) is called again.
        if (isShouldReload && isVisible && !isFirst && isViewCreated) {
            isShouldReload = false;
            reloadOnce();
        }
    }


    private void shouldAllwaysReload() {
        // Unlike shouldReload, this leaves its flag set, so every later visible hint reloads.
        if (isAllwaysReload && isVisible && !isFirst && isViewCreated) {
            reloadAllways();
        }
    }

    protected void reloadOnce() {
        lazyLoad();
    }


    protected void reloadAllways() {
        lazyLoad();
    }

    @Override
    public void onDestroyView() {

        OkGo.getInstance().cancelTag(this);

        // isAllwaysReload is cleared as well, so a recreated view needs setAllwaysReload again to
        // keep reloading.
        resetBooleanVar();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    private void resetBooleanVar() {
        isViewCreated = false;
        isFirst = true;
        isShouldReload = false;
        isAllwaysReload = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean isAllwaysReload() {
        return isAllwaysReload;
    }

    public void setAllwaysReload(boolean allwaysReload) {
        isAllwaysReload = allwaysReload;
    }

    public void setIsShouldReload(boolean paramsChanged) {
        this.isShouldReload = paramsChanged;
    }

    public boolean getIsShouldReload() {
        return isShouldReload;
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    public void setIsViewCreated(boolean isViewCreated) {
        this.isViewCreated = isViewCreated;
    }

    public boolean getIsViewCreated() {
        return isViewCreated;
    }
}
