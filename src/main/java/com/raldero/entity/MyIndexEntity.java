/*
 * Holds, in one flat object, the customer's image and phone, several order and item counts, and a
 * new-message flag. Every value, counts included, is a String with a plain getter and setter, so
 * nothing is parsed or checked here.
 */
package com.raldero.entity;

/**
 *我的 界面最上面图片名称及订单消息数量接口实体类
 */
public class MyIndexEntity {

    private String CustomerImg;
    private String CustomerPhone;
    /**
     * The counts are text, not numbers. Showing them needs no work, but adding or comparing them
     * needs parsing, and a null or non-numeric value only shows up when a caller parses it.
     */
    private String CustomerCollectCount;
    private String CustomerDiscoutCount;
    private String CustomerLookOrderCount;
    private String CustomerSellOrderCount;
    /**
     * Rent orders are counted in two separate fields, short and long. No total is stored, so a
     * caller has to add the two itself.
     */
    private String CustomerRentShortOrderCount;
    private String CustomerRentLongOrderCount;
    /**
     * The new-message flag is a String, so callers compare its text rather than test a boolean.
     */
    private String IsNewMessage;

    public String getCustomerImg() {
        return CustomerImg;
    }

    public void setCustomerImg(String CustomerImg) {
        this.CustomerImg = CustomerImg;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String CustomerPhone) {
        this.CustomerPhone = CustomerPhone;
    }

    public String getCustomerCollectCount() {
        return CustomerCollectCount;
    }

    public void setCustomerCollectCount(String CustomerCollectCount) {
        this.CustomerCollectCount = CustomerCollectCount;
    }

    public String getCustomerDiscoutCount() {
        return CustomerDiscoutCount;
    }

    public void setCustomerDiscoutCount(String CustomerDiscoutCount) {
        this.CustomerDiscoutCount = CustomerDiscoutCount;
    }

    public String getCustomerLookOrderCount() {
        return CustomerLookOrderCount;
    }

    public void setCustomerLookOrderCount(String CustomerLookOrderCount) {
        this.CustomerLookOrderCount = CustomerLookOrderCount;
    }

    public String getCustomerSellOrderCount() {
        return CustomerSellOrderCount;
    }

    public void setCustomerSellOrderCount(String CustomerSellOrderCount) {
        this.CustomerSellOrderCount = CustomerSellOrderCount;
    }

    public String getIsNewMessage() {
        return IsNewMessage;
    }

    public void setIsNewMessage(String IsNewMessage) {
        this.IsNewMessage = IsNewMessage;
    }

    public String getCustomerRentShortOrderCount() {
        return CustomerRentShortOrderCount;
    }

    public void setCustomerRentShortOrderCount(String customerRentShortOrderCount) {
        CustomerRentShortOrderCount = customerRentShortOrderCount;
    }

    public String getCustomerRentLongOrderCount() {
        return CustomerRentLongOrderCount;
    }

    public void setCustomerRentLongOrderCount(String customerRentLongOrderCount) {
        CustomerRentLongOrderCount = customerRentLongOrderCount;
    }
}
