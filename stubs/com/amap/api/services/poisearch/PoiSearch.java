// Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: POI searches answer from the small list in poisearch/pois.json.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * searchPOIAsyn answers on the main thread with rCode 1000 and the page (pageNum from 1) of the
 * places in pois.json whose title or snippet contains the keyword (an empty keyword takes all) and
 * whose city contains the query's city (an empty city takes all).
 */
public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> page = new ArrayList<>();
        int code = 1000;
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
            JSONArray all = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
            for (int i = 0; i < all.length() && page.size() < query.pageSize; i++) {
                JSONObject p = all.getJSONObject(i);
                PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(p.getDouble("lat"), p.getDouble("lon")),
                        p.getString("title"), p.getString("snippet"));
                item.setCityName(p.getString("city"));
                item.setAdCode(p.getString("adCode"));
                if ((item.getTitle() + item.getSnippet()).contains(query.keyword) && item.getCityName().contains(query.city) && skip-- <= 0) {
                    page.add(item);
                }
            }
        } catch (Exception e) {
            code = 1900;
        }
        PoiResult result = new PoiResult(page);
        int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, rCode);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** ctgr (the place kind) is not used by the stand-in. */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
