// Stand-in for EasyPopup's BaseCustomPopup (the base of a popup subclass: initAttributes sets the
// content and options, initViews binds the inflated content), written from this app's callers.
package com.zyyoona7.lib;

import android.content.Context;

public abstract class BaseCustomPopup extends BasePopup<BaseCustomPopup> {

    protected BaseCustomPopup(Context context) {
        super(context);
    }
}
