/*
 * Builds rows for a comment list. A map with a non-empty word_id becomes an embedded web page, and
 * any other map becomes a comment row. The web row loads a fixed page with JavaScript and
 * single-column layout turned on, and MyWebViewClient keeps link navigation inside that WebView.
 * The comment row fills in the user name, a time label derived from xiaoshi, and the comment text
 * through helpers in Function. Each call inflates a fresh layout and ignores convertView.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class PinglunListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public PinglunListAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> data) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		downloader = new ImageDownloader(activity);
	}

	public int getCount() {
		return (int) Math.ceil(data.size());
	}

	public View view(int position, View convertView, ViewGroup parent) {

		HashMap<String, Object> tmp1 = data.get(position);

		// word_id is not trimmed, so a value of a single space still selects the web-page row;
		// every map needs the key or toString throws.
		if (!tmp1.get("word_id").toString().equals("")) {
			View view = inflater.inflate(R.layout.news_content, null);
			WebView webview = (WebView) view.findViewById(R.id.webview);
			String url = "http://m.500.com";
			System.out.println("@@url=" + url);
			webview.loadUrl(url);

			WebSettings webSettings = webview.getSettings();
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// 设置支持javascript
			webSettings.setJavaScriptEnabled(true);

			// Without a custom client, the WebView would hand clicked links to an outside browser;
			// this client keeps them loading in place.
			webview.setWebViewClient(new MyWebViewClient());

			return view;
		} else {

			View view = inflater.inflate(R.layout.pinglun_item, null);
			TextView user_name = (TextView) view.findViewById(R.id.user_name);
			// The user name goes through Function.getsubstring with a limit of 40, and xiaoshi is
			// turned into display text by Function.getlastday.
			user_name.setText(Function.getsubstring(tmp1.get("user_name")
					.toString(), 40));
			TextView last_day = (TextView) view
					.findViewById(R.id.pinglun_last_day);
			last_day.setText(Function.getlastday(tmp1.get("xiaoshi").toString()));
			TextView pinglun_content = (TextView) view
					.findViewById(R.id.pinglun_content);
			pinglun_content.setText(tmp1.get("comment_context").toString());

			return view;
		}

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// getHost returns a bare host without scheme, so this comparison with a full address
			// does not match; a URL with no host makes getHost null, which also does not match.
			if ("http://m.500.com".equals(Uri.parse(url).getHost())) {

				// Returning false in both branches means the WebView loads every requested URL
				// itself, whatever the host.
				return false;
			} else {

				return false;
			}

		}

	}

	class listener implements View.OnClickListener {
		private HashMap<String, Object> tmp = new HashMap<String, Object>();

		public HashMap<String, Object> getTmp() {
			return tmp;
		}

		public void setTmp(HashMap<String, Object> tmp) {
			this.tmp = tmp;
		}

		@Override
		public void onClick(View v) {

		}

	}

}
