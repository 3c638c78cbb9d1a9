/*
 * Binds the home tab fragment using an eight-slot array. The root SmartRefreshLayout takes slot 0,
 * a CollapsingToolbarLayout slot 1, the two included layouts inside it slots 2 and 3, and four
 * id-mapped views slots 4 to 7. The included bindings are tracked as local fields 0 and 1, so a
 * change reported by either sets its own dirty bit. invalidateAll sets a third bit and also
 * invalidates both children. hasPendingBindings and executeBindings consult this binding and then
 * both children, so one call on the parent covers the whole tree.
 */
package com.zalvevio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvevio.R;

public class FragmentHometabBindingImpl extends FragmentHometabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes and the id table share these eight slots. The first argument of setIncludes
        // is slot 1, the view inside which the two layouts are included.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays line up by position: fragment_hometab_include_topbody goes to slot 2
        // and fragment_hometab_include_titlebar to slot 3. That is why the constructor casts
        // bindings[2] to the top body binding and bindings[3] to the title bar binding.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_hometab_include_topbody", "fragment_hometab_include_titlebar"},
            new int[] {2, 3},
            new int[] { R.layout.fragment_hometab_include_topbody,
                        R.layout.fragment_hometab_include_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager2, 7);
    }
    /**
     * Bits: 0x1 means the top body changed, 0x2 the title bar changed, and 0x4 a full
     * invalidation; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;

    public FragmentHometabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHometabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding, indexed 0 for the top body and
        // 1 for the title bar as onFieldChange expects.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[5]
            , (CoordinatorLayout) bindings[4]
            , (com.zalvevio.databinding.FragmentHometabIncludeTitlebarBinding) bindings[3]
            , (com.zalvevio.databinding.FragmentHometabIncludeTopbodyBinding) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.zalvevio.views.MyTabLayout) bindings[6]
            , (ViewPager) bindings[7]
            );
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root here is the refresh layout in slot 0, so its tag is cleared through the
        // parent's smartHomeTab field rather than a separate root field.
        this.smartHomeTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies beyond the two per-include bits, so a full invalidation stays distinct
                // from either include's change. For example, after invalidateAll the flags are
                // 0x4, and a later top body change makes them 0x5.
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated before this binding requests its own rebind, so
        // the next pass finds all three dirty.
        includeHometabTopbody.invalidateAll();
        includeHometabTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only once this binding's own flags are zero; either child with
        // pending work makes the whole tree report true.
        if (includeHometabTopbody.hasPendingBindings()) {
            return true;
        }
        if (includeHometabTitlebar.hasPendingBindings()) {
            return true;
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
        // localFieldId says which tracked object changed: 0 is the top body binding and 1 the
        // title bar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHometabTopbody((com.zalvevio.databinding.FragmentHometabIncludeTopbodyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHometabTitlebar((com.zalvevio.databinding.FragmentHometabIncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHometabTopbody(com.zalvevio.databinding.FragmentHometabIncludeTopbodyBinding IncludeHometabTopbody, int fieldId) {
        // Only fieldId 0 is handled: it sets bit 0x1 and returns true to report the change. Other
        // field ids return false and leave the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeHometabTitlebar(com.zalvevio.databinding.FragmentHometabIncludeTitlebarBinding IncludeHometabTitlebar, int fieldId) {
        switch (fieldId) {
            // Same rule for the title bar, but with bit 0x2, so the two includes never share a
            // bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The nested bindings are executed after this binding's flags are cleared, top body first
        // and then title bar, so their pending work is flushed in the same pass.
        executeBindingsOn(includeHometabTopbody);
        executeBindingsOn(includeHometabTitlebar);
    }
}
