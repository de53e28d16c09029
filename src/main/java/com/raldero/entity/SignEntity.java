package com.raldero.entity;

/**
 * 地图上的标注点（BaiduMapCustomview 按序号保存，弹窗内容由它生成）
 */
public class SignEntity {
}
