// Stand-in for Ioc of the outside IOC framework com.android.pc: once init(app) has run, every Activity that
// carries @InjectLayer gets its layout set and is injected (see Handler_Inject) inside its super.onCreate.
package com.android.pc.ioc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.util.Handler_Inject;

public class Ioc {
	private static final Ioc ioc = new Ioc();

	public static Ioc getIoc() {
		return ioc;
	}

	public void init(Application app) {
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				InjectLayer layer = a.getClass().getAnnotation(InjectLayer.class);
				if (layer != null) {
					a.setContentView(layer.value());
					Handler_Inject.inject(a, a.getWindow().getDecorView());
				}
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}

			public void onActivityDestroyed(Activity a) {
			}
		});
	}
}
