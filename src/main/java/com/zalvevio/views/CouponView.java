/*
 * Coupon card whose setters only store values; make() then applies them. make() colours the text
 * and backgrounds orange when the coupon is usable and grey when it is not. It picks the button
 * label from usability and the personal flag, and attaches or removes the button's click callback.
 * It also fills in the amount, condition and time. Setters return this so calls can be chained
 * before make().
 */
package com.zalvevio.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponView extends LinearLayout {
    /**
     * Taken from getContext() in init, because the constructors call init before anything else
     * uses a context.
     */
    private Context mContext;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_get)
    TextView mTvGet;
    @BindView(R.id.tv_mark)
    TextView mTvMark;


    /**
     * From XML this comes from attribute index 0 and defaults to true; the one-argument
     * constructor leaves it false.
     */
    private boolean useAble;
    private Double amount;
    private String condition;
    private String time;
    /**
     * Every recoloured text view except the get button, whose colour comes from its background.
     */
    private List<TextView> mNormalTextViews;
    private int mPosition;
    private CouponListener mListener;
    private String mId;
    private boolean isPersonal;

    public CouponView(Context context) {
        super(context);
        init();
    }

    /**
     * init runs first so the views are bound before the attribute is applied, though the attribute
     * only takes effect once make() is called.
     */
    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponView);
        boolean tempIsUse = typedArray.getBoolean(0, true);
        this.setUseAble(tempIsUse);
        typedArray.recycle();
    }

    private void init() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_view, this, true);
        // Binding has to follow inflation, because the annotated ids are found in the inflated
        // layout.
        ButterKnife.bind(this);
        mNormalTextViews = new ArrayList<>();
        mNormalTextViews.add(mTvAmount);
        mNormalTextViews.add(mTvCondition);
        mNormalTextViews.add(mTvTime);
        mNormalTextViews.add(mTvMark);
    }

    /**
     * Only changes the button label: "立即使用"/"已使用" when personal and "立即领取"/"已领取" otherwise.
     */
    public CouponView setIsPersonal(boolean personal) {
        isPersonal = personal;
        return this;
    }

    public CouponView setUseAble(boolean useAble) {
        this.useAble = useAble;
        return this;
    }

    public CouponView setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Stores the coupon id in mId; the view's own Android id is left unchanged.
     */
    public CouponView setId(String id) {
        this.mId = id;
        return this;
    }

    public CouponView setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    public CouponView setCondition(String condition) {
        this.condition = condition;
        return this;
    }

    public CouponView setTime(String time) {
        this.time = time;
        return this;
    }

    public CouponView setListener(CouponListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Call after all setters, because nothing is shown or recoloured until this runs.
     */
    @SuppressLint("SetTextI18n")
    public void make() {
        if (useAble) {
            for (TextView textView : mNormalTextViews) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f77511));
            }
            mLlLeft.setBackgroundResource(R.drawable.stroke_left_corner_orange);
            mTvGet.setBackgroundResource(R.drawable.bg_right_corner_orange);
            if (isPersonal)
                mTvGet.setText("立即使用");
            else
                mTvGet.setText("立即领取");

            // The else branch clears the listener, so a reused view made usable and then unusable
            // no longer fires the callback.
            if (null != mListener) {
                // mPosition is read when the click happens, so a later setPosition without another
                // make() still reports the new position.
                mTvGet.setOnClickListener(view -> mListener.callBack(view, mPosition));
            }
        } else {
            for (TextView textView : mNormalTextViews) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
            }
            mLlLeft.setBackgroundResource(R.drawable.stroke_left_corner_gray);
            mTvGet.setBackgroundResource(R.drawable.bg_right_corner_gray);
            mTvGet.setOnClickListener(null);
            if (isPersonal)
                mTvGet.setText("已使用");
            else
                mTvGet.setText("已领取");
        }

        // The Double is turned into text as is, so 5 shows as "5.0" and a null amount shows as
        // "null".
        mTvAmount.setText(amount + "");
        mTvCondition.setText(condition);
        mTvTime.setText(time);
    }

    public interface CouponListener {
        void callBack(View view, int position);
    }
}
