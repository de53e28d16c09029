/*
 * Collects the string fields of a sell-car order submission: customer phone, name and city, car
 * type, licence address and date, a km ID, a source, an equipment ID and a token. Every accessor
 * only reads or stores its field, so nothing is validated or trimmed, and unset fields stay null.
 */
package com.raldero.entity;

public class SubmitSellCarOrderEntity {
    /**
     * CustomerPhone is stored as given; no format or length check happens here.
     */
    private String CustomerPhone;
    private String EquipmentID;
    private String CustomerName;
    private String Token;
    private String CarType;
    private String CustomerCity;
    private String CarLicenceAddress;
    /**
     * CarLicenceDate is a string with no format enforced here, so callers must agree on the
     * format.
     */
    private String CarLicenceDate;
    private String Source;
    /**
     * CarKMID holds an ID string; this class does not map it to any other value.
     */
    private String CarKMID;

    public String getCarKMID() {
        return CarKMID;
    }

    public void setCarKMID(String carKMID) {
        CarKMID = carKMID;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getCustomerCity() {
        return CustomerCity;
    }

    public void setCustomerCity(String customerCity) {
        CustomerCity = customerCity;
    }

    public String getCarLicenceAddress() {
        return CarLicenceAddress;
    }

    public void setCarLicenceAddress(String carLicenceAddress) {
        CarLicenceAddress = carLicenceAddress;
    }

    public String getCarLicenceDate() {
        return CarLicenceDate;
    }

    public void setCarLicenceDate(String carLicenceDate) {
        CarLicenceDate = carLicenceDate;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getEquipmentID() {
        return EquipmentID;
    }

    public void setEquipmentID(String equipmentID) {
        EquipmentID = equipmentID;
    }
}
