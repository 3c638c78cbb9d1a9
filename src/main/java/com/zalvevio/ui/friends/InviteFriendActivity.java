/*
 * Invite-friends screen that shows a three-cell share grid and the user's invite code, with share
 * content fetched from "/api/user/share". In initView it needs a cached current user; without one
 * it requests user info, shows a toast and finishes before any list or network setup. The fetched
 * InviteFriendEntity is kept in ifEntity, and every share action does nothing while it is null.
 * Grid cells 0 and 1 download share_img through AsyncTaskCache and pass the local path to
 * ShareUtil with the platform at the same index in platforms. Cell 2 copies the link, and a long
 * press on the code block copies the invite code. A separate QR-dialog path checks storage
 * permissions first, and a long press on the dialog image saves it as a PNG to external storage.
 */
package com.zalvevio.ui.friends;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.popup.ShareMenuBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.utils.AsyncTaskCache;
import com.zalvevio.utils.ShareUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.dialog.DialogUtil;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请好友
 */
@Route(path = "/mine/invitefriend")
public class InviteFriendActivity extends BaseActivity {

    /**
     * Sent with the permission request and matched in onRequestPermissionsResult, so only answers
     * to this request open the QR dialog.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x123;

    /**
     * Set in initView and used by showShareQrcode to inflate the dialog layout, so the dialog
     * cannot be built before initView runs.
     */
    private   LayoutInflater                     mInfalater;
    @BindView(R.id.rcv_invitation)
    RecyclerView                                 rcvInvitation;
    private   BaseQuickAdapter<ShareMenuBean, BaseViewHolder>  baseQuickAdapter;
    /**
     * Indexed by the grid's layout position: position 0 gives Wechat.NAME and position 1 gives
     * WechatMoments.NAME. Position 2 is handled as copy-link before this array is read.
     */
    String[] platforms   = {Wechat.NAME, WechatMoments.NAME,"",""};
    /**
     * Null until loadDataReq succeeds; the click and long-press handlers return early while it is
     * null.
     */
    InviteFriendEntity ifEntity;
    private   UserInfoBean      mUser;
    @BindView(R.id.v_show)
    View             vShow;
    @BindView(R.id.iv_qrcode)
    ImageView        ivQrcode;
    @BindView(R.id.tv_qrcode)
    TextView         tvQrcode;
    private   AlertDialog       alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(){
        // Status bar styling is applied before setContentView, then the base title bar is set up
        // on the inflated layout.
        Tools.transparencyBar(this);
        Tools.StatusBarLightMode(this);
        setContentView(R.layout.activity_invite_friend);
        initTitlebar();
    }

    @Override
    protected void initView(){

        Tools.setTitleModeShow(this, vShow);
        tv_title.setText("邀请好友");

        mInfalater = LayoutInflater.from(this);
        title_line.setVisibility(View.GONE);
        activity_toolbar.setBackgroundColor(Color.TRANSPARENT);
        ic_back.setImageResource(R.drawable.ic_logoin_back);
        //获取数据实体类
        mUser = UserInfoBean.getCurrentUserInfo();
        // The return skips the adapter and the request below, so no later step in initView reads a
        // null mUser.
        if (mUser == null) {
            SysInterfaceUtils.requestUserInfo(null,null);
            ToastUtil.show("用户信息获取失败，请重试");
            finish();
            return;
        }else {
            initShow();
        }
        // Three columns match the three menu items, so they sit in one row.
        rcvInvitation.setLayoutManager(new GridLayoutManager(this, 3));
        baseQuickAdapter = new BaseQuickAdapter<ShareMenuBean, BaseViewHolder>(R.layout.item_share_menue) {
            @Override
            protected void convert(BaseViewHolder holder, ShareMenuBean bean) {
                LinearLayout llShare = holder.getView(R.id.ll_share);
                ImageView iconView = holder.getView(R.id.iv_icon);
                TextView titleView = holder.getView(R.id.tv_title);
                iconView.setImageResource(bean.res);
                titleView.setText(bean.title);
                llShare.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Read at click time rather than bind time, so the index matches the
                        // item's current place in the list.
                        final int layoutPosition = holder.getLayoutPosition();
                        if (ifEntity == null){
                            return;
                        }
                        // Position 2 is "复制链接" in getShareMenuData, so it copies share_link
                        // instead of sharing.
                        if (layoutPosition == 2){
                            Tools.copy(InviteFriendActivity.this,ifEntity.share_link);
                            return;
                        }else {
                            // The task is given the share_img URL; its listener receives a local
                            // file path that becomes the image argument of showShare. For example,
                            // a tap on position 1 shares to WechatMoments.NAME with that path.
                            AsyncTaskCache asyncTaskCache = new AsyncTaskCache(mContext, ifEntity.share_img);
                            asyncTaskCache.setListener(new AsyncTaskCache.CacheListener(){
                                @Override
                                public void cacheFilePath(String path){
                                    ShareUtil.showShare(mContext,
                                            platforms[layoutPosition],
                                            ifEntity.share_title,
                                            ifEntity.share_desc,
                                            path,
                                            ifEntity.share_link);
                                }
                            });
                            asyncTaskCache.execute("");
                        }
                    }
                });
            }
        };

        // List order here fixes the positions the click handler depends on.
        List<ShareMenuBean> menuBeanList = getShareMenuData();
        rcvInvitation.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(menuBeanList);
        // Returning true consumes the long press. The code is copied only once ifEntity has
        // loaded.
        findViewById(R.id.ll_qrcode).setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v){
                if (ifEntity != null ){
                    Tools.copy(InviteFriendActivity.this,ifEntity.share_code);
                }
                return true;
            }
        });
        // Started after the views and listeners exist, because onSuccessConverted writes to
        // tvQrcode and ivQrcode.
        loadDataReq();
    }

    private void initShow(){
            String share_money = mUser.share_money;
            if (StringUtil.isEmpty(share_money)){
                return;
            }
    }

    /* 取宫格视图点击数据*/
    private List<ShareMenuBean> getShareMenuData() {
        // Order matters: 0 is WeChat friends, 1 is Moments, 2 is copy link, matching the platforms
        // indices.
        List<ShareMenuBean> list = new ArrayList<>();
        list.add(new ShareMenuBean(R.drawable.ic_share_wechat_friend, "微信好友"));
        list.add(new ShareMenuBean(R.drawable.ic_share_wechat_circle_friend, "朋友圈"));
        list.add(new ShareMenuBean(R.drawable.ic_share_link_friend, "复制链接"));
        return list;
    }


    //弹出邀请二维码对话框
    private void showShareQrcode(){
        View view = mInfalater.inflate(R.layout.activity_share_qrcode, null);
        // Reassigns the ivQrcode field from the bound layout view to the dialog's image. From then
        // on, saveImage and a later GlideUtil.load in onSuccessConverted both target the dialog
        // image.
        ivQrcode = view.findViewById(R.id.iv_share_qrcode);
        //二维码长按保存事件
        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveImage();
                return true;
            }
        });
        // Loads mUser.share_qrcode from the cached user info, not ifEntity.qrcode from the share
        // request.
        Glide.with(this)
                .load(mUser.share_qrcode)
                .into(ivQrcode);
        alertDialog = DialogUtil.showDialog(this, "邀请二维码", view);
        DialogUtil.setDialogStyle(this, alertDialog, 3, 5);
    }


    // 自动获取存储访问权限
    private void autoObtainStoragePermission(){
       // 检查这个权限是否已经被授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Both read and write must already be granted to open the dialog directly. Otherwise
            // both are requested, and the answer arrives in onRequestPermissionsResult.
            showShareQrcode();
        } else {
            //  请求这个权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked. An empty array, as from a
            // cancelled request, falls through to the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showShareQrcode();
            } else {
                ToastUtils.showShort("请允许打开操作SDCard权限！！");
            }
        }
    }
    //图片保存相册事件
    private void saveImage(){
        // Captures whichever ImageView the ivQrcode field points to at this moment, as a bitmap of
        // its drawn content.
        ivQrcode.buildDrawingCache();
        Bitmap bitmap = ivQrcode.getDrawingCache();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // Saved under a "qrcode" folder at the external storage root. mkdir creates only this last
        // level.
        String fileLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qrcode";
        File file = new File(fileLocation);
        if(!file.exists()){
            file.mkdir();
        }
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        file = new File(file,File.separator + "qr_" + System.currentTimeMillis() + ".png");
        try {
            // The inner finally closes the stream even if the write fails. Any IOException then
            // reaches the outer catch, which only prints it, so no success toast appears.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } finally {
                fos.close();
            }
            // The media-scan broadcast makes the new file appear in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);
            ToastUtil.show("保存相册成功~");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 获取分享内容数据
    private void loadDataReq() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/user/share", params)
                .tag(mContext)
                .execute(new LoadingJsonCallback<ResponseDataBean<InviteFriendEntity>>(mContext) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                    @Override
                    public void onSuccessConverted(ResponseDataBean<InviteFriendEntity> t) {
                        // A null body or null data leaves ifEntity as it was, so the share actions
                        // stay inactive.
                        if (t == null || t.data == null){
                            return;
                        }
                        ifEntity = t.data;
                        tvQrcode.setText("专属邀请码:"+ifEntity.share_code);
                        // Puts the fetched QR image into ivQrcode. After showShareQrcode has run,
                        // that field is the dialog's image.
                        GlideUtil.load(mContext,ifEntity.qrcode,ivQrcode);
                    }
                });

    }
}
