package com.elravo.base.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * One location fix and the place search, through AMap.
 */
public class LocationUtil {

    /**
     * Locates once; the listener gets the fix (its error code tells a failure).
     */
    public static void startLocation(Activity activity, AMapLocationListener listener) {
        try {
            AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                client.onDestroy();
                listener.onLocationChanged(location);
            });
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches places named like the query in the city (all cities when empty); the listener gets
     * the first page of at most pageSize places, an empty list when the search fails.
     */
    public static void startLocationSearch(Activity activity, String query, String city, OnPoiSearchListener listener, int pageSize) {
        PoiSearch.Query q = new PoiSearch.Query(query, "", city);
        q.setPageSize(pageSize);
        q.setPageNum(1);
        try {
            PoiSearch search = new PoiSearch(activity, q);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    listener.onSearched(result == null || result.getPois() == null ? new ArrayList<>() : result.getPois());
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int code) {
                }
            });
            search.searchPOIAsyn();
        } catch (Exception e) {
            listener.onSearched(new ArrayList<>());
        }
    }

    public interface OnPoiSearchListener {
        void onSearched(List<PoiItem> list);
    }
}
