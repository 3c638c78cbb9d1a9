/*
 * Holds the six TextViews of the item_new_coupon layout as typed fields, from tvCouponGet through
 * tvCoupontime. Code obtains it through the static factories: the inflate overloads build a new
 * row from the layout, alone or under a parent, and the bind overloads wrap a row that was
 * inflated earlier. Overloads without a DataBindingComponent delegate with DataBindingUtil's
 * default, and the data binding library returns the concrete subclass registered for this layout.
 */
package com.zalvevio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvevio.R;

public abstract class ItemNewCouponBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCouponGet;
    @NonNull
    public final TextView tvCouponguize;
    @NonNull
    public final TextView tvCouponhint;
    @NonNull
    public final TextView tvCouponname;
    @NonNull
    public final TextView tvCouponprice;
    @NonNull
    public final TextView tvCoupontime;

    /**
     * Because all six parameters are TextViews, the compiler cannot catch a swapped order, so a
     * subclass must match this sequence exactly. localFieldCount is forwarded to ViewDataBinding
     * unchanged.
     */
    protected ItemNewCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   TextView tvCouponGet, TextView tvCouponguize, TextView tvCouponhint, TextView tvCouponname, TextView tvCouponprice, TextView tvCoupontime) {
        super(bindingComponent, root, localFieldCount);
        this.tvCouponGet = tvCouponGet;
        this.tvCouponguize = tvCouponguize;
        this.tvCouponhint = tvCouponhint;
        this.tvCouponname = tvCouponname;
        this.tvCouponprice = tvCouponprice;
        this.tvCoupontime = tvCoupontime;
    }

    @NonNull
    public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the caller adds the root later and parent only shapes its layout
     * params.
     */
    @NonNull
    public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent, @Nullable DataBindingComponent component) {
        return (ItemNewCouponBinding)
                DataBindingUtil.<ItemNewCouponBinding>inflate(inflater, R.layout.item_new_coupon,
                        parent, attachToParent, component);
    }

    @NonNull
    public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ItemNewCouponBinding)
                DataBindingUtil.<ItemNewCouponBinding>inflate(inflater, R.layout.item_new_coupon,
                        null, false, component);
    }

    public static ItemNewCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of an item_new_coupon row, since the lookup is keyed by that layout
     * id.
     */
    public static ItemNewCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemNewCouponBinding)bind(component, view, R.layout.item_new_coupon);
    }
}
