// Stand-in for ResponseEntity of the outside IOC framework com.android.pc: one HTTP answer.
package com.android.pc.ioc.internet;

public class ResponseEntity {
	private final int key;
	private final int status;
	private final String content;

	/** status 0 = success (2xx), 1 = failure (I/O error, timeout or non-2xx). */
	public ResponseEntity(int key, int status, String content) {
		this.key = key;
		this.status = status;
		this.content = content;
	}

	public int getKey() {
		return key;
	}

	public int getStatus() {
		return status;
	}

	public String getContentAsString() {
		return content;
	}
}
