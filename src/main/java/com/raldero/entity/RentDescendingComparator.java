/*
 * Orders RentCarListEntity.RentCarList items by rent, highest first, for use with a sort.
 */
package com.raldero.entity;

import java.util.Comparator;

/**
 * 比较类
 */
public class RentDescendingComparator implements Comparator {
    //按照租金降序排序
    @Override
    public int compare(Object object1, Object object2) {// 实现接口中的方法
        RentCarListEntity.RentCarList p1 = (RentCarListEntity.RentCarList) object1; // 强制转换
        RentCarListEntity.RentCarList p2 = (RentCarListEntity.RentCarList) object2;
        // Rents of 300 and 200 give -100 here, so the 300 item sorts first.
        return p2.getCarRent()-p1.getCarRent();
    }
}
