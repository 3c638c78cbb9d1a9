/*
 * Lists the user's shipping addresses and lets each one be picked, edited, deleted or toggled as
 * the default. Intent extras choose the mode. isSelect makes a row tap post the address to the
 * order and goods-detail subscribers and close the screen. isJd changes the list query and the
 * edit screen. id names the address an order currently uses. The list loads on start, on
 * pull-to-refresh and whenever the refresh tag is posted, for instance after AddAddressActivity
 * saves. defaultPosition tracks the default row so toggling and deleting can update rows locally
 * without reloading.
 */
package com.zalvevio.ui.address;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 收货地址列表
 */
@Route(path = "/user/address")
public class AddressListActivity extends BaseActivity {
    /**
     * Event tag that this class subscribes to and that AddAddressActivity posts after a successful
     * save.
     */
    public final static String evenbus_refresh_address_list = "refreshAddressList";
    /**
     * Address id passed in by the caller; deleting that address posts write_order_remove_address.
     */
    private String mIntentAddressId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;


    private DeliveryAddressAdapter mAdapter;
    /**
     * When true, rows hide their settings area and a row tap returns the address instead of doing
     * nothing.
     */
    boolean isSelect;

    /**
     * Adds type=1 to the list query and sends add and edit to EditAddressJDActivity instead of
     * AddAddressActivity.
     */
    boolean isJd;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_address_list);
    }

    private boolean isDefault = false;
    /**
     * Adapter position of the default row, or -1 when there is none. The adapter sets it while
     * binding rows, and delete and toggle adjust it by hand.
     */
    private int defaultPosition = -1;//设置为默认地址的position

    @Override
    protected void initView() {
        tvTitle.setText("收货地址");
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        isJd = getIntent().getBooleanExtra("isJd", false);
        mIntentAddressId = getIntent().getStringExtra("id");
        initAdapter();
        getAddressList();
        // A pull refresh reruns the same request; both of its callbacks stop the spinner.
        refreshLayout.setOnRefreshListener(() -> getAddressList());
    }

    private void initAdapter() {
        mAdapter = new DeliveryAddressAdapter(R.layout.activity_delivery_address_list_item, isSelect);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The empty view is installed once and shows whenever the loaded list is empty.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_no_msg, null);
            mAdapter.setEmptyView(emptyView);
        }

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside select mode a row tap does nothing; child views handle editing, deleting
                // and the default toggle.
                if (isSelect) {
                    EventBus.getDefault().post(mAdapter.getItem(position), "write_order_select_address");
                    EventBus.getDefault().post(mAdapter.getItem(position), "evenbus_goods_detail_select_address");
                    finish();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.radio_default_address:
                        setDefault(position);
                        break;
                    case R.id.ll_edit:
                        if (isJd) {
                            EditAddressJDActivity.start(AddressListActivity.this, mAdapter.getItem(position).id);
                        } else {
                            AddAddressActivity.start(AddressListActivity.this, mAdapter.getItem(position).id);
                        }
                        break;
                    case R.id.ll_delete:
                        CurAddressBean addressEntity1 = mAdapter.getItem(position);
                        showDialog(addressEntity1.id, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation. Only the positive button sends the delete; any other button does
     * nothing.
     */
    private void showDialog(String id, int postion) {
        AlertUtil.show(mContext, "确认要删除地址吗？", "取消", "确定", (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    isDefault = checkDefault(mAdapter.getItem(postion));
                    deleteAddress(id, postion);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Returns true only when is_default equals "y" exactly; null or any other value counts as not
     * default.
     */
    private boolean checkDefault(CurAddressBean addressEntity) {
        if (TextUtils.equals(addressEntity.is_default, "y")) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ic_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_add_address:
                if (isJd) {
                    EditAddressJDActivity.start(AddressListActivity.this);
                } else {
                    AddAddressActivity.start(AddressListActivity.this);

                }
                break;
        }
    }

    /**
     * Requests the whole list, tagged with this activity. An error shows the message and stops the
     * refresh spinner.
     */
    private void getAddressList() {
        HashMap<String, String> param = new HashMap<>();
        if (isJd) {
            param.put("type", "1");
        }
        HttpUtil.doSafeRequest("/api/user/address", param)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<CurAddressBean>>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        if (null != refreshLayout && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<CurAddressBean>> response) {
                        super.onSuccessConverted(response);
                        if (null != refreshLayout && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        // Reset before the new data arrives so an index from the old list is not
                        // carried over. The activity's copy takes whatever the adapter reports,
                        // -1 included.
                        mAdapter.defaultPosition = -1;
                        mAdapter.setNewData(response.data);
                        defaultPosition = mAdapter.defaultPosition;
                    }
                });
    }

    /**
     * DeliveryAddressAdapter calls this each time it binds a default row, so the value follows the
     * last default row bound.
     */
    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /**
     * Deletes on the server, then removes the row locally instead of reloading, which moves every
     * later row up by one.
     */
    private void deleteAddress(String id, int position) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("id", id);
        HttpUtil.doSafeRequest("/api/user/deladdress", parm)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<Object>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<Object> response) {
                        super.onSuccessConverted(response);
                        ToastUtil.show("删除成功");
                        mAdapter.remove(position);
                        // Keeps defaultPosition on the same address. Example: with the default at
                        // 3, deleting row 1 gives 2. Deleting the default itself gives -1, and
                        // deleting a row after it changes nothing.
                        if (defaultPosition == position) {
                            defaultPosition = -1;
                        } else if (defaultPosition > position) {
                            defaultPosition--;
                        }

                        // The order screen is told its address is gone only when the deleted id
                        // equals the id passed in.
                        if (!TextUtils.isEmpty(mIntentAddressId) && TextUtils.equals(mIntentAddressId, id)) {
                            EventBus.getDefault().post(new DefaultEvent(), "write_order_remove_address");
                        }
                    }
                });
    }

    /**
     * Sends the row back to the save endpoint with its own fields, changing only is_default.
     */
    private void setDefault(int position) {
        CurAddressBean addressEntity = mAdapter.getItem(position);
        this.saveAddress(addressEntity.id, addressEntity.accept_name, addressEntity.province,
                addressEntity.city, addressEntity.area, addressEntity.address, addressEntity.telphone,
                position);
    }

    private void saveAddress(final String id, String username, String provenceId, String cityId, String
            areaId, String address, final String telphone, final int position) {
        // Toggle: a default row is sent with "n" and any other row with "y". is_default must be
        // non-null here, because equals is called on it.
        final String isdefault = ((CurAddressBean) mAdapter.getItem(position)).is_default.equals("y") ? "n" : "y";
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("id", id);
        parmas.put("accept_name", username);
        parmas.put("zip", "");
        parmas.put("telphone", telphone);
        parmas.put("province", provenceId);
        parmas.put("city", cityId);
        parmas.put("area", areaId);
        parmas.put("address", address);
        parmas.put("is_default", isdefault);
        HttpUtil.doSafeRequest("/api/user/saveaddress", parmas)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<Object>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        // On failure the row is redrawn from its unchanged bean, so the radio
                        // button again shows the stored is_default.
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<Object> response) {
                        super.onSuccessConverted(response);
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        ToastUtil.show("设置成功");
                        CurAddressBean curAddressBean = mAdapter.getItem(position);
                        // Applies the same toggle to the local bean instead of reloading the list.
                        if (curAddressBean.is_default.equals("y")) {
                            curAddressBean.is_default = "n";
                        } else {
                            curAddressBean.is_default = "y";
                        }
                        mAdapter.notifyItemChanged(position);
                        // Worked cases: unsetting the default row gives -1. With the default at 2
                        // and row 5 set, row 2's bean becomes "n", both rows redraw and
                        // defaultPosition becomes 5. With no default, it becomes the tapped row.
                        if (defaultPosition == position) {
                            defaultPosition = -1;
                        } else if (defaultPosition > -1) {
                            CurAddressBean curAddressBean1 = mAdapter.getItem(defaultPosition);
                            if (null != curAddressBean1)
                                curAddressBean1.is_default = "n";
                            mAdapter.notifyItemChanged(defaultPosition);
                            defaultPosition = position;
                        } else {
                            defaultPosition = position;
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for any post on the refresh tag; the string payload is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_refresh_address_list)
    public void refreshAddressList(String bean) {
        getAddressList();
    }


}
