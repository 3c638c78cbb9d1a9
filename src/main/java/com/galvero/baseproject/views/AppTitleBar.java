/*
 * A LinearLayout title bar that inflates a layout with left, center and right TextViews and styles
 * each one from XML attributes. Order matters: the layout is inflated before the attributes are
 * read so initView can find the child views, and the TypedArray is recycled only after initAttr
 * has copied every value into fields. Each slot gets text, color, a pixel size and an optional
 * compound drawable. The left slot also finishes its Activity when tapped if it shows text or a
 * drawable.
 */
package com.galvero.baseproject.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.baseproject.R;

/**
 * App标题栏
 */

public class AppTitleBar extends LinearLayout {
    //标题背景
    private int titleDrawable;
    //左边文本内容及样式
    private String leftText;
    private int leftColorId;
    /**
     * Size in pixels, as returned by getDimension.
     */
    private float leftSize;
    /**
     * -1 means no drawable resource; this is checked in initView and initContentByView.
     */
    private int leftDrawable;
    /**
     * Picks the side for the drawable: 0 or 1 left, 2 right, 3 top, 4 bottom; any other value
     * attaches nothing.
     */
    private int leftDrawableType;
    //中间文本内容
    private String centerText;
    private int centerColorId;
    private float centerSize;
    private int centerDrawable;
    private int centerDrawableType;
    //右边文本内容
    private String rightText;
    private int rightColorId;
    private float rightSize;
    private int rightDrawable;
    private int rightDrawableType;

    private TextView tvCommonLeftView;
    private TextView tvCommonCenterView;
    private TextView tvCommonRightView;

    /**
     * Every constructor chains into the four-argument one, passing 0 for any style it does not
     * receive.
     */
    public AppTitleBar(Context context) {
        this(context, null, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater infalter = LayoutInflater.from(context);
        //绑定布局文件
        infalter.inflate(R.layout.common_layout_titlebar, this, true);

        // The default style attribute and style resource supply values for any attribute the XML
        // tag leaves out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar, defStyleAttr, defStyleRes);

        initAttr(typedArray);
        typedArray.recycle();

        initView();
    }

    /**
     * 读取自定义属性
     *
     * @param typedArray
     */
    private void initAttr(TypedArray typedArray) {
        // -1 marks "no background", so initView keeps the layout's own background.
        titleDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_title_bg, -1);

        leftText = typedArray.getString(R.styleable.AppTitleBar_left_text);
        // Holds a resolved color value rather than a resource id, defaulting to R.color.color_333.
        leftColorId = typedArray.getColor(R.styleable.AppTitleBar_left_color, getResources().getColor(R.color.color_333));
        // With no size attribute, 16sp (converted to pixels) is used.
        leftSize = typedArray.getDimension(R.styleable.AppTitleBar_left_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        leftDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_left_drawable, -1);
        leftDrawableType = typedArray.getInt(R.styleable.AppTitleBar_left_drawable_type, 0);

        centerText = typedArray.getString(R.styleable.AppTitleBar_center_text);
        centerColorId = typedArray.getColor(R.styleable.AppTitleBar_center_color, getResources().getColor(R.color.color_333));
        centerSize = typedArray.getDimension(R.styleable.AppTitleBar_center_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        centerDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_center_drawable, -1);
        centerDrawableType = typedArray.getInt(R.styleable.AppTitleBar_center_drawable_type, 0);


        rightText = typedArray.getString(R.styleable.AppTitleBar_right_text);
        rightColorId = typedArray.getColor(R.styleable.AppTitleBar_right_color, getResources().getColor(R.color.color_333));
        rightSize = typedArray.getDimension(R.styleable.AppTitleBar_right_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        rightDrawable = typedArray.getResourceId(R.styleable.AppTitleBar_right_drawable, -1);
        rightDrawableType = typedArray.getInt(R.styleable.AppTitleBar_right_drawable_type, 0);


    }

    private void initView() {
        if (titleDrawable != -1) {
            LinearLayout llBarabsLayout = (LinearLayout) findViewById(R.id.ll_barabs_layout);
            llBarabsLayout.setBackgroundResource(titleDrawable);
        }

        tvCommonLeftView = (TextView) findViewById(R.id.tvCommonLeftView);
        tvCommonCenterView = (TextView) findViewById(R.id.tvCommonCenterView);
        tvCommonRightView = (TextView) findViewById(R.id.tvCommonRightView);

        initContentByView(tvCommonLeftView, leftDrawable, leftDrawableType, leftText, leftColorId, leftSize);
        /**
         * 左侧文本存在，自带无特效finish功能
         */
        if (leftDrawable != -1 || !TextUtils.isEmpty(leftText)) {
            // The listener is attached only here, at construction. A left slot that gets its text
            // later through setLeftText has no finish action.
            tvCommonLeftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a context that is itself an Activity is finished; a wrapped context
                    // makes the tap do nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        }

        initContentByView(tvCommonCenterView, centerDrawable, centerDrawableType, centerText, centerColorId, centerSize);

        initContentByView(tvCommonRightView, rightDrawable, rightDrawableType, rightText, rightColorId, rightSize);
    }

    private void initContentByView(TextView view, int drawable, int drawableType, String text, int textColorId, float textSize) {
        // Color and size are applied only together with text, so a drawable-only slot keeps the
        // text style from the layout file.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setTextColor(textColorId);
            // The size is already in pixels from getDimension; treating it as SP would scale it a
            // second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (drawable == -1) return;

        Drawable d = getResources().getDrawable(drawable);
        // setCompoundDrawables needs bounds already set, so the drawable is sized to its minimum
        // width and height; without this it would not be drawn.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        switch (drawableType) {
            case 0:
            case 1:
                view.setCompoundDrawables(d, null, null, null);
                break;
            case 2:
                view.setCompoundDrawables(null, null, d, null);
                break;
            case 3:
                view.setCompoundDrawables(null, d, null, null);
                break;
            case 4:
                view.setCompoundDrawables(null, null, null, d);
                break;
        }
    }

    /**
     * 仅显示标题的情况
     */
    public AppTitleBar onlyCenterText() {
        centerText = centerText;
        // Writes the stored center text into the center view again and returns this so calls can
        // be chained.
        tvCommonCenterView.setText(centerText);
        return this;
    }

    public TextView getTvCommonLeftView() {
        return tvCommonLeftView;
    }

    public TextView getTvCommonCenterView() {
        return tvCommonCenterView;
    }

    public TextView getTvCommonRightView() {
        return tvCommonRightView;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        // Updates the view directly, unlike the other setters below.
        tvCommonLeftView.setText(leftText);
    }

    public void setLeftSize(float leftSize) {
        // This setter and the ones after it only store a value. initView ran once during
        // construction and nothing re-runs it, so change what is shown through the getter
        // TextViews instead.
        this.leftSize = leftSize;
    }

    public void setLeftColorId(int leftColorId) {
        this.leftColorId = leftColorId;
    }

    public void setLeftDrawable(int leftDrawable) {
        this.leftDrawable = leftDrawable;
    }

    public void setLeftDrawableType(int leftDrawableType) {
        this.leftDrawableType = leftDrawableType;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public void setCenterSize(float centerSize) {
        this.centerSize = centerSize;
    }

    public void setCenterColorId(int centerColorId) {
        this.centerColorId = centerColorId;
    }

    public void setCenterDrawable(int centerDrawable) {
        this.centerDrawable = centerDrawable;
    }

    public void setCenterDrawableType(int centerDrawableType) {
        this.centerDrawableType = centerDrawableType;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightSize(float rightSize) {
        this.rightSize = rightSize;
    }

    public void setRightColorId(int rightColorId) {
        this.rightColorId = rightColorId;
    }

    public void setRightDrawable(int rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public void setRightDrawableType(int rightDrawableType) {
        this.rightDrawableType = rightDrawableType;
    }
}
