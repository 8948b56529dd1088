/*
 * Gathers device and app identifiers from Android build properties, system settings, telephony and
 * the package manager. Each getter returns an empty string or a fixed marker instead of throwing
 * when access fails. getOrCreateDeviceUuid builds a name-based UUID once and keeps it in SpUtil,
 * so later calls and EventReporter setup see the same value.
 */
package com.umeng.sdk.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceInfo {
    public static String getDeviceSerial() {
        String serial = "";
        // From Android O, getSerial needs phone-state permission and may throw; any throwable
        // falls back to the older Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial += Build.getSerial();
            } catch (Throwable e) {
                serial += Build.SERIAL;
            }
        } else {
            serial += Build.SERIAL;
        }
        // The result is joined with "|" as
        // serial|model|manufacturer|board|brand|device|hardware|id|product.
        return serial
                + ("|" + Build.MODEL) + "|"
                + Build.MANUFACTURER + "|"
                + Build.BOARD + "|"
                + Build.BRAND + "|"
                + Build.DEVICE + "|"
                + Build.HARDWARE + "|"
                + Build.ID + "|"
                + Build.PRODUCT;
    }

    public static String getAndroidId(Context context) {
        try {
            // Reflection probes for the ANDROID_ID constant; if it is absent the lookup throws
            // NoSuchFieldException and the result is empty.
            Field field = Settings.Secure.class.getDeclaredField("ANDROID_ID");
            if (field == null) {
                return "";
            }
            return readAndroidIdSafe(context);
        } catch (NoSuchFieldException ignored) {
            return "";
        }
    }

    private static String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getAppSignatureHash() {
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            Signature[] signatures = pm.getPackageInfo(
                    AppContext.getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signing certificate is hashed; any exception, including an empty
            // signature array, ends in the "error" return.
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            if (md != null) {
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();
                for (byte aPublicKey : publicKey) {
                    // OR-ing with 0x100 forces three hex digits so substring keeps two, with a
                    // leading zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF,
                    // then "ff".
                    String appendString = Integer.toHexString(0xFF & aPublicKey | 0x100).substring(1, 3);
                    hexString.append(appendString);
                }
                return hexString.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "error";
    }

    public static String getDeviceId(Context context) {
        // Without READ_PHONE_STATE the telephony manager is not queried and an empty string is
        // returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tManager = getTelephonyManager(context);
        String imei = tManager.getDeviceId();
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    public static String getOrCreateDeviceUuid() {
        boolean contains = SpUtil.contains("sp_device_uuid");
        if (contains) {
            // Once stored, the UUID is returned as saved and never rebuilt.
            return (String) SpUtil.get("sp_device_uuid", "null_uuid");
        } else {
            String serial = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    serial += Build.getSerial();
                } catch (Throwable e) {
                    serial += Build.SERIAL;
                }
            } else {
                serial += Build.SERIAL;
            }
            serial += (("|" + Build.MODEL) + "|"
                    + Build.MANUFACTURER + "|"
                    + Build.BOARD + "|"
                    + Build.BRAND + "|"
                    + Build.DEVICE + "|"
                    + Build.HARDWARE + "|"
                    + Build.ID + "|"
                    + Build.PRODUCT);

            // Appending the current time makes the seed differ on each pass through this branch,
            // so clearing the stored value yields a new UUID even on the same device.
            serial = serial + System.currentTimeMillis();
            // nameUUIDFromBytes gives a version 3, MD5-based UUID that is the same for the same
            // seed bytes in the platform default charset.
            String uuid = UUID.nameUUIDFromBytes(serial.getBytes()).toString();
            SpUtil.put("sp_device_uuid", uuid);
            return uuid;
        }
    }

    /**
     * Any throwable from the settings query, and a null or empty value, both become an empty
     * string.
     */
    private static String readAndroidIdSafe(Context context) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return emptyIfNull(value);
        } catch (Throwable th) {
            return "";
        }
    }
}
