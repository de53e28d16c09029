/*
 * Wraps a list of sell-order records, each holding six text fields about the car, its licence and
 * the customer's city, with plain getters and setters and no checks.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 我的订单卖车订单实体类
 */
public class CustomerSellOrderListEntity {
    
    private ArrayList<CustomerSellOrderList> CustomerSellOrderList;

    public ArrayList<CustomerSellOrderList> getCustomerSellOrderList() {
        return CustomerSellOrderList;
    }

    public void setCustomerSellOrderList(ArrayList<CustomerSellOrderList> CustomerSellOrderList) {
        this.CustomerSellOrderList = CustomerSellOrderList;
    }

    /**
     * Declared as an inner class, not static, so every item needs an enclosing
     * CustomerSellOrderListEntity. Outside this class an item is built as outer.new
     * CustomerSellOrderList(), and each one keeps a hidden reference to that outer object.
     */
    public  class CustomerSellOrderList {

        private String CarStyle;
        private String CustomerCity;
        private String CarLicenceAddress;
        private String CarLicenceDate;
        private String CarKMID;
        private String CarSellType;

        public String getCarStyle() {
            return CarStyle;
        }

        /**
         * The parameter shadows the field, so the this prefix is what makes the assignment reach
         * the field; every setter in this class relies on it.
         */
        public void setCarStyle(String CarStyle) {
            this.CarStyle = CarStyle;
        }

        public String getCustomerCity() {
            return CustomerCity;
        }

        public void setCustomerCity(String CustomerCity) {
            this.CustomerCity = CustomerCity;
        }

        public String getCarLicenceAddress() {
            return CarLicenceAddress;
        }

        public void setCarLicenceAddress(String CarLicenceAddress) {
            this.CarLicenceAddress = CarLicenceAddress;
        }

        public String getCarLicenceDate() {
            return CarLicenceDate;
        }

        public void setCarLicenceDate(String CarLicenceDate) {
            this.CarLicenceDate = CarLicenceDate;
        }

        public String getCarKMID() {
            return CarKMID;
        }

        public void setCarKMID(String CarKMID) {
            this.CarKMID = CarKMID;
        }

        public String getCarSellType() {
            return CarSellType;
        }

        public void setCarSellType(String CarSellType) {
            this.CarSellType = CarSellType;
        }
    }
}
