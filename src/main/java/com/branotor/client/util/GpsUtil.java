/*
 * Checks whether the GPS provider is on and, if it is off, shows a dialog whose positive button
 * opens the system location settings. The activity then receives that screen's result in its
 * onActivityResult under OPENGPSREQUEST_CODE. When GPS is already on, nothing is shown.
 */
package com.branotor.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Asks the user to switch GPS on. The settings screen reports back to the activity's
 * onActivityResult under OPENGPSREQUEST_CODE, where the callers check again.
 */
public class GpsUtil {
    /**
     * Callers match this request code in onActivityResult, so it must differ from every other
     * request code the same activity uses.
     */
    public static final int OPENGPSREQUEST_CODE = 887;

    public static void onCheckGps(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请打开GPS定位，以便获取您的位置")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is started for a result so that the activity is
                        // called back when the user returns from it, whether or not GPS was
                        // switched on.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), OPENGPSREQUEST_CODE);
                    }
                })
                .show();
    }
}
