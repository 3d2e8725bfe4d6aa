/*
 * Implemented by the common, MTK and CDMA managers that ApnManagerFactor builds; some
 * implementations return null.
 */
package com.base.adapter;

/**
 * 主要是提供一个获取SIM卡对应的APN
 */
public interface IApnManager {
	public String getApnURI();
}
