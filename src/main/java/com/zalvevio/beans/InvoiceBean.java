/*
 * Invoice header record whose two helpers turn the string-coded type and is_default fields into
 * display values.
 */
package com.zalvevio.beans;

public class InvoiceBean {


    /**
     * id : 1
     * type : 1
     * id_num : 123456
     * is_default : 1
     */

    public String id;
    public String title;
    public String type;
    public String id_num;
    public String is_default;

    /**
     * Returns a red HTML font snippet: "(个人)" when type is exactly "1", "(企业)" for any other
     * value; a null type throws NullPointerException.
     */
    public String getTypeText() {
        String type_text = "<font color=\"#D70E0E\"> (个人) </font>";
        if (type.equals("1")) {
            type_text = "<font color=\"#D70E0E\"> (个人) </font>";
        } else {
            type_text = "<font color=\"#D70E0E\"> (企业) </font>";
        }
        return type_text;
    }

    /**
     * True only for the exact string "1"; a null is_default throws NullPointerException.
     */
    public boolean getIsDefault() {
        return is_default.equals("1");
    }
}
