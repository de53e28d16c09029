/*
 * One fee line of an order: ID, name, price, unit, two text flags and a key, all Strings with
 * plain accessors.
 */
package com.raldero.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the stream ID follows the class
 * shape, and any field change stops older serialized copies from being read.
 */
public class OrderInfoList implements Serializable{

    private String FeeID;
    private String FeeName;
    private String FeePrice;
    private String Unit;
    private String IsRideDays;
    private String IsChoose;
    /**
     * Unlike the other fields, key is lower-case; its accessors are getKey and setKey.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public  String getFeeName() {
        return FeeName;
    }

    public  void setFeeName(String FeeName) {
        this.FeeName = FeeName;
    }

    public  String getFeePrice() {
        return FeePrice;
    }

    public  void setFeePrice(String FeePrice) {
        this.FeePrice = FeePrice;
    }

    public  String getFeeID() {
        return FeeID;
    }

    public  void setFeeID(String FeeID) {
        this.FeeID = FeeID;
    }

    public String getIsRideDays() {
        return IsRideDays;
    }

    public void setIsRideDays(String isRideDays) {
        IsRideDays = isRideDays;
    }

    public String getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(String IsChoose) {
        this.IsChoose = IsChoose;
    }
}
