/*
 * Holds one response of rent orders as a single list of flat order records, each carrying
 * identifiers, an image location, the car's description, price, day count, state and rent type.
 * The outer object only wraps the list: callers fetch it through the getter and walk the items,
 * which are plain field holders with no logic. No value is checked or converted, so every number
 * or flag in an item goes in and comes out as a String.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的订单租车订单实体类
 */
public class CustomerRentOrderListEntity {

    /**
     * The field has the same name as the item type, and Java keeps the two apart, so inside the
     * generic argument the word means the type. It stays null until the setter runs, so a caller
     * that reads first must handle null.
     */
    private ArrayList<CustomerRentOrderList> CustomerRentOrderList;

    /**
     * Returns the held list itself, not a copy, so adding or removing items through it changes
     * this entity.
     */
    public ArrayList<CustomerRentOrderList> getCustomerRentOrderList() {
        return CustomerRentOrderList;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setCustomerRentOrderList(ArrayList<CustomerRentOrderList> CustomerRentOrderList) {
        this.CustomerRentOrderList = CustomerRentOrderList;
    }

    /**
     * A static nested class, so an item holds no reference to the list entity and serializes on
     * its own. No serialVersionUID is declared, so the JVM derives one from the class shape, and
     * changing fields makes earlier serialized copies unreadable.
     */
    public static class CustomerRentOrderList implements Serializable {
        private String CarTypeID;
        private String CarRentID;
        private String OrderID;
        private String CarImgUrl;
        private String CarL;
        private String CarBrand;
        private String CarType;
        private String CarBody;
        private String CarGearBox;
        private String CarSeat;
        private String CarLicence;
        /**
         * Price and day count are kept as text, so any arithmetic on them needs parsing first, and
         * a non-numeric value only fails at that point.
         */
        private String CarPrice;
        private String CarDays;
        /**
         * State and rent type are free text too; this class puts no limit on which values they
         * take.
         */
        private String CarState;
        private String CarRentType;

        public String getCarTypeID() {
            return CarTypeID;
        }

        public void setCarTypeID(String carTypeID) {
            CarTypeID = carTypeID;
        }

        public String getCarRentID() {
            return CarRentID;
        }

        public void setCarRentID(String carRentID) {
            CarRentID = carRentID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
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

        public String getCarBody() {
            return CarBody;
        }

        public void setCarBody(String carBody) {
            CarBody = carBody;
        }

        public String getCarL() {
            return CarL;
        }

        public void setCarL(String carL) {
            CarL = carL;
        }

        public String getCarGearBox() {
            return CarGearBox;
        }

        public void setCarGearBox(String carGearBox) {
            CarGearBox = carGearBox;
        }

        public String getCarSeat() {
            return CarSeat;
        }

        public void setCarSeat(String carSeat) {
            CarSeat = carSeat;
        }

        public String getCarLicence() {
            return CarLicence;
        }

        public void setCarLicence(String carLicence) {
            CarLicence = carLicence;
        }

        public String getCarPrice() {
            return CarPrice;
        }

        public void setCarPrice(String carPrice) {
            CarPrice = carPrice;
        }

        public String getCarDays() {
            return CarDays;
        }

        public void setCarDays(String carDays) {
            CarDays = carDays;
        }

        public String getCarState() {
            return CarState;
        }

        public void setCarState(String carState) {
            CarState = carState;
        }

        public String getCarRentType() {
            return CarRentType;
        }

        public void setCarRentType(String carRentType) {
            CarRentType = carRentType;
        }
    }
}
