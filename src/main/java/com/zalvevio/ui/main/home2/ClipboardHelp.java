/*
 * On each call, reads the first clipboard item as trimmed text and, if it differs from the last
 * text stored under one preference key, offers to search for it. Choosing the positive button
 * opens the goods search list with that text. Reading fails quietly to null, and a finishing
 * activity or empty text ends the call with no dialog.
 */
package com.zalvevio.ui.main.home2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.zalvevio.helper.SPHelper;
import com.zalvevio.router.MyRouter;
import com.zalvevio.views.DialogManager;

/**
 * 首页回到前台时看剪贴板：有新复制的文字就问要不要搜索，确定后打开搜索结果列表。
 * 同一段文字只提示一次（记在本地，重启后也不再提示）。
 */
public class ClipboardHelp {

    private static final String KEY_LAST = "clipboard_last_text";

    private Activity activity;

    public ClipboardHelp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each early return leaves the stored text unchanged, so an empty clipboard never overwrites
     * the remembered value.
     */
    public void getMesTipsData() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String text = readClipboard();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Both sides are compared after the trim in readClipboard, so copying " shoes " after
        // "shoes" shows no prompt.
        if (TextUtils.equals(text, SPHelper.getInstance().getString(KEY_LAST))) {
            return;
        }
        // The text is stored before the dialog appears, so cancelling or dismissing still counts
        // as prompted and the same text is not offered again.
        SPHelper.getInstance().put(KEY_LAST, text);
        final String keyword = text;
        DialogManager.doubleButtonDialog(activity, "搜索商品", keyword, "搜索", "取消",
                (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        MyRouter.searchGoodsList(keyword);
                    }
                }).build().show();
    }

    private String readClipboard() {
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || !cm.hasPrimaryClip()) {
                return null;
            }
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            // Only item 0 is used. coerceToText turns a non-text item, such as a URI, into text,
            // and any exception on the way returns null.
            CharSequence cs = clip.getItemAt(0).coerceToText(activity);
            return cs == null ? null : cs.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
