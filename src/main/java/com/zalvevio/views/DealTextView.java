/*
 * Displays a consent sentence in which the two policy names are colored and clickable, each
 * opening its web page through MyRouter. All constructors funnel into init, which takes the text
 * from the first styleable attribute or falls back to a default sentence, enables link movement
 * and passes the text to setNewText to attach the spans.
 */
package com.zalvevio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.zalvevio.R;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.router.MyRouter;

/**
 * 需求： 文字变色
 */
public class DealTextView extends AppCompatTextView {

    public DealTextView(Context context) {
        this(context, null);
    }

    public DealTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DealTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DealTextView, defStyleAttr, 0);
        // Index 0 is the first attribute of the DealTextView styleable; when it is missing or
        // empty the default sentence is used.
        String text = a.getString(0);
        a.recycle();
        if (TextUtils.isEmpty(text)) {
            text = "勾选即同意用户协议和隐私政策";
        }

        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setNewText(text);
    }

    private void setNewText(String text) {

        String[] array = {"用户协议", "隐私政策"};

        SpannableString sp = new SpannableString(text);
        //获取要变色和设置点击事件文字的位置
        if (array.length > 0) {
            for (final String s : array) {
                // Only the first occurrence of each keyword is styled, and a keyword absent from
                // the text is skipped. With the default sentence the user agreement keyword covers
                // characters 5 to 9 and the privacy policy keyword 10 to 14.
                int start = text.indexOf(s);
                if (start < 0) {
                    continue;
                }
                int end = text.indexOf(s) + s.length();
                //设置点击事件
                ClickableSpan click = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The captured keyword decides which URL from SysInfoBean is opened, with
                        // an empty second argument.
                        if ("用户协议".equals(s)) {
                            MyRouter.WEB(SysInfoBean.getSysBean().service_protocol_url, "");
                        } else if("隐私政策".equals(s)){
                            MyRouter.WEB(SysInfoBean.getSysBean().privacy_policy_url, "");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);  //去掉下划线
                    }
                };
                //设置点击事件,去掉底部横线
                sp.setSpan(click, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置颜色
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F16E2C")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(sp);
    }

}
