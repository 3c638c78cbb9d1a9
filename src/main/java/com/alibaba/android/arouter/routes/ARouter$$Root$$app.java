/*
 * Maps route group names to the classes that load each group by filling a map the caller supplies.
 * The caller passes its map to loadInto, which adds seventeen entries keyed by group string; each
 * group class is only referenced here, not created.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("after", ARouter$$Group$$after.class);
    routes.put("center", ARouter$$Group$$center.class);
    routes.put("friends", ARouter$$Group$$friends.class);
    routes.put("gategory", ARouter$$Group$$gategory.class);
    routes.put("goods", ARouter$$Group$$goods.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("msg", ARouter$$Group$$msg.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("purse", ARouter$$Group$$purse.class);
    routes.put("qrcode", ARouter$$Group$$qrcode.class);
    routes.put("reback", ARouter$$Group$$reback.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("sys", ARouter$$Group$$sys.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
