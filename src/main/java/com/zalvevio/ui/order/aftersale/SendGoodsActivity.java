/*
 * Lets the user record how returned goods were shipped back. It loads the carrier list for the
 * after-sale record id taken from the intent and offers it in a wheel picker, then posts the
 * chosen carrier id and the typed tracking number to the server. initView builds the picker before
 * getData runs, because the load callback fills the picker's options. The commit button's enabled
 * state is recomputed after each picker choice and after each edit of the tracking number. On a
 * successful save the screen posts a "refresh_order" event and closes.
 */
package com.zalvevio.ui.order.aftersale;

import android.support.v4.content.ContextCompat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.SendGoodsBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

@Route(path = "/after/sendgoods")
public class SendGoodsActivity extends BaseActivity implements TextWatcher {


    private Object data;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.et_order_number)
    EditText mEtOrderNumber;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.btn_commit)
    TextView tvSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Wheel picker over the carriers from the last successful load; initPicker builds it once and
     * getData supplies its options.
     */
    private OptionsPickerView<SendGoodsBean.FreightBean> mPickerView;
    /**
     * Last successful load response; the picker callback reads the carrier list from it, so a
     * confirmed choice does nothing until this is set.
     */
    private SendGoodsBean mData;
    /**
     * Id of the chosen carrier, sent as freight_id.
     */
    private String mFreightId;
    /**
     * After-sale record id from the intent extra "id", sent with both the load and the save
     * request.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_after_sale_send_goods);
    }

    @Override
    protected void initView() {
        initTitlebar();
        tv_title.setText("发货");
        mId = getIntent().getStringExtra("id");
        mEtOrderNumber.addTextChangedListener(this);
        // The picker has to exist before getData, whose success callback calls setPicker on it.
        initPicker();
        getData();
    }

    @OnClick({R.id.rl_company, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company:
                mPickerView.show();
                break;
            case R.id.btn_commit:
                subMit();
                break;
        }
    }

    /**
     * Sends id, freight_id and freight_no to the save endpoint; it checks no fields itself, and
     * only setButtonState gates the commit button.
     */
    private void subMit() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mId);
        // mFreightId stays null until a carrier is picked.
        hashMap.put("freight_id", mFreightId);
        hashMap.put("freight_no", mEtOrderNumber.getText().toString());
        HttpUtil.doSafeRequest("/api/order/savesendreturngoods", hashMap).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> bean) {
                ToastUtil.show("保存成功");
                // Posts an empty-string event under the tag "refresh_order" so subscribers to that
                // tag can reload before this screen finishes.
                EventBus.getDefault().post("", "refresh_order");
                finish();
            }
        });
    }

    /**
     * Fetches the carrier list for mId; on success it stores the whole response and hands its
     * freight list to the picker, while an error only shows the message and leaves the picker
     * without options.
     */
    public void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mId);
        HttpUtil.doSafeRequest("/api/order/sendreturngoods", hashMap).tag(this).execute(new LoadingJsonCallback<ResponseDataBean<SendGoodsBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<SendGoodsBean> bean) {
                mData = bean.data;
                mPickerView.setPicker(bean.data.freight);
            }
        });
    }

    private void initPicker() {
        // options1 is the index of the confirmed row; it is checked against the loaded list, so a
        // confirm before data arrives or with an out-of-range index changes nothing.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (mData == null || mData.freight == null || options1 < 0 || options1 >= mData.freight.size()) {
                return;
            }
            mFreightId = mData.freight.get(options1).id;
            tvName.setText("物流公司:" + mData.freight.get(options1).text);
            setButtonState();
        });
        mPickerView = new OptionsPickerView<>(builder.setCancelColor(ContextCompat.getColor(this, R.color.color_f77511)).setSubmitColor(ContextCompat.getColor(this, R.color.color_f77511)));
    }

    /**
     * Enables commit only when a carrier id and a non-empty tracking number are both present, e.g.
     * a carrier chosen with an empty text box keeps it disabled.
     */
    private void setButtonState() {
        if (TextUtils.isEmpty(mFreightId) || TextUtils.isEmpty(mEtOrderNumber.getText().toString())) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit of the tracking number; the other two TextWatcher callbacks do
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setButtonState();
    }
}
