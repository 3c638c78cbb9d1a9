/*
 * A placeholder panel for empty, failed or finished states, with an image, a main text, a
 * description and up to two buttons. init inflates the layout into this view, finds the parts and
 * applies a preset chosen by the first styleable attribute. setEmptyType maps each preset constant
 * to a setUI call, and setUI shows or hides each part depending on whether a value was given.
 * Button listeners are set separately and survive later setUI calls, since setUI only changes text
 * and visibility.
 */
package com.zalvevio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.galvero.baseproject.utils.StringUtil;

public class EmptyView extends LinearLayout {

    public static final int NO_PIC = -1;

    private ImageView ivPic;
    private TextView tvContent, tvDesc, tvButton1, tvButton2;

    /**
     * Preset ids for setEmptyType and the styleable attribute; values outside 0 to 11 leave the
     * view as it was.
     */
    public static final int empty_default = 0;
    public static final int empty_my_order_list = 1;
    public static final int empty_extend_order_list = 2;
    public static final int empty_create_order_fail = 3;
    public static final int empty_cart = 4;
    public static final int empty_no_this_goods = 5;
    public static final int empty_no_search_single_goods = 6;
    public static final int empty_no_internet = 7;
    public static final int empty_no_message = 8;
    public static final int empty_pay_fail = 9;
    public static final int empty_pay_success = 10;
    public static final int empty_extend_invoice = 11;

    public EmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as when built in code, the type stays 0 and the default no-data
        // preset is shown.
        int type = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            type = typedArray.getInteger(0, 0);
            typedArray.recycle();
        }

        // attachToRoot is true, so the returned view is this layout and the lookups below search
        // its own inflated children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_data_empty, this, true);

        ivPic = contentView.findViewById(R.id.iv_pic);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvDesc = contentView.findViewById(R.id.tv_desc);
        tvButton1 = contentView.findViewById(R.id.tv_button1);
        tvButton2 = contentView.findViewById(R.id.tv_button2);

        setEmptyType(type);
    }

    /**
     * @param pic_resId -1 为不显示图片
     */
    public void setUI(int pic_resId, String content, String desc, String button1, String button2) {
        if (pic_resId == NO_PIC) {
            ivPic.setVisibility(GONE);
        } else {
            ivPic.setVisibility(VISIBLE);
            ivPic.setImageResource(pic_resId);
        }

        // Each text part follows the same rule: hidden when StringUtil.isEmpty reports it empty,
        // otherwise shown with the text, so a null button label removes that button.
        if (StringUtil.isEmpty(content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        }

        if (StringUtil.isEmpty(desc)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(desc);
        }

        if (StringUtil.isEmpty(button1)) {
            tvButton1.setVisibility(GONE);
        } else {
            tvButton1.setVisibility(VISIBLE);
            tvButton1.setText(button1);
        }

        if (StringUtil.isEmpty(button2)) {
            tvButton2.setVisibility(GONE);
        } else {
            tvButton2.setVisibility(VISIBLE);
            tvButton2.setText(button2);
        }
    }

    public void setOnBtn1ClickListener(OnClickListener onClickListener) {
        // The button fields are assigned in init during construction, so this check only matters
        // if the layout lacks the id.
        if (tvButton1 != null) {
            tvButton1.setOnClickListener(onClickListener);
        }
    }

    public void setOnBtn2ClickListener(OnClickListener onClickListener) {
        if (tvButton2 != null) {
            tvButton2.setOnClickListener(onClickListener);
        }
    }

    public void setEmptyType(int type) {
        switch (type) {
            case empty_default:
                setUI(R.drawable.ic_order, "暂无数据", null, null, null);
                break;
            case empty_my_order_list:
                setUI(R.drawable.ic_order, "抱歉，您暂时没有商品订单", null, "去买买买", null);
                break;
            case empty_extend_order_list:
                // The custom text applies only if setEmptyText was called before this type was
                // set; otherwise the fixed commission message is used, and either way a browse
                // button is shown.
                if (!TextUtils.isEmpty(emptyText)) {
                    setUI(R.drawable.ic_order, emptyText, null, "去逛逛", null);
                } else {
                    setUI(R.drawable.ic_order, "抱歉，您暂时没有佣金明细", null, "去逛逛", null);
                }
                break;
            case empty_create_order_fail:
                setUI(R.drawable.ic_prompt, "订单创建失败", null, "返回上一级", null);
                break;
            case empty_cart:
                setUI(R.drawable.ic_cart, "您的购物车还是空的", null, "随便逛逛", null);
                break;
            case empty_no_this_goods:
                setUI(R.drawable.ic_shop, "抱歉，商品不存在", "去看看别的商品吧", "随便逛逛", null);
                break;
            case empty_no_search_single_goods:
                setUI(R.drawable.ic_shop, "抱歉，商品暂时还没有上架", null, "随便逛逛", null);
                break;
            case empty_no_internet:
                setUI(R.drawable.ic_network, "糟糕，网络好像出了问题~", null, "重新加载", null);
                break;
            case empty_no_message:
                setUI(R.drawable.ic_msg, "抱歉，您暂时没有消息通知", null, null, null);
                break;
            case empty_pay_fail:
                setUI(R.drawable.ic_fail, "订单支付失败", null, "重新支付", "返回上一级");
                break;
            case empty_pay_success:
                setUI(R.drawable.ic_success, "订单支付成功", "我们将尽快为您安排发货", "继续购物", "订单详情");
                break;
            case empty_extend_invoice:
                setUI(R.drawable.ic_order, "抱歉，您暂未添加发票信息", null, null, null);
                break;
            // Unknown types fall through without calling setUI, so the previous content remains.
            default:
                break;
        }
    }

    /**
     * Set only through setEmptyText and read only by the empty_extend_order_list preset.
     */
    private String emptyText;

    public void setEmptyText(String s) {
        // Empty input is ignored, keeping both the stored text and the current UI. Otherwise the
        // view is redrawn at once with the order icon and this text alone, hiding the description
        // and both buttons; a later setEmptyType(empty_extend_order_list) brings back a button
        // beside the same text.
        if (!TextUtils.isEmpty(s)) {
            emptyText = s;
            setUI(R.drawable.ic_order, s, null, null, null);
        }
    }
}
