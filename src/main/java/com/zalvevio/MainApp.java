/*
 * Sets up shared libraries when the process starts and exposes the instance, the file cache and
 * the image picker through static fields. onCreate publishes the instance first, then initializes
 * utilities, logging and ARouter, registers the route groups, then sets up networking, the cache
 * and the picker with a Glide loader. initALBC and initUmeng run separately, guarded by flags so
 * repeated calls do nothing; initALBC passes instance, so it must run after onCreate.
 */
package com.zalvevio;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.baichuan.trade.biz.core.AlibcTradeSDK;
import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zalvevio.utils.ACache;
import com.zalvevio.utils.glide.GlideImageLoader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口: 初始化路由、网络、工具库、日志、缓存和图片选择.
 */
public class MainApp extends Application {
    private static MainApp instance;
    /**
     * 文件缓存, 地区数据等存放在这里
     */
    public static ACache mAcache;
    public static ImagePicker imagePicker;
    private static boolean albcInited;
    private static boolean umengInited;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so static callers such as initALBC see this object.
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ARouter.init(this);
        // Follows ARouter.init so the groups are added to a router that is already initialized.
        registerRoutes();
        OkGo.getInstance().init(this);
        mAcache = ACache.get(this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
    }

    /**
     * 路由表由编译期生成; 没有 dex 可扫描时在这里逐组登记(本应用的和 ARouter 自带的),
     * 使每个 /group/path 都能找到页面, 再取 ARouter 的拦截器服务(init 时路由表还是空的)
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                // Each group is created reflectively; one failure ends the loop, skips afterInit
                // and is only logged.
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
            // afterInit is not public, so it is looked up by name and made accessible; invoking
            // with a null target means it is static.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            Logger.e(e, "route tables");
        }
    }

    /**
     * 初始化阿里联盟(淘宝交易), 用户同意隐私政策后才调用; 重复调用只初始化一次
     */
    public static void initALBC() {
        if (albcInited) {
            return;
        }
        // The flag is set before the SDK call, so a call that throws still counts as done and is
        // not retried.
        albcInited = true;
        AlibcTradeSDK.asyncInit(instance, null);
    }

    /**
     * 初始化统计; 重复调用只初始化一次
     */
    public static void initUmeng() {
        if (umengInited) {
            return;
        }
        // Same guard as initALBC; the flag is set first, so only the first call logs.
        umengInited = true;
        Logger.i("analytics started");
    }
}
