/*
 * Gathers the option lists a rent search screen can offer: brands grouped under a letter, price
 * entries, CarL entries and level entries, each entry pairing an ID with a display value. Brands
 * sit two levels down inside a letter group, while the other three lists are flat. Every inner
 * type is non-static, so a brand entry hangs off a letter group, which hangs off this entity. All
 * values are Strings and none is checked.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 租车界面跳转到搜索界面接口实体类
 */
public class GetRentBaseSelectEntity {
    
    /**
     * Each of the four lists starts null and is filled only by its setter; the getters hand back
     * the stored list itself.
     */
    private ArrayList<BrandAndTypeList> BrandAndTypeList;
    private ArrayList<CarPriceList> CarPriceList;
    private ArrayList<CarLList> CarLList;
    private ArrayList<CarLevelList> CarLevelList;

    public ArrayList<BrandAndTypeList> getBrandAndTypeList() {
        return BrandAndTypeList;
    }

    public void setBrandAndTypeList(ArrayList<BrandAndTypeList> BrandAndTypeList) {
        this.BrandAndTypeList = BrandAndTypeList;
    }

    public ArrayList<CarPriceList> getCarPriceList() {
        return CarPriceList;
    }

    public void setCarPriceList(ArrayList<CarPriceList> CarPriceList) {
        this.CarPriceList = CarPriceList;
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

    /**
     * One group per letter: Letter holds the group key and CarRandList holds the brands filed
     * under it.
     */
    public class BrandAndTypeList {

        private String Letter;
        private ArrayList<CarRandList> CarRandList;

        public String getLetter() {
            return Letter;
        }

        public void setLetter(String Letter) {
            this.Letter = Letter;
        }

        public ArrayList<CarRandList> getCarRandList() {
            return CarRandList;
        }

        public void setCarRandList(ArrayList<CarRandList> CarRandList) {
            this.CarRandList = CarRandList;
        }

        /**
         * Nested two levels deep and non-static, so creating one outside these classes takes an
         * entity, then a letter group, then group.new CarRandList().
         */
        public class CarRandList {

            private String CarRandID;
            private String CarRandName;
            private String CarRandLogo;
            /**
             * Here the type list is a single String, unlike the sell-side brand entry, where it is
             * a list of objects, so the two brand types cannot stand in for each other.
             */
            private String CarTypeList;
            /**
             * The brand carries its own Lettle value next to the group's Letter, and nothing here
             * keeps the two in step.
             */
            private String Lettle;

            public String getLettle() {
                return Lettle;
            }

            public void setLettle(String lettle) {
                Lettle = lettle;
            }

            public String getCarRandID() {
                return CarRandID;
            }

            public void setCarRandID(String CarRandID) {
                this.CarRandID = CarRandID;
            }

            public String getCarRandName() {
                return CarRandName;
            }

            public void setCarRandName(String CarRandName) {
                this.CarRandName = CarRandName;
            }

            public String getCarRandLogo() {
                return CarRandLogo;
            }

            public void setCarRandLogo(String CarRandLogo) {
                this.CarRandLogo = CarRandLogo;
            }

            public String getCarTypeList() {
                return CarTypeList;
            }

            public void setCarTypeList(String CarTypeList) {
                this.CarTypeList = CarTypeList;
            }
        }
    }

    /**
     * An ID and a price string. The sell-side StoreCarPriceList uses the same pair of names, but
     * the two are separate types.
     */
    public class CarPriceList {

        private String StoreCarPriceID;
        private String StoreCarPrice;

        public String getStoreCarPriceID() {
            return StoreCarPriceID;
        }

        public void setStoreCarPriceID(String StoreCarPriceID) {
            this.StoreCarPriceID = StoreCarPriceID;
        }

        public String getStoreCarPrice() {
            return StoreCarPrice;
        }

        public void setStoreCarPrice(String StoreCarPrice) {
            this.StoreCarPrice = StoreCarPrice;
        }
    }

    /**
     * Has the same fields as the CarLList in GetSellCarAdvSelectEntity, but it is a distinct inner
     * type of a different class, so an instance of one cannot go into the other's list.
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
}
