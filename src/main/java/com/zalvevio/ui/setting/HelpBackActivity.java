/*
 * Shows either the help hall or the rebate rules, chosen by the type intent extra. help or back
 * picks the title and the category keys sent to the help endpoint. The reply is a list of
 * categories, each with question-and-answer items. The adapter makes one card per category and
 * inflates one row per item inside it. Tapping a question flips that item's expand flag and
 * redraws the list, so the expansion state lives in the data beans rather than in the views. The
 * title bar is made transparent with white text over a header whose height follows the screen
 * width.
 */
package com.zalvevio.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.UserHelpBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.Tools;

import java.util.HashMap;
import java.util.List;

@Route(path = "/mine/user_help")
public class HelpBackActivity extends BaseActivity {
    /**
     * Set from the intent in initView and read again by getUserHelp.
     */
    private String type;//help,back
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rcv_user_help)
    RecyclerView rcvUserHelp;
    @BindView(R.id.v_show)
    View vShow;

    private UserInfoBean mUser;

    @BindView(R.id.ll_help_back)
    LinearLayout llHelpBack;
    LayoutInflater mInfalter;
    /**
     * Raw-typed adapter kept in a field so the row click listeners inside it can refresh it.
     */
    BaseQuickAdapter baseQuickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        Tools.transparencyBar(this);
        Tools.StatusBarLightMode(this);
        setContentView(R.layout.activity_help_back);
        initTitlebar();
        mInfalter = LayoutInflater.from(this);
    }

    @Override
    protected void initView() {
        Tools.setTitleModeShow(this, vShow);
        // type must be present, because equals is called on it directly. Any value other than help
        // or back leaves both the title text and the cat_key parameter unset.
        type = getIntent().getStringExtra("type");
        if (type.equals("help")) {
            tv_title.setText("帮助大厅");
        } else if (type.equals("back")) {
            tv_title.setText("返佣规则");
        }
        tv_title.setTextColor(Color.parseColor("#ffffff"));
        ic_back.setImageResource(R.drawable.ic_white_back);
        title_line.setVisibility(View.GONE);
        // The fully transparent toolbar lets the header show behind the white title and back icon.
        activity_toolbar.setBackgroundColor(Color.parseColor("#00000000"));

        ViewGroup.LayoutParams layoutParams = llHelpBack.getLayoutParams();
        // The header keeps a 280:750 ratio to the screen width, using integer math. A
        // 1080-pixel-wide screen gives 1080*280/750 = 403.
        layoutParams.height = ScreenUtils.getScreenWidth() * 280 / 750;
        llHelpBack.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvUserHelp.setLayoutManager(linearLayoutManager);
        mUser = UserInfoBean.getCurrentUserInfo();
        // Logged out or without a phone number, only 您好 is shown.
        if (mUser != null && mUser.phone != null) {
            tvUserName.setText("您好," + mUser.phone);
        } else {
            tvUserName.setText("您好");
        }
        getUserHelp();
    }

    private void getUserHelp() {
        HashMap<String, String> params = new HashMap<>();
        // help asks for two categories in one comma-joined key; back asks for one.
        if (type.equals("help")) {
            params.put("cat_key", "join_us,level_desc");
        } else if (type.equals("back")) {
            params.put("cat_key", "rebate");
        }
        HttpUtil.doRequest("/api/app/help", params).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<UserHelpBean>>>(this) {

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<UserHelpBean>> bean) {
                        // bean.data may be null, in which case loadUserHelpData does nothing.
                        List<UserHelpBean> helpBeans = bean.data;
                        loadUserHelpData(helpBeans);
                    }
                });
    }

    private void loadUserHelpData(List<UserHelpBean> helpBeans) {
        // A null list leaves the screen without an adapter. Every successful load creates and sets
        // a new adapter.
        if (helpBeans != null) {
            LogUtils.e(helpBeans.size() + "------------------");
            baseQuickAdapter = new BaseQuickAdapter<UserHelpBean, BaseViewHolder>(R.layout.item_user_help_lsit) {
                @Override
                protected void convert(BaseViewHolder helper, UserHelpBean item) {
                    TextView tv_title = helper.getView(R.id.tv_title);
                    LinearLayout llUserHelp = helper.getView(R.id.ll_user_help);
                    tv_title.setText(item.cat_name);
                    // Card views are recycled, so the old question rows are cleared before the
                    // current category's items are added.
                    llUserHelp.removeAllViews();
                    //遍历添加问题项
                    for (int i = 0; i < item.items.size(); i++) {
                        // Inflated with a null parent, so the root's layout_ attributes are
                        // dropped and LinearLayout defaults apply.
                        View questionItem = mInfalter.inflate(R.layout.item_ques_answer, null);
                        TextView tvq = (TextView) questionItem.findViewById(R.id.tv_question);
                        TextView tva = (TextView) questionItem.findViewById(R.id.tv_answer);
                        UserHelpBean.ItemsBean itemsBean = item.items.get(i);
                        tvq.setText(itemsBean.title);
                        tva.setText(itemsBean.content);
                        // The expand flag sets both the answer's visibility and the question's
                        // selected state.
                        if (itemsBean.expand) {//展开
                            tva.setVisibility(View.VISIBLE);
                            tvq.setSelected(true);
                        } else {//关闭
                            tva.setVisibility(View.GONE);
                            tvq.setSelected(false);
                        }
                        llUserHelp.addView(questionItem);
                    }
                    // Listeners are attached in a second pass. Child index i matches item index i
                    // because the children were added in list order right after the clear.
                    int childCount = llUserHelp.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        int finalI = i;
                        llUserHelp.getChildAt(finalI).setOnClickListener(v -> {
                            //控制显示与隐藏
                            UserHelpBean.ItemsBean tempQ = item.items.get(finalI);
                            // The flag is flipped on the bean itself. notifyDataSetChanged then
                            // rebinds every card, rebuilding all rows from the flags.
                            tempQ.expand = !tempQ.expand;
                            baseQuickAdapter.notifyDataSetChanged();
                        });
                    }
                }
            };
            rcvUserHelp.setAdapter(baseQuickAdapter);
            // setNewData after setAdapter fills the list; two categories in the reply give two
            // cards.
            baseQuickAdapter.setNewData(helpBeans);
        }
    }
}
