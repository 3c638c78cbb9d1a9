/*
 * Shows the signed-in user's profile and lets them change sex, age and job through wheel pickers,
 * and the avatar through an image chooser, while the address and nickname rows open other screens
 * through the router. initView reads the cached user bean, leaves the screen if there is none, and
 * otherwise builds the three pickers with their starting positions. onResume re-reads the cached
 * bean and repaints the labels each time the screen is shown. A picker confirm sets its label and
 * sends the chosen option id to the update endpoint; on success the matching field of mUser is
 * replaced and SysInterfaceUtils.requestUserInfo is called.
 */
package com.zalvevio.ui.setting;

import android.support.v4.content.ContextCompat;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.http.UserInfoUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.zalvevio.utils.pic.ChoosePicUtil;
import com.galvero.baseproject.views.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * ARouter opens this screen by this path string, so callers need no direct class reference.
 */
@Route(path = "/setting/userinfo")
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_headIcon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_businessType)
    LinearLayout llBusinessType;
    @BindView(R.id.ll_headIcon)
    LinearLayout llHeadIcon;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_userType)
    LinearLayout llUserType;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_businessType)
    TextView tvBusinessType;
    @BindView(R.id.tv_headIcon)
    TextView tvHeadIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_userType)
    TextView tvUserType;
    @BindView(R.id.tv_work)
    TextView tvWork;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_user_info);
        initTitlebar();
    }

    /**
     * Holds the bean read from UserInfoBean.getCurrentUserInfo(); onResume replaces it, and the
     * update success callbacks write the new values into it.
     */
    private UserInfoBean mUser;

    @Override
    protected void initView() {
        tv_title.setText("用户信息");
        mUser = UserInfoBean.getCurrentUserInfo();
        // Without a user there are no option lists to build the pickers from. The early return
        // skips initPicker, so the picker fields stay null after this branch.
        if (mUser == null) {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败,请重试");
            finish();
            return;
        }
        // Each position is found by matching the current display name against its options list, so
        // each picker first opens on the user's current value rather than on the first entry.
        mSexPosition = UserInfoUtils.getPositionByName(mUser.sex, mUser.sex_arr);
        mAgePosition = UserInfoUtils.getPositionByName(mUser.age, mUser.age_arr);
        mJobPosition = UserInfoUtils.getPositionByName(mUser.job, mUser.job_arr);
        initPicker(mUser.sex_arr, mUser.age_arr, mUser.job_arr);
    }

    private void showUserInfo(UserInfoBean bean) {
        GlideUtil.loadAvatar(this, bean.head_ico, ivHeadIcon);
        tvSex.setText(bean.sex);
        // An age value of "0" is shown as the "unknown" text instead of as a number.
        tvAge.setText("0".equals(bean.age) ? "未知" : bean.age);
        tvPhone.setText(bean.phone);
        tvWork.setText(bean.job);
        tvUserType.setText(bean.group_name);
        tvNickName.setText(bean.realname);
    }

    /**
     * Built once in initPicker and reused for every click on their rows.
     */
    private OptionsPickerView<String> mSexPickerView;
    private OptionsPickerView<String> mAgePickerView;
    private OptionsPickerView<String> mJobPickerView;
    /**
     * Shared between the picker callbacks, which write the confirmed index, and onViewClicked,
     * which reopens each picker on it.
     */
    private int mSexPosition = 0;
    private int mAgePosition = 0;
    private int mJobPosition = 0;

    /**
     * Each picker shows the names from getStrArray of its list, and its callback uses the returned
     * index options1 to read back from the same list. The two must keep the same order: picking
     * the second shown name gives options1 = 1, and get(1) must be the entry carrying that name
     * and its id.
     */
    private void initPicker(List<UserInfoBean.SimpleBean> sex_arr, List<UserInfoBean.SimpleBean> age_arr,
                            List<UserInfoBean.SimpleBean> job) {
        mSexPickerView = new OptionsPickerView<String>(
                new OptionsPickerView.Builder(this,
                        (options1, option2, options3, v) -> {
                            // The label changes at once, before the request returns; mUser.sex is
                            // only changed in updateSex's success callback.
                            mSexPosition = options1;
                            UserInfoBean.SimpleBean simpleBean = sex_arr.get(mSexPosition);
                            tvSex.setText(simpleBean.name);
                            updateSex(simpleBean.id);
                        }).setCancelColor(ContextCompat.getColor(this, R.color.color_f77511))
                        .setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
        mSexPickerView.setPicker(UserInfoUtils.getStrArray(sex_arr));
        // Built the same way as the sex picker: store the index, set the label from the entry's
        // name, send the entry's id.
        mAgePickerView = new OptionsPickerView<String>(new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            mAgePosition = options1;
            UserInfoBean.SimpleBean simpleBean = age_arr.get(mAgePosition);
            tvAge.setText(simpleBean.name);
            updateAge(simpleBean.id);
        }).setCancelColor(ContextCompat.getColor(this, R.color.color_f77511))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
        mAgePickerView.setPicker(UserInfoUtils.getStrArray(age_arr));
        // The job list is passed in as job, which is the list indexed here, so it must be the same
        // list shown by setPicker below.
        mJobPickerView = new OptionsPickerView<String>(new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            mJobPosition = options1;
            UserInfoBean.SimpleBean simpleBean = job.get(mJobPosition);
            tvWork.setText(simpleBean.name);
            updateJob(simpleBean.id);
        }).setCancelColor(ContextCompat.getColor(this, R.color.color_f77511))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
        mJobPickerView.setPicker(UserInfoUtils.getStrArray(job));
    }

    @OnClick({R.id.ll_age, R.id.ll_work, R.id.ll_address, R.id.ll_headIcon, R.id.ll_sex, R.id.ll_nickName, R.id.ll_phone, R.id.ll_userType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_age:
                // setSelectOptions runs after show() so the wheel starts on the last confirmed age
                // instead of the first entry.
                mAgePickerView.show();
                mAgePickerView.setSelectOptions(mAgePosition);
                break;
            case R.id.ll_work:
                // Same pattern as the age row, using the last confirmed job index.
                mJobPickerView.show();
                mJobPickerView.setSelectOptions(mJobPosition);
                break;
            case R.id.ll_address:
                MyRouter.MINE_ADDRESS(false);
                break;
            case R.id.ll_headIcon:
                // The chosen image comes back through onActivityResult below.
                ChoosePicUtil.chooseHeadPic(this);
                break;
            case R.id.ll_sex:
                mSexPickerView.show();
                mSexPickerView.setSelectOptions(mSexPosition);
                break;
            case R.id.ll_nickName:
                MyRouter.SETTING_NICKNAME();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here means values changed in the cache while this screen was hidden are shown
        // when it returns, not the ones loaded in initView.
        mUser = UserInfoBean.getCurrentUserInfo();
        showUserInfo(mUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChoosePicUtil handles the result; once it reports a path through onSuccess, that path is
        // sent to the server as the new avatar.
        ChoosePicUtil.chooseHeadPicResult(requestCode, resultCode, data, this, new ChoosePicUtil.OnUploadResult() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(final String path) {
                updateHeadIcon(path);
            }
        }, true);

    }

    /**
     * Sends the picked path as head_ico to the shared update endpoint; the avatar is only redrawn
     * once the server accepts it.
     */
    private void updateHeadIcon(final String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("head_ico", path);
        HttpUtil.doSafeRequest("/api/user/updateinfo", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        // The chained assignment stores the path in the cached bean and in the
                        // local used to reload the avatar.
                        String head_ico = mUser.head_ico = path;
                        GlideUtil.loadAvatar(UserInfoActivity.this, head_ico, ivHeadIcon);
                        ToastUtil.show("修改成功");
                        // After the local change, the app-wide user info is requested again.
                        SysInterfaceUtils.requestUserInfo(UserInfoActivity.this, null);
                    }
                });
    }

    /**
     * The server receives the option id, not its display name; the name is rebuilt from sex_arr
     * only after success.
     */
    private void updateSex(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", id);
        HttpUtil.doSafeRequest("/api/user/updateinfo", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        // The display name is looked up from the id in the options list and is
                        // stored in the field, and the label is set from it.
                        mUser.sex = UserInfoUtils.getNameById(id, mUser.sex_arr);
                        // mUser.sex now holds a name, so it matches what getPositionByName expects
                        // if initView runs again.
                        tvSex.setText(mUser.sex);
                        ToastUtil.show("修改成功");
                        SysInterfaceUtils.requestUserInfo(UserInfoActivity.this, null);
                    }
                });
    }

    /**
     * Same flow as updateSex, with the age list used to map the id back to its name.
     */
    private void updateAge(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("age", id);
        HttpUtil.doSafeRequest("/api/user/updateinfo", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        // Setting the looked-up name also clears any "unknown" text shown for an
                        // age of "0".
                        mUser.age = UserInfoUtils.getNameById(id, mUser.age_arr);
                        tvAge.setText(mUser.age);
                        ToastUtil.show("修改成功");
                        SysInterfaceUtils.requestUserInfo(UserInfoActivity.this, null);
                    }
                });
    }

    /**
     * Same flow as updateSex, using the job field and job_arr.
     */
    private void updateJob(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("job", id);
        HttpUtil.doSafeRequest("/api/user/updateinfo", map)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        // The label is set again from the looked-up name, replacing the text set
                        // earlier by the picker callback.
                        mUser.job = UserInfoUtils.getNameById(id, mUser.job_arr);
                        tvWork.setText(mUser.job);
                        ToastUtil.show("修改成功");
                        SysInterfaceUtils.requestUserInfo(UserInfoActivity.this, null);
                    }
                });
    }
}
