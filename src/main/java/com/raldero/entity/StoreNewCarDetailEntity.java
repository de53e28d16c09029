/*
 * Holds one car style's detail as strings: style ID, image URL, brand, type, style, fixed and loan
 * prices, down payment and a shop phone. It also holds a list of configuration rows. Those rows
 * reuse the inner CarConfigs type of StoreSecondHandCarDetailEntity, so both detail entities share
 * one row format.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class StoreNewCarDetailEntity {
    private String CarStyleID;
    private String CarImgUrl;
    private String CarBrand;
    private String CarType;
    private String CarStyle;
    /**
     * Prices and down payment are strings as received; nothing here parses them or checks how they
     * relate.
     */
    private String CarFixedPrice;
    private String CarLoanPrice;
    private String CarDownPayment;

    public String getCarShopPhone() {
        return CarShopPhone;
    }

    public void setCarShopPhone(String carShopPhone) {
        CarShopPhone = carShopPhone;
    }

    private String CarShopPhone;

    public String getCarStyleID() {
        return CarStyleID;
    }

    public void setCarStyleID(String carStyleID) {
        CarStyleID = carStyleID;
    }

    public String getCarImgUrl() {
        return CarImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        CarImgUrl = carImgUrl;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public void setCarBrand(String carBrand) {
        CarBrand = carBrand;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getCarStyle() {
        return CarStyle;
    }

    public void setCarStyle(String carStyle) {
        CarStyle = carStyle;
    }

    public String getCarFixedPrice() {
        return CarFixedPrice;
    }

    public void setCarFixedPrice(String carFixedPrice) {
        CarFixedPrice = carFixedPrice;
    }

    public String getCarLoanPrice() {
        return CarLoanPrice;
    }

    public void setCarLoanPrice(String carLoanPrice) {
        CarLoanPrice = carLoanPrice;
    }

    public String getCarDownPayment() {
        return CarDownPayment;
    }

    public void setCarDownPayment(String carDownPayment) {
        CarDownPayment = carDownPayment;
    }

    /**
     * 配置参数，每行三项，与二手车详情的车辆配置相同
     */
    private ArrayList<StoreSecondHandCarDetailEntity.CarConfigs> CarConfigs;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this entity; it is
     * null until the field is filled.
     */
    public ArrayList<StoreSecondHandCarDetailEntity.CarConfigs> getCarConfigs() {
        return CarConfigs;
    }
}
