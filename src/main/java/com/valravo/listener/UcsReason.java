package com.valravo.listener;

/**
 * Result code of a verification-code request (300250 = success) with its message.
 */
public class UcsReason {
	private int reason;
	private String msg = "";

	public UcsReason(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}

	public String getMsg() {
		return msg;
	}

	public UcsReason setMsg(String msg) {
		this.msg = msg;
		return this;
	}
}
