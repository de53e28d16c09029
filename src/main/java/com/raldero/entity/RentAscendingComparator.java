/*
 * Orders rental cars by rent, smallest first, by casting both arguments to RentCarList; the raw
 * Comparator throws ClassCastException for any other type.
 */
package com.raldero.entity;

import java.util.Comparator;

public class RentAscendingComparator implements Comparator {
    //按照租金升序
    @Override
    public int compare(Object object1, Object object2) {
        RentCarListEntity.RentCarList p1 = (RentCarListEntity.RentCarList) object1; // 强制转换
        RentCarListEntity.RentCarList p2 = (RentCarListEntity.RentCarList) object2;
        // Rents 200 and 300 give 200 - 300 = -100, so 200 sorts first.
        return p1.getCarRent()-p2.getCarRent();
    }
}
