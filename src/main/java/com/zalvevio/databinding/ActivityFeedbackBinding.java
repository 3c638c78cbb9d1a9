/*
 * Abstract binding for the feedback layout. It holds final references to five views and offers
 * static factories that either inflate the layout or bind an existing root. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() and delegates to its overload.
 * The inflate forms call DataBindingUtil.inflate with R.layout.activity_feedback and cast the
 * result; bind goes through ViewDataBinding.bind with the same layout id. A subclass supplies the
 * views through the protected constructor, in this class's parameter order.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevio.R;
import com.galvero.baseproject.views.AppTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed references to the views of R.layout.activity_feedback: the title bar (its right text
 * sends), the category tags, the content field and the picture picker with its preview.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final AppTitleBar appTitle;

    @NonNull
    public final EditText etContentView;

    @NonNull
    public final TagFlowLayout fwFeedbackTag;

    @NonNull
    public final ImageView ivSelectorImg;

    @NonNull
    public final TextView tvSelectorImg;

    protected ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppTitleBar appTitle
        , EditText etContentView
        , TagFlowLayout fwFeedbackTag
        , ImageView ivSelectorImg
        , TextView tvSelectorImg
    ) {
        // localFieldCount goes to the parent; the view fields are final, so this is the only place
        // they are set.
        super(bindingComponent, root, localFieldCount);
        this.appTitle = appTitle;
        this.etContentView = etContentView;
        this.fwFeedbackTag = fwFeedbackTag;
        this.ivSelectorImg = ivSelectorImg;
        this.tvSelectorImg = tvSelectorImg;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout id selecting this binding type for the inflated view.
        return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent means the root's layout_ attributes are not applied to any container.
        return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, bindingComponent);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an activity_feedback inflation.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout cannot give a binding of this type.
        return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
    }
}
