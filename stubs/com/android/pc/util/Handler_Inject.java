// Stand-in for Handler_Inject of the outside IOC framework com.android.pc: injects views by field name (R.id name),
// binds @InjectBinder listeners, wires pull-to-refresh lists, then runs the @InjectInit methods.
package com.android.pc.util;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Handler_Inject {

	public static void injectFragment(Fragment fragment, View root) {
		inject(fragment, root);
	}

	/** Injects o (an Activity or a Fragment) from the views under root; handlers are looked up on o. */
	public static void inject(Object o, View root) {
		try {
			for (Class<?> c = o.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					InjectView iv = f.getAnnotation(InjectView.class);
					if (iv != null) {
						View v = set(f, o, root);
						bind(v, iv.binders(), o);
						if ((iv.down() || iv.pull()) && v instanceof ListView) {
							PullToRefreshManager.getInstance().attach((ListView) v, o, iv.down(), iv.pull());
						}
					} else if (f.isAnnotationPresent(InjectAll.class)) {
						Constructor<?> k = f.getType().getDeclaredConstructors()[0];
						k.setAccessible(true);
						Object holder = k.getParameterCount() == 0 ? k.newInstance() : k.newInstance(o);
						for (Field hf : f.getType().getDeclaredFields()) {
							if (View.class.isAssignableFrom(hf.getType())) {
								View v = set(hf, holder, root);
								InjectBinder b = hf.getAnnotation(InjectBinder.class);
								if (b != null) {
									bind(v, new InjectBinder[] { b }, o);
								}
							}
						}
						f.setAccessible(true);
						f.set(o, holder);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		for (Class<?> c = o.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.isAnnotationPresent(InjectInit.class)) {
					call(o, m);
				}
			}
		}
	}

	private static View set(Field f, Object o, View root) throws IllegalAccessException {
		int id = root.getResources().getIdentifier(f.getName(), "id", root.getContext().getPackageName());
		View v = id == 0 ? null : root.findViewById(id);
		f.setAccessible(true);
		try {
			f.set(o, v);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return v;
	}

	private static void bind(View v, InjectBinder[] binders, final Object o) {
		if (v == null) {
			return;
		}
		for (InjectBinder b : binders) {
			for (Class<?> l : b.listeners()) {
				for (String name : b.method()) {
					if (l == OnClick.class) {
						final Method m = find(o.getClass(), name, View.class);
						if (m != null) {
							v.setOnClickListener(x -> call(o, m, x));
						}
					} else if (l == OnItemClick.class && v instanceof AdapterView) {
						final Method m = find(o.getClass(), name, AdapterView.class, View.class, int.class, long.class);
						if (m != null) {
							((AdapterView<?>) v).setOnItemClickListener((p, x, i, id) -> call(o, m, p, x, i, id));
						}
					}
				}
			}
		}
	}

	/** The method name(types) declared on c or a superclass, or null. */
	public static Method find(Class<?> c, String name, Class<?>... types) {
		for (; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}

	/** Calls a listener or init method as the app would: its exceptions propagate like a crash. */
	public static void call(Object o, Method m, Object... args) {
		try {
			m.setAccessible(true);
			m.invoke(o, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
