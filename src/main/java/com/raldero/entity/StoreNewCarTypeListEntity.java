/*
 * Wraps a list of car style entries. Each entry holds an image URL, brand, type, style, style ID,
 * fixed and loan prices and a down payment, all as strings. The entry class is a non-static inner
 * class, so entries exist only through an enclosing StoreNewCarTypeListEntity. The outer class
 * only stores and returns the list reference.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class StoreNewCarTypeListEntity {


    private ArrayList<StoreNewCarTypeList> StoreNewCarTypeList;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * entity; it is null until a list is set.
     */
    public ArrayList<StoreNewCarTypeList> getStoreNewCarTypeList() {
        return StoreNewCarTypeList;
    }

    public void setStoreNewCarTypeList(ArrayList<StoreNewCarTypeList> storeNewCarTypeList) {
        StoreNewCarTypeList = storeNewCarTypeList;
    }

    public class StoreNewCarTypeList {
        private String CarImgUrl;

        public String getCarImgUrl() {
            return CarImgUrl;
        }

        public void setCarImgUrl(String carImgUrl) {
            CarImgUrl = carImgUrl;
        }

        private String CarBrand;
        private String CarType;
        private String CarStyle;
        /**
         * CarStyleID is a string key for each entry; nothing here checks that IDs are unique
         * across the list.
         */
        private String CarStyleID;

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

        public String getCarStyleID() {
            return CarStyleID;
        }

        public void setCarStyleID(String carStyleID) {
            CarStyleID = carStyleID;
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
         * The price fields are declared after their accessors; they are plain strings and are
         * never parsed or validated here.
         */
        private String CarFixedPrice;
        private String CarLoanPrice;
        private String CarDownPayment;
    }
}
