/*
 * Goods detail data with a numeric id, counts and purchase limit plus a picture list, on top of
 * the fields ShareBean supplies.
 */
package com.zalvevio.beans;

import java.util.List;

public class FreshGoodsDetailBean extends ShareBean{


    public int id;
    public String name;
    public String thumb;
    public String video;
    public String brief;
    public String price;
    public String market_price;
    public int hits;
    public int cat_id;
    public int merchant_id;
    public int sales;
    public int is_promote;
    public int user_limit;
    public String units;
    public String units_text;
    public List<String> pics;

    /**
     * A user_limit of 0 yields "". Any other value gives the fixed prefix, the limit and
     * units_text, so 2 with units_text "kg" ends in "2kg".
     */
    public String getUserlimitText(){
        if(user_limit != 0){
            return "每位用户限购" + user_limit + units_text ;
        }else {
            return "";
        }
    }

}
