/*
 * Plain product record for chat messages; every field except open_detail_channel is a string,
 * including the price and the stock count.
 */
package com.elnovia.newim.model;

public class ChatProductInfo {

    // 商品ID
    public String product_id;

    // 商品Title
    public String product_title;
    // 商品图片
    public String main_img;
    // 商品价格
    public String product_price;
    // 商品描述
    public String product_desc;
    // 商品名称
    public String product_name;
    // 商品库存
    public String stock_num;

    public String product_url;

    public String source_txt;
    public String source_img;

    public int open_detail_channel;

}
