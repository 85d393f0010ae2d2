/*
 * Holds the layout, video, close-button, marketplace and tracking settings of one ad, and builds
 * them from a JSON object in fromJson. fromJson reads each key into a local that already holds a
 * default, then copies every local into a new instance through its setter. It returns null when
 * the JSON is null, when a required top-level key fails, or when the nested video object fails to
 * parse. jsonArrayToList turns each tracking array into an ArrayList, so those lists come out
 * non-null even when their key is absent. The class is Serializable except for the transient
 * htmlResourceUrls list, and xorDecode is a standalone static helper that reverses a two-key
 * character XOR.
 */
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

/**
 * Plain mutable holder: every setter shown just assigns its argument with no checks, and every
 * getter hands back the stored reference, so a list taken from a getter and changed by the caller
 * changes this config too.
 */
public class AdDisplayConfig implements Serializable {
    /**
     * Content size, read only when its key is present; fromJson leaves both at 0 otherwise.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Position values, both required by fromJson, so a JSON object lacking either makes the parse
     * fail.
     */
    private int positionX;
    private int positionY;
    /**
     * True only when the JSON value is exactly 1; 0, 2 or any other number leaves it false.
     */
    private boolean fullScreen;
    /**
     * fromJson defaults this to 0.5, but an instance made with the constructor and never set keeps
     * the float default 0.0.
     */
    private float maskAlpha;
    /**
     * 259200 equals 3 * 24 * 3600, the same default fromJson uses, so a config created directly
     * still carries it.
     */
    private long expiry = 259200;

    /**
     * fromJson stores an empty string rather than null when the html key is absent.
     */
    private String html;

    /**
     * Both lists come from required JSON arrays; a missing key aborts the whole parse instead of
     * giving an empty list.
     */
    private ArrayList<String> closeTrackingUrls;
    private ArrayList<String> clickTrackingUrls;

    /* Video settings */
    private boolean hasMediaUrl;
    /**
     * Copied as the raw int from the video object, default 0; the class gives no meaning to the
     * other values.
     */
    private int allowSkip;
    /**
     * fromJson defaults this and keepAspectRatio to true, and turns them off for any value other
     * than 1.
     */
    private boolean autoPlay;
    private boolean keepAspectRatio;
    private String mediaUrl;
    private String defaultClickUrl;
    private String backgroundHtml;
    private String startingHtml;
    /**
     * Raw cache setting from the video object; fromJson uses 2 when the key is absent.
     */
    private int cache;
    private String overlayHtml;
    private String endingHtml;
    private long mediaDuration;
    private String invitationHtml;
    /**
     * Either taken from the video object or, when absent, a hash of the mediaUrl bytes; null when
     * neither exists.
     */
    private String mediaId;
    /**
     * Read from JSON with getInt and widened to long, so values beyond the int range fail the
     * video parse.
     */
    private long mediaExpiry;

    /**
     * Raw int from the top level, default 0.
     */
    private int orientation;
    /* Media Trackers */
    private ArrayList<String> mediaStartUrls;
    /**
     * Each media tracker list set by fromJson is non-null and possibly empty, because a missing
     * array becomes an empty list in jsonArrayToList.
     */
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
    /**
     * Read from the top-level object, default 0, while rewardNotifierPercent below comes from the
     * nested video object, default 100.
     */
    private int allowRewardNotifier;
    private int rewardNotifierPercent;
    /**
     * Set true by fromJson only when the value is exactly 1.
     */
    private boolean displayOnComplete = false;
    /* Marketplace */
    private String marketplaceAppId;
    /**
     * fromJson stores an empty string, not null, when this key is absent.
     */
    private String appDetectedTrackingUrl;
    private String resourceUrl;
    /**
     * Like appDetectedOpen, becomes true only for the JSON value 1.
     */
    private boolean clickOpenNative = false;
    private boolean appDetectedOpen;
    /**
     * Close-button settings default to 0 delay, position 0 and size 30 when their keys are absent.
     */
    private int closeDelay;
    private int closePosition;
    private int closeSize;
    /**
     * fromJson defaults this to 30 * 24 * 3600 = 2592000.
     */
    private int appDetectedTime;

    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null here, whatever
     * was parsed.
     */
    private transient List<TrackingUrlEntry<URL, String, String>> htmlResourceUrls;
    /**
     * Unlike the tracker lists, stays null when the JSON has no impressionUrls key.
     */
    private List<String> impressionUrls;

    /**
     * fromJson fills this with a fresh IdGenerator value on each parse, so two parses of the same
     * JSON get different ids.
     */
    private String trackingId;

    public void setMaskAlpha(float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getMediaFullscreenUrls() {
        return this.mediaFullscreenUrls;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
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

    public void setCloseTrackingUrls(ArrayList<String> closeTrackingUrls) {
        this.closeTrackingUrls = closeTrackingUrls;
    }

    public void setMediaResumeUrls(ArrayList<String> mediaResumeUrls) {
        this.mediaResumeUrls = mediaResumeUrls;
    }

    public void setMediaStartUrls(ArrayList<String> mediaStartUrls) {
        this.mediaStartUrls = mediaStartUrls;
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

    public void setMediaMuteUrls(ArrayList<String> mediaMuteUrls) {
        this.mediaMuteUrls = mediaMuteUrls;
    }

    public ArrayList<String> getMediaPauseUrls() {
        return this.mediaPauseUrls;
    }

    /**
     * Reflects the flag stored at parse time or through setHasMediaUrl, not a fresh check of
     * mediaUrl.
     */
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

    public void setMediaPauseUrls(ArrayList<String> mediaPauseUrls) {
        this.mediaPauseUrls = mediaPauseUrls;
    }

    public ArrayList<String> getMediaEndUrls() {
        return this.mediaEndUrls;
    }

    public void setMediaEndUrls(ArrayList<String> mediaEndUrls) {
        this.mediaEndUrls = mediaEndUrls;
    }

    public ArrayList<String> getMediaStartUrls() {
        return this.mediaStartUrls;
    }

    public void setMediaExitFullscreenUrls(ArrayList<String> mediaExitFullscreenUrls) {
        this.mediaExitFullscreenUrls = mediaExitFullscreenUrls;
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    /**
     * Overrides the default set in the field initializer; no range check is made.
     */
    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public ArrayList<String> getMediaReplayUrls() {
        return this.mediaReplayUrls;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        this.keepAspectRatio = keepAspectRatio;
    }

    public void setMediaFullscreenUrls(ArrayList<String> mediaFullscreenUrls) {
        this.mediaFullscreenUrls = mediaFullscreenUrls;
    }

    public void setMediaAcceptInvitationUrls(ArrayList<String> mediaAcceptInvitationUrls) {
        this.mediaAcceptInvitationUrls = mediaAcceptInvitationUrls;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public ArrayList<String> getMediaSkipUrls() {
        return this.mediaSkipUrls;
    }

    public void setHtml(String html) {
        this.html = html;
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

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public ArrayList<String> getMediaUnmuteUrls() {
        return this.mediaUnmuteUrls;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMediaReplayUrls(ArrayList<String> mediaReplayUrls) {
        this.mediaReplayUrls = mediaReplayUrls;
    }

    public void setClickTrackingUrls(ArrayList<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    public void setDefaultClickUrl(String defaultClickUrl) {
        this.defaultClickUrl = defaultClickUrl;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public void setMediaSkipUrls(ArrayList<String> mediaSkipUrls) {
        this.mediaSkipUrls = mediaSkipUrls;
    }

    public int getCache() {
        return this.cache;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public ArrayList<String> getMediaAcceptInvitationUrls() {
        return this.mediaAcceptInvitationUrls;
    }

    public String getHtml() {
        return this.html;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    /**
     * Independent of setMediaUrl, so callers changing the URL must keep this flag in step
     * themselves.
     */
    public void setHasMediaUrl(boolean hasMediaUrl) {
        this.hasMediaUrl = hasMediaUrl;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setMediaUnmuteUrls(ArrayList<String> mediaUnmuteUrls) {
        this.mediaUnmuteUrls = mediaUnmuteUrls;
    }

    public int getRewardNotifierPercent() {
        return this.rewardNotifierPercent;
    }

    public ArrayList<String> getMediaProgress50Urls() {
        return this.mediaProgress50Urls;
    }

    public void setMediaProgress75Urls(ArrayList<String> mediaProgress75Urls) {
        this.mediaProgress75Urls = mediaProgress75Urls;
    }

    public void setStartingHtml(String startingHtml) {
        this.startingHtml = startingHtml;
    }

    /**
     * Joins the fields into one string, putting a label from one of the two resolvers before each
     * value and switching resolver from one label to the next.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(StringResolver.decode(""));
        builder.append(this.contentWidth);
        builder.append(NativeStringResolver.decode("")).append(this.contentHeight);
        builder.append(StringResolver.decode("")).append(this.positionX);
        builder.append(NativeStringResolver.decode("")).append(this.positionY);
        builder.append(StringResolver.decode("")).append(this.fullScreen);
        builder.append(NativeStringResolver.decode("")).append(this.maskAlpha);
        builder.append(StringResolver.decode("")).append(this.expiry);
        builder.append(NativeStringResolver.decode("")).append(this.closeTrackingUrls);
        builder.append(StringResolver.decode("")).append(this.clickTrackingUrls);
        builder.append(NativeStringResolver.decode("")).append(this.expiry);
        builder.append(StringResolver.decode("")).append(this.mediaDuration);
        builder.append(NativeStringResolver.decode("")).append(this.html);
        // The media lists are printed through ArrayList's own bracketed form, for example [a, b].
        builder.append(StringResolver.decode("")).append(this.mediaProgress25Urls.toString());
        builder.append(NativeStringResolver.decode("")).append(this.mediaProgress50Urls.toString());
        builder.append(StringResolver.decode("")).append(this.mediaProgress75Urls.toString());
        builder.append(NativeStringResolver.decode("")).append(this.mediaMuteUrls.toString());
        builder.append(StringResolver.decode("")).append(this.mediaUnmuteUrls.toString());
        builder.append(NativeStringResolver.decode("")).append(this.mediaFullscreenUrls.toString());
        builder.append(StringResolver.decode("")).append(this.mediaExitFullscreenUrls.toString());
        builder.append(NativeStringResolver.decode("")).append(this.mediaAcceptInvitationUrls.toString());
        builder.append(StringResolver.decode("")).append(this.mediaPauseUrls.toString());
        builder.append(NativeStringResolver.decode("")).append(this.mediaResumeUrls.toString());
        return builder.toString();
    }

    public void setMediaProgress25Urls(ArrayList<String> mediaProgress25Urls) {
        this.mediaProgress25Urls = mediaProgress25Urls;
    }

    public void setDisplayOnComplete(boolean displayOnComplete) {
        this.displayOnComplete = displayOnComplete;
    }

    public String getStartingHtml() {
        return this.startingHtml;
    }

    public ArrayList<String> getMediaProgress75Urls() {
        return this.mediaProgress75Urls;
    }

    public void setMediaProgress50Urls(ArrayList<String> mediaProgress50Urls) {
        this.mediaProgress50Urls = mediaProgress50Urls;
    }

    public long getMediaDuration() {
        return this.mediaDuration;
    }

    public void setEndingHtml(String endingHtml) {
        this.endingHtml = endingHtml;
    }

    public long getMediaExpiry() {
        return this.mediaExpiry;
    }

    public void setMediaExpiry(long mediaExpiry) {
        this.mediaExpiry = mediaExpiry;
    }

    public String getOverlayHtml() {
        return this.overlayHtml;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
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

    public void setOverlayHtml(String overlayHtml) {
        this.overlayHtml = overlayHtml;
    }

    public void setRewardNotifierPercent(int rewardNotifierPercent) {
        this.rewardNotifierPercent = rewardNotifierPercent;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getInvitationHtml() {
        return this.invitationHtml;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setBackgroundHtml(String backgroundHtml) {
        this.backgroundHtml = backgroundHtml;
    }

    public void setInvitationHtml(String invitationHtml) {
        this.invitationHtml = invitationHtml;
    }

    public void setAllowRewardNotifier(int allowRewardNotifier) {
        this.allowRewardNotifier = allowRewardNotifier;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getAppDetectedTrackingUrl() {
        return this.appDetectedTrackingUrl;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    /**
     * Null when the JSON had no htmlResourceUrls key or when this instance came back from
     * deserialization.
     */
    public List<TrackingUrlEntry<URL, String, String>> getHtmlResourceUrls() {
        return this.htmlResourceUrls;
    }

    public int getCloseSize() {
        return this.closeSize;
    }

    public String getMarketplaceAppId() {
        return this.marketplaceAppId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setClickOpenNative(boolean clickOpenNative) {
        this.clickOpenNative = clickOpenNative;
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

    public void setMarketplaceAppId(String marketplaceAppId) {
        this.marketplaceAppId = marketplaceAppId;
    }

    public void setAppDetectedTrackingUrl(String appDetectedTrackingUrl) {
        this.appDetectedTrackingUrl = appDetectedTrackingUrl;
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

    public void setHtmlResourceUrls(List<TrackingUrlEntry<URL, String, String>> htmlResourceUrls) {
        this.htmlResourceUrls = htmlResourceUrls;
    }

    public void setAppDetectedTime(int appDetectedTime) {
        this.appDetectedTime = appDetectedTime;
    }

    public void setCloseSize(int closeSize) {
        this.closeSize = closeSize;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public void setAppDetectedOpen(boolean appDetectedOpen) {
        this.appDetectedOpen = appDetectedOpen;
    }

    // Decodes from the last character backwards, alternating XOR keys 0x4A and 0x7B
    public static String xorDecode(String encoded) {
        // Works on the chars in place by index, so the output always has the same length as the
        // input; an empty string yields an empty string.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        // Each pass decodes two chars moving toward the start, so the key a char gets depends on
        // its distance from the end: for length 3, indices 2 and 0 take 0x4A and index 1 takes
        // 0x7B.
        while (true) {
            if (index < 0)
                return new String(decoded);
            int code = encoded.charAt(index);
            int nextIndex = index - 1;
            decoded[index] = ((char) (code ^ 0x4A));
            // Reached when an odd count of chars leaves the first char decoded by the first key of
            // a pair.
            if (nextIndex < 0)
                return new String(decoded);
            code = encoded.charAt(nextIndex);
            index = nextIndex - 1;
            // The char cast keeps all 16 bits, and since both keys fit in the low byte, XOR flips
            // only low bits and leaves higher bits as they were.
            decoded[nextIndex] = ((char) (code ^ 0x7B));
        }
    }

    /**
     * Never returns null: a null or empty array gives an empty list, so callers can iterate the
     * result without a null check.
     */
    public static ArrayList<String> jsonArrayToList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<String>();
        if ((jsonArray != null) && (jsonArray.length() != 0))
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries whose getString throws are skipped one by one, so a 3-entry array with
                // one failing entry gives a 2-entry list in the original order.
                try {
                    list.add(jsonArray.getString(i));
                } catch (Exception ignored) {
                }
            }
        return list;
    }

    /**
     * Returns a fully populated config, or null on a null argument or a JSON failure; optional
     * keys fall back to the defaults set in the locals below.
     */
    public static AdDisplayConfig fromJson(JSONObject jsonObject) {
        AdDisplayConfig config = null;
        // Logs and returns before any key is read, so a null argument never reaches the try block.
        if (jsonObject == null) {
            Logger.e("", StringResolver.decode(""));
            return null;
        }
        // Every field is first read into one of these locals, so a failure part way through never
        // leaves a half-built config behind.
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
        // These defaults reach the config whenever their key is absent: cache 2, reward percent
        // 100, close size 30.
        int mediaCacheSetting = 2;
        int allowSkip = 0;
        int orientation = 0;
        int rewardNotifierPercent = 100;
        int allowRewardNotifier = 0;
        int closeDelay = 0;
        int closePosition = 0;
        int closeSize = 30;
        // 30 * 24 * 3600 gives 2592000 for appDetectedTime.
        int detectedTime = 30 * 24 * 3600;
        float maskAlpha = 0.5F;
        // 3 * 24 * 3600 gives 259200, the same as the field initializer.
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
        // The outer try catches JSONException from any required getter below; keys guarded by
        // has() cannot throw for absence, only for a wrong type.
        try {
            // A missing or non-numeric expiry is swallowed here and keeps the default instead of
            // failing the parse.
            try {
                expiry = jsonObject.getLong("expiry");
            } catch (Exception ignored) {
            }
            if (jsonObject.has("html")) {
                html = (String) jsonObject.get("html");
            }
            // Only read when present, so an absent key keeps the default 0.
            if (jsonObject.has("")) {
                contentHeight = jsonObject.getInt("");
            }
            if (jsonObject.has("")) {
                contentWidth = jsonObject.getInt("");
            }
            // Present but not 1 (0, 2, anything else) leaves the flag false.
            if (jsonObject.has("displayOnComplete")) {
                if (jsonObject.getInt("displayOnComplete") == 1) {
                    displayOnComplete = true;
                }
            }
            if (jsonObject.has("orientation")) {
                orientation = jsonObject.getInt("orientation");
            }

            // No has() guard on these five reads, so these keys are required and a missing one
            // jumps straight to the outer catch.
            positionX = jsonObject.getInt("positionX");
            positionY = jsonObject.getInt("positionY");
            JSONArray closeTrackingJsonArr = jsonObject.getJSONArray("closeTrackingUrls");
            JSONArray clickTrackingJsonArr = jsonObject.getJSONArray("clickTrackingUrls");
            if (jsonObject.getInt("fullScreen") == 1) {
                fullScreen = true;
            }
            // The value is cast to String before parsing, so only a JSON string such as "0.8" is
            // taken; anything else throws inside this try and keeps 0.5.
            try {
                maskAlpha = Float.parseFloat((String) jsonObject.get("maskAlpha"));
            } catch (Exception ignored) {
            }
            if (jsonObject.has("resourceUrl")) {
                resourceUrl = jsonObject.getString("resourceUrl");
            }
            // Same pattern as displayOnComplete: only the value 1 turns the flag on.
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
            // Overwrites the empty-string default only when the key exists.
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
            // The list is created as soon as the key exists, so an empty JSON array gives an empty
            // list here, not null.
            if (jsonObject.has("htmlResourceUrls")) {
                JSONArray htmlResourceJsonArr = jsonObject.getJSONArray("htmlResourceUrls");
                htmlResourceUrls = new ArrayList<TrackingUrlEntry<URL, String, String>>();
                for (int resourceIdx = 0; resourceIdx < htmlResourceJsonArr.length(); ++resourceIdx) {
                    // A malformed entry fails the whole parse; a bad field only skips the entry
                    JSONObject resourceTrackingJsonObj = htmlResourceJsonArr.getJSONObject(resourceIdx);
                    try {
                        // Each entry's kind is read from one of its fields and compared with two
                        // fixed kinds; entries matching neither are added to nothing and are
                        // skipped without error.
                        if (NativeStringResolver.decode("").equals(resourceTrackingJsonObj.getString(StringResolver.decode("")))) {
                            String urlValue = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            // A malformed URL throws MalformedURLException, which the catch below
                            // swallows, dropping just this entry.
                            URL trackingUrl = new URL(urlValue);
                            String typeVal = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            String htmlVal = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            // The first kind stores the URL together with two more string fields
                            // of the entry.
                            htmlResourceUrls.add(new TrackingUrlEntry(trackingUrl, typeVal, htmlVal));

                        } else if (StringResolver.decode("").equals(resourceTrackingJsonObj.getString(NativeStringResolver.decode("")))) {
                            // The second kind builds the same entry type from the URL plus method
                            // and payload strings, read from different fields than the first kind.
                            String urlValue = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            URL trackingUrl = new URL(urlValue);
                            String methodVal = resourceTrackingJsonObj.getString(NativeStringResolver.decode(""));
                            String payloadVal = resourceTrackingJsonObj.getString(StringResolver.decode(""));
                            htmlResourceUrls.add(new TrackingUrlEntry(trackingUrl, methodVal, payloadVal));
                        }
                    } catch (Exception ignored) {
                    }
                }

            }
            // Converted only when present, which is why impressionUrls can be null while the media
            // lists cannot.
            if (jsonObject.has("impressionUrls")) {
                impressionUrls = jsonArrayToList(jsonObject.getJSONArray("impressionUrls"));
            }

            // Read from the top level, unlike rewardNotifierPercent, which sits inside the video
            // object.
            if (jsonObject.has("allowRewardNotifier")) {
                allowRewardNotifier = jsonObject.getInt("allowRewardNotifier");
            }
            // All video settings live in this nested object; a type error anywhere inside it makes
            // the method return null rather than fall back to defaults.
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
                        // Inverse check: the default true survives only when the value is exactly
                        // 1, so 0 or 2 both disable autoplay.
                        if (videoJsonObj.getInt("autoPlay") != 1) {
                            mediaAutoPlay = false;
                        }
                    }

                    if (videoJsonObj.has("keepAspectRatio")) {
                        // Same inverse check as autoPlay, with the default true kept only for 1.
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
                    // mediaUrl is assigned only here, so hasMediaUrl below can only become true
                    // when a video object carries this key.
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
                    // An explicit mediaId wins; without one the id is derived from mediaUrl, which
                    // must already be read above for this fallback to apply.
                    if (videoJsonObj.has("mediaId")) {
                        mediaId = videoJsonObj.getString("mediaId");
                    } else if (mediaUrl != null) {
                        // getBytes uses the platform default charset, so the derived id depends on
                        // both the URL text and that charset.
                        mediaId = HashUtil.hash(mediaUrl.getBytes());
                    }
                    if (videoJsonObj.has("mediaExpiry")) {
                        // Stays 0 when absent.
                        mediaExpiry = videoJsonObj.getInt("mediaExpiry");
                    }
                } catch (JSONException e) {
                    // Logs the exception and returns null at once, discarding all top-level values
                    // already read.
                    Logger.e("", NativeStringResolver.decode("")
                            + e);
                    return null;
                }
                // Runs only after the video object parsed, and prints each progress array or the
                // text null when that array was absent.
                Logger.d("",
                        StringResolver.decode("")
                                + mediaProgress25JsonArr
                                + NativeStringResolver.decode("")
                                + mediaProgress50JsonArr
                                + StringResolver.decode("")
                                + mediaProgress75JsonArr);
            }
            // Set from the final mediaUrl, so an object without a video key always gets false.
            if (mediaUrl != null) {
                hasMediaUrl = true;
            }

            // Built only after every read succeeded; this is the first point at which config stops
            // being null.
            config = new AdDisplayConfig();
            config.setContentWidth(contentWidth);
            config.setContentHeight(contentHeight);
            config.setFullScreen(fullScreen);
            config.setPositionX(positionX);
            config.setPositionY(positionY);
            config.setMaskAlpha(maskAlpha);
            // The two required tracking arrays were read outside the video block, so they are
            // always non-null at this point.
            config.setCloseTrackingUrls(jsonArrayToList(closeTrackingJsonArr));
            config.setClickTrackingUrls(jsonArrayToList(clickTrackingJsonArr));
            config.setHtml(html);
            config.setHasMediaUrl(hasMediaUrl);
            config.setCache(mediaCacheSetting);
            config.setExpiry(expiry);
            config.setAllowSkip(allowSkip);
            config.setAutoPlay(mediaAutoPlay);
            config.setKeepAspectRatio(keepAspectRatio);
            config.setOrientation(orientation);
            config.setMediaUrl(mediaUrl);
            // Always null from this parser; no JSON key feeds it.
            config.setDefaultClickUrl(null);
            config.setBackgroundHtml(backgroundHtml);
            config.setStartingHtml(startingHtml);
            config.setOverlayHtml(overlayHtml);
            config.setEndingHtml(endingHtml);
            config.setInvitationHtml(invitationHtml);
            config.setMediaDuration(mediaDuration);
            // Absent media arrays are still null here and become empty lists through
            // jsonArrayToList.
            config.setMediaStartUrls(jsonArrayToList(mediaStartJsonArr));
            config.setMediaEndUrls(jsonArrayToList(mediaEndJsonArr));
            config.setMediaSkipUrls(jsonArrayToList(mediaSkipJsonArr));
            config.setMediaReplayUrls(jsonArrayToList(mediaReplayJsonArr));
            config.setMediaMuteUrls(jsonArrayToList(mediaMuteJsonArr));
            config.setMediaUnmuteUrls(jsonArrayToList(mediaUnmuteJsonArr));
            config.setMediaPauseUrls(jsonArrayToList(mediaPauseJsonArr));
            config.setMediaResumeUrls(jsonArrayToList(mediaResumeJsonArr));
            config.setMediaFullscreenUrls(jsonArrayToList(mediaFullscreenJsonArr));
            config.setMediaExitFullscreenUrls(jsonArrayToList(mediaExitFullscreenJsonArr));
            config.setMediaAcceptInvitationUrls(jsonArrayToList(mediaAcceptInvitationJsonArr));
            config.setMediaProgress25Urls(jsonArrayToList(mediaProgress25JsonArr));
            config.setMediaProgress50Urls(jsonArrayToList(mediaProgress50JsonArr));
            config.setMediaProgress75Urls(jsonArrayToList(mediaProgress75JsonArr));
            config.setRewardNotifierPercent(rewardNotifierPercent);
            config.setMediaId(mediaId);
            config.setMediaExpiry(mediaExpiry);
            config.setDisplayOnComplete(displayOnComplete);
            config.setMarketplaceAppId(marketplaceAppId);
            config.setClickOpenNative(clickOpenNative);
            config.setResourceUrl(resourceUrl);
            config.setCloseDelay(closeDelay);
            config.setClosePosition(closePosition);
            config.setCloseSize(closeSize);
            config.setAppDetectedOpen(appDetectedOpen);
            config.setAppDetectedTime(detectedTime);
            config.setAppDetectedTrackingUrl(appDetectedUrl);
            // May be null when the key was absent, or an empty or partly filled list when entries
            // were skipped.
            config.setHtmlResourceUrls(htmlResourceUrls);
            config.setImpressionUrls(impressionUrls);
            // A new id is generated on each call, so re-parsing the same JSON does not reproduce
            // the id.
            config.setTrackingId(IdGenerator.generate());
            config.setAllowRewardNotifier(allowRewardNotifier);
            return config;
        } catch (JSONException e) {
            // A JSONException can only land here before the config is built, so config is still
            // null and the method returns null after logging.
            Logger.e("", NativeStringResolver.decode("")
                    + e);
            return config;
        }
    }
}
