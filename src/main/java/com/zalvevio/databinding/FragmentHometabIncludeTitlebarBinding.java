/*
 * Exposes the six views of the fragment_hometab_include_titlebar layout as typed final fields, so
 * code that shows this title bar reaches llSearch, rlMsg and the text views without looking them
 * up by id. The static factories are the only way in: inflate builds a new view tree from the
 * layout, while bind wraps a tree that was already inflated from it. Overloads that take no
 * DataBindingComponent fill in DataBindingUtil's default one and delegate. Every path ends in
 * DataBindingUtil or ViewDataBinding, which resolves the concrete subclass for this layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvevio.R;

public abstract class FragmentHometabIncludeTitlebarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final TextView msgPoint;
    @NonNull
    public final RelativeLayout rlMsg;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvSearch;

    /**
     * Called by the concrete subclass once it has found the views. They are stored as given and
     * never reassigned, and localFieldCount goes to ViewDataBinding as the number of observable
     * fields it must track.
     */
    protected FragmentHometabIncludeTitlebarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                    LinearLayout llSearch, TextView msgPoint, RelativeLayout rlMsg, TextView tvMsg, TextView tvScan, TextView tvSearch) {
        super(bindingComponent, root, localFieldCount);
        this.llSearch = llSearch;
        this.msgPoint = msgPoint;
        this.rlMsg = rlMsg;
        this.tvMsg = tvMsg;
        this.tvScan = tvScan;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static FragmentHometabIncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout params and the caller adds the
     * root itself. A null parent means the layout params on the XML root are not applied.
     */
    @NonNull
    public static FragmentHometabIncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTitlebarBinding)
                DataBindingUtil.<FragmentHometabIncludeTitlebarBinding>inflate(inflater, R.layout.fragment_hometab_include_titlebar,
                        parent, attachToParent, component);
    }

    @NonNull
    public static FragmentHometabIncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHometabIncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTitlebarBinding)
                DataBindingUtil.<FragmentHometabIncludeTitlebarBinding>inflate(inflater, R.layout.fragment_hometab_include_titlebar,
                        null, false, component);
    }

    public static FragmentHometabIncludeTitlebarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHometabIncludeTitlebarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentHometabIncludeTitlebarBinding)bind(component, view, R.layout.fragment_hometab_include_titlebar);
    }
}
