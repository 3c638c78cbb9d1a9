/*
 * Teaching-page data: save and make money texts plus a list of name and content pairs, each with
 * an expand flag. Both classes override toString to print every field, and the outer one prints
 * the nested list through NewSeeBean.toString.
 */
package com.zalvevio.beans;

import java.util.List;

public class TmallTeachBean {

    /**
     * save_money : 50%～60%
     * make_money : 80%
     * new_see : [{"name":"推广天猫专享券","content":"推广内含天猫专享券"},{"name":"商品质量差异","content":"天猫和本APP的商品有些微差异，但品质都有保证"},{"name":"消费赚钱","content":"消费后钱未到账，请耐心等待一段时间，预计到账时间多为30天"},{"name":"购物返利","content":"购物后48小时【我的账单-全部订单】会更新，账单显示之后过一段时间可以查看【我的钱包】看到收益，收益最少的情况也有10%返利，会慢慢补回来"}]
     */

    public String save_money;
    public String make_money;
    public List<NewSeeBean> new_see;

    @Override
    public String toString() {
        return "TmallTeachBean{" +
                "save_money='" + save_money + '\'' +
                ", make_money='" + make_money + '\'' +
                ", new_see=" + new_see +
                '}';
    }

    public static class NewSeeBean {
        /**
         * name : 推广天猫专享券
         * content : 推广内含天猫专享券
         */

        public String name;
        public String content;
        /**
         * expand is not among the sample keys above; as a boolean field it starts false.
         */
        public boolean expand;

        @Override
        public String toString() {
            return "NewSeeBean{" +
                    "name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    ", expand=" + expand +
                    '}';
        }
    }
}
