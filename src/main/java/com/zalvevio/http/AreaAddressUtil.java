/*
 * Supplies region data in three ways: the whole province, city and district tree, fetched once and
 * kept in MainApp.mAcache; per-depth SimpleArea lists built from that tree and kept in levelCache;
 * and one level of children, fetched from "/api/app/area" by parent id on every call.
 * getAreaVersion compares the server's version with the one saved in SP and, when they differ,
 * empties both caches and calls getAreaData(null) to refetch the tree. getAreaLevel2 answers from
 * levelCache or converts the tree. Callers receive the cached lists themselves, so checked flags
 * set on them persist until checkedClear resets them.
 */
package com.zalvevio.http;

import com.galvero.baseproject.beans.CityModelBean;
import com.galvero.baseproject.beans.DistrictModelBean;
import com.galvero.baseproject.beans.JdAreaModelBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.zalvevio.MainApp;
import com.zalvevio.beans.AreaVersionBean;
import com.zalvevio.helper.SPHelper;
import com.zalvevio.ui.address.area.SimpleArea;
import com.zalvevio.utils.DataCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区数据: 省市区树缓存在 MainApp.mAcache 的 "MallAreaData" 下, 版本号存在 SP 的 "area_version";
 * 更深一级(街道)按上级 id 向服务器取.
 */
public class AreaAddressUtil {
    public static final String KEY_AREA_DATA = "MallAreaData";
    private static final String KEY_AREA_VERSION = "area_version";

    /** 转换好的 SimpleArea 列表, 按层数缓存; 选择器会改它们的 checked */
    private static final Map<Integer, ArrayList<SimpleArea>> levelCache = new HashMap<>();

    /**
     * Callbacks for getAreaData: on success onSuccess runs and then onfinish; on failure only
     * onfinish runs.
     */
    public interface AreaCallback {
        void onSuccess(ArrayList<ProvinceModelBean> areaData);

        void onfinish();
    }

    /**
     * Used by getJDAreaData: onSuccess runs only for status "200", and onfinish runs after both
     * success and failure.
     */
    public interface JDAreaCallback {
        void onSuccess(ArrayList<JdAreaModelBean> areaData);

        void onfinish();
    }

    /**
     * 查询地址版本; 与本地不同时清掉缓存并重新加载地区数据. callBack 可为 null, 收到服务器的版本号
     */
    public static void getAreaVersion(final DataCallBack.SimpleComplete<String> callBack) {
        SysInterfaceUtils.requestAddressVersion(new SysInterfaceUtils.CallBack<AreaVersionBean>() {
            @Override
            public void success(AreaVersionBean data) {
                // A null body gives a null version, which skips the refresh below and is still
                // reported to callBack.
                String version = data == null ? null : data.version;
                String local = SPHelper.getInstance().getString(KEY_AREA_VERSION, "");
                // The local default is "", so on first run any non-null server version counts as
                // changed and triggers a reload.
                if (version != null && !version.equals(local)) {
                    SPHelper.getInstance().put(KEY_AREA_VERSION, version);
                    // Writes an empty list instead of removing the key; getAreaData treats an
                    // empty list as no cache, so its next call fetches.
                    MainApp.mAcache.put(KEY_AREA_DATA, new ArrayList<ProvinceModelBean>());
                    // The lists in levelCache were built from the old tree and would otherwise
                    // keep being served.
                    levelCache.clear();
                    // No callback is passed, so this only refills the tree cache.
                    getAreaData(null);
                }
                if (callBack != null) {
                    // Reports the server's version whether or not it changed.
                    callBack.complete(version);
                }
            }

            @Override
            public void error(int statusCode, String message) {
                if (callBack != null) {
                    // On failure the caches and the stored version are left as they were.
                    callBack.complete(null);
                }
            }
        });
    }

    /**
     * 省市区树: 先读缓存, 没有时向服务器取并缓存. callback 可为 null
     */
    @SuppressWarnings("unchecked")
    public static void getAreaData(final AreaCallback callback) {
        // getAsObject yields null when nothing is stored; the cast assumes the stored object is
        // the province list.
        ArrayList<ProvinceModelBean> cache = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject(KEY_AREA_DATA);
        // An empty list counts as missing, which is how the reset in getAreaVersion forces a
        // refetch.
        if (cache != null && !cache.isEmpty()) {
            if (callback != null) {
                // On a cache hit both callbacks run synchronously, before this method returns.
                callback.onSuccess(cache);
                callback.onfinish();
            }
            return;
        }
        SysInterfaceUtils.requestAddressList(new SysInterfaceUtils.CallBack<ArrayList<ProvinceModelBean>>() {
            @Override
            public void success(ArrayList<ProvinceModelBean> data) {
                // Only a non-empty result is cached, so an empty response leads to a new request
                // on the next call.
                if (data != null && !data.isEmpty()) {
                    MainApp.mAcache.put(KEY_AREA_DATA, data);
                }
                if (callback != null) {
                    // data may be null or empty here, and callers must handle both.
                    callback.onSuccess(data);
                    callback.onfinish();
                }
            }

            @Override
            public void error(int statusCode, String message) {
                // On failure onSuccess is never called, only onfinish.
                if (callback != null) {
                    callback.onfinish();
                }
            }
        });
    }

    /**
     * 前 level 级地区 (1: 省; 2: 省和市), 失败时回调 null
     */
    public static void getAreaLevel2(final int level, final DataCallBack.SimpleComplete<ArrayList<SimpleArea>> callBack) {
        // Keyed by the requested depth, so levels 1, 2 and 3 are built and cached separately even
        // though they share the same provinces.
        ArrayList<SimpleArea> cached = levelCache.get(level);
        if (cached != null) {
            callBack.complete(cached);
            return;
        }
        getAreaData(new AreaCallback() {
            // Set in onSuccess so that the onfinish which follows it does not deliver a second
            // result; after a failure only onfinish runs, and it delivers null.
            private boolean delivered;

            @Override
            public void onSuccess(ArrayList<ProvinceModelBean> areaData) {
                delivered = true;
                ArrayList<SimpleArea> list = null;
                // With null data no list is built or cached, and callBack receives null.
                if (areaData != null) {
                    list = new ArrayList<>();
                    for (ProvinceModelBean province : areaData) {
                        // Depth numbering: provinces are 1, cities 2, districts 3.
                        SimpleArea p = toSimpleArea(province.getArea_id(), province.getArea_name(), province.getParent_id(), 1);
                        // level decides the depth: at 1 child stays unset; at 2 provinces get
                        // cities whose child stays unset; at 3 cities also get districts. A
                        // province whose getChild is null stays childless at any level.
                        if (level >= 2 && province.getChild() != null) {
                            p.child = new ArrayList<>();
                            for (CityModelBean city : province.getChild()) {
                                SimpleArea c = toSimpleArea(city.getArea_id(), city.getArea_name(), city.getParent_id(), 2);
                                if (level >= 3 && city.getChild() != null) {
                                    c.child = new ArrayList<>();
                                    for (DistrictModelBean district : city.getChild()) {
                                        c.child.add(toSimpleArea(district.getArea_id(), district.getArea_name(), district.getParent_id(), 3));
                                    }
                                }
                                p.child.add(c);
                            }
                        }
                        list.add(p);
                    }
                    // A non-null tree is cached even when it has no provinces; the entry stays
                    // until getAreaVersion clears levelCache.
                    levelCache.put(level, list);
                }
                // Runs before onfinish, so callBack gets exactly one result for each call.
                callBack.complete(list);
            }

            @Override
            public void onfinish() {
                if (!delivered) {
                    callBack.complete(null);
                }
            }
        });
        // getAreaData 失败时只回调 onfinish
    }

    /**
     * 某个地区的下一级. 成功时 (true, 列表, 没有下级时为空列表), 失败时 (false, null)
     */
    public static void getAreaByParentId(final String parentId, final DataCallBack.SimpleComplete2<Boolean, ArrayList<SimpleArea>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_id", parentId);
        params.put("type", "data");
        // The same endpoint and parameters as getJDAreaData, sent through the plain request that
        // adds the device uuid, not through a V2 path.
        HttpUtil.doRequest("/api/app/area", params)
                .execute(new JsonCallback<ResponseDataBean<ArrayList<SimpleArea>>>() {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<SimpleArea>> body) {
                        // A missing data field means there are no children, so the result is
                        // (true, empty list).
                        ArrayList<SimpleArea> list = body.data == null ? new ArrayList<SimpleArea>() : body.data;
                        for (SimpleArea area : list) {
                            // Each child's parentId is replaced by the requested id parsed as an
                            // int: "110000" gives 110000, and a non-numeric id gives 0.
                            area.parentId = toInt(parentId);
                            // 下一级按需再取
                            area.child = null;
                        }
                        callBack.complete(true, list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super shows msg as a toast before the failure is reported.
                        super.onError(code, msg);
                        callBack.complete(false, null);
                    }
                });
    }

    /**
     * 京东式选择器的数据: parentId 的下一级 ("0" 为省)
     */
    public static void getJDAreaData(String parentId, final JDAreaCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_id", parentId);
        params.put("type", "data");
        // The request matches getAreaByParentId, but the result is typed as JdAreaModelBean
        // instead of SimpleArea.
        HttpUtil.doRequest("/api/app/area", params)
                .execute(new JsonCallback<ResponseDataBean<ArrayList<JdAreaModelBean>>>() {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<JdAreaModelBean>> body) {
                        // body.data may be null. A non-"200" status reaches JsonCallback's default
                        // onError instead, which only shows a toast.
                        callback.onSuccess(body.data);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so callback.onfinish always
                        // ends the request.
                        super.onFinish();
                        callback.onfinish();
                    }
                });
    }

    /**
     * 清掉缓存列表里上次选择留下的 checked
     */
    public static void checkedClear() {
        // The lists are the same objects handed to callers, so clearing them here resets what the
        // next caller receives.
        for (ArrayList<SimpleArea> list : levelCache.values()) {
            clearChecked(list);
        }
    }

    private static void clearChecked(List<SimpleArea> list) {
        // Stops at areas whose children were not loaded, such as the cities in a level-2 list.
        if (list == null) return;
        for (SimpleArea area : list) {
            area.checked = false;
            // Recurses so that cities and districts are cleared as well.
            clearChecked(area.child);
        }
    }

    /**
     * child is left unset; getAreaLevel2 adds it only when the requested depth needs it.
     */
    private static SimpleArea toSimpleArea(String id, String name, String parentId, int level) {
        SimpleArea area = new SimpleArea();
        area.area_id = id;
        area.area_name = name;
        area.parentId = toInt(parentId);
        area.level = level;
        return area;
    }

    /**
     * Null, empty or non-numeric input gives 0, so an unparsable id appears as parent 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
