/*
 * Shows an image from a string source in a dialog and lets the user close it or long-press it to
 * save the picture to external storage. getIns stores the source in the arguments, onCreate reads
 * it back and creates the permission helper, and onCreateView inflates the layout and hands off to
 * initView. initView loads the image twice through Glide: once rounded for display and once as a
 * plain Bitmap kept in mBitmap, which saveBitmap later writes out. The close button reports 0 and
 * "cancel" to the listener set through setListener before dismissing.
 */
package com.zalvevio.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalvevio.R;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CustomPicDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Filled asynchronously by the Glide callback in initView and null until that load completes,
     * which saveBitmap checks.
     */
    private Bitmap mBitmap;
    /**
     * Created in onCreate from the hosting activity, so it is null before then; the long-press
     * handler depends on it.
     */
    RxPermissions mPermissions;
    private String mContent;
    public static String CONTENT = "content";
    public static String CALLBACK = "callback";
    private DialogListener callback;
    DialogListener dialogListener;

    /**
     * mContent is set here and kept in the arguments, so instances must come from this method for
     * initView to have a source to load.
     */
    public static CustomPicDialogFragment getIns(String content) {
        CustomPicDialogFragment fragment = new CustomPicDialogFragment();
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertViewDialogStyle);
        if (getArguments() != null) {
            // Reading the source from the arguments lets a fragment recreated by the system, which
            // skips getIns, still know what to load.
            mContent = getArguments().getString(CONTENT);
        }
        mPermissions = new RxPermissions(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dailog_qrcode, container, false);
        // Tapping outside dismisses the dialog without calling the listener; only the close button
        // reports back.
        getDialog().setCanceledOnTouchOutside(true);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        // The visible image is drawn rounded, so a separate plain Bitmap load follows to keep the
        // unmodified picture for saving.
        GlideUtil.loadCircle(getActivity(), mContent, ivQrcode, GlideUtil.ROUND_LARGE);
        Glide.with(this).load(mContent).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap = resource;
            }
        });
        ivDelete.setOnClickListener(this);
        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With storage permission already held the save runs at once; otherwise a request
                // is made, and the save runs only if the user grants it, else a toast asks them to
                // enable it by hand.
                if (mPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveBitmap();
                } else {
                    mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    saveBitmap();
                                } else {
                                    ToastUtil.show("手机读取权限已被禁止，请手动开启");
                                }
                            });
                }
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if (dialogListener != null) {
                    dialogListener.callback(0, "cancel");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 保存bitmap
     */
    public void saveBitmap() {
        // A long press before Glide has delivered the bitmap lands here and only shows a retry
        // toast.
        if (mBitmap == null) {
            ToastUtil.show("二维码保存失败，请重试");
            return;
        }

        Flowable.just(mBitmap)
                .subscribeOn(Schedulers.io())
                .map(bitmap -> {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] bytes = stream.toByteArray();
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cloudMall");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File imgFile = new File(dir, System.currentTimeMillis() + ".png");
                    FileOutputStream fos = new FileOutputStream(imgFile);
                    try {
                        fos.write(bytes, 0, bytes.length);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    //图片插入图库
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(imgFile);
                    mediaScanIntent.setData(uri);
                    getActivity().sendBroadcast(mediaScanIntent);
                    return "二维码图片已保存到" + dir.getAbsolutePath();
                })
                .observeOn(AndroidSchedulers.mainThread())//这一行决定了下面的操作时在主线程里（当然也可以指定其他线程）
                .subscribe(ToastUtil::show, throwable -> ToastUtil.show("保存图片失败~\n" + throwable.getMessage()));

    }

    /**
     * 弹窗事件回调
     */
    public interface DialogListener {
        /**
         * Called with position 0 and tag "cancel" when the close button is pressed.
         */
        void callback(int position, String tag);
    }
}
