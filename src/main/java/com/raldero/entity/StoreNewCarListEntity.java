/*
 * Wraps a list of car entries, each holding a type ID, brand, type, fixed and loan prices, a URL
 * and two flags, all as strings. The entry class is a non-static inner class, so each entry is
 * tied to an enclosing StoreNewCarListEntity and must be created through one.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class StoreNewCarListEntity {
    private ArrayList<StoreNewCarList> StoreNewCarList;

    /**
     * Returns the stored list itself, not a copy, so changes through it show here; it is null
     * until a list is set.
     */
    public ArrayList<StoreNewCarList> getStoreNewCarList() {
        return StoreNewCarList;
    }

    public void setStoreNewCarList(ArrayList<StoreNewCarList> storeNewCarList) {
        StoreNewCarList = storeNewCarList;
    }

    public class StoreNewCarList {
        private String CarTypeID;
        private String CarBrand;
        private String CarType;
        /**
         * Fixed and loan prices stay strings, so sorting or comparing them needs parsing first.
         */
        private String CarFixedPrice;
        private String CarLoanPrice;
        private String CarUrl;

        /**
         * IsSuperBenefit and IsEvent are string flags; this class stores any value and leaves
         * their meaning to the code that reads them.
         */
        public String getIsSuperBenefit() {
            return IsSuperBenefit;
        }

        public void setIsSuperBenefit(String isSuperBenefit) {
            IsSuperBenefit = isSuperBenefit;
        }

        public String getIsEvent() {
            return IsEvent;
        }

        public void setIsEvent(String isEvent) {
            IsEvent = isEvent;
        }

        private String IsSuperBenefit;
        private String IsEvent;

        public String getCarTypeID() {
            return CarTypeID;
        }

        public void setCarTypeID(String carTypeID) {
            CarTypeID = carTypeID;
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

        public String getCarUrl() {
            return CarUrl;
        }

        public void setCarUrl(String carUrl) {
            CarUrl = carUrl;
        }
    }
}
