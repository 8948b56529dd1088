/*
 * Checks DeviceInfo's identifiers against values planted through Robolectric shadows: a stable
 * uuid, a nine-field serial, the android id, a hash of the app's signature, and a device id that
 * needs READ_PHONE_STATE.
 */
package com.umeng.sdk.impl;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = DeviceInfo.getOrCreateDeviceUuid();
        Thread.sleep(5); // a new uuid would differ: it is made from the time
        assertEquals(uuid, DeviceInfo.getOrCreateDeviceUuid());
        // Limit -1 keeps trailing empty fields, so nine fields means eight '|' separators even
        // when the last values are empty.
        assertEquals(9, DeviceInfo.getDeviceSerial().split("\\|", -1).length);

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
        assertEquals("a1d", DeviceInfo.getAndroidId(app));

        // The package's signatures are replaced by a single two-byte signature, so the expected
        // hash depends only on those bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x0a, 0x0b})};
        assertEquals("e26e7b993570e35ea17c3ce9ef344cfd0ac55c62", DeviceInfo.getAppSignatureHash());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000001");
        // Without READ_PHONE_STATE an empty string comes back, although the shadow holds an id.
        assertEquals("", DeviceInfo.getDeviceId(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000001", DeviceInfo.getDeviceId(app));
    }
}
