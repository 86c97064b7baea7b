// Stand-in for InternetConfig of the outside IOC framework com.android.pc: the request key and timeout (ms).
package com.android.pc.ioc.internet;

public class InternetConfig {
	private int key;
	private int time;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
