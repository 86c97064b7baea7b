// Stand-in for EventBus of the outside IOC framework com.android.pc: post(event) calls each registered
// subscriber's public onEventMainThread(<event type>) on the main thread.
package com.android.pc.ioc.event;

import android.os.Handler;
import android.os.Looper;

import com.android.pc.util.Handler_Inject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private static final EventBus defaultInstance = new EventBus();
	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();

	public static EventBus getDefault() {
		return defaultInstance;
	}

	public void register(Object subscriber) {
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(final Object event) {
		for (final Object s : subscribers) {
			for (final Method m : s.getClass().getMethods()) {
				if (m.getName().equals("onEventMainThread") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					if (Looper.myLooper() == Looper.getMainLooper()) {
						Handler_Inject.call(s, m, event);
					} else {
						new Handler(Looper.getMainLooper()).post(() -> Handler_Inject.call(s, m, event));
					}
				}
			}
		}
	}
}
