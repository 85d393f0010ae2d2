package com.apptracker.android.module;

import com.apptracker.android.advert.StringResolver;
import com.apptracker.android.nativead.NativeStringResolver;
import com.apptracker.android.util.HashUtil;
import com.apptracker.android.util.IdGenerator;
import com.apptracker.android.util.Logger;
import com.apptracker.android.util.TrackingUrlEntry;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDisplayConfig implements Serializable {
    private int contentWidth;
    private int contentHeight;
    private int positionX;
    private int positionY;
    private boolean fullScreen;
    private float maskAlpha;
    private long expiry = 259200;

    private String html;

    private ArrayList<String> closeTrackingUrls;
    private ArrayList<String> clickTrackingUrls;

    /* Video settings */
    private boolean hasMediaUrl;
    private int allowSkip;
    private boolean autoPlay;
    private boolean keepAspectRatio;
    private String mediaUrl;
    private String defaultClickUrl;
    private String backgroundHtml;
    private String startingHtml;
    private int cache;
    private String overlayHtml;
    private String endingHtml;
    private long mediaDuration;
    private String invitationHtml;
    private String mediaId;
    private long mediaExpiry;

    private int orientation;
    /* Media Trackers */
    private ArrayList<String> mediaStartUrls;
    private ArrayList<String> mediaEndUrls;
    private ArrayList<String> mediaSkipUrls;
    private ArrayList<String> mediaProgress25Urls;
    private ArrayList<String> mediaProgress50Urls;
    private ArrayList<String> mediaProgress75Urls;
    private ArrayList<String> mediaReplayUrls;
    private ArrayList<String> mediaMuteUrls;
    private ArrayList<String> mediaUnmuteUrls;
    private ArrayList<String> mediaPauseUrls;
    private ArrayList<String> mediaResumeUrls;
    private ArrayList<String> mediaFullscreenUrls;
    private ArrayList<String> mediaExitFullscreenUrls;
    private ArrayList<String> mediaAcceptInvitationUrls;
    private int allowRewardNotifier;
    private int rewardNotifierPercent;
    private boolean displayOnComplete = false;
    /* Marketplace */
    private String marketplaceAppId;
    private String appDetectedTrackingUrl;
    private String resourceUrl;
    private boolean clickOpenNative = false;
    private boolean appDetectedOpen;
    private int closeDelay;
    private int closePosition;
    private int closeSize;
    private int appDetectedTime;

    private transient List<TrackingUrlEntry<URL, String, String>> htmlResourceUrls;
    private List<String> impressionUrls;

    private String trackingId;

    public void setMaskAlpha(float paramFloat) {
        this.maskAlpha = paramFloat;
    }

    public void setMediaUrl(String paramString) {
        this.mediaUrl = paramString;
    }

    public ArrayList<String> getMediaFullscreenUrls() {
        return this.mediaFullscreenUrls;
    }

    public void setFullScreen(boolean paramBoolean) {
        this.fullScreen = paramBoolean;
    }

    public int getAllowSkip() {
        return this.allowSkip;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getContentWidth() {
        return this.contentWidth;
    }

    public void setCloseTrackingUrls(ArrayList<String> paramArrayList) {
        this.closeTrackingUrls = paramArrayList;
    }

    public void setMediaResumeUrls(ArrayList<String> paramArrayList) {
        this.mediaResumeUrls = paramArrayList;
    }

    public void setMediaStartUrls(ArrayList<String> paramArrayList) {
        this.mediaStartUrls = paramArrayList;
    }
    public int getContentHeight() {
        return this.contentHeight;
    }

    public int getPositionY() {
        return this.positionY;
    }

    public ArrayList<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public int getPositionX() {
        return this.positionX;
    }

    public void setMediaMuteUrls(ArrayList<String> paramArrayList) {
        this.mediaMuteUrls = paramArrayList;
    }

    public ArrayList<String> getMediaPauseUrls() {
        return this.mediaPauseUrls;
    }

    public boolean hasMediaUrl() {
        return this.hasMediaUrl;
    }

    public ArrayList<String> getMediaExitFullscreenUrls() {
        return this.mediaExitFullscreenUrls;
    }

    public boolean isKeepAspectRatio() {
        return this.keepAspectRatio;
    }

    public String getDefaultClickUrl() {
        return this.defaultClickUrl;
    }

    public void setMediaPauseUrls(ArrayList<String> paramArrayList) {
        this.mediaPauseUrls = paramArrayList;
    }

    public ArrayList<String> getMediaEndUrls() {
        return this.mediaEndUrls;
    }

    public void setMediaEndUrls(ArrayList<String> paramArrayList) {
        this.mediaEndUrls = paramArrayList;
    }

    public ArrayList<String> getMediaStartUrls() {
        return this.mediaStartUrls;
    }

    public void setMediaExitFullscreenUrls(ArrayList<String> paramArrayList) {
        this.mediaExitFullscreenUrls = paramArrayList;
    }

    public void setAllowSkip(int paramInt) {
        this.allowSkip = paramInt;
    }

    public void setExpiry(long paramInt) {
        this.expiry = paramInt;
    }

    public ArrayList<String> getMediaReplayUrls() {
        return this.mediaReplayUrls;
    }

    public void setKeepAspectRatio(boolean paramBoolean) {
        this.keepAspectRatio = paramBoolean;
    }

    public void setMediaFullscreenUrls(ArrayList<String> paramArrayList) {
        this.mediaFullscreenUrls = paramArrayList;
    }

    public void setMediaAcceptInvitationUrls(ArrayList<String> paramArrayList) {
        this.mediaAcceptInvitationUrls = paramArrayList;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public void setCache(int paramInt) {
        this.cache = paramInt;
    }

    public ArrayList<String> getMediaSkipUrls() {
        return this.mediaSkipUrls;
    }

    public void setHtml(String paramString) {
        this.html = paramString;
    }

    public String getBackgroundHtml() {
        return this.backgroundHtml;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public ArrayList<String> getMediaMuteUrls() {
        return this.mediaMuteUrls;
    }

    public ArrayList<String> getCloseTrackingUrls() {
        return this.closeTrackingUrls;
    }

    public ArrayList<String> getMediaResumeUrls() {
        return this.mediaResumeUrls;
    }

    public float getMaskAlpha() {
        return this.maskAlpha;
    }

    public void setOrientation(int paramInt) {
        this.orientation = paramInt;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public ArrayList<String> getMediaUnmuteUrls() {
        return this.mediaUnmuteUrls;
    }

    public void setContentWidth(int paramInt) {
        this.contentWidth = paramInt;
    }

    public void setAutoPlay(boolean paramBoolean) {
        this.autoPlay = paramBoolean;
    }

    public void setMediaReplayUrls(ArrayList<String> paramArrayList) {
        this.mediaReplayUrls = paramArrayList;
    }

    public void setClickTrackingUrls(ArrayList<String> paramArrayList) {
        this.clickTrackingUrls = paramArrayList;
    }

    public void setDefaultClickUrl(String paramString) {
        this.defaultClickUrl = paramString;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public void setMediaSkipUrls(ArrayList<String> paramArrayList) {
        this.mediaSkipUrls = paramArrayList;
    }

    public int getCache() {
        return this.cache;
    }

    public void setContentHeight(int paramInt) {
        this.contentHeight = paramInt;
    }

    public ArrayList<String> getMediaAcceptInvitationUrls() {
        return this.mediaAcceptInvitationUrls;
    }

    public String getHtml() {
        return this.html;
    }

    public void setPositionX(int paramInt) {
        this.positionX = paramInt;
    }

    public void setHasMediaUrl(boolean paramBoolean) {
        this.hasMediaUrl = paramBoolean;
    }

    public void setPositionY(int paramInt) {
        this.positionY = paramInt;
    }

    public void setMediaUnmuteUrls(ArrayList<String> paramArrayList) {
        this.mediaUnmuteUrls = paramArrayList;
    }

    public int getRewardNotifierPercent() {
        return this.rewardNotifierPercent;
    }

    public ArrayList<String> getMediaProgress50Urls() {
        return this.mediaProgress50Urls;
    }

    public void setMediaProgress75Urls(ArrayList<String> paramArrayList) {
        this.mediaProgress75Urls = paramArrayList;
    }

    public void setStartingHtml(String paramString) {
        this.startingHtml = paramString;
    }

    @Override
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder(StringResolver.decode(""));
        localStringBuilder.append(this.contentWidth);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.contentHeight);
        localStringBuilder.append(StringResolver.decode("")).append(this.positionX);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.positionY);
        localStringBuilder.append(StringResolver.decode("")).append(this.fullScreen);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.maskAlpha);
        localStringBuilder.append(StringResolver.decode("")).append(this.expiry);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.closeTrackingUrls);
        localStringBuilder.append(StringResolver.decode("")).append(this.clickTrackingUrls);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.expiry);
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaDuration);
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.html);
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaProgress25Urls.toString());
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.mediaProgress50Urls.toString());
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaProgress75Urls.toString());
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.mediaMuteUrls.toString());
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaUnmuteUrls.toString());
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.mediaFullscreenUrls.toString());
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaExitFullscreenUrls.toString());
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.mediaAcceptInvitationUrls.toString());
        localStringBuilder.append(StringResolver.decode("")).append(this.mediaPauseUrls.toString());
        localStringBuilder.append(NativeStringResolver.decode("")).append(this.mediaResumeUrls.toString());
        return localStringBuilder.toString();
    }

    public void setMediaProgress25Urls(ArrayList<String> paramArrayList) {
        this.mediaProgress25Urls = paramArrayList;
    }

    public void setDisplayOnComplete(boolean paramBoolean) {
        this.displayOnComplete = paramBoolean;
    }

    public String getStartingHtml() {
        return this.startingHtml;
    }

    public ArrayList<String> getMediaProgress75Urls() {
        return this.mediaProgress75Urls;
    }

    public void setMediaProgress50Urls(ArrayList<String> paramArrayList) {
        this.mediaProgress50Urls = paramArrayList;
    }

    public long getMediaDuration() {
        return this.mediaDuration;
    }

    public void setEndingHtml(String paramString) {
        this.endingHtml = paramString;
    }

    public long getMediaExpiry() {
        return this.mediaExpiry;
    }

    public void setMediaExpiry(long paramLong) {
        this.mediaExpiry = paramLong;
    }

    public String getOverlayHtml() {
        return this.overlayHtml;
    }

    public void setMediaId(String paramString) {
        this.mediaId = paramString;
    }

    public ArrayList<String> getMediaProgress25Urls() {
        return this.mediaProgress25Urls;
    }

    public int getAllowRewardNotifier() {
        return this.allowRewardNotifier;
    }

    public boolean isDisplayOnComplete() {
        return this.displayOnComplete;
    }

    public String getEndingHtml() {
        return this.endingHtml;
    }

    public void setOverlayHtml(String paramString) {
        this.overlayHtml = paramString;
    }

    public void setRewardNotifierPercent(int paramInt) {
        this.rewardNotifierPercent = paramInt;
    }

    public void setMediaDuration(long paramInt) {
        this.mediaDuration = paramInt;
    }

    public String getInvitationHtml() {
        return this.invitationHtml;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setBackgroundHtml(String paramString) {
        this.backgroundHtml = paramString;
    }

    public void setInvitationHtml(String paramString) {
        this.invitationHtml = paramString;
    }

    public void setAllowRewardNotifier(int paramInt) {
        this.allowRewardNotifier = paramInt;
    }

    public void setTrackingId(String paramString) {
        this.trackingId = paramString;
    }

    public String getAppDetectedTrackingUrl() {
        return this.appDetectedTrackingUrl;
    }

    public void setCloseDelay(int paramInt) {
        this.closeDelay = paramInt;
    }

    public void setImpressionUrls(List<String> paramList) {
        this.impressionUrls = paramList;
    }

    public List<TrackingUrlEntry<URL, String, String>> getHtmlResourceUrls() {
        return this.htmlResourceUrls;
    }

    public int getCloseSize() {
        return this.closeSize;
    }

    public String getMarketplaceAppId() {
        return this.marketplaceAppId;
    }

    public void setResourceUrl(String paramString) {
        this.resourceUrl = paramString;
    }

    public void setClickOpenNative(boolean paramBoolean) {
        this.clickOpenNative = paramBoolean;
    }

    public boolean isAppDetectedOpen() {
        return this.appDetectedOpen;
    }

    public boolean isClickOpenNative() {
        return this.clickOpenNative;
    }

    public int getAppDetectedTime() {
        return this.appDetectedTime;
    }

    public void setMarketplaceAppId(String paramString) {
        this.marketplaceAppId = paramString;
    }

    public void setAppDetectedTrackingUrl(String paramString) {
        this.appDetectedTrackingUrl = paramString;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public int getClosePosition() {
        return this.closePosition;
    }

    public int getCloseDelay() {
        return this.closeDelay;
    }

    public List<String> getImpressionUrls() {
        return this.impressionUrls;
    }

    public void setHtmlResourceUrls(List<TrackingUrlEntry<URL, String, String>> paramList) {
        this.htmlResourceUrls = paramList;
    }

    public void setAppDetectedTime(int paramInt) {
        this.appDetectedTime = paramInt;
    }

    public void setCloseSize(int paramInt) {
        this.closeSize = paramInt;
    }

    public void setClosePosition(int paramInt) {
        this.closePosition = paramInt;
    }

    public void setAppDetectedOpen(boolean paramBoolean) {
        this.appDetectedOpen = paramBoolean;
    }

    // Decodes from the last character backwards, alternating XOR keys 0x4A and 0x7B
    public static String xorDecode(String paramString) {
        int i = paramString.length();
        char[] arrayOfChar = new char[i];
        int m = i - 1;
        while (true) {
            if (m < 0)
                return new String(arrayOfChar);
            int n = paramString.charAt(m);
            int i1 = m - 1;
            arrayOfChar[m] = ((char) (n ^ 0x4A));
            if (i1 < 0)
                return new String(arrayOfChar);
            n = paramString.charAt(i1);
            m = i1 - 1;
            arrayOfChar[i1] = ((char) (n ^ 0x7B));
        }
    }

    public static ArrayList<String> jsonArrayToList(JSONArray paramJSONArray) {
        ArrayList<String> localArrayList = new ArrayList<String>();
        if ((paramJSONArray != null) && (paramJSONArray.length() != 0))
            for (int i = 0; i < paramJSONArray.length(); i++) {
                try {
                    String str = paramJSONArray.getString(i);
                    localArrayList.add(str);
                } catch (Exception localException) {
                }
            }
        return localArrayList;
    }

    public static AdDisplayConfig fromJson(JSONObject jsonObject) {
        AdDisplayConfig localAdDisplayConfig = null;
        if (jsonObject == null) {
            Logger.e("", StringResolver.decode(""));
            return null;
        }
        boolean hasMediaUrl = false;
        boolean displayOnComplete = false;
        boolean mediaAutoPlay = true;
        boolean keepAspectRatio = true;
        boolean fullScreen = false;
        boolean appDetectedOpen = false;
        boolean clickOpenNative = false;
        String html = "";
        String mediaUrl = null;
        String startingHtml = null;
        String backgroundHtml = null;
        String endingHtml = null;
        String invitationHtml = null;
        String overlayHtml = null;
        String mediaId = null;
        String resourceUrl = null;
        String marketplaceAppId = null;
        String appDetectedUrl = "";
        int contentHeight = 0;
        int contentWidth = 0;
        int positionX = 0;
        int positionY = 0;
        int mediaCacheSetting = 2;
        int allowSkip = 0;
        int orientation = 0;
        int rewardNotifierPercent = 100;
        int allowRewardNotifier = 0;
        int closeDelay = 0;
        int closePosition = 0;
        int closeSize = 30;
        int detectedTime = 30 * 24 * 3600;
        float maskAlpha = 0.5F;
        long expiry = 3 * 24 * 3600;
        long mediaDuration = 0L;
        long mediaExpiry = 0L;
        ArrayList<String> impressionUrls = null;
        JSONArray mediaStartJsonArr = null;
        JSONArray mediaEndJsonArr = null;
        JSONArray mediaSkipJsonArr = null;
        JSONArray mediaReplayJsonArr = null;
        JSONArray mediaMuteJsonArr = null;
        JSONArray mediaUnmuteJsonArr = null;
        JSONArray mediaPauseJsonArr = null;
        JSONArray mediaResumeJsonArr = null;
        JSONArray mediaFullscreenJsonArr = null;
        JSONArray mediaExitFullscreenJsonArr = null;
        JSONArray mediaAcceptInvitationJsonArr = null;
        JSONArray mediaProgress25JsonArr = null;
        JSONArray mediaProgress50JsonArr = null;
        JSONArray mediaProgress75JsonArr = null;
        List<TrackingUrlEntry<URL, String, String>> htmlResourceUrls = null;
        try {
            try {
                expiry = jsonObject.getLong("expiry");
            } catch (Exception ignored) {
            }
            if (jsonObject.has("html")) {
                html = (String) jsonObject.get("html");
            }
            if (jsonObject.has("")) {
                contentHeight = jsonObject.getInt("");
            }
            if (jsonObject.has("")) {
                contentWidth = jsonObject.getInt("");
            }
            if (jsonObject.has("displayOnComplete")) {
                if (jsonObject.getInt("displayOnComplete") == 1) {
                    displayOnComplete = true;
                }
            }
            if (jsonObject.has("orientation")) {
                orientation = jsonObject.getInt("orientation");
            }

            positionX = jsonObject.getInt("positionX");
            positionY = jsonObject.getInt("positionY");
            JSONArray closeTrackingJsonArr = jsonObject.getJSONArray("closeTrackingUrls");
            JSONArray clickTrackingJsonArr = jsonObject.getJSONArray("clickTrackingUrls");
            if (jsonObject.getInt("fullScreen") == 1) {
                fullScreen = true;
            }
            try {
                maskAlpha = Float.parseFloat((String) jsonObject.get("maskAlpha"));
            } catch (Exception localException1) {
            }
            if (jsonObject.has("resourceUrl")) {
                resourceUrl = jsonObject.getString("resourceUrl");
            }
            if (jsonObject.has("clickOpenNative")) {
                if (jsonObject.getInt("clickOpenNative") == 1) {
                    clickOpenNative = true;
                }
            }
            if (jsonObject.has("closeDelay")) {
                closeDelay = jsonObject.getInt("closeDelay");
            }
            if (jsonObject.has("closePosition")) {
                closePosition = jsonObject.getInt("closePosition");
            }
            if (jsonObject.has("closeSize")) {
                closeSize = jsonObject.getInt("closeSize");
            }
            if (jsonObject.has("marketplaceAppId")) {
                marketplaceAppId = jsonObject.getString("marketplaceAppId");
            }
            if (jsonObject.has("appDetectedTrackingUrl")) {
                appDetectedUrl = jsonObject.getString("appDetectedTrackingUrl");
            }
            if (jsonObject.has("appDetectedOpen")) {
                if (jsonObject.getInt("appDetectedOpen") == 1) {
                    appDetectedOpen = true;
                }
            }
            if (jsonObject.has("appDetectedTime")) {
                detectedTime = jsonObject.getInt("appDetectedTime");
            }
            if (jsonObject.has("htmlResourceUrls")) {
                JSONArray htmlResourceJsonArr = jsonObject.getJSONArray("htmlResourceUrls");
                htmlResourceUrls = new ArrayList<TrackingUrlEntry<URL, String, String>>();
                for (int resourceIdx = 0; resourceIdx < htmlResourceJsonArr.length(); ++resourceIdx) {
                    // A malformed entry fails the whole parse; a bad field only skips the entry
                    JSONObject resourceTrackingJsonObj = htmlResourceJsonArr.getJSONObject(resourceIdx);
                    try {
                        if (NativeStringResolver.decode("").equals(resourceTrackingJsonObj.getString(StringResolver.decode("")))) {
                            String urlValue = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            URL trackingUrl = new URL(urlValue);
                            String typeVal = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            String htmlVal = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            htmlResourceUrls.add(new TrackingUrlEntry(trackingUrl, typeVal, htmlVal));

                        } else if (StringResolver.decode("").equals(resourceTrackingJsonObj.getString(NativeStringResolver.decode("")))) {
                            String urlValue = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            URL trackingUrl = new URL(urlValue);
                            String methodVal = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            String payloadVal = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            htmlResourceUrls.add(new TrackingUrlEntry(trackingUrl, methodVal, payloadVal));
                        }
                    } catch (Exception localException2) {
                    }
                }

            }
            if (jsonObject.has("impressionUrls")) {
                JSONArray impurls = jsonObject.getJSONArray("impressionUrls");
                impressionUrls = jsonArrayToList(impurls);
            }

            if (jsonObject.has("allowRewardNotifier")) {
                allowRewardNotifier = jsonObject.getInt("allowRewardNotifier");
            }
            if (jsonObject.has("video")) {
                try {
                    JSONObject videoJsonObj = jsonObject.getJSONObject("video");
                    if (videoJsonObj.has("cache")) {
                        mediaCacheSetting = videoJsonObj.getInt("cache");
                    }
                    if (videoJsonObj.has("allowSkip")) {
                        allowSkip = videoJsonObj.getInt("allowSkip");
                    }
                    if (videoJsonObj.has("autoPlay")) {
                        if (videoJsonObj.getInt("autoPlay") != 1) {
                            mediaAutoPlay = false;
                        }
                    }

                    if (videoJsonObj.has("keepAspectRatio")) {
                        if (videoJsonObj.getInt("keepAspectRatio") != 1) {
                            keepAspectRatio = false;
                        }
                    }
                    if (videoJsonObj.has("mediaStartUrls")) {
                        mediaStartJsonArr = videoJsonObj.getJSONArray("mediaStartUrls");
                    }
                    if (videoJsonObj.has("mediaEndUrls")) {
                        mediaEndJsonArr = videoJsonObj.getJSONArray("mediaEndUrls");
                    }
                    if (videoJsonObj.has("mediaSkipUrls")) {
                        mediaSkipJsonArr = videoJsonObj.getJSONArray("mediaSkipUrls");
                    }
                    if (videoJsonObj.has("mediaReplayUrls")) {
                        mediaReplayJsonArr = videoJsonObj.getJSONArray("mediaReplayUrls");
                    }
                    if (videoJsonObj.has("mediaUrl")) {
                        mediaUrl = videoJsonObj.getString("mediaUrl");
                    }
                    if (videoJsonObj.has("backgroundHtml")) {
                        backgroundHtml = videoJsonObj.getString("backgroundHtml");
                    }
                    if (videoJsonObj.has("startingHtml")) {
                        startingHtml = videoJsonObj.getString("startingHtml");
                    }
                    if (videoJsonObj.has("overlayHtml")) {
                        overlayHtml = videoJsonObj.getString("overlayHtml");
                    }
                    if (videoJsonObj.has("endingHtml")) {
                        endingHtml = videoJsonObj.getString("endingHtml");
                    }
                    if (videoJsonObj.has("invitationHtml")) {
                        invitationHtml = videoJsonObj.getString("invitationHtml");
                    }
                    if (videoJsonObj.has("mediaProgress25Urls")) {
                        mediaProgress25JsonArr = videoJsonObj.getJSONArray("mediaProgress25Urls");
                    }
                    if (videoJsonObj.has("mediaProgress50Urls")) {
                        mediaProgress50JsonArr = videoJsonObj.getJSONArray("mediaProgress50Urls");
                    }
                    if (videoJsonObj.has("mediaProgress75Urls")) {
                        mediaProgress75JsonArr = videoJsonObj.getJSONArray("mediaProgress75Urls");
                    }
                    if (videoJsonObj.has("rewardNotifierPercent")) {
                        rewardNotifierPercent = videoJsonObj.getInt("rewardNotifierPercent");
                    }
                    if (videoJsonObj.has("mediaMuteUrls")) {
                        mediaMuteJsonArr = videoJsonObj.getJSONArray("mediaMuteUrls");
                    }
                    if (videoJsonObj.has("mediaUnmuteUrls")) {
                        mediaUnmuteJsonArr = videoJsonObj.getJSONArray("mediaUnmuteUrls");
                    }
                    if (videoJsonObj.has("mediaPauseUrls")) {
                        mediaPauseJsonArr = videoJsonObj.getJSONArray("mediaPauseUrls");
                    }
                    if (videoJsonObj.has("mediaResumeUrls")) {
                        mediaResumeJsonArr = videoJsonObj.getJSONArray("mediaResumeUrls");
                    }
                    if (videoJsonObj.has("mediaFullscreenUrls")) {
                        mediaFullscreenJsonArr = videoJsonObj.getJSONArray("mediaFullscreenUrls");
                    }
                    if (videoJsonObj.has("mediaExitFullscreenUrls")) {
                        mediaExitFullscreenJsonArr = videoJsonObj.getJSONArray("mediaExitFullscreenUrls");
                    }
                    if (videoJsonObj.has("mediaAcceptInvitationUrls")) {
                        mediaAcceptInvitationJsonArr = videoJsonObj.getJSONArray("mediaAcceptInvitationUrls");
                    }
                    if (videoJsonObj.has("mediaId")) {
                        mediaId = videoJsonObj.getString("mediaId");
                    } else if (mediaUrl != null) {
                        mediaId = HashUtil.hash(mediaUrl.getBytes());
                    }
                    if (videoJsonObj.has("mediaExpiry")) {
                        mediaExpiry = videoJsonObj.getInt("mediaExpiry");
                    }
                } catch (JSONException localJSONException) {
                    Logger.e("", NativeStringResolver.decode("")
                            + localJSONException);
                    return null;
                }
                Logger.d("",
                        StringResolver.decode("")
                                + mediaProgress25JsonArr
                                + NativeStringResolver.decode("")
                                + mediaProgress50JsonArr
                                + StringResolver.decode("")
                                + mediaProgress75JsonArr);
            }
            if (mediaUrl != null) {
                hasMediaUrl = true;
            }

            localAdDisplayConfig = new AdDisplayConfig();
            localAdDisplayConfig.setContentWidth(contentWidth);
            localAdDisplayConfig.setContentHeight(contentHeight);
            localAdDisplayConfig.setFullScreen(fullScreen);
            localAdDisplayConfig.setPositionX(positionX);
            localAdDisplayConfig.setPositionY(positionY);
            localAdDisplayConfig.setMaskAlpha(maskAlpha);
            localAdDisplayConfig.setCloseTrackingUrls(jsonArrayToList(closeTrackingJsonArr));
            localAdDisplayConfig.setClickTrackingUrls(jsonArrayToList(clickTrackingJsonArr));
            localAdDisplayConfig.setHtml(html);
            localAdDisplayConfig.setHasMediaUrl(hasMediaUrl);
            localAdDisplayConfig.setCache(mediaCacheSetting);
            localAdDisplayConfig.setExpiry(expiry);
            localAdDisplayConfig.setAllowSkip(allowSkip);
            localAdDisplayConfig.setAutoPlay(mediaAutoPlay);
            localAdDisplayConfig.setKeepAspectRatio(keepAspectRatio);
            localAdDisplayConfig.setOrientation(orientation);
            localAdDisplayConfig.setMediaUrl(mediaUrl);
            localAdDisplayConfig.setDefaultClickUrl(null);
            localAdDisplayConfig.setBackgroundHtml(backgroundHtml);
            localAdDisplayConfig.setStartingHtml(startingHtml);
            localAdDisplayConfig.setOverlayHtml(overlayHtml);
            localAdDisplayConfig.setEndingHtml(endingHtml);
            localAdDisplayConfig.setInvitationHtml(invitationHtml);
            localAdDisplayConfig.setMediaDuration(mediaDuration);
            localAdDisplayConfig.setMediaStartUrls(jsonArrayToList(mediaStartJsonArr));
            localAdDisplayConfig.setMediaEndUrls(jsonArrayToList(mediaEndJsonArr));
            localAdDisplayConfig.setMediaSkipUrls(jsonArrayToList(mediaSkipJsonArr));
            localAdDisplayConfig.setMediaReplayUrls(jsonArrayToList(mediaReplayJsonArr));
            localAdDisplayConfig.setMediaMuteUrls(jsonArrayToList(mediaMuteJsonArr));
            localAdDisplayConfig.setMediaUnmuteUrls(jsonArrayToList(mediaUnmuteJsonArr));
            localAdDisplayConfig.setMediaPauseUrls(jsonArrayToList(mediaPauseJsonArr));
            localAdDisplayConfig.setMediaResumeUrls(jsonArrayToList(mediaResumeJsonArr));
            localAdDisplayConfig.setMediaFullscreenUrls(jsonArrayToList(mediaFullscreenJsonArr));
            localAdDisplayConfig.setMediaExitFullscreenUrls(jsonArrayToList(mediaExitFullscreenJsonArr));
            localAdDisplayConfig.setMediaAcceptInvitationUrls(jsonArrayToList(mediaAcceptInvitationJsonArr));
            localAdDisplayConfig.setMediaProgress25Urls(jsonArrayToList(mediaProgress25JsonArr));
            localAdDisplayConfig.setMediaProgress50Urls(jsonArrayToList(mediaProgress50JsonArr));
            localAdDisplayConfig.setMediaProgress75Urls(jsonArrayToList(mediaProgress75JsonArr));
            localAdDisplayConfig.setRewardNotifierPercent(rewardNotifierPercent);
            localAdDisplayConfig.setMediaId(mediaId);
            localAdDisplayConfig.setMediaExpiry(mediaExpiry);
            localAdDisplayConfig.setDisplayOnComplete(displayOnComplete);
            localAdDisplayConfig.setMarketplaceAppId(marketplaceAppId);
            localAdDisplayConfig.setClickOpenNative(clickOpenNative);
            localAdDisplayConfig.setResourceUrl(resourceUrl);
            localAdDisplayConfig.setCloseDelay(closeDelay);
            localAdDisplayConfig.setClosePosition(closePosition);
            localAdDisplayConfig.setCloseSize(closeSize);
            localAdDisplayConfig.setAppDetectedOpen(appDetectedOpen);
            localAdDisplayConfig.setAppDetectedTime(detectedTime);
            localAdDisplayConfig.setAppDetectedTrackingUrl(appDetectedUrl);
            localAdDisplayConfig.setHtmlResourceUrls(htmlResourceUrls);
            localAdDisplayConfig.setImpressionUrls(impressionUrls);
            localAdDisplayConfig.setTrackingId(IdGenerator.generate());
            localAdDisplayConfig.setAllowRewardNotifier(allowRewardNotifier);
            return localAdDisplayConfig;
        } catch (JSONException localJSONException) {
            Logger.e("", NativeStringResolver.decode("")
                    + localJSONException);
            return localAdDisplayConfig;
        }
    }
}
