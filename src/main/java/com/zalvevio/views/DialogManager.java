/*
 * Static factories that prepare MaterialDialog builders for common layouts: one button, two
 * buttons, content with an optional title and no buttons, and a progress bar. Each returns the
 * builder rather than a dialog, so the caller can add options and must call show itself. Each
 * layout comes in a String form and a string resource id form that behave the same.
 */
package com.zalvevio.views;

import android.content.Context;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogManager {

    /**
     * 单个按钮
     *
     * @param title        标题
     * @param content      内容
     * @param positiveText 确定
     */
    public static MaterialDialog.Builder singleButtonDialog(
            Context context, String title, String content, String positiveText, MaterialDialog.SingleButtonCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 单个按钮
     *
     * @param titleId        标题
     * @param content        内容
     * @param positiveTextId 确定
     */
    public static MaterialDialog.Builder singleButtonDialog(
            Context context, @StringRes int titleId, String content, @StringRes int positiveTextId, MaterialDialog.SingleButtonCallback callback) {

        // Same dialog as the String version, with the title and button text taken from string
        // resources.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleId)
                .content(content)
                .positiveText(positiveTextId)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 两个按钮
     *
     * @param title        标题
     * @param content      内容
     * @param positiveText 确定
     * @param negativeText 取消
     */
    public static MaterialDialog.Builder doubleButtonDialog(Context context, String title, String content, String positiveText, String negativeText,
                                                            MaterialDialog.SingleButtonCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 只有内容的对话框
     *
     * @param content 内容
     */
    public static MaterialDialog.Builder doubleDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {

        // No button text is set, so the callback only comes into play if the caller adds buttons
        // to the returned builder.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 带标题和内容的对话框
     *
     * @param title   标题
     * @param content 内容
     */
    public static MaterialDialog.Builder doubleDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback callback) {

        // Adds a title to the content-only form; as there, no buttons are configured.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 两个按钮
     *
     * @param titleId        标题
     * @param content        内容
     * @param positiveTextId 确定
     * @param negativeTextId 取消
     */
    public static MaterialDialog.Builder doubleButtonDialog(Context context, @StringRes int titleId, String content, @StringRes int positiveTextId,
                                                            @StringRes int negativeTextId, MaterialDialog.SingleButtonCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleId)
                .content(content)
                .positiveText(positiveTextId)
                .negativeText(negativeTextId)
                .onAny(callback == null ? (dialog, which) -> {
                } : callback);
        return builder;
    }

    /**
     * 进度条
     */
    public static MaterialDialog.Builder progressDialog(Context context, String title, String content) {

        // progress(false, 100, true) makes the bar determinate with a maximum of 100 and shows the
        // numbers; the format prints current over max, so a progress of 35 reads as 35/100.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progressNumberFormat("%1d/%2d")
                .progress(false, 100, true);
        return builder;
    }

    /**
     * 进度条
     *
     * @param titleId 标题
     * @param content 内容
     */
    public static MaterialDialog.Builder progressDialog(Context context, @StringRes int titleId, String content) {

        // Resource-id title variant with the same determinate bar running from 0 to 100.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleId)
                .content(content)
                .progressNumberFormat("%1d/%2d")
                .progress(false, 100, true);
        return builder;
    }
}
