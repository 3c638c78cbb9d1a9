/*
 * Supplies the twelve views of activity_serach_goods_list to the parent class. mapBindings walks
 * the root and fills a 13-slot array using the id table from the static block, with slot 0 holding
 * the root LinearLayout. The private constructor casts each slot and passes it in the parent's
 * argument order. The layout declares no variables, so setVariable, onFieldChange and
 * executeBindings touch no views, and only the dirty flag changes.
 */
package com.zalvevio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalvevio.R;

public class ActivitySerachGoodsListBindingImpl extends ActivitySerachGoodsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of this table, not the parent's field order. The private
        // constructor relies on these exact numbers when it picks slots.
        sViewsWithIds.put(R.id.appSearch, 1);
        sViewsWithIds.put(R.id.rg_type_group, 2);
        sViewsWithIds.put(R.id.rb_tb_tab, 3);
        sViewsWithIds.put(R.id.rb_local_tab, 4);
        sViewsWithIds.put(R.id.rb_shop_tab, 5);
        sViewsWithIds.put(R.id.rg_orderby, 6);
        sViewsWithIds.put(R.id.rb_synthesis_tab, 7);
        sViewsWithIds.put(R.id.rb_new_tab, 8);
        sViewsWithIds.put(R.id.rb_sales_tab, 9);
        sViewsWithIds.put(R.id.rb_price_tab, 10);
        sViewsWithIds.put(R.id.smartLayout, 11);
        sViewsWithIds.put(R.id.recycler, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySerachGoodsListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySerachGoodsListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the remap: rbLocalTab is the second argument but comes from slot 4, because
        // R.id.rb_local_tab was put at 4 in the static table. Changing a slot number there means
        // changing the matching index here.
        super(bindingComponent, root, 0
            , (com.zalvevio.views.AppTitleBarSearch) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and asks for a rebind. The all-ones field initializer has already
        // run by this point, so it is overwritten.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
 
        return true;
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
            // Resetting the flag to 0 under the same lock as hasPendingBindings makes that method
            // report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
