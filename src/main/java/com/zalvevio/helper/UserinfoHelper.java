/*
 * Fetches the user profile from /api/user/info and compares two profile snapshots. A successful
 * response stores body.data through UserInfoBean.setCurrentUserInfo, which fires the refresh and
 * change events. An error shows its message as a toast.
 */
package com.zalvevio.helper;

import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;

public class UserinfoHelper {
    public static final void getUserInfo(Object tag) {
        HttpUtil.doSafeRequest("/api/user/info", null).tag(tag).execute(new JsonCallback<ResponseDataBean<UserInfoBean>>() {

            @Override
            public void onError(int status, String msg) {
                ToastUtil.show(msg);
            }
            @Override
            public void onSuccessConverted(ResponseDataBean<UserInfoBean> body) {
                UserInfoBean.setCurrentUserInfo(body.data);
            }
        });
    }


    /**
     * Returns true when exactly one side is null, when the earlier group_id is null, or when the
     * group_ids differ. For example, "1" then "2" gives true, "1" then "1" gives false, and two
     * null snapshots give false.
     */
    public static boolean compareUserLevel(UserInfoBean before, UserInfoBean after) {
        if (before == null && after == null) {
            return false;
        }

        if (before != null && after != null) {
            if (before.group_id == null) {
                return true;
            }
            return !before.group_id.equals(after.group_id);
        }
        return true;
    }

    /**
     * True only when the login state flips, meaning one snapshot is null and the other is not.
     * Field contents are never compared.
     */
    public static boolean compareUserLoginStatus(UserInfoBean before, UserInfoBean after) {
        if (before == null && after == null) {
            return false;
        }

        if (before == null || after == null) {
            return true;
        }
        return false;
    }
}
