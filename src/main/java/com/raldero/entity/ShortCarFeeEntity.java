/*
 * Carries a fee breakdown and shop location data as plain strings and lists. Fees come in three
 * lists: must, optional and other. Each list's item type holds the same six string fields:
 * FeeName, FeePrice, FeeID, IsRideDays, Key and Unit. Location data covers an address with
 * coordinates, plus separate Fetch and Return addresses and coordinates. The outer class and all
 * three item classes implement Serializable. Every accessor only reads or stores a field, so no
 * value is parsed, checked or derived here.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortCarFeeEntity implements Serializable {
    private String CarDamageExplain;
    /**
     * The generic argument MustInfoList names the inner class, not this field: Java keeps type
     * names and field names apart, so the same word works for both.
     */
    private ArrayList<MustInfoList> MustInfoList;
    private ArrayList<OptionalInfoList> OptionalInfoList;

    /**
     * Coordinates are kept as strings exactly as set; nothing here checks that they hold numbers
     * or parses them, so callers must convert them before any arithmetic.
     */
    private String Latitude;
    private String Longitude;
    private String ShopAddress;
    /**
     * VIPFlag and IsShowBill are strings, not booleans, so what counts as set is decided by the
     * code that reads them, not by this class.
     */
    private String VIPFlag;
    private String ReturnShopAddress;
    private String IsShowBill;
    private ArrayList<OtherInfoList> OtherInfoList;
    /**
     * The Fetch and Return coordinates are separate from Latitude and Longitude above, so one
     * entity can hold three coordinate pairs at once: unprefixed, Fetch and Return.
     */
    private String FetchLatitude;

    private String FetchLongitude;

    private String FetchShopAddress;
    private String ReturnLatitude;
    private String ReturnLongitude;

    public String getReturnLongitude() {
        return ReturnLongitude;
    }

    public void setReturnLongitude(String returnLongitude) {
        ReturnLongitude = returnLongitude;
    }

    public String getReturnLatitude() {
        return ReturnLatitude;
    }

    public void setReturnLatitude(String returnLatitude) {
        ReturnLatitude = returnLatitude;
    }

    public String getFetchShopAddress() {
        return FetchShopAddress;
    }

    public void setFetchShopAddress(String fetchShopAddress) {
        FetchShopAddress = fetchShopAddress;
    }

    public String getFetchLongitude() {
        return FetchLongitude;
    }

    public void setFetchLongitude(String fetchLongitude) {
        FetchLongitude = fetchLongitude;
    }

    public String getFetchLatitude() {
        return FetchLatitude;
    }

    public void setFetchLatitude(String fetchLatitude) {
        FetchLatitude = fetchLatitude;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * entity; it is null until a list is set.
     */
    public ArrayList<OtherInfoList> getOtherInfoList() {
        return OtherInfoList;
    }

    /**
     * Keeps the reference passed in, so the caller's later edits to that list stay visible here.
     */
    public void setOtherInfoList(ArrayList<OtherInfoList> otherInfoList) {
        OtherInfoList = otherInfoList;
    }

    public String getIsShowBill() {
        return IsShowBill;
    }

    public void setIsShowBill(String isShowBill) {
        IsShowBill = isShowBill;
    }

    public String getReturnShopAddress() {
        return ReturnShopAddress;
    }

    public void setReturnShopAddress(String returnShopAddress) {
        ReturnShopAddress = returnShopAddress;
    }

    public String getVIPFlag() {
        return VIPFlag;
    }

    public void setVIPFlag(String VIPFlag) {
        this.VIPFlag = VIPFlag;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getCarDamageExplain() {
        return CarDamageExplain;
    }

    public void setCarDamageExplain(String carDamageExplain) {
        CarDamageExplain = carDamageExplain;
    }

    public ArrayList<MustInfoList> getMustInfoList() {
        return MustInfoList;
    }

    public void setMustInfoList(ArrayList<MustInfoList> mustInfoList) {
        MustInfoList = mustInfoList;
    }

    public ArrayList<OptionalInfoList> getOptionalInfoList() {
        return OptionalInfoList;
    }

    public void setOptionalInfoList(ArrayList<OptionalInfoList> optionalInfoList) {
        OptionalInfoList = optionalInfoList;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to a ShortCarFeeEntity, so
     * it is made with entity.new MustInfoList(), and serializing an item also writes that
     * enclosing entity.
     */
    public class MustInfoList implements Serializable{
        private String FeeName;
        private String FeePrice;
        private String FeeID;
        private String IsRideDays;

        /**
         * Key and Unit are free strings, and nothing here ties them to FeeID; FeePrice is also a
         * string, so any total needs parsing by the caller.
         */
        private String Key;
        private String Unit;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }



        public String getFeeName() {
            return FeeName;
        }

        public void setFeeName(String feeName) {
            FeeName = feeName;
        }

        public String getFeePrice() {
            return FeePrice;
        }

        public void setFeePrice(String feePrice) {
            FeePrice = feePrice;
        }

        public String getFeeID() {
            return FeeID;
        }

        public void setFeeID(String feeID) {
            FeeID = feeID;
        }

        public String getIsRideDays() {
            return IsRideDays;
        }

        public void setIsRideDays(String isRideDays) {
            IsRideDays = isRideDays;
        }
    }

    /**
     * Has the same six string fields as MustInfoList but is a distinct type, so an item cannot go
     * into another list without copying its fields into a new instance; it too needs an enclosing
     * entity to be created.
     */
    public class OptionalInfoList implements Serializable{
        private String FeeName;
        private String FeePrice;
        private String FeeID;
        private String IsRideDays;
        private String Key;
        private String Unit;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getFeeName() {
            return FeeName;
        }

        public void setFeeName(String feeName) {
            FeeName = feeName;
        }

        public String getFeePrice() {
            return FeePrice;
        }

        public void setFeePrice(String feePrice) {
            FeePrice = feePrice;
        }

        public String getFeeID() {
            return FeeID;
        }

        public void setFeeID(String feeID) {
            FeeID = feeID;
        }

        public String getIsRideDays() {
            return IsRideDays;
        }

        public void setIsRideDays(String isRideDays) {
            IsRideDays = isRideDays;
        }
    }

    /**
     * The third fee item type, with the same fields, is held in OtherInfoList; like the other two
     * it is an inner class tied to its enclosing entity.
     */
    public class OtherInfoList implements Serializable{
        private String FeeName;
        private String FeePrice;
        private String FeeID;
        private String IsRideDays;
        private String Unit;
        private String Key;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getFeeName() {
            return FeeName;
        }

        public void setFeeName(String feeName) {
            FeeName = feeName;
        }

        public String getFeePrice() {
            return FeePrice;
        }

        public void setFeePrice(String feePrice) {
            FeePrice = feePrice;
        }

        public String getFeeID() {
            return FeeID;
        }

        public void setFeeID(String feeID) {
            FeeID = feeID;
        }

        public String getIsRideDays() {
            return IsRideDays;
        }

        public void setIsRideDays(String isRideDays) {
            IsRideDays = isRideDays;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }
    }
}
