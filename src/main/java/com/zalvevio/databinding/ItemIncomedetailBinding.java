/*
 * Typed holder for the item_incomedetail row, keeping the three TextViews tvIncomeTime,
 * tvIncomeType and tvIncomeVaule as final fields. Instances come only from the static factories:
 * inflate creates a row from the layout, optionally under a parent, and bind wraps an existing row
 * view. Overloads without a DataBindingComponent pass the default one on, and the returned object
 * is the layout's concrete subclass chosen by the data binding library.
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

public abstract class ItemIncomedetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIncomeTime;
    @NonNull
    public final TextView tvIncomeType;
    @NonNull
    public final TextView tvIncomeVaule;

    /**
     * All three parameters are TextViews, so a subclass that passes them out of order still
     * compiles but shows each value in the wrong view.
     */
    protected ItemIncomedetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      TextView tvIncomeTime, TextView tvIncomeType, TextView tvIncomeVaule) {
        super(bindingComponent, root, localFieldCount);
        this.tvIncomeTime = tvIncomeTime;
        this.tvIncomeType = tvIncomeType;
        this.tvIncomeVaule = tvIncomeVaule;
    }

    @NonNull
    public static ItemIncomedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIncomedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent, @Nullable DataBindingComponent component) {
        return (ItemIncomedetailBinding)
                DataBindingUtil.<ItemIncomedetailBinding>inflate(inflater, R.layout.item_incomedetail,
                        parent, attachToParent, component);
    }

    @NonNull
    public static ItemIncomedetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a row with no parent, so it is not attached and the root's XML layout params are
     * dropped until it is placed in a container.
     */
    @NonNull
    public static ItemIncomedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ItemIncomedetailBinding)
                DataBindingUtil.<ItemIncomedetailBinding>inflate(inflater, R.layout.item_incomedetail,
                        null, false, component);
    }

    public static ItemIncomedetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomedetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemIncomedetailBinding)bind(component, view, R.layout.item_incomedetail);
    }
}
