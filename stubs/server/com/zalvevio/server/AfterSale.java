// Part of the API server stand-in: one after-sale request (AfterSaleApi) on goods of one order: refund only, return
// for a refund, or exchange, and the steps it has gone through.
package com.zalvevio.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AfterSale {
    /** 状态: Order.REFUND_APPLYING 申请中, REFUND_SEND_BACK 待寄回, RETURNED 已寄回 (等商家收货), REFUND_DONE 已完成 */
    public static final int RETURNED = 5;

    public String id;
    public Order order;
    public final List<Order.Goods> goods = new ArrayList<>();
    /** 类型名 (仅退款, 退货退款, 换货); 退货和换货要寄回商品 */
    public String type;
    public boolean sendBack;
    public boolean exchange;
    public String reason;
    public String content;
    public final List<String> pics = new ArrayList<>();
    public BigDecimal amount = BigDecimal.ZERO;
    public int status = Order.REFUND_APPLYING;
    /** 申请时间, 寄回时间 (毫秒) */
    public long time;
    public long sentTime;
    /** 商家的处理意见 */
    public String disposeIdea = "";
    /** 用户寄回的物流, 商家换货发出的物流 */
    public String freightName = "";
    public String freightNo = "";
    public String shopFreightName = "";
    public String shopFreightNo = "";

    public String statusText() {
        switch (status) {
            case Order.REFUND_APPLYING:
                return "申请中";
            case Order.REFUND_SEND_BACK:
                return "待寄回";
            case RETURNED:
                return "待商家收货";
            default:
                return exchange ? "换货完成" : "退款成功";
        }
    }

    /** 状态变了: 商品的售后状态跟着变 (寄回后等商家收货时仍算申请中) */
    void moveTo(int status, String disposeIdea) {
        this.status = status;
        this.disposeIdea = disposeIdea;
        for (Order.Goods g : goods) g.refundState = status == RETURNED ? Order.REFUND_APPLYING : status;
    }
}
