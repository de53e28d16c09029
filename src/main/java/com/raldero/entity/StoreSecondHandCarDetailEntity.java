/*
 * Holds one car's detail as string fields plus three lists. CarImgUrlList and CarRealImgUrls
 * entries each wrap a single URL string, and CarConfigs rows hold three strings, K1 to K3. Every
 * accessor only reads or stores a field, so no value is parsed, checked or derived here, and every
 * field is null until set. The three list element types are non-static inner classes, so each
 * element needs an enclosing StoreSecondHandCarDetailEntity to be created. CarConfigs is also the
 * row type of StoreNewCarDetailEntity's configuration list, so changing its fields changes both
 * entities.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class StoreSecondHandCarDetailEntity {
    private String ShopID;

    /**
     * Phone and Telephone are two separate fields with their own accessors; setting one leaves the
     * other unchanged, so callers must pick the one they mean.
     */
    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    private String Phone;
    private String CarID;
    private String CarBrand;
    private String CarType;
    private String CarStyle;
    /**
     * Prices, down payment and CarKM are strings; nothing here parses them or checks how they
     * relate to each other.
     */
    private String CarFixedPrice;
    private String CarLoanPrice;
    private String CarDownPayment;
    private String CarLoanDetail;
    private String CarSerivePromist;
    private String CarCardDate;
    private String CarGearBox;
    private String CarKM;
    private String CarLicenceAddress;
    private String CarL;
    /**
     * Stored as a string, so a count must be parsed before it is compared; empty or non-numeric
     * text passes through unchanged.
     */
    private String CarAssignedCount;//过户次数

    public String getIsAlreadyCollect() {
        return IsAlreadyCollect;
    }

    public void setIsAlreadyCollect(String isAlreadyCollect) {
        IsAlreadyCollect = isAlreadyCollect;
    }

    /**
     * IsAlreadyCollect is a string flag, not a boolean; which values it takes is decided by the
     * code that fills it.
     */
    private String IsAlreadyCollect;
    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }




    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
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

    public String getCarLoanDetail() {
        return CarLoanDetail;
    }

    public void setCarLoanDetail(String carLoanDetail) {
        CarLoanDetail = carLoanDetail;
    }

    public String getCarSerivePromist() {
        return CarSerivePromist;
    }

    public void setCarSerivePromist(String carSerivePromist) {
        CarSerivePromist = carSerivePromist;
    }

    public String getCarCardDate() {
        return CarCardDate;
    }

    public void setCarCardDate(String carCardDate) {
        CarCardDate = carCardDate;
    }

    public String getCarGearBox() {
        return CarGearBox;
    }

    public void setCarGearBox(String carGearBox) {
        CarGearBox = carGearBox;
    }

    public String getCarKM() {
        return CarKM;
    }

    public void setCarKM(String carKM) {
        CarKM = carKM;
    }

    public String getCarLicenceAddress() {
        return CarLicenceAddress;
    }

    public void setCarLicenceAddress(String carLicenceAddress) {
        CarLicenceAddress = carLicenceAddress;
    }

    public String getCarL() {
        return CarL;
    }

    public void setCarL(String carL) {
        CarL = carL;
    }

    public String getCarAssignedCount() {
        return CarAssignedCount;
    }

    public void setCarAssignedCount(String carAssignedCount) {
        CarAssignedCount = carAssignedCount;
    }

    public String getCarAccident() {
        return CarAccident;
    }

    public void setCarAccident(String carAccident) {
        CarAccident = carAccident;
    }

    public String getCarFacade() {
        return CarFacade;
    }

    public void setCarFacade(String carFacade) {
        CarFacade = carFacade;
    }

    public String getCarSysEquipment() {
        return CarSysEquipment;
    }

    public void setCarSysEquipment(String carSysEquipment) {
        CarSysEquipment = carSysEquipment;
    }

    public String getCarDirveCondition() {
        return CarDirveCondition;
    }

    public void setCarDirveCondition(String carDirveCondition) {
        CarDirveCondition = carDirveCondition;
    }

    public String getCarShopAddress() {
        return CarShopAddress;
    }

    public void setCarShopAddress(String carShopAddress) {
        CarShopAddress = carShopAddress;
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

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    private String CarAccident;
    private String CarFacade;
    private String CarSysEquipment;
    private String CarDirveCondition;
    private String CarShopAddress;
    /**
     * Longitude and Latitude are strings, so callers must parse them before any distance or
     * position use and must handle null, since nothing sets a default.
     */
    private String Longitude;
    private String Latitude;
    private String Telephone;

    /**
     * Returns the stored list itself, not a copy, so changes through it show in this entity.
     */
    public ArrayList<CarImgUrlList> getCarImgUrlList() {
        return CarImgUrlList;
    }

    public void setCarImgUrlList(ArrayList<CarImgUrlList> carImgUrlList) {
        CarImgUrlList = carImgUrlList;
    }

    public ArrayList<CarConfigs> getCarConfigs() {
        return CarConfigs;
    }

    public void setCarConfigs(ArrayList<CarConfigs> carConfigs) {
        CarConfigs = carConfigs;
    }

    public ArrayList<CarRealImgUrls> getCarRealImgUrls() {
        return CarRealImgUrls;
    }

    public void setCarRealImgUrls(ArrayList<CarRealImgUrls> carRealImgUrls) {
        CarRealImgUrls = carRealImgUrls;
    }

    /**
     * The fields for the three lists are declared after their accessors; each list keeps whatever
     * reference its setter was given.
     */
    private ArrayList<CarImgUrlList> CarImgUrlList;
    private ArrayList<CarConfigs> CarConfigs;
    private ArrayList<CarRealImgUrls> CarRealImgUrls;

    /**
     * Wraps one image URL string; as an inner class, it keeps a hidden reference to its enclosing
     * detail entity.
     */
    public class CarImgUrlList {
        private String CarImgUrl;

        public String getCarImgUrl() {
            return CarImgUrl;
        }

        public void setCarImgUrl(String carImgUrl) {
            CarImgUrl = carImgUrl;
        }
    }

    /**
     * Because this is an inner class, a row meant for StoreNewCarDetailEntity still has to be
     * created through a StoreSecondHandCarDetailEntity instance, as in detail.new CarConfigs().
     */
    public class CarConfigs {
        private String K1;
        private String K2;
        private String K3;

        public String getK1() {
            return K1;
        }

        public void setK1(String k1) {
            K1 = k1;
        }

        public String getK2() {
            return K2;
        }

        public void setK2(String k2) {
            K2 = k2;
        }

        public String getK3() {
            return K3;
        }

        public void setK3(String k3) {
            K3 = k3;
        }
    }
    /**
     * Wraps one URL string like CarImgUrlList, but it is a separate type held in a separate list,
     * so the two image lists never mix.
     */
    public class CarRealImgUrls{
        private String CarRealImgUrl;

        public String getCarRealImgUrl() {
            return CarRealImgUrl;
        }

        public void setCarRealImgUrl(String carRealImgUrl) {
            CarRealImgUrl = carRealImgUrl;
        }
    }
}
