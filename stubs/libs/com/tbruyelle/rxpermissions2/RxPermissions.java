/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permissions as rxjava2.
 * isGranted asks ContextCompat.checkSelfPermission; request emits true at once when everything is
 * granted, otherwise asks the user through a headless support Fragment (whose requestPermissions
 * goes through ActivityCompat.requestPermissions on the activity) and emits whether all were
 * granted once onRequestPermissionsResult arrives.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 全部授予发 true，有一个被拒发 false，然后结束
     */
    public Observable<Boolean> request(final String... permissions) {
        // An empty permission list emits true here, whereas the library throws
        // IllegalArgumentException for a request with no permissions.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                getFragment().request(permissions, emitter);
            }
        });
    }

    private RequestFragment getFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * 没有界面的 Fragment，只用来收权限申请的结果
     */
    public static class RequestFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
        private int mNextRequestCode = 1;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = mNextRequestCode++;
            mPending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            if (emitter == null) {
                return;
            }
            mPending.remove(requestCode);
            boolean allGranted = permissions.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            emitter.onNext(allGranted);
            emitter.onComplete();
        }
    }
}
