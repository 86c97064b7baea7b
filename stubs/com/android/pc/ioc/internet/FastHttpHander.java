// Stand-in for FastHttpHander of the outside IOC framework com.android.pc: a UTF-8 form POST off the main thread;
// the answer goes, on the main thread, to the target's @InjectHttpOk (or, on failure, @InjectHttpErr) method whose
// keys hold the config's key. HttpURLConnection honours the JVM's http.proxyHost/http.proxyPort.
package com.android.pc.ioc.internet;

import android.os.Handler;
import android.os.Looper;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FastHttpHander {
	private static final AtomicInteger pending = new AtomicInteger();

	/** true while a request or its main-thread answer is still to come. */
	public static boolean isPending() {
		return pending.get() > 0;
	}

	public static void ajax(String url, InternetConfig config, Object target) {
		ajax(url, null, config, target);
	}

	public static void ajax(final String url, LinkedHashMap<String, String> params, final InternetConfig config, final Object target) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), UTF_8)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), UTF_8));
			}
		}
		final byte[] body = sb.toString().getBytes(UTF_8);
		final int key = config.getKey(), time = config.getTime();
		run(key, () -> post(url, "application/x-www-form-urlencoded; charset=UTF-8", body, key, time), r -> answer(target, r));
	}

	private static void answer(Object target, ResponseEntity r) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				InjectHttpOk ok = m.getAnnotation(InjectHttpOk.class);
				InjectHttpErr err = m.getAnnotation(InjectHttpErr.class);
				int[] keys = r.getStatus() == 0 ? (ok == null ? null : ok.value()) : (err == null ? null : err.value());
				if (keys == null) {
					continue;
				}
				for (int k : keys) {
					if (k == r.getKey()) {
						try {
							m.setAccessible(true);
							m.invoke(target, r);
						} catch (InvocationTargetException e) {
							e.getCause().printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						return;
					}
				}
			}
		}
	}

	/** Runs job on a new thread and hands its result (status 1 if it threw) to done on the main thread. */
	static void run(final int key, final Callable<ResponseEntity> job, final Consumer<ResponseEntity> done) {
		pending.incrementAndGet();
		new Thread(() -> {
			ResponseEntity r;
			try {
				r = job.call();
			} catch (Exception e) {
				System.err.println("request " + key + ": " + e);
				r = new ResponseEntity(key, 1, "");
			}
			final ResponseEntity answer = r;
			new Handler(Looper.getMainLooper()).post(() -> {
				try {
					done.accept(answer);
				} finally {
					pending.decrementAndGet();
				}
			});
		}).start();
	}

	/** A blocking POST; a non-2xx answer gives status 1. */
	static ResponseEntity post(String url, String type, byte[] body, int key, int time) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(time);
		c.setReadTimeout(time);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		OutputStream out = c.getOutputStream();
		out.write(body);
		out.close();
		int code = c.getResponseCode();
		boolean ok = code >= 200 && code < 300;
		InputStream in = ok ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
		}
		return new ResponseEntity(key, ok ? 0 : 1, buf.toString(UTF_8));
	}
}
