/*
 * Wraps a search tip that has an int type and a goods entry holding a link.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class HomeMsgTipsDataBean implements Serializable {


    public MsgTipsDataBean search;



    public static class MsgTipsDataBean implements Serializable {
        /**
         * Inner class of a static nested class, so creating one needs a MsgTipsDataBean instance.
         */
        public class GoodsMsgBean implements Serializable {

            public String goods_link;
        }
        public int type;
        public GoodsMsgBean goods;
    }
}
