/*
 * Checks the DeviceInfo singleton. attach takes an activity, reads the IMEI and Android id, and
 * builds an '@'-separated text of build and SIM fields. Without READ_PHONE_STATE both ids are the
 * text "null" and the SIM fields keep default values. With the permission, the ids set on the
 * shadows are read. attach keeps the first non-null activity it is given.
 */
package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Activity activity;
    private DeviceInfo deviceInfo;

    @Before
    public void setUp() {
        // the singleton outlives a test: start each from a new process' state
        deviceInfo = DeviceInfo.getInstance();
        // ReflectionHelpers throws if a field is missing, so these names must match DeviceInfo's
        // private fields.
        ReflectionHelpers.setField(deviceInfo, "activity", null);
        ReflectionHelpers.setField(deviceInfo, "imei", "");
        ReflectionHelpers.setField(deviceInfo, "androidId", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("358240051111110");
        phone.setImei("358240051111110");
        // These ids reach DeviceInfo only when phone state permission is granted, as the two tests
        // below show.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @Test
    public void withoutPhoneStatePermissionTheIdsAndSimInfoAreNull() {
        deviceInfo.attach(activity);

        // The ids are the four-letter text "null", not a Java null.
        assertEquals("null", deviceInfo.getImei());
        assertEquals("null", deviceInfo.getAndroidId());
        // Field 0 ends with the OS release, and fields 1 to 4 are brand, board, CPU ABI and
        // device. Fields 17 and 18 are "unknown" and the build user. Fields 20 and 21 are "0" and
        // "null".
        String[] fields = deviceInfo.getDeviceInfo().split("@");
        assertTrue(fields[0].endsWith(Build.VERSION.RELEASE));
        assertEquals(Arrays.asList(Build.BRAND, Build.BOARD, Build.CPU_ABI, Build.DEVICE),
                Arrays.asList(fields).subList(1, 5));
        assertEquals(Arrays.asList("unknown", Build.USER), Arrays.asList(fields).subList(17, 19));
        assertEquals(Arrays.asList("0", "null"), Arrays.asList(fields).subList(20, 22));
    }

    @Test
    public void withPhoneStatePermissionTheIdsAndSimInfoAreRead() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        deviceInfo.attach(activity);

        assertEquals("358240051111110", deviceInfo.getImei());
        assertEquals("9774d56d682e549c", deviceInfo.getAndroidId());
        String info = deviceInfo.getDeviceInfo();
        // The device id follows the text "null" inside the field after a "0".
        assertTrue(info, info.contains("@0@null358240051111110@"));
        assertTrue(info, info.endsWith("@0@9774d56d682e549c"));
        // With the permission, the text splits into 35 fields.
        assertEquals(21 + 14, info.split("@").length);
    }

    @Test
    public void attachKeepsTheFirstActivity() {
        // A null activity is not kept, so the next call can attach.
        deviceInfo.attach(null);
        deviceInfo.attach(activity);
        // This third activity is ignored because one is already held.
        deviceInfo.attach(Robolectric.buildActivity(Activity.class).get());

        assertSame(activity, deviceInfo.getContext());
    }
}
