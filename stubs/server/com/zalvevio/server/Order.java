// Part of the API server stand-in: one order of a user (OrderApi): its goods, amounts, address, payment and
// shipping, its state and the buttons each state offers. Reviews and after-sale read and move each goods' own state.
package com.zalvevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Order {
    /** 订单状态, 即 order/index 的 order_status: 1 待付款, 22 待发货, 2 待收货, 3 已完成; -1 已取消 (只在全部里) */
    public static final int WAIT_PAY = 1;
    public static final int WAIT_DELIVER = 22;
    public static final int WAIT_RECEIVE = 2;
    public static final int COMPLETE = 3;
    public static final int CANCELLED = -1;

    /** Goods.refundState: 0 没有售后; 售后 (order/refund, order/returninfo ...) 设其余的值 */
    public static final int REFUND_NONE = 0;
    public static final int REFUND_APPLYING = 1;
    /** 同意退货, 等用户寄回 */
    public static final int REFUND_SEND_BACK = 2;
    public static final int REFUND_DONE = 3;
    public static final int REFUND_REFUSED = 4;

    /** 订单里的一件商品 (order_goods); 评价和售后按它的 id 记 */
    public static class Goods {
        /** order_goods_id */
        public String id;
        public String orderId;
        public String goodsId;
        public String productId;
        public String name;
        public String img;
        public String spec;
        public BigDecimal price;
        public int count;
        /** 售后状态 (REFUND_*) 和售后单 id (没有时 null) */
        public int refundState = REFUND_NONE;
        public String refundId;
        /** 已评价 (comment/save) */
        public boolean commented;

        public BigDecimal sum() {
            return price.multiply(BigDecimal.valueOf(count));
        }
    }

    public String id;
    public String sn;
    public int status = WAIT_PAY;
    /** 时间 (毫秒; 0 为还没有): 下单, 付款截止 (过了自动取消), 付款, 计划发货 (到了自动发货), 发货, 完成 */
    public long createTime;
    public long payDeadline;
    public long payTime;
    public long shipAt;
    public long sendTime;
    public long completionTime;
    public final List<Goods> goods = new ArrayList<>();
    /** 商品合计, 运费, 优惠券、福利金、积分抵扣的金额; 实付 = 合计 + 运费 - 三项抵扣 */
    public BigDecimal goodsAmount = BigDecimal.ZERO;
    public BigDecimal freight = BigDecimal.ZERO;
    public BigDecimal couponDiscount = BigDecimal.ZERO;
    public BigDecimal welfareDiscount = BigDecimal.ZERO;
    public BigDecimal pointsDiscount = BigDecimal.ZERO;
    /** 用掉的券码 (UserCoupon.codeId)、福利金记录 id、积分; 取消时退回 */
    public String couponCodeId;
    public String welfareId;
    public int points;
    /** 下单时的收货人 */
    public String addressId;
    public String acceptName;
    public String mobile;
    public String fullAddress;
    public String message = "";
    /** 发票: taxType 0 不开, 1 个人, 2 单位 */
    public String taxType = "0";
    public String taxTitle = "";
    public String taxCode = "";
    /** 支付方式的名称和代码 (50 线下转账) */
    public String payType = "";
    public int payTypeCode;
    /** 物流: 公司, 单号, 轨迹 {时间, 内容} 新的在前 */
    public String shippingCompany;
    public String shippingNum;
    public final List<String[]> track = new ArrayList<>();

    public BigDecimal discount() {
        return couponDiscount.add(welfareDiscount).add(pointsDiscount);
    }

    /** 应付 (合计 + 运费) */
    public BigDecimal payable() {
        return goodsAmount.add(freight);
    }

    /** 实付 */
    public BigDecimal amount() {
        return payable().subtract(discount()).max(BigDecimal.ZERO);
    }

    public int count() {
        int n = 0;
        for (Goods g : goods) n += g.count;
        return n;
    }

    public Goods goods(String orderGoodsId) {
        for (Goods g : goods) {
            if (g.id.equals(orderGoodsId)) return g;
        }
        return null;
    }

    public String statusText() {
        switch (status) {
            case WAIT_PAY:
                return "待付款";
            case WAIT_DELIVER:
                return "待发货";
            case WAIT_RECEIVE:
                return "待收货";
            case COMPLETE:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /** 有商品在售后中 (申请中或待寄回) */
    public boolean inAfterSale() {
        for (Goods g : goods) {
            if (g.refundState == REFUND_APPLYING || g.refundState == REFUND_SEND_BACK) return true;
        }
        return false;
    }

    public boolean waitingComment() {
        if (status != COMPLETE) return false;
        for (Goods g : goods) {
            if (!g.commented) return true;
        }
        return false;
    }

    /** 订单的按钮 (status_button / buttons), 屏幕按 button_code 分派; 售后的 (寄回商品, 查看售后) 只给列表 */
    public JsonArray buttons(boolean afterSale) {
        JsonArray list = new JsonArray();
        switch (status) {
            case WAIT_PAY:
                add(list, "cancel", "取消订单");
                add(list, "pay", "立即付款");
                break;
            case WAIT_DELIVER:
                if (anyGoodsWithout()) add(list, "refund", "申请退款");
                break;
            case WAIT_RECEIVE:
                add(list, "logistics", "查看物流");
                add(list, "confirm", "确认收货");
                break;
            case COMPLETE:
                add(list, "logistics", "查看物流");
                if (waitingComment()) add(list, "comment", "评价");
                break;
        }
        if (afterSale) afterSaleButtons(list);
        return list;
    }

    /** 订单详情里一件商品的按钮 */
    public JsonArray buttons(Goods g) {
        JsonArray list = new JsonArray();
        boolean free = g.refundState == REFUND_NONE;
        if (status == WAIT_DELIVER && free) add(list, "refund", "申请退款");
        if (status == WAIT_RECEIVE || status == COMPLETE) {
            add(list, "deliveryinfo", "物流");
            if (free) add(list, "return", "申请退货");
        }
        if (status == COMPLETE && !g.commented) add(list, "comment", "评价");
        return list;
    }

    // ---- after-sale (AfterSaleApi): an order with goods in after-sale offers sending them back and its request ----
    private void afterSaleButtons(JsonArray list) {
        boolean any = false;
        boolean sendBack = false;
        for (Goods g : goods) {
            any |= g.refundState != REFUND_NONE;
            sendBack |= g.refundState == REFUND_SEND_BACK;
        }
        if (sendBack) add(list, "sendrefund", "寄回商品");
        if (any) add(list, "viewrefund", "查看售后");
    }

    private boolean anyGoodsWithout() {
        for (Goods g : goods) {
            if (g.refundState == REFUND_NONE) return true;
        }
        return false;
    }

    private static void add(JsonArray list, String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("button_code", code);
        o.addProperty("button_text", text);
        list.add(o);
    }
}
