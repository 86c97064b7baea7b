package com.nordelor.json;

/**
 * Generic reply: statusCode "200" means success, message is shown to the user.
 */
public class DWZAjax {
	private String statusCode = "";
	private String message = "";
	private String data = "";

	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
