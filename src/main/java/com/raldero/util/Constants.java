package com.raldero.util;

/**
 * 数据common
 */
public class Constants {

    /**
     * shared preference文件是否首次的key值
     */
    public static final String IS_FIRST = "is_first";

    //判断登录是否成功
    public static final String IS_LOGIN = "is_login";

    //判断是否接收推送消息
    public static final String IS_PUSH_MESSAGE = "is_push_message";

    /**
     * 保存在SharedPreferences的key常量TOKEN
     */

    public static final String TOKEN = "token";


}
