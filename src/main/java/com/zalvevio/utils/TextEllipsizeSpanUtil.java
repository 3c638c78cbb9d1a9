/*
 * Shows text in a TextView. Once it is laid out, replaces it with a truncated copy ending in an
 * ellipsis and a clickable colored tail when the text doesn't fit the view's line limit. Because
 * the measuring runs in a posted task, the plain text appears first and the tail follows after
 * layout.
 */
package com.zalvevio.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 文字超出 TextView 的行数时，截断并在末尾接上可点击的文字（如“…查看说明”）。
 * 放得下时原样显示。
 */
public class TextEllipsizeSpanUtil {

    private static final String ELLIPSIS = "…";

    public static void setTextEndTextSpan(final TextView textView, final String text, final String endText,
                                          final Function0<Unit> onEndClick) {
        if (textView == null) {
            return;
        }
        final String content = text == null ? "" : text;
        textView.setText(content);
        // 需要测量后的宽度，放到布局之后
        textView.post(() -> {
            Layout layout = textView.getLayout();
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // If the view has no layout or no inner width when the task runs, it returns early and
            // the plain text stays.
            if (layout == null || width <= 0) {
                return;
            }
            int maxLines = textView.getMaxLines();
            // With no line limit set, the view is treated as single-line for this check.
            if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
                maxLines = 1;
            }
            // Overflow means more lines than the limit, or the last allowed line already
            // ellipsized by the view itself.
            boolean overflow = layout.getLineCount() > maxLines
                    || layout.getEllipsisCount(Math.min(layout.getLineCount(), maxLines) - 1) > 0;
            if (!overflow) {
                return;
            }
            TextPaint paint = textView.getPaint();
            String tail = ELLIPSIS + endText;
            // Space for the kept text is the width of all allowed lines minus the tail and two
            // spaces of slack. E.g. 300 px width, 2 lines, a 60 px tail and 10 px for the spaces
            // leave 300*2-60-10 = 530 px.
            float avail = width * maxLines - paint.measureText(tail) - paint.measureText("  ");
            CharSequence cut = TextUtils.ellipsize(content, paint, Math.max(avail, 0), TextUtils.TruncateAt.END);
            // ellipsize 自带的省略号去掉，统一用 tail
            String head = cut.toString();
            if (head.endsWith(ELLIPSIS)) {
                // Removes the one ellipsis character ellipsize may add, so only the ellipsis
                // appended below appears before endText.
                head = head.substring(0, head.length() - 1);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(head);
            builder.append(ELLIPSIS);
            // Start is taken after the ellipsis, so only endText is clickable and colored.
            int start = builder.length();
            builder.append(endText);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onEndClick != null) {
                        onEndClick.invoke();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#e3572d"));
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            // Without LinkMovementMethod the ClickableSpan receives no clicks; the transparent
            // highlight hides the press background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        });
    }
}
