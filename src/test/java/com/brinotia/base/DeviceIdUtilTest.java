/*
 * Checks DeviceIdUtil's ids. The first getDeviceUuid takes the IMEI, saves it, and returns the
 * saved value even after the IMEI changes. Without phone permission, getImei gives a non-empty
 * fallback, and getDeviceUuid makes a random UUID that differs from it and is kept.
 * getSecureSetting yields null when it is unset or cannot be read.
 */
package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest {
    private Application context;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shadow lets each test choose the IMEI and whether phone state may be read.
        phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void deviceUuidIsDerivedOnceSavedAndReturnedAgain() {
        phone.setImei("358240051111110");
        assertEquals("358240051111110", DeviceIdUtil.getDeviceUuid(context));

        phone.setImei("490154203237518");
        assertEquals("490154203237518", DeviceIdUtil.getImei(context));
        // getImei now sees 490154203237518, but the uuid stays 358240051111110, which shows it
        // came from storage and was not read again.
        assertEquals("358240051111110", DeviceIdUtil.getDeviceUuid(context));
    }

    @Test
    public void withoutPhoneAccessAUuidIsGeneratedInsteadOfTheFixedFallback() {
        phone.setImei("358240051111110");
        phone.setReadPhoneStatePermission(false);

        String fallback = DeviceIdUtil.getImei(context);
        assertFalse(fallback.isEmpty());
        // The fallback is neither empty nor the IMEI that was set, so the IMEI really was
        // unreadable.
        assertNotEquals("358240051111110", fallback);
        // there is no secure setting here either
        String uuid = DeviceIdUtil.getDeviceUuid(context);
        assertNotEquals(fallback, uuid);
        // Parsing and printing the value again gives the same text, so it is a UUID in canonical
        // form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // A second call returns the same UUID, so the generated one was saved.
        assertEquals(uuid, DeviceIdUtil.getDeviceUuid(context));
    }

    @Test
    public void secureSettingIsNullWhenUnsetOrUnreadable() {
        assertNull(DeviceIdUtil.getSecureSetting(context));
        // This wrapper has no base context, so reading through it fails, yet the result is still
        // null rather than an exception.
        assertNull(DeviceIdUtil.getSecureSetting(new ContextWrapper(null)));
    }
}
