/*
 * Stand-in for the TalkingData SDK's player account: each setter logs what it got.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}

	public enum AccountType {
		ANONYMOUS, REGISTERED
	}

	private final String mAccountId;

	private TDGAAccount(String accountId) {
		mAccountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	private void log(String what, Object value) {
		Log.i(TalkingDataGA.TAG, mAccountId + " " + what + " " + value);
	}

	public void setAccountName(String accountName) {
		log("setAccountName", accountName);
	}

	public void setLevel(int level) {
		log("setLevel", level);
	}

	public void setGender(Gender gender) {
		log("setGender", gender);
	}

	public void setAccountType(AccountType accountType) {
		log("setAccountType", accountType);
	}

	public void setGameServer(String gameServer) {
		log("setGameServer", gameServer);
	}

	public void setAge(int age) {
		log("setAge", age);
	}
}
