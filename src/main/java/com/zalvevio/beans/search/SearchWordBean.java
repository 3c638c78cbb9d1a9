/*
 * Keeps search history as one JSON SearchWordBean in shared preferences under the history_search
 * key. getSearchWord reads and parses the stored list, addSearchWords builds a new bean with the
 * keyword appended and the list capped, and saveSearchWords writes a bean back. addSearchWords
 * does not save, so callers pair it with saveSearchWords, and checkSampleSearch lets them skip a
 * word already stored.
 */
package com.zalvevio.beans.search;

import com.google.gson.Gson;
import com.zalvevio.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchWordBean {
    public static final String HISTORY_SEARCH = "历史搜索";

    /**
     * title : 热门搜索/历史搜索
     * data : [{"tag":"关键词"}]
     */

    public String title;
    public List<HotWordBean> data;

    public static class HotWordBean {
        /**
         * tag : 关键词
         */
        public String id;
        public String tag;
        public boolean check;

        @Override
        public String toString() {
            return "HotWordBean{" +
                    "tag='" + tag + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "SearchWordBean{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Returns an empty list when the JSON is null, empty or malformed, since Gson then gives null
     * or throws and the catch keeps the initial list; if the JSON has no data key, the result is
     * that null field.
     */
    public static List<HotWordBean> fromjson(String json) {
        SearchWordBean searchWordBean = new SearchWordBean();
        List<HotWordBean> searchs = new ArrayList<>();
        try {
            Gson gson = new Gson();
            searchWordBean = gson.fromJson(json, SearchWordBean.class);
            searchs = searchWordBean.data;
        } catch (Exception e) {
        }
        return searchs;
    }

    public static String toJson(SearchWordBean searchWordBean) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(searchWordBean);
        } catch (Exception e) {
            json = "";
        }
        return json;
    }

    public static List<HotWordBean> getSearchWord() {
        List<HotWordBean> bins = new ArrayList<>();
        try {
            String json = SPHelper.getInstance().getString("history_search");
            bins = fromjson(json);
        } catch (Exception e) {
        }
        return bins;
    }

    /**
     * Returns false only if the preferences call throws.
     */
    public static boolean clearSearchWords() {
        boolean b = false;
        try {
            SPHelper.getInstance().remove("history_search");
            b = true;
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Trims from the front: with ten stored words, index 0 is removed and the new word appended,
     * leaving ten with the newest last.
     */
    public static SearchWordBean addSearchWords(HotWordBean keyword) {
        List<HotWordBean> bins = getSearchWord();
        SearchWordBean searchWordBean = new SearchWordBean();
        searchWordBean.title = HISTORY_SEARCH;
        try {
            if (bins.size() > 9) {//最多插入十条
                bins.remove(0); //删除第一条添加最新
            }

            bins.add(keyword);
            searchWordBean.data = bins;
        } catch (Exception e) {
        }
        return searchWordBean;
    }

    public static boolean saveSearchWords(SearchWordBean bean) {
        boolean b = false;
        try {
            String json = toJson(bean);
            SPHelper.getInstance().put("history_search", json);
            b = true;
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * 检查历史搜索中是否包含当前词条
     */
    public static boolean checkSampleSearch(HotWordBean keyword) {
        List<HotWordBean> bins = getSearchWord();
        boolean b = false;
        for (int i = 0; i < bins.size(); i++) {
            HotWordBean ad = bins.get(i);
            // Matches on tag only and is case-sensitive, and keyword.tag must be non-null or this
            // throws.
            if (keyword.tag.equals(ad.tag)) {
                b = true;
                break;
            }
        }
        return b;
    }
}
