/*
 * Result of saving a refund-money request, holding only the id of the saved record.
 */
package com.zalvevio.beans;

public class SaveRefundMoneyResultBean {

    /**
     * id : 18
     */

    public String id;
}
