package com.elnovia.newim.model;

/**
 * 订单咨询Info
 */
public class ChatOrderInfo {
    // 订单ID
    public String order_id;
    // 订单标题
    public String order_title;
    // 商品图片
    public String order_img;
    // 订单价格
    public String order_price;
    // 订单内商品描述
    public String order_list_desc;

    // 订单支付金额
    public String order_pay;

    // 商品数量
    public String order_num;

    // 优惠券金额
    public String order_coupon;

    // 卖家Id
    public String seller_id;

    // 买家Id
    public String buyer_id;

    // 退款订单
    public boolean refund_order;

    // 退款单ID
    public String refund_id;

    // 退款金额
    public String refund_amount;

    // 发送类型
    public int status;

    // 订单状态
    public String order_status;

    /**
     * Prices, amounts and counts here are all strings, so sums or comparisons need parsing first.
     * These two source fields have no defaults.
     */
    public String order_source_txt;
    public String order_source_img;
}
