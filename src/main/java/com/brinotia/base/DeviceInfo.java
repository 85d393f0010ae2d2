/*
 * Gathers device, build, telephony and root details into '@'-separated strings through one shared
 * instance. A caller gets the instance with getInstance and must attach an Activity before calling
 * the methods that query the system, because they use it for permission checks and system
 * services. getDeviceInfo drives the work: it starts with getRootStatus, lists Build fields, then
 * adds getPlatform and getSimInfo, which in turn uses DeviceIdUtil.getImei and the cached
 * getAndroidId. Telephony values are read only when READ_PHONE_STATE is granted; otherwise the
 * text "null" takes their place.
 */
package com.brinotia.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.File;

public class DeviceInfo {
    /**
     * The holder class is loaded, and the single instance created, only on the first getInstance
     * call.
     */
    private static final class InstanceHolder {
        private static DeviceInfo instance = new DeviceInfo();
    }

    private String serial = "";
    private String imei = "";
    private String platformName = "";
    private String androidId = "";
    /**
     * Stays the first Activity ever attached; it is the context for every permission check and
     * system-service lookup in this class.
     */
    private Activity activity;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Later calls with a different Activity are ignored, so the instance keeps its first context;
     * returns this for chaining, e.g. getInstance().attach(a).getDeviceInfo().
     */
    public DeviceInfo attach(Activity activity) {
        if (this.activity == null) {
            this.activity = activity;
        }
        return this;
    }

    @SuppressLint("MissingPermission")
    public String getImei() {
        // Null or empty means not yet read. The text "null" is stored before the permission check,
        // so without permission it is cached and later calls return it without checking again; a
        // null from getDeviceId leads to a fresh read next time.
        if (imei == null || 0 == imei.length()) {
            imei = "null";
            if (hasPhoneStatePermission())
                imei = ((TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public String getAndroidId() {
        if (androidId == null || 0 == androidId.length()) {
            // Same caching rule as getImei, gated on the same READ_PHONE_STATE check.
            androidId = "null";
            if (hasPhoneStatePermission())
                androidId = Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * The attached Activity, or null before attach.
     */
    public Context getContext() {
        return activity;
    }

    public boolean hasPhoneStatePermission() {
        boolean result = false;
        try {
            // Only PERMISSION_GRANTED sets true; a denial or any Throwable from the check leaves
            // the result false, so callers skip the telephony reads.
            if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getDeviceInfo() {
        StringBuffer buffer = new StringBuffer();
        try {
            // Field order is the format: the root word ("root" or "user") runs straight into the
            // release with no separator, e.g. "user13@", then each Build field plus '@', the
            // literals "unknown" and 0 as fixed fields, and the SIM block last. Null Build fields
            // and a null platform become "null" through string concatenation.
            buffer.append(getRootStatus())
                    .append(Build.VERSION.RELEASE + "@")
                    .append(Build.BRAND + "@")
                    .append(Build.BOARD + "@")
                    .append(Build.CPU_ABI + "@")
                    .append(Build.DEVICE + "@")
                    .append(Build.DISPLAY + "@")
                    .append(Build.FINGERPRINT + "@")
                    .append(Build.HARDWARE + "@")
                    .append(Build.HOST + "@")
                    .append(Build.ID + "@")
                    .append(Build.MANUFACTURER + "@")
                    .append(Build.MODEL + "@")
                    .append(Build.PRODUCT + "@")
                    .append(Build.RADIO + "@")
                    .append(Build.TAGS + "@")
                    .append(Build.SERIAL + "@")
                    .append(Build.TYPE + "@")
                    .append("unknown@")
                    .append(Build.USER + "@")
                    .append(getPlatform() + "@")
                    .append(0 + "@")
                    .append(getSimInfo());
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure replaces the whole result with "null" rather than a partial string.
            return "null";
        }
        return buffer.toString();
    }

    private String getPlatform() {
        String platformCpu = null;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection, and
            // its static get(String) is invoked with a null receiver.
            Class cls = Class.forName("android.os.SystemProperties");
            Object params[] = new Object[]{"ro.board.platform"};
            Object value = cls.getMethod("get", new Class[]{String.class}).invoke(null, params);
            if (value != null) {
                platformCpu = (String) value;
            }
            LogUtil.e("platform-->" + platformCpu);
        } catch (Exception e) {
            e.printStackTrace();
            // A reflection failure such as a missing class or method gives the text "null"; a
            // Throwable that is not an Exception keeps platformCpu, which is still null if thrown
            // before the read.
            platformCpu = "null";
        } catch (Throwable e) {
            // keep whatever value was read so far
        }
        return platformCpu;
    }

    @SuppressLint("MissingPermission")
    private String getSimInfo() {
        // Starts as "null" and is appended first, so a successful result begins with "null"
        // followed directly by the IMEI; without permission or on any error the result is just
        // "null".
        String simInfo = "null";
        try {
            if (hasPhoneStatePermission()) {
                TelephonyManager manager = ((TelephonyManager)
                        activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                StringBuilder builder = new StringBuilder();
                // Uses DeviceIdUtil.getImei, not this class's cached getImei, so on failure the
                // field holds that method's fixed fallback; 0 is a fixed field, and getAndroidId
                // ends the block with no trailing '@'.
                builder.append(simInfo)
                        .append(DeviceIdUtil.getImei(activity)+"@")
                        .append(manager.getLine1Number() + "@")
                        .append(manager.getSimSerialNumber() + "@")
                        .append(manager.getSubscriberId() + "@")
                        .append(manager.getSimCountryIso() + "@")
                        .append(manager.getSimOperator() + "@")
                        .append(manager.getNetworkCountryIso() + "@")
                        .append(manager.getNetworkOperator() + "@")
                        .append(manager.getNetworkOperatorName() + "@")
                        .append(manager.getNetworkType() + "@")
                        .append(manager.getPhoneType() + "@")
                        .append(manager.getSimState() + "@")
                        .append(0 + "@")
                        .append(getAndroidId());
                simInfo = builder.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            simInfo = "null";
        }
        return simInfo;
    }

    private String getRootStatus() {
        // Both paths are built at run time from shifted int constants, 14 and 15 bytes long.
        String firstPath = new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[14];
                t = -1061212417;
                buf[0] = (byte) (t >>> 18);
                t = 1933858022;
                buf[1] = (byte) (t >>> 1);
                t = 1201553642;
                buf[2] = (byte) (t >>> 14);
                t = -109866027;
                buf[3] = (byte) (t >>> 16);
                t = -1166061789;
                buf[4] = (byte) (t >>> 23);
                t = 551836005;
                buf[5] = (byte) (t >>> 6);
                t = -1979950232;
                buf[6] = (byte) (t >>> 6);
                t = -1585460706;
                buf[7] = (byte) (t >>> 19);
                t = 1125395576;
                buf[8] = (byte) (t >>> 19);
                t = -1979593420;
                buf[9] = (byte) (t >>> 5);
                t = 1908132199;
                buf[10] = (byte) (t >>> 18);
                t = -1745493040;
                buf[11] = (byte) (t >>> 23);
                t = -43763278;
                buf[12] = (byte) (t >>> 7);
                t = -1097828921;
                buf[13] = (byte) (t >>> 8);
                return new String(buf);
            }
        }.toString();
        String secondPath = new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[15];
                t = -1688533410;
                buf[0] = (byte) (t >>> 1);
                t = -1082980051;
                buf[1] = (byte) (t >>> 16);
                t = -2075188654;
                buf[2] = (byte) (t >>> 13);
                t = -54871660;
                buf[3] = (byte) (t >>> 7);
                t = 1636219399;
                buf[4] = (byte) (t >>> 7);
                t = 1697849013;
                buf[5] = (byte) (t >>> 24);
                t = 577632456;
                buf[6] = (byte) (t >>> 16);
                t = -1948096531;
                buf[7] = (byte) (t >>> 22);
                t = 203581321;
                buf[8] = (byte) (t >>> 4);
                t = 1258031894;
                buf[9] = (byte) (t >>> 3);
                t = 1764667940;
                buf[10] = (byte) (t >>> 24);
                t = -147398067;
                buf[11] = (byte) (t >>> 12);
                t = -168722911;
                buf[12] = (byte) (t >>> 11);
                t = 2031018445;
                buf[13] = (byte) (t >>> 2);
                t = -1208767304;
                buf[14] = (byte) (t >>> 11);
                return new String(buf);
            }
        }.toString();
        // Reports root if either path exists; the result is "user" only when both are absent or
        // when the check throws.
        boolean isRoot = true;
        try {
            if ((!new File(firstPath).exists()) && (!new File(secondPath).exists())) {
                isRoot = false;
            }
        } catch (Exception e) {
            isRoot = false;
        }
        return isRoot ? "root" : "user";
    }
}
