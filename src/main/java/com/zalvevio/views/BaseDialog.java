/*
 * MaterialDialog whose builder is preset to centred buttons, auto-dismiss, no cancel on outside
 * touch, and shared positive and negative button selectors.
 */
package com.zalvevio.views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvevio.R;

public class BaseDialog extends MaterialDialog {
    /**
     * Presets are applied before super builds the dialog, overriding any earlier builder values.
     */
    protected BaseDialog(final Builder builder) {
        super(builder.buttonsGravity(GravityEnum.CENTER).autoDismiss(true)
                .canceledOnTouchOutside(false)
                .btnSelector(R.drawable.selector_btn_pos_dialog, DialogAction.POSITIVE)
                .btnSelector(R.drawable.selector_btn_pos_dialog, DialogAction.NEGATIVE));

    }
}
