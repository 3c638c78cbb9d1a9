package com.zalvevio;

/**
 * Ids of the bindable properties, as the data binding compiler numbers them. No layout declares a
 * variable, so only _all (every property) is here.
 */
public class BR {
    public static final int _all = 0;
}
