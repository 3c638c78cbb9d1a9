/*
 * Result of saving a return request, holding only the id of the saved record.
 */
package com.zalvevio.beans;

public class SaveRetrunResultBean {

    /**
     * id : 63
     */

    public String id;
}
