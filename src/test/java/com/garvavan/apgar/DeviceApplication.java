package com.garvavan.apgar;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurementService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-only Application: plays the device's part for the real Firebase Analytics SDK before the
 * first MainActivity of the run is created. It turns on the SDK's log, grants the manifest's
 * permissions and hands the bind of AppMeasurementService the binder of a real one.
 */
public class DeviceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // As `setprop log.tag.FA VERBOSE` does on a phone: the SDK then logs each event it records.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        ShadowApplication device = shadowOf(this);
        device.grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class).create().get();
        device.setComponentNameAndServiceForBindService(new ComponentName(this, AppMeasurementService.class),
                service.onBind(new Intent("com.google.android.gms.measurement.START")));
    }
}
