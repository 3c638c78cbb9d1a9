package com.zalvevio.beans;

import java.util.List;

/**
 * One help category from app/help: its name and its questions.
 */
public class UserHelpBean {

    public String cat_name;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String title;
        public String content;
        /**
         * Local only: whether the answer is shown.
         */
        public boolean expand;
    }
}
