/*
 * Binds the activity's four annotated view fields by resource id and clears them again on unbind.
 * The bindings can be cleared only once; a second unbind throws.
 */
package com.zalvevio.ui.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevio.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // With no source given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted field name appears in that error.
        target.rcvInvitation = Utils.findRequiredViewAsType(source, R.id.rcv_invitation, "field 'rcvInvitation'", RecyclerView.class);
        target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat call hit the IllegalStateException above.
        this.target = null;

        target.rcvInvitation = null;
        target.vShow = null;
        target.ivQrcode = null;
        target.tvQrcode = null;
    }
}
