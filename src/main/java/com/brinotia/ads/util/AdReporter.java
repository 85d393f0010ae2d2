/*
 * Parses "channel&&type" strings into AdIds and builds a JSON report of the loaded entries in
 * AdsManager's status map, with a user id built from DeviceInfo.getImei(). buildReport calls
 * buildAdsArray, which reads the shared map at the moment of the call.
 */
package com.brinotia.ads.util;

import android.support.annotation.NonNull;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.info.AdsManager;
import com.brinotia.base.DeviceInfo;
import com.brinotia.base.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 广告上报
public class AdReporter {

    // 解析AdId
    public static AdId parseAdId(String adId) {
        AdId result = null;
        // Input without "&&" gives null. Example: " 6 && 3" splits into " 6 " and " 3", which are
        // trimmed to give AdId(6, 3, ""). A non-numeric part throws NumberFormatException. "6&&"
        // throws ArrayIndexOutOfBoundsException, because split drops the trailing empty part. A
        // null input throws NullPointerException. None of these is caught here.
        if (adId.contains("&&")) {
            String[] idWithType = adId.split("&&");
            LogUtil.e("adcid-->" + idWithType[0]);
            LogUtil.e("adtype-->" + idWithType[1]);
            result = new AdId(
                    Integer.valueOf(idWithType[0].trim()),
                    Integer.valueOf(idWithType[1].trim()),
                    ""
            );
        }
        return result;
    }

    // 构建分析
    public static JSONObject buildReport(String userId, String cid, int adType) {
        JSONObject jsonObject = new JSONObject();
        try {
            String guid = DeviceInfo.getInstance().getImei();
            // With guid "g" and userId "u", the value becomes "g#0#u"; a null or empty userId uses
            // the guid alone.
            if (userId != null && userId.length() > 0) {
                userId = guid + "#0#" + userId;
            } else {
                userId = guid;
            }

            JSONArray ads = buildAdsArray(adType);
            jsonObject.put("ads", ads);
            jsonObject.put("userId", userId);
            jsonObject.put("cid", cid);
        } catch (Throwable t) {
            // A failure is printed, and the object is returned with whatever keys were put before
            // it.
            t.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    private static JSONArray buildAdsArray(int adType) {
        JSONArray ads = new JSONArray();
        try {
            AdsManager adsManager = AdsManager.getInstance();
            for (Map.Entry<AdId, AdStatus> item : adsManager.adStatusMap.entrySet()) {
                AdId currentId = item.getKey();
                // adType -1 includes every type, and any other value keeps only entries of that
                // type. Only entries whose loaded flag is set are listed, each with name,
                // channel_id and type_id.
                if (adType != -1 && adType != currentId.getAdTypeId()) {
                    continue;
                }
                AdStatus adStatus = item.getValue();
                if (adStatus.isLoaded()) {
                    JSONObject adAttr = new JSONObject();
                    adAttr.put("name", currentId.getChannelName());
                    adAttr.put("channel_id", currentId.getAdChannelId());
                    adAttr.put("type_id", currentId.getAdTypeId());
                    ads.put(adAttr);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ads;
    }

}
