package com.nordelor.json;

/**
 * One admission requirement of a programme.
 */
public class TProRequire {
	private String name = "";
	private String descs = "";

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescs() {
		return descs;
	}
	public void setDescs(String descs) {
		this.descs = descs;
	}
}
