/*
 * Produces a device identifier string that stays the same across calls by keeping the first one it
 * settles on in private SharedPreferences. getDeviceUuid reads the saved value first. Only when
 * none is saved does it try the telephony IMEI through getImei, and if that yields nothing usable
 * it falls back to generateUuid, which hashes a secure-settings value together with getBuildInfo.
 * The preference file name, its key, the settings key and the comparison values are each rebuilt
 * at run time by small anonymous objects whose toString turns shifted int constants into bytes.
 */
package com.brinotia.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

/**
 * 功能：设备标识的获取
 */
public class DeviceIdUtil {
    /**
     * 功能：获取 IMEI
     *
     * @param context activity
     * @return imei 或 默认值
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A SecurityException from the telephony calls, or any other Throwable, is caught below so
        // the method falls through to the fixed fallback. A null IMEI from the manager is returned
        // as is, so callers must handle null too.
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getImei() was added in API 26 (O), so earlier releases must call getDeviceId()
            // instead; on those releases getImei() would fail with NoSuchMethodError, which the
            // Throwable catch would turn into the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return tm.getImei();
            } else {
                return tm.getDeviceId();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Each byte is the low 8 bits of an int shifted right without sign (>>>), and new String
        // decodes the 8 bytes with the platform default charset; getDeviceUuid compares against an
        // identical copy, so the two constant sets must stay in step.
        return new Object() {
            int t;

            @Override
            public String toString() {
                byte[] buf = new byte[8];
                t = -314941554;
                buf[0] = (byte) (t >>> 21);
                t = 904246597;
                buf[1] = (byte) (t >>> 10);
                t = -1474401493;
                buf[2] = (byte) (t >>> 3);
                t = 434996886;
                buf[3] = (byte) (t >>> 4);
                t = 465018785;
                buf[4] = (byte) (t >>> 22);
                t = -230206519;
                buf[5] = (byte) (t >>> 12);
                t = -1759826810;
                buf[6] = (byte) (t >>> 14);
                t = -1749660372;
                buf[7] = (byte) (t >>> 15);
                return new String(buf);
            }
        }.toString();
    }

    /**
     * Returns the saved id when there is one, so after the first successful call the result no
     * longer depends on the IMEI, settings or build values. An empty saved value counts as missing
     * and is replaced.
     */
    public static String getDeviceUuid(Context context) {
        String deviceId;
        deviceId = getSavedDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getImei(context);
            // On a lookup failure getImei gives its fixed fallback string, the same on every such
            // device, so that is not saved: a UUID is generated then, as when getImei returns null
            // or an empty string.
            if (deviceId != null && deviceId.length() > 0 && !new Object() {
                int t;

                @Override
                public String toString() {
                    byte[] buf = new byte[8];
                    t = -314941554;
                    buf[0] = (byte) (t >>> 21);
                    t = 904246597;
                    buf[1] = (byte) (t >>> 10);
                    t = -1474401493;
                    buf[2] = (byte) (t >>> 3);
                    t = 434996886;
                    buf[3] = (byte) (t >>> 4);
                    t = 465018785;
                    buf[4] = (byte) (t >>> 22);
                    t = -230206519;
                    buf[5] = (byte) (t >>> 12);
                    t = -1759826810;
                    buf[6] = (byte) (t >>> 14);
                    t = -1749660372;
                    buf[7] = (byte) (t >>> 15);
                    return new String(buf);
                }
            }.toString().equals(deviceId)) {
                // apply() updates the in-memory preferences at once and writes to disk later, so a
                // second call in the same process already sees the saved value.
                saveDeviceId(context, deviceId);
            } else {
                // Saving is what keeps a randomly seeded UUID stable; if the preference file is
                // cleared, the next call produces a new and different UUID.
                deviceId = generateUuid(context);
                saveDeviceId(context, deviceId);
            }
        }
        return deviceId;
    }

    /**
     * 生成 UUID
     *
     * @param context Activity
     * @return UUID 生成的 UUID 字符串
     */
    private static String generateUuid(Context context) {
        // Null both when the setting has no value and when getSecureSetting catches an error.
        String seed = getSecureSetting(context);
        // When the setting is missing or equals this fixed 16-byte value, it is replaced with
        // random hex. That makes the result non-reproducible, which is acceptable only because
        // getDeviceUuid saves it.
        if (seed == null || new Object() {
            int t;

            @Override
            public String toString() {
                byte[] buf = new byte[16];
                t = -415604850;
                buf[0] = (byte) (t >>> 21);
                t = 904191301;
                buf[1] = (byte) (t >>> 10);
                t = -1474401861;
                buf[2] = (byte) (t >>> 3);
                t = 434996038;
                buf[3] = (byte) (t >>> 4);
                t = 423075745;
                buf[4] = (byte) (t >>> 22);
                t = -230468663;
                buf[5] = (byte) (t >>> 12);
                t = -1760711546;
                buf[6] = (byte) (t >>> 14);
                t = -1749922516;
                buf[7] = (byte) (t >>> 15);
                t = 1773437561;
                buf[8] = (byte) (t >>> 19);
                t = 1987099545;
                buf[9] = (byte) (t >>> 17);
                t = -1164883867;
                buf[10] = (byte) (t >>> 1);
                t = 657651727;
                buf[11] = (byte) (t >>> 15);
                t = -403122997;
                buf[12] = (byte) (t >>> 10);
                t = 1031557328;
                buf[13] = (byte) (t >>> 2);
                t = -1277063964;
                buf[14] = (byte) (t >>> 2);
                t = 1931063769;
                buf[15] = (byte) (t >>> 7);
                return new String(buf);
            }
        }.toString().equals(seed)) {
            // 替换为随机的十六进制串
            Random random = new Random();
            // Integer.toHexString drops leading zeros and prints negatives in two's-complement
            // form, so each part is 1 to 8 hex digits, e.g. 255 gives "ff" and -1 gives
            // "ffffffff"; only the seed's hashCode is used afterwards.
            seed = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        }
        // Both int hash codes are widened to long with sign extension and become the UUID's high
        // and low 64 bits. Example: a seed hashing to 97 gives a first half of 00000000-0000-0061,
        // while a hash of -1 gives ffffffff-ffff-ffff. The low half comes from getBuildInfo alone,
        // so it is the same on every device with the same build fields.
        return new UUID(seed.hashCode(), getBuildInfo().hashCode()).toString();
    }

    /**
     * Reads a value from the system secure settings.
     *
     * @return the stored value, or null on failure
     */
    public static String getSecureSetting(Context context) {
        try {
            // The settings key is built at run time from 10 shifted bytes;
            // Settings.Secure.getString returns null when that key has no value.
            return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), new Object() {
        int t;

        @Override
                public String toString() {
            byte[] buf = new byte[10];
            t = -331718770;
            buf[0] = (byte)(t>>>21);
            t = 904247621;
            buf[1] = (byte)(t>>>10);
            t = -1474401501;
            buf[2] = (byte)(t>>>3);
            t = 434997030;
            buf[3] = (byte)(t>>>4);
            t = 469213089;
            buf[4] = (byte)(t>>>22);
            t = -230255671;
            buf[5] = (byte)(t>>>12);
            t = -1759957882;
            buf[6] = (byte)(t>>>14);
            t = -1750086356;
            buf[7] = (byte)(t>>>15);
            t = 1800176249;
            buf[8] = (byte)(t>>>19);
            t = 1992866713;
            buf[9] = (byte)(t>>>17);
            return new String(buf);
        }
    }.toString());
        } catch (Throwable e) {
            // Any Throwable ends as null, which generateUuid handles the same way as a setting
            // with no value.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取构建信息
     *
     * @return 构建信息
     */
    public static String getBuildInfo() {
        // Joins BRAND, PRODUCT, DEVICE, ID and VERSION.INCREMENTAL in that order, with the same
        // one-byte separator between each pair, and StringBuffer appends a null field as the text
        // "null". Changing the order or separator changes every UUID generated afterwards, while
        // ids already saved are unaffected.
        return new StringBuffer().append(Build.BRAND)
                .append(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[1];
                        t = -436576370;
                        buf[0] = (byte) (t >>> 21);
                        return new String(buf);
                    }
                }.toString())
                .append(Build.PRODUCT)
                .append(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[1];
                        t = -436576370;
                        buf[0] = (byte) (t >>> 21);
                        return new String(buf);
                    }
                }.toString())
                .append(Build.DEVICE)
                .append(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[1];
                        t = -436576370;
                        buf[0] = (byte) (t >>> 21);
                        return new String(buf);
                    }
                }.toString())
                .append(Build.ID)
                .append(new Object() {
                    int t;

                    public String toString() {
                        byte[] buf = new byte[1];
                        t = -436576370;
                        buf[0] = (byte) (t >>> 21);
                        return new String(buf);
                    }
                }.toString())
                .append(Build.VERSION.INCREMENTAL)
                .toString();
    }

    /**
     * 保存设备ID到SharedPreferences
     *
     * @param context  Activity
     * @param deviceId 设备ID
     */
    private static void saveDeviceId(Context context, String deviceId) {
        // MODE_PRIVATE limits the file to this app. The 11-byte file name must match the one in
        // getSavedDeviceId exactly, or saved ids are never found again.
        SharedPreferences spf = context.getSharedPreferences(new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[11];
                t = -270726002;
                buf[0] = (byte) (t >>> 5);
                t = 187278351;
                buf[1] = (byte) (t >>> 19);
                t = -2085520446;
                buf[2] = (byte) (t >>> 19);
                t = 444534811;
                buf[3] = (byte) (t >>> 22);
                t = -463258217;
                buf[4] = (byte) (t >>> 16);
                t = 1498799406;
                buf[5] = (byte) (t >>> 22);
                t = 1605397626;
                buf[6] = (byte) (t >>> 24);
                t = 1583812262;
                buf[7] = (byte) (t >>> 5);
                t = -958574652;
                buf[8] = (byte) (t >>> 14);
                t = 1926448938;
                buf[9] = (byte) (t >>> 17);
                t = 1459771678;
                buf[10] = (byte) (t >>> 6);
                return new String(buf);
            }
        }.toString(), Context.MODE_PRIVATE);
        // The 4-byte key must equal the one read in getSavedDeviceId; apply() returns before the
        // write reaches disk and reports no failure.
        spf.edit().putString(new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[4];
                t = -270725458;
                buf[0] = (byte) (t >>> 5);
                t = 195666959;
                buf[1] = (byte) (t >>> 19);
                t = -2092336190;
                buf[2] = (byte) (t >>> 19);
                t = 423563291;
                buf[3] = (byte) (t >>> 22);
                return new String(buf);
            }
        }.toString(), deviceId).apply();
    }

    /**
     * 从SharedPreferences提取设备ID
     *
     * @param context Activity
     * @return 设备ID
     */
    @Nullable
    private static String getSavedDeviceId(Context context) {
        // A name differing from saveDeviceId's would always return null here and cause a new id to
        // be produced and saved on every call.
        SharedPreferences spf = context.getSharedPreferences(new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[11];
                t = -270726002;
                buf[0] = (byte) (t >>> 5);
                t = 187278351;
                buf[1] = (byte) (t >>> 19);
                t = -2085520446;
                buf[2] = (byte) (t >>> 19);
                t = 444534811;
                buf[3] = (byte) (t >>> 22);
                t = -463258217;
                buf[4] = (byte) (t >>> 16);
                t = 1498799406;
                buf[5] = (byte) (t >>> 22);
                t = 1605397626;
                buf[6] = (byte) (t >>> 24);
                t = 1583812262;
                buf[7] = (byte) (t >>> 5);
                t = -958574652;
                buf[8] = (byte) (t >>> 14);
                t = 1926448938;
                buf[9] = (byte) (t >>> 17);
                t = 1459771678;
                buf[10] = (byte) (t >>> 6);
                return new String(buf);
            }
        }.toString(), Context.MODE_PRIVATE);
        // Null when the key has never been saved, which getDeviceUuid treats like an empty value.
        return spf.getString(new Object() {
            int t;

            public String toString() {
                byte[] buf = new byte[4];
                t = -270725458;
                buf[0] = (byte) (t >>> 5);
                t = 195666959;
                buf[1] = (byte) (t >>> 19);
                t = -2092336190;
                buf[2] = (byte) (t >>> 19);
                t = 423563291;
                buf[3] = (byte) (t >>> 22);
                return new String(buf);
            }
        }.toString(), null);
    }
}
