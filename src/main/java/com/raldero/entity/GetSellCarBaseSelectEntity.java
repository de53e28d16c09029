/*
 * Carries the first-round search options for the sell-car page: one brand tree, plus flat lists of
 * cities, store defaults and store prices. The brand tree is the deepest structure in these
 * entities. It runs from a single holder to a list of brands to each brand's list of types, so
 * callers walk it in that order and check for null at each step. All inner types are non-static,
 * and every leaf value is a String stored as given.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 卖车页面到第一次搜索接口实体类
 */
public class GetSellCarBaseSelectEntity {

    /**
     * Unlike the rent-side entity, the brand data here is a single object rather than a list, and
     * the brand list sits inside it.
     */
    private BrandAndTypeList BrandAndTypeList;
    private ArrayList<CityInfoList> CityInfoList;
    private ArrayList<StoreCarDefaultList> StoreCarDefaultList;
    private ArrayList<StoreCarPriceList> StoreCarPriceList;

    public BrandAndTypeList getBrandAndTypeList() {
        return BrandAndTypeList;
    }

    /**
     * The lower-case parameter does not shadow the field, so a plain assignment works; the other
     * three top-level setters work the same way.
     */
    public void setBrandAndTypeList(BrandAndTypeList brandAndTypeList) {
        BrandAndTypeList = brandAndTypeList;
    }

    public ArrayList<CityInfoList> getCityInfoList() {
        return CityInfoList;
    }

    public void setCityInfoList(ArrayList<CityInfoList> cityInfoList) {
        CityInfoList = cityInfoList;
    }

    public ArrayList<StoreCarDefaultList> getStoreCarDefaultList() {
        return StoreCarDefaultList;
    }

    public void setStoreCarDefaultList(ArrayList<StoreCarDefaultList> storeCarDefaultList) {
        StoreCarDefaultList = storeCarDefaultList;
    }

    public ArrayList<StoreCarPriceList> getStoreCarPriceList() {
        return StoreCarPriceList;
    }

    public void setStoreCarPriceList(ArrayList<StoreCarPriceList> storeCarPriceList) {
        StoreCarPriceList = storeCarPriceList;
    }

    /**
     * A holder whose only state is the brand list. It has no grouping key, in contrast to the
     * rent-side group, which also stores a Letter.
     */
    public class BrandAndTypeList {

        private ArrayList<CarRandList> CarRandList;

        public ArrayList<CarRandList> getCarRandList() {
            return CarRandList;
        }

        public void setCarRandList(ArrayList<CarRandList> CarRandList) {
            this.CarRandList = CarRandList;
        }

        /**
         * Creating a brand outside these classes needs an entity, then its BrandAndTypeList, then
         * holder.new CarRandList(), because each level is an inner class of the one above.
         */
        public class CarRandList {

            private String CarRandID;
            private String CarRandName;
            private String CarRandLogo;
            /**
             * Each brand owns its own list of model types; an empty list and a null one are
             * different states, and a reader must handle both.
             */
            private ArrayList<CarTypeList> CarTypeList;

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

            public ArrayList<CarTypeList> getCarTypeList() {
                return CarTypeList;
            }

            public void setCarTypeList(ArrayList<CarTypeList> CarTypeList) {
                this.CarTypeList = CarTypeList;
            }

            /**
             * The innermost level, three classes deep: a type ID and name, plus a hidden reference
             * to the brand instance it was created through.
             */
            public class CarTypeList {

                private String CarTypeID;
                private String CarTypeName;

                public String getCarTypeID() {
                    return CarTypeID;
                }

                public void setCarTypeID(String CarTypeID) {
                    this.CarTypeID = CarTypeID;
                }

                public String getCarTypeName() {
                    return CarTypeName;
                }

                public void setCarTypeName(String CarTypeName) {
                    this.CarTypeName = CarTypeName;
                }
            }
        }
    }

    public class CityInfoList {

        private String CityID;
        private String CityName;

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }
    }

    /**
     * An ID and name pair for default store options; no value is fixed or checked here.
     */
    public class StoreCarDefaultList {

        private String StoreCarDefaultID;
        private String StoreCarDefaultName;

        public String getStoreCarDefaultID() {
            return StoreCarDefaultID;
        }

        public void setStoreCarDefaultID(String StoreCarDefaultID) {
            this.StoreCarDefaultID = StoreCarDefaultID;
        }

        public String getStoreCarDefaultName() {
            return StoreCarDefaultName;
        }

        public void setStoreCarDefaultName(String StoreCarDefaultName) {
            this.StoreCarDefaultName = StoreCarDefaultName;
        }
    }

    /**
     * Uses the same two field names as the rent-side CarPriceList but is a separate type, so items
     * cannot be moved between the two classes' lists.
     */
    public class StoreCarPriceList {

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
}
