/*
 * Returns one fixed preferred-APN content URI, with no SIM id involved.
 */
package com.base.adapter;

class Common_ApnManager implements IApnManager {
	private static final String APN = "content://telephony/carriers/preferapn";
	public String getApnURI() {
		return APN;
	}

}
