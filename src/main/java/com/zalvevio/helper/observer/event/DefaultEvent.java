package com.zalvevio.helper.observer.event;

import com.zalvevio.helper.UserInfoBean;

/**
 * EventBus payload. The main_position_* constants are the main screen's tab indexes, posted with
 * the tag "toMainActivity".
 */
public class DefaultEvent {

    public static final int main_position_home = 0;
    public static final int main_position_cart = 3;
    public static final int main_position_mine = 4;

    /**
     * Set on "refresh_user_info" and "user_change"; null after logout.
     */
    public UserInfoBean currentUser;
}
