// Stand-in for FastHttp of the outside IOC framework com.android.pc: a multipart/form-data POST of fields and
// files off the main thread; the answer (status 1 on failure) goes to the AjaxCallBack on the main thread.
package com.android.pc.ioc.internet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FastHttp {

	public static void ajaxForm(final String url, final LinkedHashMap<String, String> params, final HashMap<String, File> files,
			final InternetConfig config, final AjaxCallBack callBack) {
		final String boundary = "----FastHttp" + System.nanoTime();
		final int key = config.getKey(), time = config.getTime();
		FastHttpHander.run(key, () -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
							+ (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(UTF_8));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> e : files.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
							+ e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
					out.write(Files.readAllBytes(e.getValue().toPath()));
					out.write("\r\n".getBytes(UTF_8));
				}
			}
			out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
			return FastHttpHander.post(url, "multipart/form-data; boundary=" + boundary, out.toByteArray(), key, time);
		}, r -> {
			try {
				if (!callBack.stop()) {
					callBack.callBack(r);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		});
	}
}
