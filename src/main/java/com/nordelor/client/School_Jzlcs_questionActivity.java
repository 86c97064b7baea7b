/*
 * Runs a questionnaire screen where each question has up to seven options. Questions come from the
 * local database and the user's saved answers come from the server; the user then steps through
 * the questions one page at a time and picks at most one option on each. All pages share one set
 * of option views: the index nowq picks which question they show, and each Question object keeps
 * its own choice. All answers are joined into one digit string and compared with the string built
 * from the server's answers, so unchanged answers skip the save. Saving, a follow-up point check,
 * an unlock screen and an unlock request are chained through asynchronous requests, each routed to
 * the handler annotated with the same key.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.nordelor.json.Question;
import com.nordelor.json.TIntegral;
import com.nordelor.json.Tquestion;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The layout named here holds every view field declared below; onCreate has no setContentView
 * call.
 */
@InjectLayer(value=R.layout.jzlcs_question)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class School_Jzlcs_questionActivity extends FragmentActivity {

	// Static, so one instance is shared by every copy of this activity. init replaces it each time
	// and closes it as soon as the question rows are read.
	public static sqliteOper tmpsqliteOper = null;

	// init
	@InjectInit
	private void init() {
		// The application object supplies the logged-in user's id, which every server request here
		// sends as user_id.
		App a = (App) getApplication();
		// Content is hidden and the progress view shown until the answers request (key 90)
		// returns; its success or error handler reverses this.
		question_rl.setVisibility(View.GONE);
		question_rl1.setVisibility(View.GONE);
		cslqjl_q_main.setVisibility(View.GONE);
		progress_question.setVisibility(View.VISIBLE);
		// 公共变量
		user_name = a.getUser_name();
		user_id = a.getUser_id();
		// 初始化本地DB
		tmpsqliteOper = new sqliteOper(School_Jzlcs_questionActivity.this);
		// 取出测试题目
		Cursor c = tmpsqliteOper.Select_question();
		// Each row becomes one Question in cursor order, so a question's position in listq is also
		// its slot in the answer string. An empty result leaves listq empty and allq at zero.
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				Question tmpq = new Question();
				tmpq.setId(c.getString(c.getColumnIndex("ID")).trim());
				tmpq.setTitle(c.getString(c.getColumnIndex("TITLE")).trim());
				tmpq.setQ_1(c.getString(c.getColumnIndex("Q_1")).trim());
				tmpq.setQ_2(c.getString(c.getColumnIndex("Q_2")).trim());
				tmpq.setQ_3(c.getString(c.getColumnIndex("Q_3")).trim());
				tmpq.setQ_4(c.getString(c.getColumnIndex("Q_4")).trim());
				tmpq.setQ_5(c.getString(c.getColumnIndex("Q_5")).trim());
				tmpq.setQ_6(c.getString(c.getColumnIndex("Q_6")).trim());
				tmpq.setQ_7(c.getString(c.getColumnIndex("Q_7")).trim());
				listq.add(tmpq);
			} while (c.moveToNext());
		}
		// Both cursor and database are closed here because every row has already been copied into
		// listq.
		c.close();
		tmpsqliteOper.close();

		// 总共多少题
		allq = listq.size();
		// 取测试答案
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		// Key 90 routes the reply to successWordLists1 on success and to fail on error.
		configc.setKey(90);
		LinkedHashMap<String, String> paramc;
		paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", user_id);
		FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/userquestion/query", paramc, configc, this);
	}

	// 定义组件
	@InjectView
	private RelativeLayout question_rl1, question_rl;
	// These rows and buttons send their taps to click, which switches on the view id.
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout progress_question, cslqjl_next, cslqjl_previous,
			cslqjl_complete;
	@InjectView
	private TextView page_name, progress_question_text, cslqjl_q_title;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private Button cslqjl_q_save, cslqjl_q_savecs;
	@InjectView
	private ScrollView cslqjl_q_main;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton jzlcs_q_back;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private LinearLayout cslqjl_q1_l, cslqjl_q2_l, cslqjl_q3_l, cslqjl_q4_l,
			cslqjl_q5_l, cslqjl_q6_l, cslqjl_q7_l;
	// For each option n, qn_t1 is the selection marker, qn_t2 and qn_t3 are recolored on
	// selection, and qn_t3 holds the option text.
	@InjectView
	private TextView cslqjl_q1_t1, cslqjl_q1_t2, cslqjl_q1_t3, cslqjl_q2_t1,
			cslqjl_q2_t2, cslqjl_q2_t3, cslqjl_q3_t1, cslqjl_q3_t2,
			cslqjl_q3_t3, cslqjl_q4_t1, cslqjl_q4_t2, cslqjl_q4_t3,
			cslqjl_q5_t1, cslqjl_q5_t2, cslqjl_q5_t3, cslqjl_q6_t1,
			cslqjl_q6_t2, cslqjl_q6_t3, cslqjl_q7_t1, cslqjl_q7_t2,
			cslqjl_q7_t3;
	// Sent as object_type only in the unlock request built in onActivityResult.
	private String object_type = "SCHOOL";
	// Digit string of the answers the server returned, one digit per entry in server order. It
	// stays empty if the server list is missing or its size differs from listq, so any non-empty
	// built answer string then counts as changed.
	private String getanswer = "";
	// Questions in database order; each keeps its chosen digit, and an empty string means nothing
	// is chosen.
	private List<Question> listq = new ArrayList<Question>();
	private String user_id = "";
	private String user_name = "";
	// Index into listq of the question on screen, kept between 0 and allq - 1 by the previous and
	// next cases.
	private int nowq = 0;
	private int allq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only calls super; the setup work happens in init.
		super.onCreate(savedInstanceState);
	}

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the same slide-out animation as the back button in click.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 单击事件
	public void click(View view) {
		// One handler for every bound view: option rows record a choice for the current question,
		// previous and next move nowq, and the three save buttons build the answer string and then
		// either skip the save or send it.
		switch (view.getId()) {
		case R.id.jzlcs_q_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.cslqjl_q_save:
			question_rl.setVisibility(View.GONE);
			question_rl1.setVisibility(View.GONE);
			cslqjl_q_main.setVisibility(View.GONE);
			progress_question.setVisibility(View.VISIBLE);
			// Builds one character per question: the chosen digit, or "0" when nothing is chosen.
			// For example, three questions with choices "2", none and "5" give "205".
			String r = "";
			for (int i = 0; i < listq.size(); i++) {
				if (listq.get(i).getChoose().equals("")) {
					r = r + "0";
				} else {
					r = r + listq.get(i).getChoose();
				}
			}
			// Unchanged answers need no request, so the views are restored and the screen closes
			// straight away.
			if (r.equals(getanswer)) {
				question_rl.setVisibility(View.VISIBLE);
				question_rl1.setVisibility(View.VISIBLE);
				cslqjl_q_main.setVisibility(View.VISIBLE);
				progress_question.setVisibility(View.GONE);
				finish();
			} else {
				// 保存更新个人答案
				InternetConfig configc = new InternetConfig();
				configc.setTime(Constant.Timer);
				// Key 91 routes the reply to successWordLists2, which closes the screen whatever
				// status comes back.
				configc.setKey(91);
				LinkedHashMap<String, String> paramc;
				paramc = new LinkedHashMap<String, String>();
				paramc.put("user_id", user_id);
				paramc.put("user_answerall", r);
				FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/userquestion/saveanswer", paramc,
						configc, School_Jzlcs_questionActivity.this);
			}
			break;
		case R.id.cslqjl_q_savecs:
			String rr = "";
			for (int i = 0; i < listq.size(); i++) {
				if (listq.get(i).getChoose().equals("")) {
					rr = rr + "0";
				} else {
					rr = rr + listq.get(i).getChoose();
				}
			}
			// Same answer string as above. If it equals the server's, the matching screen opens at
			// once without a save or a point check.
			if (rr.equals(getanswer)) {
				// 匹配Activity
				Intent intent = new Intent(
						School_Jzlcs_questionActivity.this,
						Main_SchoolActivity.class);
				// The matching screen always receives intenttype "jzlcs", on every path that opens
				// it here.
				intent.putExtra("intenttype", "jzlcs");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// Content is hidden during the save; key 92 leads on to the point check in
				// successWordLists3.
				question_rl.setVisibility(View.GONE);
				question_rl1.setVisibility(View.GONE);
				cslqjl_q_main.setVisibility(View.GONE);
				progress_question.setVisibility(View.VISIBLE);
				// 保存更新个人答案
				InternetConfig configcc = new InternetConfig();
				configcc.setTime(Constant.Timer);
				configcc.setKey(92);
				LinkedHashMap<String, String> paramcc;
				paramcc = new LinkedHashMap<String, String>();
				paramcc.put("user_id", user_id);
				paramcc.put("user_answerall", rr);
				FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/userquestion/saveanswer", paramcc,
						configcc, School_Jzlcs_questionActivity.this);

			}
			break;
		case R.id.cslqjl_q1_l:
			// All seven rows are cleared first, so only the tapped option is highlighted. The
			// digit then replaces any earlier choice on the current question.
			cleanchoose();
			cslqjl_q1_t1.setVisibility(View.VISIBLE);
			cslqjl_q1_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q1_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("1");
			break;
		case R.id.cslqjl_q2_l:
			cleanchoose();
			cslqjl_q2_t1.setVisibility(View.VISIBLE);
			cslqjl_q2_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q2_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("2");
			break;
		case R.id.cslqjl_q3_l:
			cleanchoose();
			cslqjl_q3_t1.setVisibility(View.VISIBLE);
			cslqjl_q3_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q3_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("3");
			break;
		case R.id.cslqjl_q4_l:
			cleanchoose();
			cslqjl_q4_t1.setVisibility(View.VISIBLE);
			cslqjl_q4_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q4_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("4");
			break;
		case R.id.cslqjl_q5_l:
			cleanchoose();
			cslqjl_q5_t1.setVisibility(View.VISIBLE);
			cslqjl_q5_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q5_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("5");
			break;
		case R.id.cslqjl_q6_l:
			cleanchoose();
			cslqjl_q6_t1.setVisibility(View.VISIBLE);
			cslqjl_q6_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q6_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("6");
			break;
		case R.id.cslqjl_q7_l:
			cleanchoose();
			cslqjl_q7_t1.setVisibility(View.VISIBLE);
			cslqjl_q7_t2.setTextColor(getResources().getColor(R.color.main_color));
			cslqjl_q7_t3.setTextColor(getResources().getColor(R.color.main_color));
			listq.get(nowq).setChoose("7");
			break;
		case R.id.cslqjl_previous:
			// The bounds checks keep nowq inside listq; at either end the tap does nothing.
			if (nowq > 0) {
				nowq--;
				setpage();
			}
			break;
		case R.id.cslqjl_next:
			if ((nowq + 1) < allq) {
				nowq++;
				setpage();
			}
			break;
		case R.id.cslqjl_complete:
			String rrr = "";
			for (int i = 0; i < listq.size(); i++) {
				if (listq.get(i).getChoose().equals("")) {
					rrr = rrr + "0";
				} else {
					rrr = rrr + listq.get(i).getChoose();
				}
			}
			// Same as the savecs case, also under key 92, except that here the views are hidden
			// after the request is sent rather than before.
			if (rrr.equals(getanswer)) {
				// 匹配Activity
				Intent intent = new Intent(
						School_Jzlcs_questionActivity.this,
						Main_SchoolActivity.class);
				intent.putExtra("intenttype", "jzlcs");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// 保存更新个人答案
				InternetConfig configccc = new InternetConfig();
				configccc.setTime(Constant.Timer);
				configccc.setKey(92);
				LinkedHashMap<String, String> paramccc;
				paramccc = new LinkedHashMap<String, String>();
				paramccc.put("user_id", user_id);
				paramccc.put("user_answerall", rrr);
				FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/userquestion/saveanswer", paramccc,
						configccc, School_Jzlcs_questionActivity.this);
				question_rl.setVisibility(View.GONE);
				question_rl1.setVisibility(View.GONE);
				cslqjl_q_main.setVisibility(View.GONE);
				progress_question.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	private void cleanchoose() {
		// INVISIBLE rather than GONE keeps each marker's space, so rows do not shift when a choice
		// is highlighted.
		cslqjl_q1_t1.setVisibility(View.INVISIBLE);
		cslqjl_q2_t1.setVisibility(View.INVISIBLE);
		cslqjl_q3_t1.setVisibility(View.INVISIBLE);
		cslqjl_q4_t1.setVisibility(View.INVISIBLE);
		cslqjl_q5_t1.setVisibility(View.INVISIBLE);
		cslqjl_q6_t1.setVisibility(View.INVISIBLE);
		cslqjl_q7_t1.setVisibility(View.INVISIBLE);
		cslqjl_q1_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q2_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q3_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q4_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q5_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q6_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q7_t2.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q1_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q2_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q3_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q4_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q5_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q6_t3.setTextColor(getResources().getColor(R.color.font_black));
		cslqjl_q7_t3.setTextColor(getResources().getColor(R.color.font_black));
	}

	private void setpage() {
		// Redraws the shared option views for the question at nowq and needs listq to be
		// non-empty. The page label is one-based: nowq 2 with allq 10 shows "3 / 10".
		String tmp = String.valueOf(nowq + 1) + " / " + String.valueOf(allq);
		page_name.setText(tmp);
		// 清空选中项
		cleanchoose();
		// 标题
		if (listq.get(nowq).getTitle() == null
				|| listq.get(nowq).getTitle().toString().trim().equals("")) {
			// A blank title hides the title view instead of leaving empty space.
			cslqjl_q_title.setVisibility(View.GONE);
		} else {
			cslqjl_q_title.setText(listq.get(nowq).getTitle().toString().trim());
			cslqjl_q_title.setVisibility(View.VISIBLE);
		}
		// 第一题
		if (listq.get(nowq).getQ_1() == null
				|| listq.get(nowq).getQ_1().toString().trim().equals("")) {
			// An option row is shown only when its text is non-blank.
			cslqjl_q1_l.setVisibility(View.GONE);
		} else {
			cslqjl_q1_t3.setText(listq.get(nowq).getQ_1().toString().trim());
			cslqjl_q1_l.setVisibility(View.VISIBLE);
			// The highlight is restored when the stored choice is this row's digit, so going back
			// to a page shows the earlier pick.
			if (listq.get(nowq).getChoose().toString().trim().equals("1")) {
				cslqjl_q1_t1.setVisibility(View.VISIBLE);
				cslqjl_q1_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q1_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第二题
		if (listq.get(nowq).getQ_2() == null
				|| listq.get(nowq).getQ_2().toString().trim().equals("")) {
			cslqjl_q2_l.setVisibility(View.GONE);
		} else {
			cslqjl_q2_t3.setText(listq.get(nowq).getQ_2().toString().trim());
			cslqjl_q2_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("2")) {
				cslqjl_q2_t1.setVisibility(View.VISIBLE);
				cslqjl_q2_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q2_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第3题
		if (listq.get(nowq).getQ_3() == null
				|| listq.get(nowq).getQ_3().toString().trim().equals("")) {
			cslqjl_q3_l.setVisibility(View.GONE);
		} else {
			cslqjl_q3_t3.setText(listq.get(nowq).getQ_3().toString().trim());
			cslqjl_q3_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("3")) {
				cslqjl_q3_t1.setVisibility(View.VISIBLE);
				cslqjl_q3_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q3_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第4题
		if (listq.get(nowq).getQ_4() == null
				|| listq.get(nowq).getQ_4().toString().trim().equals("")) {
			cslqjl_q4_l.setVisibility(View.GONE);
		} else {
			cslqjl_q4_t3.setText(listq.get(nowq).getQ_4().toString().trim());
			cslqjl_q4_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("4")) {
				cslqjl_q4_t1.setVisibility(View.VISIBLE);
				cslqjl_q4_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q4_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第5题
		if (listq.get(nowq).getQ_5() == null
				|| listq.get(nowq).getQ_5().toString().trim().equals("")) {
			cslqjl_q5_l.setVisibility(View.GONE);
		} else {
			cslqjl_q5_t3.setText(listq.get(nowq).getQ_5().toString().trim());
			cslqjl_q5_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("5")) {
				cslqjl_q5_t1.setVisibility(View.VISIBLE);
				cslqjl_q5_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q5_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第6题
		if (listq.get(nowq).getQ_6() == null
				|| listq.get(nowq).getQ_6().toString().trim().equals("")) {
			cslqjl_q6_l.setVisibility(View.GONE);
		} else {
			cslqjl_q6_t3.setText(listq.get(nowq).getQ_6().toString().trim());
			cslqjl_q6_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("6")) {
				cslqjl_q6_t1.setVisibility(View.VISIBLE);
				cslqjl_q6_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q6_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// 第7题
		if (listq.get(nowq).getQ_7() == null
				|| listq.get(nowq).getQ_7().toString().trim().equals("")) {
			cslqjl_q7_l.setVisibility(View.GONE);
		} else {
			cslqjl_q7_t3.setText(listq.get(nowq).getQ_7().toString().trim());
			cslqjl_q7_l.setVisibility(View.VISIBLE);
			if (listq.get(nowq).getChoose().toString().trim().equals("7")) {
				cslqjl_q7_t1.setVisibility(View.VISIBLE);
				cslqjl_q7_t2.setTextColor(getResources().getColor(R.color.main_color));
				cslqjl_q7_t3.setTextColor(getResources().getColor(R.color.main_color));
			}
		}
		// First page hides previous; last page hides next and shows complete; pages in between
		// show previous and next and hide complete. For example, allq 5 and nowq 4 hides next and
		// shows complete.
		if (nowq == 0) {
			cslqjl_previous.setVisibility(View.GONE);
		} else {
			if (nowq == (allq - 1)) {
				cslqjl_next.setVisibility(View.GONE);
				cslqjl_complete.setVisibility(View.VISIBLE);
			} else {
				cslqjl_complete.setVisibility(View.GONE);
				cslqjl_previous.setVisibility(View.VISIBLE);
				cslqjl_next.setVisibility(View.VISIBLE);
			}
		}
	}

	// HttpOk
	@InjectHttpOk(89)
	private void successWordLists(ResponseEntity r) throws ParseException {
		// Parses the reply as a status object, shows its message whichever status came back, then
		// reveals the content.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		question_rl.setVisibility(View.VISIBLE);
		question_rl1.setVisibility(View.VISIBLE);
		cslqjl_q_main.setVisibility(View.VISIBLE);
		progress_question.setVisibility(View.GONE);
	}

	// HttpOk - 保存
	@InjectHttpOk(92)
	private void successWordLists3(ResponseEntity r) throws ParseException {
		// Shows the save reply's message and restores the views. It then asks for the user's
		// unlock and point values under key 114, whatever the save status was.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		question_rl.setVisibility(View.VISIBLE);
		question_rl1.setVisibility(View.VISIBLE);
		cslqjl_q_main.setVisibility(View.VISIBLE);
		progress_question.setVisibility(View.GONE);
		//判断积分够不够
		App a = (App) getApplication();
    	InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(114);
		LinkedHashMap<String,String> paramc;
		paramc = new LinkedHashMap<String,String>();
		paramc.put("user_id",a.getUser_id());
		FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/school/matchingJzlOne", paramc, configc, this);
		
	}
	//HttpOk - 判断积分是否足够
	@InjectHttpOk(114)
	private void successWordLists111(ResponseEntity r) throws ParseException {
		// A positive unlock_count opens the matching screen directly. Otherwise, when both point
		// values are present, LockActivity starts under request code 20. A null reply or a null
		// unlock_count does nothing; for example, a count of " 0 " trims to 0 and leads to
		// LockActivity.
		TIntegral wordlist = (TIntegral) Handler_Json.JsonToBean(TIntegral.class,
				r.getContentAsString());
		if (wordlist != null) {
			if(wordlist.getUnlock_count() != null)
			{
				if(Integer.parseInt(wordlist.getUnlock_count().trim())>0)
				{
					// 匹配Activity
					Intent intent = new Intent(
							School_Jzlcs_questionActivity.this,
							Main_SchoolActivity.class);
					intent.putExtra("intenttype", "jzlcs");
					startActivity(intent);
					overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				}
				else
				{
					if (wordlist.getObject_integral() != null
							&& wordlist.getUser_integral() != null) {
						Intent intentlock = new Intent(
								School_Jzlcs_questionActivity.this,
								LockActivity.class);
						// s_sxjf carries the object's point value and s_wdjf the user's, both
						// trimmed.
						intentlock.putExtra("s_sxjf", wordlist
								.getObject_integral().trim());
						intentlock.putExtra("s_wdjf", wordlist
								.getUser_integral().trim());
						intentlock
								.putExtra("s_lock_title", "院校精准匹配");
						// 启动解锁页面
						startActivityForResult(intentlock, 20);
					}
				}
			}
		}
	}

	// 解锁页面返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 20 whose exit_id extra trims to "1" sends the unlock
		// request under key 115; any other result leaves the screen as it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == 20) {
				if (data.getStringExtra("exit_id").trim().equals("1")) {
					App a = (App) getApplication();
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					configc.setKey(115);
					LinkedHashMap<String, String> paramc;
					paramc = new LinkedHashMap<String, String>();
					paramc.put("object_type", object_type);
					paramc.put("jf_desc", "院校精准匹配");
					paramc.put("user_id", a.getUser_id());
					FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/usermatching/change", paramc,
							configc, School_Jzlcs_questionActivity.this);

				}
			}
		}
	}

	// HttpOk
	@InjectHttpOk(115)
	private void successWordListunlock(ResponseEntity r) throws ParseException {
		// Status "200" opens the matching screen; the reply's message is shown in either case.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().equals("200")) {
				// 匹配Activity
				Intent intent = new Intent(
						School_Jzlcs_questionActivity.this,
						Main_SchoolActivity.class);
				intent.putExtra("intenttype", "jzlcs");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
			Toast.makeText(School_Jzlcs_questionActivity.this,
					wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	// HttpErr
	@InjectHttpErr(value = { 115, 114 })
	private void failunlock(ResponseEntity r) {
		// Errors on the check and unlock requests only show a message, because the views were
		// already restored when the key 92 save succeeded.
		Toast.makeText(School_Jzlcs_questionActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
	}

	// HttpOk - 保存答案后返回
	@InjectHttpOk(91)
	private void successWordLists2(ResponseEntity r) throws ParseException {
		// Shows the save reply's message, then closes the questionnaire whatever the status, with
		// the back slide animation.
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(School_Jzlcs_questionActivity.this,
						wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		question_rl.setVisibility(View.VISIBLE);
		question_rl1.setVisibility(View.VISIBLE);
		cslqjl_q_main.setVisibility(View.VISIBLE);
		progress_question.setVisibility(View.GONE);
		finish();
		overridePendingTransition(R.animator.in_from_left,
				R.animator.out_from_right);
	}

	// HttpOk - 取用户答案
	@InjectHttpOk(90)
	private void successWordLists1(ResponseEntity r) throws ParseException {
		// Answers are applied only when the server returns exactly one entry per local question.
		// Each user_question is one-based, so "3" sets the choice of listq index 2. getanswer is
		// built in the server's order, so it matches the built string only when the server lists
		// questions in listq's order.
		List<Tquestion> wordlist = (List<Tquestion>) Handler_Json.JsonToBean(Tquestion.class,
				r.getContentAsString());
		if (wordlist != null) {
			if (wordlist.size() == listq.size()) {
				for (int i = 0; i < wordlist.size(); i++) {
					getanswer = getanswer
							+ wordlist.get(i).getUser_answer().toString()
									.trim();
					int tmpint = Integer.parseInt(wordlist.get(i)
							.getUser_question().toString().trim()) - 1;
					listq.get(tmpint).setChoose(
							wordlist.get(i).getUser_answer().toString().trim());
				}
			}
		}
		// Runs even when no answers were applied, showing the first question with nothing chosen.
		setpage();
		question_rl.setVisibility(View.VISIBLE);
		question_rl1.setVisibility(View.VISIBLE);
		cslqjl_q_main.setVisibility(View.VISIBLE);
		progress_question.setVisibility(View.GONE);
	}

	// HttpErr
	@InjectHttpErr(value = { 89, 91, 90, 92 })
	private void fail(ResponseEntity r) {
		// Error replies for the load and save keys show a fixed message and bring the content
		// back, so the user can try again.
		Toast.makeText(School_Jzlcs_questionActivity.this, "网络连接失败",
				Toast.LENGTH_SHORT).show();
		question_rl.setVisibility(View.VISIBLE);
		question_rl1.setVisibility(View.VISIBLE);
		cslqjl_q_main.setVisibility(View.VISIBLE);
		progress_question.setVisibility(View.GONE);
	}

}
