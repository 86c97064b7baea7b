/*
 * A points-unlock dialog that asks the server what unlocking a school or ranking item costs and
 * what the user holds, shows both, and lets the user spend points. init takes the target id and
 * title kind from the launching intent and sends request key 122. Its success handler fills the
 * texts and sets k to 1 only when the balance covers the cost. Continue with k at 1 sends request
 * key 123, whose success with status "200" hands the launching intent back with exit_id "1" and
 * closes. Either request failing shows a toast.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TIntegral;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.lock_dialog1)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class RankLockActivity extends FragmentActivity{
	// Taps on both annotated views are routed by the injection binder to click(View).
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageView jifen_cancel;// 取消
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private Button jifen_yes;// 继续
	@InjectView
	private LinearLayout jifen_buzu_line;// 积分不足标签行
	@InjectView
	private LinearLayout jifen_zu_line;// 积分足够标签行
	@InjectView
	private TextView sxjf, wdjf,lock_title;// 各类学校信息查看所需积分,和用户拥有积分

	private String desc;// 描述
	private String type;// 类型

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	// Cancel always closes. Continue sends the unlock request only when k is 1. Otherwise it just
	// closes, which also happens if the cost reply has not arrived yet, since k starts at 0.
	public void click(View v) {
		switch (v.getId()) {
		case R.id.jifen_cancel:// 取消
		this.finish();
			break;
		case R.id.jifen_yes:// 继续
			// Example: a cost of 20 and a balance of 30 left k at 1, so the unlock request goes
			// out.
			if (k==1) {
				final com.nordelor.application.App app = (com.nordelor.application.App) getApplication();
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				// Key 123 ties this request's reply to successWordListunlock or failunlock.
				config.setKey(123);
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("object_id", rdata_id);// 院校id或者排名id
				map.put("object_type", object_type);// 操作对象类型
				// "school" picks the school wording; any other title picks the ranking wording.
				if(s_lock_title.equals("school")){
					map.put("jf_desc", "学校项解锁");// 积分描述
				}else{
					map.put("jf_desc", "排名项解锁");// 积分描述
				}
				map.put("user_id", app.getUser_id());// 用户编号
				FastHttpHander.ajax("http://www.app.example/service/android/unlock/change", map, config,this);
				// An invisible view takes no taps, so a second tap cannot repeat the request while
				// it is pending. The button keeps its layout space.
				jifen_yes.setVisibility(View.INVISIBLE);
				
			}else{
			this.finish();
			}
			break;
		}
	}

	@InjectInit
	private void init() {

		final com.nordelor.application.App app = (com.nordelor.application.App) getApplication();
		// These extras must be read before the map is built, or the request would send the default
		// empty id.
		s_lock_title=getIntent().getStringExtra("s_lock_title");//解像标题
		rdata_id=getIntent().getStringExtra("rdata_id");//解像id（院校id或者排名id）
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		// Key 122 routes the reply to successWordLists111 or fail1.
		config.setKey(122);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("object_id", this.rdata_id);// 院校id或者排名id
		map.put("object_type", this.object_type);// 排名前缀
		map.put("user_id", app.getUser_id());// 用户编号
		FastHttpHander.ajax("http://www.app.example/service/android/ranking/getlock", map, config,
				this);
		this.lastIntent = this.getIntent();
		user_name = app.getUser_name();
		user_id = app.getUser_id();
		// The shortage row stays hidden until the cost reply decides.
		jifen_buzu_line.setVisibility(View.GONE);

	}

	// Reused as the result data, so the caller gets its own extras back plus exit_id.
	private Intent lastIntent;// 接收携带至本页的值
	private String user_name; // 用户登陆成功后返回的名字
	private String user_id; // 用户编号

	@InjectHttpErr(122)
	private void fail1(ResponseEntity r) {
		Toast.makeText(RankLockActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show(); // 弹出提示框
	}

	private String s_sxjf = "";// 所需积分

	private String s_wdjf = "";// 我的积分

	private String s_lock_title = "";// 解像标题

	@InjectHttpOk(122)
	private void successWordLists111(ResponseEntity content)
			throws ParseException {
		TIntegral IntegralBean = (TIntegral) Handler_Json.JsonToBean(TIntegral.class,
				content.getContentAsString());
		// A reply without an unlock count is ignored, leaving k unchanged.
		if (IntegralBean != null && IntegralBean.getUnlock_count()!=null) {

			sxjf.setText(IntegralBean.getObject_integral().trim());
			wdjf.setText(IntegralBean.getUser_integral().trim());
			if (s_lock_title.equals("school")) {
				lock_title.setText("学校信息解锁");
			}else{
				lock_title.setText("排名项积分解锁\n横排全部解锁");
			}

			s_sxjf = IntegralBean.getObject_integral().trim();
			s_wdjf = IntegralBean.getUser_integral().trim();

			// If either value is blank, k keeps its previous value, so Continue only closes while
			// k is still 0.
			if (s_sxjf.equals("")||s_wdjf.equals("")) {

			} else {
				// Equal values count as enough. A cost of "50" against "30" shows the shortage row
				// and sets k to 0.
				if (Integer.parseInt(s_sxjf) > Integer.parseInt(s_wdjf)) {
					jifen_buzu_line.setVisibility(View.VISIBLE);
					k = 0;
				} else {
					jifen_buzu_line.setVisibility(View.GONE);
					k = 1;
				}
			}
		}
	}

	// Sent as object_type in both requests, whatever the title kind.
	private static final String object_type = "RANKING";// 排名前缀
	// 1 means the last cost reply showed enough points; 0 means not enough or not yet known.
	private int k = 0;// 积分是否够
	private String rdata_id = "";// 解锁院校
	private String ranking_id = "";// 解锁院校

	@InjectHttpOk(123)
	private void successWordListunlock(ResponseEntity content)
			throws ParseException {
		DWZAjax ajaxBean = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				content.getContentAsString());
		if (ajaxBean != null) {
			// Result code -1 is Activity.RESULT_OK. The toast below shows the server message for
			// every parsed reply, success included.
			if (ajaxBean.getStatusCode().equals("200")) {
				lastIntent.putExtra("exit_id", "1");
				RankLockActivity.this.setResult(-1, lastIntent);
				RankLockActivity.this.finish();
			}
			Toast.makeText(RankLockActivity.this, ajaxBean.getMessage(),
					Toast.LENGTH_SHORT).show(); // 弹出提示框

		}
	}

	@InjectHttpErr(123)
	private void failunlock(ResponseEntity r) {
		Toast.makeText(RankLockActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
				.show(); // 弹出提示框
	}
}
