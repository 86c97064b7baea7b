/*
 * Fetches and shows a single matching result for a project on a dialog-style screen. On init it
 * swaps the description for a progress bar and posts the id from the launching intent plus the
 * logged-in user's id. The reply reaches the success or error handler that shares key 86, and each
 * handler brings the description back. Either close control ends the activity.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.lock_dialog3)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class MatchOne_jxjActivity extends FragmentActivity {

	public static sqliteOper tmpsqliteOper = null;
	
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button rd_close;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView rd_close1;

    @InjectView private TextView rd_desc;
	private String word_id = "";
	private String rank_tile;
	private String rank_desc;
	
	@InjectView private LinearLayout progress_rd;

	// 本类登陆的用户
	private String user_name;
	private String user_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Both close controls are wired here through the injected OnClick binders, and each one just
	// finishes the activity. Any other view id is ignored.
	public void click(View v) {
		switch (v.getId()) {
		case R.id.rd_close1: {
			finish();
		}
			break;
		case R.id.rd_close: {
			finish();
		}
			break;
		default:
			break;
		}
	}

	// This runs after the framework has bound the views, since it uses rd_desc and progress_rd
	// directly. The spinner stays visible until one of the key-86 handlers runs.
	@InjectInit
	private void init() {

		App app = (App) getApplication();
		rd_desc.setVisibility(View.GONE);
		progress_rd.setVisibility(View.VISIBLE);
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		
		// The intent extra is named "word_id", but it is sent to the server under the parameter
		// name "project_id". It is null when the launcher omits it.
		word_id = getIntent().getStringExtra("word_id");
		
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		// the key routes the response to the handlers marked 86 below
		configc.setKey(86);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("project_id", word_id);
		paramc.put("user_id", user_id);
		FastHttpHander.ajax("http://www.server.example/AppAndroid/android/jxj/matchingOne/", paramc, configc, this);
	}

	@InjectHttpOk(86)
	private void successWordLists(ResponseEntity r) throws ParseException {
		rd_desc.setVisibility(View.VISIBLE);
		progress_rd.setVisibility(View.GONE);
		// Only the message of the parsed DWZAjax is displayed. If the parser returns null, a fixed
		// server-error text is shown instead.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, r.getContentAsString());
		if(wordlist!=null){
			rd_desc.setText(wordlist.getMessage());
		}else{
			rd_desc.setText("服务器错误，请稍后重试");
		}
	}

	@InjectHttpErr(86)
	private void fail(ResponseEntity r) {
		// The description is revealed but keeps its previous text, and a short toast reports the
		// connection failure.
		rd_desc.setVisibility(View.VISIBLE);
		progress_rd.setVisibility(View.GONE);
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
