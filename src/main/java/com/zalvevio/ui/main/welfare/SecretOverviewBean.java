/*
 * Holds the welfare totals and rule text that the welfare screen shows.
 */
package com.zalvevio.ui.main.welfare;

public class SecretOverviewBean {

    public String total_fee;
    public String valid_fee;
    public String pending_fee;
    public String tips;
}
