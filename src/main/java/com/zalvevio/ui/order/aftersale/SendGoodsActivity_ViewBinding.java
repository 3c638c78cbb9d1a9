/*
 * Binds SendGoodsActivity's views for ButterKnife. It looks up each required view in the given
 * root, casts it into the activity's fields, and routes clicks on the carrier row and on the
 * commit button to onViewClicked through debouncing listeners. unbind reverses this by clearing
 * the fields and the listeners, and it may run only once.
 */
package com.zalvevio.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class SendGoodsActivity_ViewBinding implements Unbinder {
    private SendGoodsActivity target;

    /**
     * Kept so that unbind can detach the click listeners of these two views.
     */
    private View view7f09030a;
    private View view7f090089;

    @UiThread
    public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGoodsActivity_ViewBinding(SendGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onViewClicked'");
        target.mRlCompany = Utils.castView(view, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
        view7f09030a = view;
        // Filters rapid repeated clicks, so a double tap does not open the picker or send the save
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_order_number, "field 'mEtOrderNumber'", EditText.class);
        target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.btn_commit, "field 'tvSubmit'", TextView.class);
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGoodsActivity target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlCompany = null;
        target.mEtOrderNumber = null;
        target.mEtOther = null;
        target.tvName = null;
        target.tvSubmit = null;

        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
    }
}
