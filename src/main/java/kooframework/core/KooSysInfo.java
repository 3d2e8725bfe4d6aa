package kooframework.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.base.adapter.TelephoneManagerFactor;

public class KooSysInfo {
	private static final String TAG = KooSysInfo.class.getSimpleName();

	/**
	 * Five-digit MCC+MNC prefixes of an IMSI; 460 is China's country code.
	 */
	private static final String[] CHINA_MOBILE = { "46000", "46002", "46007" };
	private static final String[] CHINA_UNICOM = { "46001", "46006" };
	private static final String[] CHINA_TELECOM = { "46003", "46005", "46011" };

	/*
	 * 读取application的meta-data, 任何类型都以字符串返回, 没有时返回""
	 */
	public static String GetMetaDataString(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Numeric meta-data is stored as a number, so android:value="10086" comes back as
			// "10086" through toString.
			if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
				return appInfo.metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "GetMetaDataString error:" + e.getMessage());
		}
		return "";
	}

	/**
	 * These three differ only in name; the key always comes from the caller.
	 */
	public static String GetGameID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetGameName(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetChannelID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetVersion(Context context) {
		try {
			// versionName is returned as is, and is null when the manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "GetVersion error:" + e.getMessage());
		}
		return "";
	}

	/*
	 * -1 没有网络, 否则为ConnectivityManager的网络类型: 0 MOBILE, 1 WIFI
	 */
	public static int getNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is still connecting also counts as none.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Any connected type counts, not only MOBILE and WIFI.
		return info.getType();
	}

	public static boolean isConnectingToInternet(Context context) {
		return getNetType(context) != -1;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getSys() {
		return "Android";
	}

	public static String getSysVer() {
		return Build.VERSION.RELEASE;
	}

	public static String getIMEI(Context context) {
		// Each call builds a fresh adapter through the factory; the ID may be null.
		return TelephoneManagerFactor.getInstance(context).create().getDeviceId();
	}

	public static String getIMSI(Context context) {
		return TelephoneManagerFactor.getInstance(context).create().getSubscriberId();
	}

	/*
	 * 根据IMSI的MCC+MNC判断运营商: ChinaMobile, ChinaUnicom, ChinaTelecom, 其他返回""
	 */
	public static String getISP(Context context) {
		String imsi = getIMSI(context);
		// A null or short IMSI answers "" instead of throwing.
		if (imsi == null || imsi.length() < 5) {
			return "";
		}
		// "460001234567890" gives "46000", which is ChinaMobile; "310260..." matches no list and
		// gives "".
		String mccMnc = imsi.substring(0, 5);
		if (contains(CHINA_MOBILE, mccMnc)) {
			return "ChinaMobile";
		} else if (contains(CHINA_UNICOM, mccMnc)) {
			return "ChinaUnicom";
		} else if (contains(CHINA_TELECOM, mccMnc)) {
			return "ChinaTelecom";
		}
		return "";
	}

	private static boolean contains(String[] codes, String code) {
		for (String c : codes) {
			if (c.equals(code)) {
				return true;
			}
		}
		return false;
	}
}
