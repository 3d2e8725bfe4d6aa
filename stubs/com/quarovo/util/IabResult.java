/*
 * Stand-in for Google Play billing's IabResult: whether a billing call worked, and its message.
 */
package com.quarovo.util;

public class IabResult {
	private final boolean mSuccess;
	private final String mMessage;

	/**
	 * Takes a flag, not Play's response code.
	 */
	public IabResult(boolean success, String message) {
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	public String getMessage() {
		return mMessage;
	}
}
