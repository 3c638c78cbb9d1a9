/*
 * Gives typed access to the views of the activity_updata_password layout: a Button, a CheckBox,
 * four ClearEditText inputs, two TextViews and a DealTextView. The protected constructor stores
 * each view once in a final field, taking them in alphabetical order of the field names. The
 * static inflate methods build the tree from the layout, and the bind methods wrap a tree already
 * built. All of them cast what DataBindingUtil or ViewDataBinding returns to this type.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.views.DealTextView;
import com.galvero.baseproject.views.ClearEditText;

public abstract class ActivityUpdataPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNextView;


    @NonNull
    public final CheckBox cbXieyiView;


    /**
     * This is one of four ClearEditText fields. Which input each one holds depends only on where
     * the subclass passes it to the constructor.
     */
    @NonNull
    public final ClearEditText edNewPassword;


    @NonNull
    public final ClearEditText edPNewassword2;


    @NonNull
    public final ClearEditText edPhoneCodeView;


    @NonNull
    public final ClearEditText edPhoneView;


    @NonNull
    public final TextView tvSendCodeView;


    @NonNull
    public final DealTextView tvSmsloginHint;


    @NonNull
    public final TextView tvWcLogin;


    /**
     * localFieldCount goes to ViewDataBinding unchanged. Each view is stored as given, so the
     * argument order must line up with the fields, most of all for the four arguments of the same
     * ClearEditText type.
     */
    protected ActivityUpdataPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnNextView
        , CheckBox cbXieyiView
        , ClearEditText edNewPassword
        , ClearEditText edPNewassword2
        , ClearEditText edPhoneCodeView
        , ClearEditText edPhoneView
        , TextView tvSendCodeView
        , DealTextView tvSmsloginHint
        , TextView tvWcLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNextView = btnNextView;
        this.cbXieyiView = cbXieyiView;
        this.edNewPassword = edNewPassword;
        this.edPNewassword2 = edPNewassword2;
        this.edPhoneCodeView = edPhoneCodeView;
        this.edPhoneView = edPhoneView;
        this.tvSendCodeView = tvSendCodeView;
        this.tvSmsloginHint = tvSmsloginHint;
        this.tvWcLogin = tvWcLogin;
    }

    @NonNull
    public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding for the layout id passed here,
        // activity_updata_password.
        return (ActivityUpdataPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_updata_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ActivityUpdataPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_updata_password, null, false, bindingComponent);
    }

    public static ActivityUpdataPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdataPasswordBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Used by bind(View) with the default component. The view must be the root of a tree built
        // from activity_updata_password.
        return (ActivityUpdataPasswordBinding)bind(bindingComponent, view, R.layout.activity_updata_password);
    }
}
