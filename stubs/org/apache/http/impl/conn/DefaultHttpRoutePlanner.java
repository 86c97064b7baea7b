// Stand-in for httpclient 4.5.14's DefaultHttpRoutePlanner, the route planner of its DefaultHttpClient:
// as in Android's own Apache client, that client routes through the system's proxy (ProxySelector),
// so the JVM's proxy setting reaches it as it reaches the app's other HTTP calls.
package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.SchemeRegistry;

import java.net.ProxySelector;

public class DefaultHttpRoutePlanner extends ProxySelectorRoutePlanner {

	public DefaultHttpRoutePlanner(SchemeRegistry schreg) {
		// Unlike httpclient's own DefaultHttpRoutePlanner, which takes a proxy only from the
		// request parameters and ignores the system's proxy settings, this one routes through
		// ProxySelector.
		super(schreg, ProxySelector.getDefault());
	}
}
