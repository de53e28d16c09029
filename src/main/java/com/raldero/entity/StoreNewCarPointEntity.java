/*
 * Wraps a list of points, each with a name, description and URL stored as strings. Entries are
 * instances of a non-static inner class, so each needs an enclosing StoreNewCarPointEntity to be
 * created.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class StoreNewCarPointEntity {
    private ArrayList<StoreNewCarPointList> StoreNewCarPointList;

    /**
     * Returns the list held, not a copy; it is null until setStoreNewCarPointList stores one.
     */
    public ArrayList<StoreNewCarPointList> getStoreNewCarPointList() {
        return StoreNewCarPointList;
    }

    public void setStoreNewCarPointList(
            ArrayList<StoreNewCarPointList> storeNewCarPointList) {
        StoreNewCarPointList = storeNewCarPointList;
    }

    public class StoreNewCarPointList {
        private String StoreNewCarPointName;
        private String StoreNewCarPointDescription;

        public String getStoreNewCarPointUrl() {
            return StoreNewCarPointUrl;
        }

        public void setStoreNewCarPointUrl(String storeNewCarPointUrl) {
            StoreNewCarPointUrl = storeNewCarPointUrl;
        }

        /**
         * Declared after its accessors; like the other two fields, it is null until set and never
         * checked.
         */
        private String StoreNewCarPointUrl;

        public String getStoreNewCarPointName() {
            return StoreNewCarPointName;
        }

        public void setStoreNewCarPointName(String storeNewCarPointName) {
            StoreNewCarPointName = storeNewCarPointName;
        }

        public String getStoreNewCarPointDescription() {
            return StoreNewCarPointDescription;
        }

        public void setStoreNewCarPointDescription(
                String storeNewCarPointDescription) {
            StoreNewCarPointDescription = storeNewCarPointDescription;
        }


    }
}
