/*
 * Two String properties with pass-through accessors; both default to null.
 */
package com.nordelor.json;

/**
 * @description 分享内容json
 */
public class ShareObject {
	
	private String share_desc;
	/**
	 * Held as text, not a number, so callers parse it before use.
	 */
	private String share_integral;

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getShare_integral() {
		return share_integral;
	}

	public void setShare_integral(String share_integral) {
		this.share_integral = share_integral;
	}
}
