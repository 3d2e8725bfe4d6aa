/*
 * Reads this package's manifest meta-data. getChannelID returns TD_CHANNEL_ID read as an int and
 * turned into text, and getAPPID returns TD_APP_ID as a string. Both return null when the package
 * lookup throws NameNotFoundException.
 */
package cn.quarovo.market;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MUtil {

    // 获取ApplicationInfo中的渠道ID
    public static String getChannelID(Activity activity) {
        String cID = null;
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Bundle.getInt yields 0 when the key is missing or not an int, so the result is then
            // "0" rather than null.
            cID = appInfo.metaData.getInt("TD_CHANNEL_ID") + "";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cID;
    }

    public static String getAPPID(Activity activity){
        String APPID = null;
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Bundle.getString yields null when the key is missing or holds a non-string, such as
            // a value the manifest stored as a number.
            APPID = appInfo.metaData.getString("TD_APP_ID");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return APPID;
    }
}
