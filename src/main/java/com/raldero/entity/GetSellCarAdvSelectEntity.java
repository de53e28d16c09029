/*
 * Holds six option lists for a detailed sell-car search: car age, country, KM, CarL, level and
 * gear box. Each list element is an ID and name pair with getters and setters and no logic, and
 * every element type is a non-static inner class bound to an instance of this entity. The lists
 * start null and are set by reference, so the code that fills them and the code that reads them
 * share the same list objects.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 卖车页面到底部精确搜索接口实体类
 */
public class GetSellCarAdvSelectEntity {

    /**
     * None of the six lists depends on another. Any of them can be left null while the rest are
     * set, so readers must check each one.
     */
    private ArrayList<CarAgeList> CarAgeList;
    private ArrayList<CarCountryList> CarCountryList;
    private ArrayList<CarKMList> CarKMList;
    private ArrayList<CarLList> CarLList;
    private ArrayList<CarLevelList> CarLevelList;
    private ArrayList<CarGearBoxList> CarGearBoxList;

    public ArrayList<CarAgeList> getCarAgeList() {
        return CarAgeList;
    }

    public void setCarAgeList(ArrayList<CarAgeList> CarAgeList) {
        this.CarAgeList = CarAgeList;
    }

    public ArrayList<CarCountryList> getCarCountryList() {
        return CarCountryList;
    }

    public void setCarCountryList(ArrayList<CarCountryList> CarCountryList) {
        this.CarCountryList = CarCountryList;
    }

    /**
     * Returns the stored list unchanged, so a caller that sorts or edits it changes what this
     * entity holds.
     */
    public ArrayList<CarKMList>  getCarKMList() {
        return CarKMList;
    }

    public void setCarKMList(ArrayList<CarKMList> CarKMList) {
        this.CarKMList = CarKMList;
    }

    public ArrayList<CarLList> getCarLList() {
        return CarLList;
    }

    public void setCarLList(ArrayList<CarLList> CarLList) {
        this.CarLList = CarLList;
    }

    public ArrayList<CarLevelList> getCarLevelList() {
        return CarLevelList;
    }

    public void setCarLevelList(ArrayList<CarLevelList> CarLevelList) {
        this.CarLevelList = CarLevelList;
    }

    public ArrayList<CarGearBoxList> getCarGearBoxList() {
        return CarGearBoxList;
    }

    public void setCarGearBoxList(ArrayList<CarGearBoxList> CarGearBoxList) {
        this.CarGearBoxList = CarGearBoxList;
    }

    /**
     * Like every element type in this class, it pairs an ID string with a name string and has no
     * other state.
     */
    public class CarAgeList {

        private String CarAgeID;
        private String CarAgeName;

        public String getCarAgeID() {
            return CarAgeID;
        }

        public void setCarAgeID(String CarAgeID) {
            this.CarAgeID = CarAgeID;
        }

        public String getCarAgeName() {
            return CarAgeName;
        }

        public void setCarAgeName(String CarAgeName) {
            this.CarAgeName = CarAgeName;
        }
    }

    public class CarCountryList {

        private String CarCountryID;
        private String CarCountryName;

        public String getCarCountryID() {
            return CarCountryID;
        }

        public void setCarCountryID(String CarCountryID) {
            this.CarCountryID = CarCountryID;
        }

        public String getCarCountryName() {
            return CarCountryName;
        }

        public void setCarCountryName(String CarCountryName) {
            this.CarCountryName = CarCountryName;
        }
    }

    /**
     * The KM entry's ID is named CarKMID, the same name the sell-order records use for their own
     * field, but nothing here links an order to an entry of this list.
     */
    public class CarKMList {

        private String CarKMID;
        private String CarKMName;

        public String getCarKMID() {
            return CarKMID;
        }

        public void setCarKMID(String CarKMID) {
            this.CarKMID = CarKMID;
        }

        public String getCarKMName() {
            return CarKMName;
        }

        public void setCarKMName(String CarKMName) {
            this.CarKMName = CarKMName;
        }
    }

    /**
     * Shares its name and fields with GetRentBaseSelectEntity.CarLList, but the two are different
     * types, so a list of one cannot be assigned to the other's field.
     */
    public class CarLList {

        private String CarLID;
        private String CarLName;

        public String getCarLID() {
            return CarLID;
        }

        public void setCarLID(String CarLID) {
            this.CarLID = CarLID;
        }

        public String getCarLName() {
            return CarLName;
        }

        public void setCarLName(String CarLName) {
            this.CarLName = CarLName;
        }
    }

    public class CarLevelList {

        private String CarLevelID;
        private String CarLevelName;

        public String getCarLevelID() {
            return CarLevelID;
        }

        public void setCarLevelID(String CarLevelID) {
            this.CarLevelID = CarLevelID;
        }

        public String getCarLevelName() {
            return CarLevelName;
        }

        public void setCarLevelName(String CarLevelName) {
            this.CarLevelName = CarLevelName;
        }
    }

    /**
     * Unlike the other element types, its fields are named GearBoxID and GearBoxName without the
     * Car prefix, while the list that holds them is CarGearBoxList.
     */
    public class CarGearBoxList {

        private String GearBoxID;
        private String GearBoxName;

        public String getGearBoxID() {
            return GearBoxID;
        }

        public void setGearBoxID(String GearBoxID) {
            this.GearBoxID = GearBoxID;
        }

        public String getGearBoxName() {
            return GearBoxName;
        }

        public void setGearBoxName(String GearBoxName) {
            this.GearBoxName = GearBoxName;
        }
    }


}
