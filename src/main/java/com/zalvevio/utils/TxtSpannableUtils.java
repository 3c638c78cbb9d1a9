/*
 * Builds styled product titles: a coloured text tag before the title, or an icon drawn over a
 * short label, chosen by a goods type code "0" to "5". Also converts full-width characters and
 * some Chinese punctuation in plain strings. The icon path relies on the shared static drawable:
 * type2StrToGoodsInfo loads and sizes it, and the three-argument getSpanTxtToGoodsInfo draws it.
 * The label must therefore be resolved before the span is built, which is the order both
 * two-argument wrappers keep.
 */
package com.zalvevio.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.zalvevio.MainApp;
import com.zalvevio.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxtSpannableUtils {
    /**
     * Shared by all callers; holds the icon of the last known type resolved by type2StrToGoodsInfo
     * and stays null until a known type is seen.
     */
    private static Drawable drawable;


    /**
     * Goods type codes used as switch keys in the text-prefix and icon lookups.
     */
    public static final String goods_type_ziying = "0";
    public static final String goods_type_taobao = "1";
    public static final String goods_type_suning = "2";
    public static final String goods_type_tianmao = "3";
    public static final String goods_type_jd = "4";
    public static final String goods_type_kpl = "5";

    /**
     * prefixColor colours the prefix and suffixColor the suffix, the reverse of the parameter order. For
     * example, "【淘宝】" plus "abc" gets prefixColor on 0–4 and suffixColor on 4–7.
     */
    public static Spannable getSpanTxt(String prefixString, String suffixString, int suffixColor, int prefixColor) {
        // Nulls become empty strings so the span ranges below stay valid; with an empty prefix the
        // first span covers 0 to 0.
        if (prefixString == null)
            prefixString = "";
        if (suffixString == null)
            suffixString = "";
        String completeString = new StringBuffer(prefixString)
                .append(suffixString).toString();
        Spannable span = new SpannableString(completeString);
        // 文本前半部分内容的格式
        span.setSpan(new ForegroundColorSpan(prefixColor),
                0,
                prefixString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 文本后半部分内容的格式
        span.setSpan(new ForegroundColorSpan(suffixColor),
                completeString.length() - suffixString.length(),
                completeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;

    }


    /**
     * Converts full-width to half-width: the ideographic space U+3000 becomes an ASCII space, and
     * U+FF01 to U+FF5E shift down by 65248 to ASCII 33 to 126. For example, 'Ａ' (65313) becomes
     * 'A' (65). source must not be null.
     */
    public static String ToDBC(String source) {
        char[] ca = source.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] == 12288) {//全角空格
                ca[i] = ' ';
            } else if (ca[i] > 65280 && ca[i] < 65375) {
                ca[i] = (char) (ca[i] - 65248);
            }
        }
        return new String(ca);
    }


    public static String stringFilter(String str) {
        // Full-width brackets become ASCII brackets padded with tabs, and trim then drops the
        // outer padding. For example, "【a】：b" becomes "\t[a]\t:b" and then "[a]\t:b"; str must not
        // be null.
        str = str.replaceAll("【", "\t[").replaceAll("】", "]\t").replaceAll("！", "!")
                .replaceAll("：", ":");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * The prefix text only sits under the image: an ImageSpan over 0 to the prefix length draws
     * drawable in its place. A space and the suffix follow as plain text. An empty prefix gets no
     * image, so "" and "abc" give " abc".
     */
    public static Spannable getSpanTxtToGoodsInfo(String prefixString, String suffixString, boolean isIcon) {
        if (prefixString == null)
            prefixString = "";
        if (suffixString == null)
            suffixString = "";
        String completeString = new StringBuffer(prefixString).toString();
        SpannableStringBuilder span = new SpannableStringBuilder(completeString);
        //插入图片
        if (prefixString.length() > 0)
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                    0,
                    prefixString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //添加一个空格
        span.append(" ");
        //添加文字
        span.append(suffixString);
        return span;

    }


    /**
     * 文本前缀
     */
    public static Spannable getSpanTxt(String type, String content) {
        // A null type becomes "" so the String switch does not throw; unknown types get an empty
        // prefix and the default branch's single colour for both parts.
        if (type == null) {
            type = "";
        }
        String prefix = type2Str(type);
        switch (type) {
            case goods_type_ziying:
                // Only the prefix colour depends on the type; the suffix colour is the same in
                // every branch.
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFD01D1D);
            case goods_type_taobao:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFFA4D2A);
            case goods_type_suning:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFF58417);
            case goods_type_tianmao:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFFF0042);
            case goods_type_jd:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFFF0042);
            case goods_type_kpl:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFFFF0042);
            default:
                return getSpanTxt(prefix, content, 0xFF333333, 0xFF333333);
        }
    }

    /**
     * 文本前缀    ---  图片
     */
    public static Spannable getSpanTxtToGoodsInfo(String type, String content) {
        // type2StrToGoodsInfo runs first because it sets the drawable that the image span uses.
        // For example, "1" gives a two-character label covered by the ic_goods_taobao icon.
        if (type == null) {
            type = "";
        }
        type = type2StrToGoodsInfo(type);
        return getSpanTxtToGoodsInfo(type, content, true);
    }

    /**
     * 文本前缀    ---     商品列表布局
     */
    public static Spannable getSpanTxtToGoodsList(String type, String content) {
        // Same path as getSpanTxtToGoodsInfo(type, content), so list and detail layouts show the
        // same tag.
        if (type == null) {
            type = "";
        }
        type = type2StrToGoodsInfo(type);
        return getSpanTxtToGoodsInfo(type, content, true);
    }


    /**
     * Null or unknown codes return "", which getSpanTxt uses as an empty prefix.
     */
    public static String type2Str(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case goods_type_ziying:
                return "【自营】";
            case goods_type_taobao:
                return "【淘宝】";
            case goods_type_suning:
                return "【苏宁】";
            case goods_type_tianmao:
                return "【天猫】";
            case goods_type_jd:
                return "【京东】";
            case goods_type_kpl:
                return "【开普】";
        }
        return "";
    }

    /**
     * Side effect: sets the shared drawable for the type. The bounds are set to intrinsic size
     * because ImageSpan sizes itself from the drawable bounds. Unknown types leave the drawable
     * unchanged.
     */
    public static String type2StrToGoodsInfo(String type) {
        // Null returns "" without touching drawable. Label lengths differ (two characters, three
        // for "5"), but they only set how much text the icon covers.
        if (type == null) {
            return "";
        }
        switch (type) {
            case goods_type_ziying:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_bh_zy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "自营";
            case goods_type_taobao:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_goods_taobao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "淘宝";
            case goods_type_suning:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_goods_suning);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "苏宁";
            case goods_type_tianmao:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_goods_tiannao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "天猫";
            case goods_type_jd:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_goods_tagjd);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "京东";
            case goods_type_kpl:
                drawable = MainApp.getInstance().getResources().getDrawable(R.drawable.ic_goods_kpl);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return "开普勒";
        }
        return "";
    }
}
