/*
 * Lets a logged-in user pick or shoot one or more images, then turns the picker's result into an
 * uploaded image URL. choosePic opens PickPhotoDialog and starts ImageGridActivity for a result;
 * the caller's Activity must pass its onActivityResult values to chooseHeadPicResult. That method
 * takes the first returned image and hands its path to uploadFile, which compresses it and then
 * uploads it on the UI thread. The outcome comes back through OnUploadResult.
 */
package com.zalvevio.utils.pic;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalvevio.MainApp;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.DataCallBack;
import com.zalvevio.utils.FileUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.PickPhotoDialog;
import com.galvero.baseproject.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片工具
 */
public class ChoosePicUtil {

    /**
     * Request code used by chooseHeadPic; chooseHeadPicResult only handles results that carry this
     * same code.
     */
    public static final int REQUEST_CODE_PICK = 1001;

    /**
     * 选择头像
     *
     * @param activity
     */
    public static void chooseHeadPic(Activity activity) {
        // Uses a one-image limit and no cancel callback, so cancelling the dialog does nothing.
        choosePic(activity, REQUEST_CODE_PICK, 1, null);
    }

    /**
     * 选择图片基础方法
     *
     * @param activity      上下文
     * @param requestCode   请求码
     * @param maxChoose     可选择最大数量
     * @param simpleComplete 图像选择完成回调
     */
    public static void choosePic(Activity activity, int requestCode, int maxChoose, DataCallBack.SimpleComplete<String> simpleComplete) {
        // When no user is logged in, no dialog is shown and the login screen is routed to instead.
        if (SessionBean.isUserLogin()) {
            PickPhotoDialog dialog = new PickPhotoDialog(activity);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // 设置dialog点击监听
            dialog.setClicklistener(new PickPhotoDialog.ClickListenerInterface() {
                @Override
                public void doTakePhoto() {
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    // The camera path never calls setSelectLimit, so it keeps whatever limit the
                    // shared MainApp.imagePicker was given last.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    activity.startActivityForResult(intent, requestCode);
                }

                @Override
                public void doPickPhoto() {
                    // The limit is set on the app-wide picker instance just before launching,
                    // because ImageGridActivity reads its settings from that shared instance.
                    MainApp.imagePicker.setSelectLimit(maxChoose);
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    activity.startActivityForResult(intent, requestCode);
                }

                @Override
                public void doCancel() {
                    // Cancel reports an empty string rather than null, so callers can tell
                    // "nothing chosen" apart from no callback.
                    if (simpleComplete != null) {
                        simpleComplete.complete("");
                    }
                }
            });
        } else {
            MyRouter.LOGIN();
        }
    }

    /**
     * Does nothing unless resultCode is ImagePicker.RESULT_CODE_ITEMS; a toast shows only when
     * that code arrives with null data.
     */
    public static void chooseHeadPicResult(int requestCode, int resultCode, Intent data, Activity activity, OnUploadResult onUploadResult, boolean isHead) {
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_PICK:
                        //获取选择器返回的数据
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // Only the first item is uploaded even if several were selected; an empty
                        // list or a blank path stops here silently.
                        if (images != null && images.size() > 0) {
                            ImageItem imageItem = images.get(0);
                            if (!StringUtil.isEmpty(imageItem.path))
                                uploadFile(imageItem.path, activity, onUploadResult, isHead);
                        }
                        break;
                }
            } else {
                ToastUtil.show("没有数据");
            }
        }
    }

    /**
     * isHead is passed through to the compressor unchanged.
     */
    public static void uploadFile(String path, Activity activity, OnUploadResult onUploadResult, boolean isHead) {
        FileUtil.compressImgFile(path, new FileUtil.CompressImgFileCallback() {
            @Override
            public void onCallback(File imgFile) {
                // runOnUiThread runs at once if already on the UI thread and otherwise posts, so
                // the upload request always starts from the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadingFile(imgFile, activity, onUploadResult);
                    }
                });
            }
        }, isHead);

    }

    private static void uploadingFile(File imgFile, Activity activity, OnUploadResult onUploadResult) {
        SysInterfaceUtils.requestUploadingPic(activity, imgFile, new SysInterfaceUtils.CallBack<String>() {
            @Override
            public void success(String data) {
                // A null payload on success is dropped, so onUploadResult receives neither
                // onSuccess nor onError.
                if (data != null)
                    onUploadResult.onSuccess(data);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onUploadResult.onError(errCode, errMsg);
            }
        });

    }

    public interface OnUploadResult {
        void onSuccess(String imageUrl);

        void onError(int errCode, String errMsg);
    }
}
