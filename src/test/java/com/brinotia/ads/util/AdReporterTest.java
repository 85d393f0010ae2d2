/*
 * Checks that AdReporter turns text of the form "channel && type" into an AdId and builds a JSON
 * report of the user and the ads marked loaded. The report's userId is the device id that
 * DeviceInfo read, then "0" and the user joined by '#'. An empty user leaves the device id alone.
 * DeviceInfo must be attached with phone state permission before any report is built.
 */
package com.brinotia.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    @Test
    public void parseAdIdReadsChannelAndType() {
        // The input has spaces around both parts and " && " between them, yet it still gives
        // channel 12 and type 3.
        AdId adId = AdReporter.parseAdId(" 12 && 3 ");
        assertEquals(12, adId.getAdChannelId());
        assertEquals(3, adId.getAdTypeId());
        // Without the separator the result is null rather than an exception.
        assertNull(AdReporter.parseAdId("12"));
    }

    @Test
    public void reportHoldsTheUserAndTheLoadedAdsOfTheAskedType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission and the device id are set before attach, so DeviceInfo reads this id and
        // the userId can start with it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        DeviceInfo.getInstance().attach(activity);
        // Each mark uses a new AdStatus, yet the report below sees all three, so the loaded marks
        // are shared rather than kept per instance.
        new AdStatus().setLoaded(new AdId(4, 3, "adcolony"), true);
        new AdStatus().setLoaded(new AdId(0, 1, "admob"), true);
        // This ad is type 3 but marked not loaded, so the report must leave it out.
        new AdStatus().setLoaded(new AdId(2, 3, "vungle"), false);

        JSONObject report = AdReporter.buildReport("u1", "c9", 3);
        assertEquals("358240051111110#0#u1", report.getString("userId"));
        assertEquals("c9", report.getString("cid"));
        JSONArray ads = report.getJSONArray("ads");
        // Only one ad is listed: admob is type 1, and vungle is not loaded.
        assertEquals(1, ads.length());
        assertEquals("adcolony", ads.getJSONObject(0).getString("name"));
        assertEquals(4, ads.getJSONObject(0).getInt("channel_id"));
        assertEquals(3, ads.getJSONObject(0).getInt("type_id"));

        // With an empty user the userId is the bare device id, with no '#' parts.
        assertEquals("358240051111110", AdReporter.buildReport("", "c9", 1).getString("userId"));
        assertEquals("admob", AdReporter.buildReport(null, "c9", 1).getJSONArray("ads").getJSONObject(0).getString("name"));
        // A type of -1 selects by no type, so both loaded ads (adcolony and admob) are listed, and
        // the unloaded one is not.
        assertEquals(2, AdReporter.buildReport(null, "c9", -1).getJSONArray("ads").length());
    }
}
