// Stand-in for Handler_Json of the outside IOC framework com.android.pc, on fastjson: a JSON array gives a
// List of beans, an object a bean, anything else (or a parse failure) null.
package com.android.pc.util;

import com.alibaba.fastjson.JSON;

public class Handler_Json {

	@SuppressWarnings("unchecked")
	public static <T> T JsonToBean(Class<?> c, String json) {
		String s = json == null ? "" : json.trim();
		try {
			if (s.startsWith("[")) {
				return (T) JSON.parseArray(s, c);
			}
			if (s.startsWith("{")) {
				return (T) JSON.parseObject(s, c);
			}
		} catch (RuntimeException e) {
			System.err.println("JsonToBean " + c.getSimpleName() + ": " + e);
		}
		return null;
	}
}
