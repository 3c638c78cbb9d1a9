// Stand-in for EasyPopup's EasyPopup (a PopupWindow built with fluent setters, no subclass needed),
// written from this app's callers.
package com.zyyoona7.lib;

import android.content.Context;
import android.view.View;

public class EasyPopup extends BasePopup<EasyPopup> {

    public EasyPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view) {
    }
}
