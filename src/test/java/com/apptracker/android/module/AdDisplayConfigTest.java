/*
 * Checks how AdDisplayConfig.fromJson maps a JSON object onto its getters. It covers the five
 * required fields, the defaults used when optional fields are absent, the optional top-level
 * fields and the nested video section. It also covers the null result for missing or malformed
 * input, and how jsonArrayToList turns arrays into string lists. parse wraps field text in braces,
 * so each test writes only the fields it needs.
 */
package com.apptracker.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apptracker.android.util.HashUtil;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayConfigTest {
    /**
     * The five fields that every config in these tests carries. The missing-input test shows that
     * dropping positionX makes parsing fail.
     */
    private static final String REQUIRED = "\"positionX\":10,\"positionY\":20,\"fullScreen\":1,"
            + "\"closeTrackingUrls\":[\"http://t/close\"],\"clickTrackingUrls\":[\"http://t/click1\",\"http://t/click2\"]";

    private static AdDisplayConfig parse(String fields) throws Exception {
        return AdDisplayConfig.fromJson(new JSONObject("{" + fields + "}"));
    }

    @Test
    public void requiredFieldsAndTheDefaults() throws Exception {
        AdDisplayConfig config = parse(REQUIRED);

        assertEquals(10, config.getPositionX());
        assertEquals(20, config.getPositionY());
        assertTrue(config.isFullScreen());
        assertEquals(Arrays.asList("http://t/close"), config.getCloseTrackingUrls());
        assertEquals(Arrays.asList("http://t/click1", "http://t/click2"), config.getClickTrackingUrls());
        // With no expiry given, it defaults to three days in seconds: 3 * 24 * 3600 = 259200.
        assertEquals(3 * 24 * 3600, config.getExpiry());
        assertEquals(0.5f, config.getMaskAlpha(), 0f);
        assertEquals(30, config.getCloseSize());
        // The app-detected time defaults to thirty days in seconds, 2592000. Cache defaults to 2,
        // and autoPlay and keepAspectRatio to true.
        assertEquals(30 * 24 * 3600, config.getAppDetectedTime());
        assertEquals(2, config.getCache());
        assertTrue(config.isAutoPlay() && config.isKeepAspectRatio());
        assertFalse(config.hasMediaUrl() || config.isDisplayOnComplete() || config.isClickOpenNative());
        // With no html the text is empty, not null.
        assertEquals("", config.getHtml());
        assertTrue(config.getMediaStartUrls().isEmpty());
        // An absent media start list comes back empty, but absent impression URLs come back null.
        assertNull(config.getImpressionUrls());
        // Two parses of the same JSON get different tracking ids, so the id is made per parse and
        // not taken from the input.
        assertNotEquals(config.getTrackingId(), parse(REQUIRED).getTrackingId());
    }

    @Test
    public void optionalFields() throws Exception {
        AdDisplayConfig config = parse(REQUIRED + ",\"expiry\":60,\"html\":\"<p>ad</p>\",\"orientation\":1,"
                + "\"displayOnComplete\":1,\"maskAlpha\":\"0.8\",\"resourceUrl\":\"http://r\",\"clickOpenNative\":1,"
                + "\"closeDelay\":5,\"closePosition\":2,\"closeSize\":40,\"marketplaceAppId\":\"com.game\","
                + "\"appDetectedTrackingUrl\":\"http://t/detected\",\"appDetectedOpen\":1,\"appDetectedTime\":99,"
                + "\"impressionUrls\":[\"http://t/imp\"],\"allowRewardNotifier\":1");

        assertEquals(60, config.getExpiry());
        assertEquals("<p>ad</p>", config.getHtml());
        assertEquals(1, config.getOrientation());
        // maskAlpha given as the string 0.8 is still read as a float.
        assertEquals(0.8f, config.getMaskAlpha(), 0f);
        assertEquals("http://r", config.getResourceUrl());
        assertTrue(config.isDisplayOnComplete() && config.isClickOpenNative() && config.isAppDetectedOpen());
        // Order of the list: closeDelay 5, closePosition 2, closeSize 40, appDetectedTime 99 and
        // allowRewardNotifier 1, each taken from the input.
        assertEquals(Arrays.asList(5, 2, 40, 99, 1), Arrays.asList(config.getCloseDelay(), config.getClosePosition(),
                config.getCloseSize(), config.getAppDetectedTime(), config.getAllowRewardNotifier()));
        assertEquals("com.game", config.getMarketplaceAppId());
        assertEquals("http://t/detected", config.getAppDetectedTrackingUrl());
        assertEquals(Collections.singletonList("http://t/imp"), config.getImpressionUrls());
    }

    @Test
    public void videoSectionWithItsUrlLists() throws Exception {
        AdDisplayConfig config = parse(REQUIRED + ",\"video\":{\"mediaUrl\":\"http://m/v.mp4\",\"cache\":1,"
                + "\"allowSkip\":5,\"autoPlay\":0,\"keepAspectRatio\":0,\"mediaExpiry\":100,\"rewardNotifierPercent\":80,"
                + "\"startingHtml\":\"<s>\",\"endingHtml\":\"<e>\",\"mediaStartUrls\":[\"http://t/start\"],"
                + "\"mediaEndUrls\":[\"http://t/end\"],\"mediaProgress50Urls\":[\"http://t/50\"],"
                + "\"mediaExitFullscreenUrls\":[\"http://t/exit\"]}");

        assertTrue(config.hasMediaUrl());
        assertEquals("http://m/v.mp4", config.getMediaUrl());
        // Video fields override the defaults, so cache becomes 1 instead of 2. allowSkip and
        // rewardNotifierPercent come from the video object.
        assertEquals(Arrays.asList(1, 5, 80), Arrays.asList(config.getCache(), config.getAllowSkip(),
                config.getRewardNotifierPercent()));
        // A value of 0 for autoPlay and keepAspectRatio turns the true defaults into false.
        assertFalse(config.isAutoPlay() || config.isKeepAspectRatio());
        assertEquals(100, config.getMediaExpiry());
        assertEquals("<s>", config.getStartingHtml());
        assertEquals("<e>", config.getEndingHtml());
        assertEquals(Arrays.asList("http://t/start"), config.getMediaStartUrls());
        assertEquals(Arrays.asList("http://t/end"), config.getMediaEndUrls());
        assertEquals(Arrays.asList("http://t/50"), config.getMediaProgress50Urls());
        assertEquals(Arrays.asList("http://t/exit"), config.getMediaExitFullscreenUrls());
        // Progress lists that the video leaves out come back empty.
        assertTrue(config.getMediaProgress25Urls().isEmpty());
        // without a media id, the media url's hash names the media
        assertEquals(HashUtil.hash("http://m/v.mp4".getBytes()), config.getMediaId());
        // An explicit mediaId is used as given, instead of a hash of the URL.
        assertEquals("id-1", parse(REQUIRED + ",\"video\":{\"mediaUrl\":\"http://m\",\"mediaId\":\"id-1\"}").getMediaId());
        // with neither, the video has no media id
        AdDisplayConfig noMedia = parse(REQUIRED + ",\"video\":{\"cache\":1}");
        assertFalse(noMedia.hasMediaUrl());
        // With neither a media URL nor a media id, the media id is null.
        assertNull(noMedia.getMediaId());
    }

    @Test
    public void missingOrBadInputGivesNull() throws Exception {
        // A null object, a missing positionX, or a media start list that is not an array all give
        // null, not a partly filled config.
        assertNull(AdDisplayConfig.fromJson(null));
        assertNull(parse("\"positionY\":20,\"fullScreen\":1,\"closeTrackingUrls\":[],\"clickTrackingUrls\":[]"));
        assertNull(parse(REQUIRED + ",\"video\":{\"mediaUrl\":\"http://m\",\"mediaStartUrls\":\"not a list\"}"));
    }

    @Test
    public void jsonArrayToListKeepsEveryEntryAsText() throws Exception {
        // Non-string entries come back as text, so the number 2 becomes "2". A null array gives an
        // empty list.
        assertEquals(Arrays.asList("a", "2"), AdDisplayConfig.jsonArrayToList(new JSONArray("[\"a\",2]")));
        assertTrue(AdDisplayConfig.jsonArrayToList(null).isEmpty());
    }
}
