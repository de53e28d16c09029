/*
 * Parses the bundled attribution.json asset into AttributionBean objects once and caches the list
 * in a static field for later calls.
 */
package com.raldero.util;

import com.raldero.entity.AttributionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 获取json对象
 *
 */
public final class JsonStatus {
    private static Gson gson = new Gson();
    private static ArrayList<AttributionBean> mAttributionBeans = null;

    public static ArrayList<AttributionBean> getAttribution() {
        if (mAttributionBeans == null) {
            try {
                // A parse exception caches an empty list; an empty asset makes Gson return null,
                // so the field stays null and the next call retries.
                mAttributionBeans = gson.fromJson(FileUtils.getAssets("attribution.json"),
                        new TypeToken<ArrayList<AttributionBean>>() {}.getType());
            } catch (Exception e) {
                mAttributionBeans = new ArrayList<AttributionBean>();
            }
        }
        return mAttributionBeans;
    }

}
