/*
 * Holds the home-page payload as a tree of public fields: an announcement, several banner lists,
 * one capsule ad, recommended menu entries, articles and an index banner list. Every nested type
 * also implements Serializable, so a filled instance can be written with Java serialization or
 * passed between Android components as one value. WeatherLocal is nested here, but no field of the
 * outer class refers to it.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexDataBean implements Serializable {

    public Announcement announcement;
    public ArrayList<BannerBean> big_ads;
    public ArrayList<BannerBean> small_ads;

    public ArrayList<BannerBean> main_menu;
    /**
     * Unlike the other ad slots, this is a single banner rather than a list.
     */
    public BannerBean capsule_ads;

    public ArrayList<MainMenuEntity> recommend_category;
    public ArrayList<ArticleBean> articles;

    public ArrayList<BannerBean> index_banner;

    public static class Announcement implements Serializable {
        public String id;
        public String content;
        public String thumb;
        public int type;
        public String link;
    }

    public static class BannerBean implements Serializable {

        public String id;
        public String name;
        public String sub_name;
        public String link;
        public String thumb;
        public String sub_thumb;
        /**
         * Second level under a banner; each child adds group_name, which the parent banner does
         * not have.
         */
        public List<BannerChildren> children;
    }

    public static class BannerChildren implements Serializable {
        public String id;
        public String name;
        public String group_name;
        public String link;
        public String thumb;
        public String sub_thumb;
    }

    public static class ArticleBean implements Serializable {
        public String id;
        public String title;
        public String desc;
        public String can_jump;
        public String img;
        public String link;
        public String created_at;
    }

    /**
     * Weather block with a formatted address and weather text, a link and image, current
     * conditions and a list of cities.
     */
    public static class WeatherLocal implements Serializable{

        public String or_id;
        public String address_format;
        public String weather_format;
        public String link;
        public WeatherBean weather;

        public String img;

        public ArrayList<CitieBean> cities;

        public static class WeatherBean implements Serializable{
            public String icon;
            public String weather;
            public String temperature;
            public String wind;
            public String wind_direction;
        }

        public static class CitieBean implements Serializable{
            public String city;
            public String adcode;
            /**
             * selected is an int flag, not a boolean.
             */
            public int selected;
        }
    }
}
