/*
 * Works out which SIM slot carries mobile data on dual-SIM handsets that have the vendor telephony
 * extension. It reaches hidden platform settings and classes through reflection. getUsingSimID
 * reads the data-connection SIM id from system settings and maps it to a slot through a nested
 * SIMInfo class. It then uses the getSimCardState bitmask to confirm that the card in that slot is
 * ready.
 */
package com.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.base.log.BaseLog;
import com.mediatek.telephony.TelephonyManagerEx;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 供给中间对象,进行操作，运行于不同的Rom中。适用于mtk
 * 
 */
class MTK_Util {

	/**
	 * Public slot ids handed back to callers, with NULL_SIM_CARD meaning no usable data card.
	 */
	public static final int SIM_CARD_B = 1;
	public static final int SIM_CARD_A = 0;
	public static final int NULL_SIM_CARD = -1;

	/**
	 * Bit flags returned by getSimCardState; they are ORed together, so both cards ready gives 1|2
	 * = 3.
	 */
	protected static final int SIM_CARD_NONE = 0;
	protected static final int SIM_CARD_A_READY = 1;
	protected static final int SIM_CARD_B_READY = 2;

	/**
	 * 获得当前移动网络使用的SIM卡槽,返回 SIM_CARD_A 或 SIM_CARD_B，没有可用卡时返回 NULL_SIM_CARD
	 */
	public static final int getUsingSimID(Context iContext) {
		TelephonyManagerEx iTelephon = new TelephonyManagerEx(iContext);
		// Stays -1 if any reflection step fails, which makes the checks below end in
		// NULL_SIM_CARD.
		int slotID = -1;
		BaseLog.print(" MTK Util slotID default : " + slotID);

		//现在的MTK手机，是通过两个函数来获得移动网络id的	
		String GPRS_CONNECTION_SIM;
		long dataconnectionID;
		long DEFAULT_SIM_NOT_SET;
		try {
			// The settings key name comes from a static field, so the argument passed to get is
			// ignored.
			Field field=Settings.System.class.getDeclaredField( "GPRS_CONNECTION_SIM_SETTING" );
			GPRS_CONNECTION_SIM = (String)field.get(Settings.System.class);
			field=Settings.System.class.getDeclaredField( "DEFAULT_SIM_NOT_SET" );
			DEFAULT_SIM_NOT_SET = field.getLong( Settings.System.class );
			// Reads the setting under that key and falls back to DEFAULT_SIM_NOT_SET when it is
			// absent.
			dataconnectionID = Settings.System.getLong(iContext.getContentResolver(), 
					GPRS_CONNECTION_SIM, DEFAULT_SIM_NOT_SET);
			BaseLog.print(" MTK_Util dataconnectionID : " + dataconnectionID);
			//进行类的处理，让代码和系统分开
			Class<?> proTelCls = Class.forName("android.provider.Telephony");
			Class simClass = null;
			// Scans Telephony's public member classes for one whose name contains SIMInfo, and the
			// last match wins. If none matches, simClass stays null, the lookup below throws, and
			// slotID remains -1.
			for( int i = 0; i<proTelCls.getClasses().length;i++ ) {
				if( proTelCls.getClasses()[i].toString().contains("SIMInfo") ) {
					simClass = proTelCls.getClasses()[i];
					BaseLog.print(" simInfo class : " + simClass.toString());
				}
			}
			try {
				Method GetSlotID = simClass.getDeclaredMethod("getSlotById",Context.class,long.class);
				// getSlotById is invoked as a static method, so the receiver is ignored and the
				// boxed result is unboxed into the slot.
				slotID = ((Integer)GetSlotID.invoke(simClass, iContext,dataconnectionID)).intValue();
				BaseLog.print(" MTK_Util slot id : " + slotID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A slot counts only if its ready bit is set: slotID 0 with state 3 returns SIM_CARD_A,
		// but slotID 0 with state 2 falls through to NULL_SIM_CARD.
		if (slotID == 0 && (getSimCardState(iTelephon) & SIM_CARD_A_READY) == SIM_CARD_A_READY) {
			BaseLog.print("slot A卡在正常使用");
			return SIM_CARD_A;
		} else if (slotID == 1 && (getSimCardState(iTelephon) & SIM_CARD_B_READY) == SIM_CARD_B_READY) {
			BaseLog.print("slot B卡在正常使用");
			return SIM_CARD_B;
		} else if (slotID == 2) {// 不论Sim如何，均使用SIM_CARD_A
			BaseLog.print("slot A卡在正常使用");
			return SIM_CARD_A;
		} else {
			BaseLog.print("slot 没有卡正常使用");
			return NULL_SIM_CARD;
		}
	}

	/**
	 * Logs every column name of the system settings table, then reads the GPRS connection setting
	 * as an int. The default comes from a reflected constant, and the method returns 0 if
	 * reflection fails.
	 */
	private static final int getUsingSim(Context aContext) {
		Cursor cur = aContext.getContentResolver().query(
			Settings.System.CONTENT_URI, null, null, null, null);
		for( String name : cur.getColumnNames() ) {
			BaseLog.print(name);
		}

		int SYSTEM_DEFAULT_SIM;
		Class<Settings.System> systemClass=Settings.System.class;
		try {
				Field field = systemClass.getDeclaredField("GPRS_CONNECTION_SETTING_DEFAULT");
				int value=field.getInt( Settings.System.class );
				BaseLog.print( "default = "+value );
				field = systemClass.getDeclaredField("GPRS_CONNECTION_SETTING");
				String simSet = field.get(systemClass).toString();
				BaseLog.print( "string:"+simSet );
				SYSTEM_DEFAULT_SIM = Settings.System.getInt(aContext.getContentResolver(), simSet, value);
		} catch (Exception e) {
				BaseLog.print(e.fillInStackTrace());
				SYSTEM_DEFAULT_SIM =0 ;
		}
		return SYSTEM_DEFAULT_SIM;
	}

	/**
	 * 检测当前的SLOT哪个有正常可用的卡 有如下几个状态 SIM_CARD_NONE: 两个卡都不可用 SIM_CARD_A_READY 只有卡A可用
	 * SIM_CARD_B_READY 只有卡B可用 两个都可用是 SIM_CARD_A_READY|SIM_CARD_B_READY
	 */
	public static final int getSimCardState(TelephonyManagerEx iTelephon) {
		// Slot 1 maps to the B flag and slot 0 to the A flag, so only slot 1 ready yields 2.
		int flag = 0;
		if (iTelephon.getSimState(1) == TelephonyManager.SIM_STATE_READY) {
			flag |= SIM_CARD_B_READY;
		}
		if (iTelephon.getSimState(0) == TelephonyManager.SIM_STATE_READY) {
			flag |= SIM_CARD_A_READY;
		}
		BaseLog.print("flag:" + flag);
		return flag;
	}
}
