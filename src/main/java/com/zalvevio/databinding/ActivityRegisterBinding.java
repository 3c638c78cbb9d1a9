/*
 * Abstract binding for the register layout. It holds seven final view references: the phone, code
 * and two password fields, the send-code label, the register button and the go-to-login row.
 * Static factories either inflate R.layout.activity_register or bind an existing root. Every
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates, so all paths end in DataBindingUtil.inflate or ViewDataBinding.bind and a cast. A
 * subclass hands over the views through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.galvero.baseproject.views.ClearEditText;

/**
 * Typed references to the views of R.layout.activity_register: phone, SMS code, the password
 * typed twice, the send-code label, the register button and the go-to-login row.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNextView;

    @NonNull
    public final ClearEditText edNewPassword;

    @NonNull
    public final ClearEditText edPNewassword2;

    @NonNull
    public final ClearEditText edPhoneCodeView;

    @NonNull
    public final ClearEditText edPhoneView;

    @NonNull
    public final LinearLayout llGotoindex;

    @NonNull
    public final TextView tvSendCodeView;

    /**
     * Parameters come in field-name order, which differs from the slot order the implementation
     * uses, so a subclass must match the order of the parameters, not of the layout.
     */
    protected ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnNextView
        , ClearEditText edNewPassword
        , ClearEditText edPNewassword2
        , ClearEditText edPhoneCodeView
        , ClearEditText edPhoneView
        , LinearLayout llGotoindex
        , TextView tvSendCodeView
    ) {
        // The view fields are final and assigned only here, once the parent has been set up.
        super(bindingComponent, root, localFieldCount);
        this.btnNextView = btnNextView;
        this.edNewPassword = edNewPassword;
        this.edPNewassword2 = edPNewassword2;
        this.edPhoneCodeView = edPhoneCodeView;
        this.edPhoneView = edPhoneView;
        this.llGotoindex = llGotoindex;
        this.tvSendCodeView = tvSendCodeView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout id selecting this binding type for the inflated view.
        return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied to any container.
        return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an activity_register inflation.
     */
    public static ActivityRegisterBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binding a view that was not inflated from this layout does not give a binding of this
        // type.
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
