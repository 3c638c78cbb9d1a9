/*
 * Lazily created, process-wide holder for the most recent TencentLocation, so one component can
 * store a location and others can read it.
 */
package com.zalvevio.utils;

import com.tencent.map.geolocation.TencentLocation;

public class TencentManager {
    private static TencentManager instance;
    public static TencentManager getInstance(){
        if(instance==null){
            instance=new TencentManager();
        }
        return instance;
    }
    private TencentLocation tencentLocation;

    public void setTencentLocation(TencentLocation tencentLocation){
        this.tencentLocation=tencentLocation;
    }

    public TencentLocation getTencentLocation(){
        // Returns null until a location has been set.
        return tencentLocation;
    }
}
