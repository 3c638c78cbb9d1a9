package com.zalvevio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvevio.R;

/**
 * Binding for activity_updata_password, a layout with no variables: the nine views with ids
 * are looked up once and handed to the parent.
 */
public class ActivityUpdataPasswordBindingImpl extends ActivityUpdataPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so mapBindings gets the highest slot plus one: 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_phone_view, 1);
        sViewsWithIds.put(R.id.ed_phone_code_view, 2);
        sViewsWithIds.put(R.id.tv_send_code_view, 3);
        sViewsWithIds.put(R.id.ed_new_password, 4);
        sViewsWithIds.put(R.id.ed_p_newassword2, 5);
        sViewsWithIds.put(R.id.cb_xieyi_view, 6);
        sViewsWithIds.put(R.id.tv_smslogin_hint, 7);
        sViewsWithIds.put(R.id.btn_next_view, 8);
        sViewsWithIds.put(R.id.tv_wc_login, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdataPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUpdataPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (com.galvero.baseproject.views.ClearEditText) bindings[4]
            , (com.galvero.baseproject.views.ClearEditText) bindings[5]
            , (com.galvero.baseproject.views.ClearEditText) bindings[2]
            , (com.galvero.baseproject.views.ClearEditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.zalvevio.views.DealTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit: the layout has no variables and no observed fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
