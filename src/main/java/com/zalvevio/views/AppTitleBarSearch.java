/*
 * Title-bar search box that inflates layout_titlebar_search into itself and styles its EditText
 * from XML attributes. It also wires three buttons. Close finishes the host Activity, clear
 * empties the field, and search passes the current text to an ISearchListener if that text is not
 * empty. Callers can reach the EditText directly through getEdContentView.
 */
package com.zalvevio.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalvevio.R;

/**
 * 常用的标题栏
 */
public class AppTitleBarSearch extends LinearLayout {


    private EditText edContentView;
    private String hint;
    private int editColor;
    private float editSize;
    private boolean hasEditColor, hasEditSize;
    private ISearchListener listener;

    /**
     * Every constructor chains into the four-argument LinearLayout constructor, which exists only
     * from API 21, hence the annotation on each.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppTitleBarSearch(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppTitleBarSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppTitleBarSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppTitleBarSearch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar_search, this, true);

        // Attributes are read after inflation, and the typed array is recycled at once because it
        // is only needed inside initAttr.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBarSearch, defStyleAttr, defStyleRes);
        initAttr(typedArray);
        typedArray.recycle();

        initView();
    }

    private void initAttr(TypedArray typedArray) {
        // Indexes 0, 1 and 2 of the AppTitleBarSearch styleable are read as text colour, hint and
        // text size.
        hint = typedArray.getString(1);
        editColor = typedArray.getColor(0, getResources().getColor(R.color.color_333));
        // getDimension returns pixels, so the fallback 12 here means 12px, not 12sp.
        editSize = typedArray.getDimension(2, 12);
        // Only a colour or size that the layout sets replaces the edit text's own.
        hasEditColor = typedArray.hasValue(0);
        hasEditSize = typedArray.hasValue(2);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        edContentView = findViewById(R.id.ed_home_serach);
        edContentView.setHint(hint);
        if (hasEditColor) edContentView.setTextColor(editColor);
        // The pixel unit is needed because editSize is already converted to pixels; passing SP
        // would scale it a second time.
        if (hasEditSize) edContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);


        findViewById(R.id.iv_search_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the view sits in a non-Activity context.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        findViewById(R.id.ic_edit_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edContentView.setText("");
            }
        });

        findViewById(R.id.ivStartSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed as typed and is not trimmed. Only a completely empty field is
                // ignored, so a string of spaces still reaches the listener.
                String trim = edContentView.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                if (listener != null) {
                    listener.onSearchClick(trim);
                }
            }
        });


    }

    /**
     * Gives callers direct access to the field, for example to add their own text watchers or IME
     * actions.
     */
    public EditText getEdContentView() {
        return edContentView;
    }

    public void setListener(ISearchListener listener) {
        this.listener = listener;
    }

    public interface ISearchListener{
        void onSearchClick(String text);
    }

}
