/*
 * Edits the scores of one of four exam score groups, each with three subject boxes and a total
 * box, against the application's shared score object. init fills all sixteen boxes from that
 * object, and each group's rows sit in a container that its header toggles between shown and
 * hidden. savedata picks the group whose total box is filled and records its type code. It checks
 * that group's three subjects are numeric, then blanks every stored exam score and writes that
 * group's subjects with their computed sum. Leaving by the back key or back button finishes only
 * on status 1; otherwise it opens ScoreExitcloseActivity with a message chosen by the status.
 */
package com.nordelor.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.score_item_gkjs)
public class ScoreGkjsActivity extends FragmentActivity {
	/**
	 * Assigned in init; nothing in this class clears it.
	 */
	public static ScoreGkjsActivity instance = null;
	private Intent lastIntent;

	public static final int TO_SELECT_EXIT = 10;// 退出对话框的返回

	/**
	 * Each group has three subject boxes and a total box; savedata takes a non-empty total as the
	 * choice of that group and never parses the total itself.
	 */
	@InjectView
	EditText gk_jswk_sx;
	@InjectView
	EditText gk_jswk_yw;
	@InjectView
	EditText gk_jswk_wy;
	@InjectView
	EditText gk_jswk_zf;

	@InjectView
	EditText gk_jslk_sx;
	@InjectView
	EditText gk_jslk_yw;
	@InjectView
	EditText gk_jslk_wy;
	@InjectView
	EditText gk_jslk_zf;

	@InjectView
	EditText gk_jsytwk_sx;
	@InjectView
	EditText gk_jsytwk_yw;
	@InjectView
	EditText gk_jsytwk_wy;
	@InjectView
	EditText gk_jsytwk_zf;

	@InjectView
	EditText gk_jsytlk_sx;
	@InjectView
	EditText gk_jsytlk_yw;
	@InjectView
	EditText gk_jsytlk_wy;
	@InjectView
	EditText gk_jsytlk_zf;

	/**
	 * Row containers, one per group, shown or hidden by the headers below.
	 */
	@InjectView
	LinearLayout gkjs_wk_line;
	@InjectView
	LinearLayout gkjs_lk_line;
	@InjectView
	LinearLayout gkjs_ytwk_line;
	@InjectView
	LinearLayout gkjs_ytlk_line;

	/**
	 * Clickable group headers; each click flips its group's container between VISIBLE and GONE.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout gkjs_tophead_wk;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout gkjs_tophead_lk;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout gkjs_tophead_ytwk;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout gkjs_tophead_ytlk;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkjs_cancel_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button gkjs_commite_button;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton gkjs_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is always consumed by returning true, so the activity finishes only after a save
		// that returns 1.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判空，如果全部填写，再考虑，否则，不用返回
			int status = savedata();
			if (1 == status) {
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent exit_intent = new Intent(this,
						ScoreExitcloseActivity.class);
				// 99 means a subject box of the chosen group is blank or non-numeric; every other
				// status, including 0 when no total is filled and 2 to 4 when several are, gets
				// the one-type message.
				if (status == 99) {
					exit_intent.putExtra("DESC", "某个科目分数未填写");
				} else {
					exit_intent.putExtra("DESC", "最多填写一种类型的高考分数");
				}

				startActivity(exit_intent);
			}
			return true;
		}

		// Reached only for keys other than back.
		return super.onKeyDown(keyCode, event);
	}

	public void click(View v) {
		switch (v.getId()) {

		// Same handling as the back key in onKeyDown.
		case R.id.gkjs_back:
			// 判空，如果全部填写，再考虑，否则，不用返回
			int status = savedata();
			if (1 == status) {
				setResult(RESULT_OK, lastIntent);
				finish();
			} else {
				Intent exit_intent = new Intent(this,
						ScoreExitcloseActivity.class);
				if (status == 99) {
					exit_intent.putExtra("DESC", "某个科目分数未填写");
				} else {
					exit_intent.putExtra("DESC", "最多填写一种类型的高考分数");
				}

				startActivity(exit_intent);
			}
			break;
		case R.id.gkjs_tophead_wk:
			// GONE or INVISIBLE becomes VISIBLE and only VISIBLE is hidden; hiding uses GONE, so
			// the rows take no space.
			if (gkjs_wk_line.getVisibility() == View.VISIBLE) {
				gkjs_wk_line.setVisibility(View.GONE);
			} else {
				gkjs_wk_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.gkjs_tophead_lk:
			if (gkjs_lk_line.getVisibility() == View.VISIBLE) {
				gkjs_lk_line.setVisibility(View.GONE);
			} else {
				gkjs_lk_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.gkjs_tophead_ytwk:
			if (gkjs_ytwk_line.getVisibility() == View.VISIBLE) {
				gkjs_ytwk_line.setVisibility(View.GONE);
			} else {
				gkjs_ytwk_line.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.gkjs_tophead_ytlk:
			if (gkjs_ytlk_line.getVisibility() == View.VISIBLE) {
				gkjs_ytlk_line.setVisibility(View.GONE);
			} else {
				gkjs_ytlk_line.setVisibility(View.VISIBLE);
			}
			break;

		// Clears only the sixteen boxes; the shared score object keeps what was last saved.
		case R.id.gkjs_cancel_button:
			// 清空操作――――――－
			gk_jslk_sx.setText("");
			gk_jslk_yw.setText("");
			gk_jslk_wy.setText("");
			gk_jslk_zf.setText("");

			gk_jswk_sx.setText("");
			gk_jswk_yw.setText("");
			gk_jswk_wy.setText("");
			gk_jswk_zf.setText("");

			gk_jsytwk_sx.setText("");
			gk_jsytwk_yw.setText("");
			gk_jsytwk_wy.setText("");
			gk_jsytwk_zf.setText("");

			gk_jsytlk_sx.setText("");
			gk_jsytlk_yw.setText("");
			gk_jsytlk_wy.setText("");
			gk_jsytlk_zf.setText("");

			Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();

			break;

		case R.id.gkjs_commite_button:
			// Saves without leaving; the returned status is not used.
			savedata();
			break;
		}
	}

	/**
	 * Runs through InjectInit; records this instance and fills all sixteen boxes from the shared
	 * object, so reopening the screen shows the last saved values.
	 */
	@InjectInit
	private void init() {
		instance = this;
		App app_gk = (App) this.getApplication();

		gk_jslk_sx.setText(app_gk.getScore().getGk_jslk_sx());
		gk_jslk_yw.setText(app_gk.getScore().getGk_jslk_yw());
		gk_jslk_wy.setText(app_gk.getScore().getGk_jslk_wy());
		gk_jslk_zf.setText(app_gk.getScore().getGk_jslk_zf());

		gk_jswk_sx.setText(app_gk.getScore().getGk_jswk_sx());
		gk_jswk_yw.setText(app_gk.getScore().getGk_jswk_yw());
		gk_jswk_wy.setText(app_gk.getScore().getGk_jswk_wy());
		gk_jswk_zf.setText(app_gk.getScore().getGk_jswk_zf());

		gk_jsytwk_sx.setText(app_gk.getScore().getGk_jsytwk_sx());
		gk_jsytwk_yw.setText(app_gk.getScore().getGk_jsytwk_yw());
		gk_jsytwk_wy.setText(app_gk.getScore().getGk_jsytwk_wy());
		gk_jsytwk_zf.setText(app_gk.getScore().getGk_jsytwk_zf());

		gk_jsytlk_sx.setText(app_gk.getScore().getGk_jsytlk_sx());
		gk_jsytlk_yw.setText(app_gk.getScore().getGk_jsytlk_yw());
		gk_jsytlk_wy.setText(app_gk.getScore().getGk_jsytlk_wy());
		gk_jsytlk_zf.setText(app_gk.getScore().getGk_jsytlk_zf());

	}

	/**
	 * 1 成功；99 该类型下某个科目分数未填写；其他值 为已填写总分的高考类型数（未填写或多于一种）
	 * 
	 * @return
	 */
	private int savedata() {
		// 先读取原先的全局变量
		App contest_app = (App) this.getApplication();
		// i counts the groups whose total box is non-empty; status keeps the code of the last one
		// in the check order lk 4, wk 3, ytwk 5, ytlk 6.
		int i = 0;

		int status = 0;
		if (!gk_jslk_zf.getText().toString().trim().equals("")) {
			i++;
			status = 4;
			// The type is written as soon as a filled total is seen, before the count and subject
			// checks, so it changes even when the method then returns 2 or more, or 99; with
			// several totals the last one checked wins.
			contest_app.getScore().setGk_type("4");
		}
		
		if (!gk_jswk_zf.getText().toString().trim().equals("")) {
			i++;
			status = 3;
			contest_app.getScore().setGk_type("3");
		}
		if (!gk_jsytwk_zf.getText().toString().trim().equals("")) {
			i++;
			status = 5;
			contest_app.getScore().setGk_type("5");
		}
		if (!gk_jsytlk_zf.getText().toString().trim().equals("")) {
			i++;
			status = 6;
			contest_app.getScore().setGk_type("6");
		}

		// Example: lk and ytwk totals filled gives i = 2, status = 5 and type "5", and 2 is
		// returned with no scores stored. With no total filled, i and status stay 0, no branch
		// below runs and 0 is returned.
		if (i > 1) {
			return i;
		} else {
			if (status == 3) {

				// All three checks run before cleangkscore, so returning 99 leaves the stored
				// scores as they were, apart from the type.
				if (!isNumber(gk_jswk_sx.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jswk_yw.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jswk_wy.getText().toString().trim())) {
					return 99;
				}

				// 批量数据清空――――――
				cleangkscore();
				// 再加入本次数据――――――
				contest_app.getScore()
						.setGk_jswk_sx(
								gk_jswk_sx.getText().toString().trim());
				contest_app.getScore()
						.setGk_jswk_yw(
								gk_jswk_yw.getText().toString().trim());
				contest_app.getScore()
						.setGk_jswk_wy(
								gk_jswk_wy.getText().toString().trim());
				
				double db= 0.0;
				// Example: sx 120, yw 130, wy 110 gives 360.0, stored as the string "360.0". Input
				// that is not a number was already rejected with 99 above.
				db = Double.valueOf(gk_jswk_sx.getText().toString().trim())
				+ Double.valueOf(gk_jswk_yw.getText().toString().trim())+Double.valueOf(gk_jswk_wy.getText().toString().trim());
				
				// 数据转化，double转换为String
				String m_zf = Double.toString(db);
				// 加入到全局变量――――――
				contest_app.getScore().setGk_jswk_zf(m_zf);

			}

			// Same steps as the wk branch, for the lk boxes; at most one of the four branches
			// runs, since status holds a single code.
			if (status == 4) {

				if (!isNumber(gk_jslk_sx.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jslk_yw.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jslk_wy.getText().toString().trim())) {
					return 99;
				}

				// 批量数据清空――――――
				cleangkscore();
				// 再加入本次数据――――――
				contest_app.getScore()
				                 .setGk_jslk_sx(gk_jslk_sx.getText().toString().trim());
				contest_app.getScore()
				                 .setGk_jslk_yw(gk_jslk_yw.getText().toString().trim());
				contest_app.getScore()
				                 .setGk_jslk_wy(gk_jslk_wy.getText().toString().trim());

				double db= 0.0;
				// Example: sx 95.5, yw 100, wy 110 gives 305.5, stored as "305.5".
				db = Double.valueOf(gk_jslk_sx.getText().toString().trim())
				+ Double.valueOf(gk_jslk_yw.getText().toString().trim())
				+Double.valueOf(gk_jslk_wy.getText().toString().trim());
				// 数据转化，double转换为String
				String m_zf = Double.toString(db);
				// 加入到全局变量――――――
				contest_app.getScore().setGk_jslk_zf(m_zf);

			}
			// Same steps again, for the ytwk boxes.
			if (status == 5) {

				if (!isNumber(gk_jsytwk_sx.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jsytwk_yw.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jsytwk_wy.getText().toString().trim())) {
					return 99;
				}

				// 批量数据清空――――――
				cleangkscore();
				// 再加入本次数据――――――
				contest_app.getScore()
						.setGk_jsytwk_sx(
								gk_jsytwk_sx.getText().toString()
										.trim());
				contest_app.getScore()
						.setGk_jsytwk_yw(
								gk_jsytwk_yw.getText().toString()
										.trim());
				contest_app.getScore()
						.setGk_jsytwk_wy(
								gk_jsytwk_wy.getText().toString()
										.trim());
				
				double db= 0.0;
				db = Double.valueOf(gk_jsytwk_sx.getText().toString().trim())
				+ Double.valueOf(gk_jsytwk_yw.getText().toString().trim())
				+Double.valueOf(gk_jsytwk_wy.getText().toString().trim());
				// 数据转化，double转换为String
				String m_zf = Double.toString(db);
				// 加入到全局变量――――――
				contest_app.getScore().setGk_jsytwk_zf(m_zf);
			}
			// And once more, for the ytlk boxes.
			if (status == 6) {

				if (!isNumber(gk_jsytlk_sx.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jsytlk_yw.getText().toString().trim())) {
					return 99;
				}
				if (!isNumber(gk_jsytlk_wy.getText().toString().trim())) {
					return 99;
				}

				// 批量数据清空――――――
				cleangkscore();
				// 再加入本次数据――――――
				contest_app
						.getScore()
						.setGk_jsytlk_sx(
								gk_jsytlk_sx.getText().toString()
										.trim());
				contest_app
						.getScore()
						.setGk_jsytlk_yw(
								gk_jsytlk_yw.getText().toString()
										.trim());
				contest_app
						.getScore()
						.setGk_jsytlk_wy(
								gk_jsytlk_wy.getText().toString()
										.trim());
				
				double db= 0.0;
				db = Double.valueOf(gk_jsytlk_sx.getText().toString().trim())
				+ Double.valueOf(gk_jsytlk_yw.getText().toString().trim())+Double.valueOf(gk_jsytlk_wy.getText().toString().trim());
				// 数据转化，double转换为String
				String m_zf = Double.toString(db);
				// 加入到全局变量――――――
				contest_app.getScore().setGk_jsytlk_zf(m_zf);
			}
			// Reached only with i of 0 or 1: 0 when no group was chosen, 1 after the chosen group
			// was validated and stored.
			return i;
		}
	}


	/**
	 * Ignores every result, so answers coming back from the exit dialog do not act on this screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 不处理退出对话框的返回值
	}

/**
 * Blanks every score field of every exam type in the shared object, this screen's own fields
 * included, so savedata calls it before writing the chosen group; calling it afterwards would
 * erase the new values. The type set earlier in savedata is left as is.
 */
private void cleangkscore(){
		
		App app_qq = (App)this.getApplication();
		app_qq.getScore().setGk_bzh_sx("");
		app_qq.getScore().setGk_bzh_wy("");
		app_qq.getScore().setGk_bzh_yw("");
		app_qq.getScore().setGk_bzh_zf("");
		app_qq.getScore().setGk_bzh_zh("");
		
		app_qq.getScore().setGk_hn_ds("");
		app_qq.getScore().setGk_hn_hkjf("");
		app_qq.getScore().setGk_hn_lh("");
		app_qq.getScore().setGk_hn_sx("");
		app_qq.getScore().setGk_hn_wy("");
		app_qq.getScore().setGk_hn_yw("");
		app_qq.getScore().setGk_hn_zf("");
		app_qq.getScore().setGk_hn_zw("");
		app_qq.getScore().setGk_hn_zh("");
		
		app_qq.getScore().setGk_jslk_sx("");
		app_qq.getScore().setGk_jslk_wy("");
		app_qq.getScore().setGk_jslk_yw("");
		app_qq.getScore().setGk_jslk_zf("");
		
		app_qq.getScore().setGk_jswk_sx("");
		app_qq.getScore().setGk_jswk_wy("");
		app_qq.getScore().setGk_jswk_yw("");
		app_qq.getScore().setGk_jswk_zf("");
		
		app_qq.getScore().setGk_jsytlk_sx("");
		app_qq.getScore().setGk_jsytlk_wy("");
		app_qq.getScore().setGk_jsytlk_yw("");
		app_qq.getScore().setGk_jsytlk_zf("");
		
		app_qq.getScore().setGk_jsytwk_sx("");
		app_qq.getScore().setGk_jsytwk_wy("");
		app_qq.getScore().setGk_jsytwk_yw("");
		app_qq.getScore().setGk_jsytwk_zf("");
		
		app_qq.getScore().setGk_sh_sx("");
		app_qq.getScore().setGk_sh_wy("");
		app_qq.getScore().setGk_sh_yw("");
		app_qq.getScore().setGk_sh_zf("");
		app_qq.getScore().setGk_sh_zh("");
		app_qq.getScore().setGk_sh_cs("");
		
		app_qq.getScore().setGk_yn_hk("");
		app_qq.getScore().setGk_yn_sx("");
		app_qq.getScore().setGk_yn_yw("");
		app_qq.getScore().setGk_yn_wy("");
		app_qq.getScore().setGk_yn_zf("");
		app_qq.getScore().setGk_yn_zh("");
		
		app_qq.getScore().setGk_zj_sx("");
		app_qq.getScore().setGk_zj_yw("");
		app_qq.getScore().setGk_zj_wy("");
		app_qq.getScore().setGk_zj_zf("");
		app_qq.getScore().setGk_zj_zh("");
		app_qq.getScore().setGk_zj_zx("");
	}

	/**
	 * True when s parses as a double; an empty string makes Double.valueOf throw
	 * NumberFormatException and so counts as not a number, while Java number forms such as "1e2"
	 * pass.
	 */
	private boolean isNumber(String s) {
		try {
			Double.valueOf(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
