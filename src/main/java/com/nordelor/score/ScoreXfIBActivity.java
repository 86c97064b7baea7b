/*
 * Lets the user pick IB grades (two core letters A to E, plus up to three SL and three HL grades
 * from 3 to 7) and keeps them in the score object held by the App instance. init reads that shared
 * score, checks the matching radio buttons, and only then attaches one listener per group. Each
 * listener writes the chosen grade into one string field. savedata rebuilds the App's IB list from
 * those fields and runs on the back key, the back button, the submit button and an exit result of
 * "1". The clear button empties both the App score and the fields.
 */
package com.nordelor.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.ScoreDetail;

import java.util.ArrayList;

/**
 * IB 成绩录入
 */
@InjectLayer(R.layout.score_item_ib)
public class ScoreXfIBActivity extends FragmentActivity {
	/**
	 * Request code matched in onActivityResult; a result for this code carries an "exit_id" extra
	 * that decides whether to save before finishing.
	 */
	public static final int TO_SELECT_EXIT = 10;
	/**
	 * Static handle to the live activity, assigned in init rather than onCreate.
	 */
	public static ScoreXfIBActivity instance = null;

	/**
	 * Back button; click saves the fields, returns the launching intent as the result, then
	 * finishes.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scxfib_back;
	// 核心
	@InjectView
	RadioGroup radio_ibcr;
	/**
	 * The buttons fs0 to fs4 of both core groups stand for the letters "A" to "E" in that order,
	 * both when restoring in init and when the listeners record a choice.
	 */
	@InjectView
	RadioButton radio_ibcr_fs0;
	@InjectView
	RadioButton radio_ibcr_fs1;
	@InjectView
	RadioButton radio_ibcr_fs2;
	@InjectView
	RadioButton radio_ibcr_fs3;
	@InjectView
	RadioButton radio_ibcr_fs4;
	@InjectView
	RadioGroup radio_ibcr1;
	@InjectView
	RadioButton radio_ibcr1_fs0;
	@InjectView
	RadioButton radio_ibcr1_fs1;
	@InjectView
	RadioButton radio_ibcr1_fs2;
	@InjectView
	RadioButton radio_ibcr1_fs3;
	@InjectView
	RadioButton radio_ibcr1_fs4;
	// SL
	@InjectView
	RadioGroup radio_ibsl1;
	/**
	 * In every SL and HL group, the buttons fs3 to fs7 stand for the grade strings "3" to "7"; no
	 * other grade has a button.
	 */
	@InjectView
	RadioButton radio_ibsl1_fs3;
	@InjectView
	RadioButton radio_ibsl1_fs4;
	@InjectView
	RadioButton radio_ibsl1_fs5;
	@InjectView
	RadioButton radio_ibsl1_fs6;
	@InjectView
	RadioButton radio_ibsl1_fs7;
	@InjectView
	RadioGroup radio_ibsl2;
	@InjectView
	RadioButton radio_ibsl2_fs3;
	@InjectView
	RadioButton radio_ibsl2_fs4;
	@InjectView
	RadioButton radio_ibsl2_fs5;
	@InjectView
	RadioButton radio_ibsl2_fs6;
	@InjectView
	RadioButton radio_ibsl2_fs7;
	@InjectView
	RadioGroup radio_ibsl3;
	@InjectView
	RadioButton radio_ibsl3_fs3;
	@InjectView
	RadioButton radio_ibsl3_fs4;
	@InjectView
	RadioButton radio_ibsl3_fs5;
	@InjectView
	RadioButton radio_ibsl3_fs6;
	@InjectView
	RadioButton radio_ibsl3_fs7;
	// HL
	@InjectView
	RadioGroup radio_ibhl1;
	@InjectView
	RadioButton radio_ibhl1_fs3;
	@InjectView
	RadioButton radio_ibhl1_fs4;
	@InjectView
	RadioButton radio_ibhl1_fs5;
	@InjectView
	RadioButton radio_ibhl1_fs6;
	@InjectView
	RadioButton radio_ibhl1_fs7;
	@InjectView
	RadioGroup radio_ibhl2;
	@InjectView
	RadioButton radio_ibhl2_fs3;
	@InjectView
	RadioButton radio_ibhl2_fs4;
	@InjectView
	RadioButton radio_ibhl2_fs5;
	@InjectView
	RadioButton radio_ibhl2_fs6;
	@InjectView
	RadioButton radio_ibhl2_fs7;
	@InjectView
	RadioGroup radio_ibhl3;
	@InjectView
	RadioButton radio_ibhl3_fs3;
	@InjectView
	RadioButton radio_ibhl3_fs4;
	@InjectView
	RadioButton radio_ibhl3_fs5;
	@InjectView
	RadioButton radio_ibhl3_fs6;
	@InjectView
	RadioButton radio_ibhl3_fs7;

	// 清空按钮
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button scib_cancel_button;

	// 提交按钮
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button scib_commite_button;

	// 获取全局变量
	private String user_id;
	/**
	 * Only user_id is copied into each saved ScoreDetail; the other three are not used by the
	 * methods shown.
	 */
	private String user_name;
	private String xl_id;
	private String xl_name;

	// 核心
	private String ibcr_fs = "";
	/**
	 * Every grade field uses "" to mean "no choice". savedata skips empty fields, so an unset slot
	 * adds no list entry and leaves a core value in App untouched.
	 */
	private String ibcr1_fs = "";
	// SL
	private String ibsl1_fs = "";
	/**
	 * The SL slots are positional: init fills slot 1 first, then 2, then 3, in the order SL
	 * entries appear in the stored list.
	 */
	private String ibsl2_fs = "";
	private String ibsl3_fs = "";
	// HL
	private String ibhl1_fs = "";
	/**
	 * The HL slots follow the same first-empty-slot order as the SL slots, counting only entries
	 * whose kind is "HL".
	 */
	private String ibhl2_fs = "";
	private String ibhl3_fs = "";

	/**
	 * The intent that started this activity, returned unchanged through setResult when leaving by
	 * the back key or back button.
	 */
	private Intent lastIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the current fields are saved into App before the result is set, so the caller
		// sees the updated shared score.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			savedata();
			// -1 is the value of RESULT_OK.
			setResult(-1, lastIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	public void click(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.scxfib_back:
			savedata();
			setResult(-1, lastIntent);
			finish();
			break;
		// 清除
		case R.id.scib_cancel_button:
			// Clearing resets the shared score in App immediately, not just the screen: the IB
			// list becomes a new empty list and both core letters become "".
			App app_scxfib = (App) getApplication();
			app_scxfib.getScore().setIb(new ArrayList<ScoreDetail>());
			app_scxfib.getScore().setIb_core_one("");
			app_scxfib.getScore().setIb_core_two("");

			// The listeners are detached first, so the change callbacks from clearCheck (checked
			// id -1) do not reach them while the groups are emptied.
			radio_ibcr.setOnCheckedChangeListener(null);
			radio_ibcr1.setOnCheckedChangeListener(null);
			radio_ibsl1.setOnCheckedChangeListener(null);
			radio_ibsl2.setOnCheckedChangeListener(null);
			radio_ibsl3.setOnCheckedChangeListener(null);
			radio_ibhl1.setOnCheckedChangeListener(null);
			radio_ibhl2.setOnCheckedChangeListener(null);
			radio_ibhl3.setOnCheckedChangeListener(null);

			radio_ibcr.clearCheck();
			radio_ibcr1.clearCheck();
			radio_ibsl1.clearCheck();
			radio_ibsl2.clearCheck();
			radio_ibsl3.clearCheck();
			radio_ibhl1.clearCheck();
			radio_ibhl2.clearCheck();
			radio_ibhl3.clearCheck();

			// Fresh listeners are reattached after clearing, so choices made later are recorded as
			// before.
			radio_ibcr.setOnCheckedChangeListener(new MyOnCheckedradio_ibcr());
			radio_ibcr1.setOnCheckedChangeListener(new MyOnCheckedradio_ibcr1());
			radio_ibsl1.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl1());
			radio_ibsl2.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl2());
			radio_ibsl3.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl3());
			radio_ibhl1.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl1());
			radio_ibhl2.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl2());
			radio_ibhl3.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl3());

			// The fields are emptied here because no listener ever assigns "", so unchecking a
			// group alone would leave the old grade in place.
			ibcr_fs = "";
			ibcr1_fs = "";
			ibsl1_fs = "";
			ibsl2_fs = "";
			ibsl3_fs = "";
			ibhl1_fs = "";
			ibhl2_fs = "";
			ibhl3_fs = "";
			Toast.makeText(this, "已清除", Toast.LENGTH_SHORT).show();
			break;
		case R.id.scib_commite_button:
			// Submit saves into App but stays on this screen.
			savedata();
			break;
		default:
			break;
		}
	}

	@InjectInit
		private void init() {
		// Runs after view injection, when every annotated widget field is set; the static instance
		// is published here.
		instance = this;
		lastIntent = getIntent();
		App app_init = (App) getApplication();
		user_name = app_init.getUser_name();
		user_id = app_init.getUser_id();
		// 填入核心
		if (app_init.getScore().getIb_core_one().equals("A")) {
			radio_ibcr_fs0.setChecked(true);
		} else if (app_init.getScore().getIb_core_one().equals("B")) {
			radio_ibcr_fs1.setChecked(true);
		} else if (app_init.getScore().getIb_core_one().equals("C")) {
			radio_ibcr_fs2.setChecked(true);
		} else if (app_init.getScore().getIb_core_one().equals("D")) {
			radio_ibcr_fs3.setChecked(true);
		} else if (app_init.getScore().getIb_core_one().equals("E")) {
			radio_ibcr_fs4.setChecked(true);
		}
		// 填入核心
		if (app_init.getScore().getIb_core_two().equals("A")) {
			radio_ibcr1_fs0.setChecked(true);
		} else if (app_init.getScore().getIb_core_two().equals("B")) {
			radio_ibcr1_fs1.setChecked(true);
		} else if (app_init.getScore().getIb_core_two().equals("C")) {
			radio_ibcr1_fs2.setChecked(true);
		} else if (app_init.getScore().getIb_core_two().equals("D")) {
			radio_ibcr1_fs3.setChecked(true);
		} else if (app_init.getScore().getIb_core_two().equals("E")) {
			radio_ibcr1_fs4.setChecked(true);
		}
		// 填入 SL 和 HL
		if (app_init.getScore().getIb() != null) {
			for (int i = 0; i < app_init.getScore().getIb().size(); i++) {
				if (app_init.getScore().getIb().get(i).getKind_1()
						.equals("SL")) {
					// A slot counts as free only while its field is still "". The stored grade is
					// copied even when it is not "3" to "7"; in that case no button is checked,
					// but savedata writes the value back anyway.
					if (ibsl1_fs.equals("")) {
						ibsl1_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibsl1_fs.equals("3")) {
							radio_ibsl1_fs3.setChecked(true);
						} else if (ibsl1_fs.equals("4")) {
							radio_ibsl1_fs4.setChecked(true);
						} else if (ibsl1_fs.equals("5")) {
							radio_ibsl1_fs5.setChecked(true);
						} else if (ibsl1_fs.equals("6")) {
							radio_ibsl1_fs6.setChecked(true);
						} else if (ibsl1_fs.equals("7")) {
							radio_ibsl1_fs7.setChecked(true);
						}

					} else if (ibsl2_fs.equals("")) {
						ibsl2_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibsl2_fs.equals("3")) {
							radio_ibsl2_fs3.setChecked(true);
						} else if (ibsl2_fs.equals("4")) {
							radio_ibsl2_fs4.setChecked(true);
						} else if (ibsl2_fs.equals("5")) {
							radio_ibsl2_fs5.setChecked(true);
						} else if (ibsl2_fs.equals("6")) {
							radio_ibsl2_fs6.setChecked(true);
						} else if (ibsl2_fs.equals("7")) {
							radio_ibsl2_fs7.setChecked(true);
						}
					} else if (ibsl3_fs.equals("")) {
						ibsl3_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibsl3_fs.equals("3")) {
							radio_ibsl3_fs3.setChecked(true);
						} else if (ibsl3_fs.equals("4")) {
							radio_ibsl3_fs4.setChecked(true);
						} else if (ibsl3_fs.equals("5")) {
							radio_ibsl3_fs5.setChecked(true);
						} else if (ibsl3_fs.equals("6")) {
							radio_ibsl3_fs6.setChecked(true);
						} else if (ibsl3_fs.equals("7")) {
							radio_ibsl3_fs7.setChecked(true);
						}
					}
				} else if (app_init.getScore().getIb().get(i).getKind_1()
						.equals("HL")) {
					// Same slot filling as SL. For example, a list [HL 6, SL 4, HL 7] gives
					// ibhl1_fs "6", ibsl1_fs "4" and ibhl2_fs "7".
					if (ibhl1_fs.equals("")) {
						ibhl1_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibhl1_fs.equals("3")) {
							radio_ibhl1_fs3.setChecked(true);
						} else if (ibhl1_fs.equals("4")) {
							radio_ibhl1_fs4.setChecked(true);
						} else if (ibhl1_fs.equals("5")) {
							radio_ibhl1_fs5.setChecked(true);
						} else if (ibhl1_fs.equals("6")) {
							radio_ibhl1_fs6.setChecked(true);
						} else if (ibhl1_fs.equals("7")) {
							radio_ibhl1_fs7.setChecked(true);
						}
					} else if (ibhl2_fs.equals("")) {
						ibhl2_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibhl2_fs.equals("3")) {
							radio_ibhl2_fs3.setChecked(true);
						} else if (ibhl2_fs.equals("4")) {
							radio_ibhl2_fs4.setChecked(true);
						} else if (ibhl2_fs.equals("5")) {
							radio_ibhl2_fs5.setChecked(true);
						} else if (ibhl2_fs.equals("6")) {
							radio_ibhl2_fs6.setChecked(true);
						} else if (ibhl2_fs.equals("7")) {
							radio_ibhl2_fs7.setChecked(true);
						}
					} else if (ibhl3_fs.equals("")) {
						ibhl3_fs = app_init.getScore().getIb().get(i)
								.getKind_2();
						if (ibhl3_fs.equals("3")) {
							radio_ibhl3_fs3.setChecked(true);
						} else if (ibhl3_fs.equals("4")) {
							radio_ibhl3_fs4.setChecked(true);
						} else if (ibhl3_fs.equals("5")) {
							radio_ibhl3_fs5.setChecked(true);
						} else if (ibhl3_fs.equals("6")) {
							radio_ibhl3_fs6.setChecked(true);
						} else if (ibhl3_fs.equals("7")) {
							radio_ibhl3_fs7.setChecked(true);
						}
					}
				}
			}
		}
		// 核心

		radio_ibcr.setOnCheckedChangeListener(new MyOnCheckedradio_ibcr());
		radio_ibcr1.setOnCheckedChangeListener(new MyOnCheckedradio_ibcr1());
		// SL
		radio_ibsl1.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl1());
		radio_ibsl2.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl2());
		radio_ibsl3.setOnCheckedChangeListener(new MyOnCheckedradio_ibsl3());
		// HL
		radio_ibhl1.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl1());
		radio_ibhl2.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl2());
		radio_ibhl3.setOnCheckedChangeListener(new MyOnCheckedradio_ibhl3());
	}

	// 数据保存
	private void savedata() {
		// The shared IB list is always replaced with a fresh list, then rebuilt from the fields in
		// the order SL1, SL2, SL3, HL1, HL2, HL3. Because init reads that same order, slot gaps
		// close on reload. For example, with only ibsl2_fs "5" set, the list becomes [SL 5], which
		// returns to slot SL1 the next time.
		App app2 = (App) getApplication();
		app2.getScore().setIb(new ArrayList<ScoreDetail>());
		// Core letters are written only when a choice was made this session; an empty field leaves
		// the App's previous letter in place.
		if (!ibcr_fs.equals("")) {
			app2.getScore().setIb_core_one(ibcr_fs);
		}
		if (!ibcr1_fs.equals("")) {
			app2.getScore().setIb_core_two(ibcr1_fs);
		}
		if (!ibsl1_fs.equals("")) {
			// Each saved entry carries kind_1 "SL" or "HL", the grade in kind_2, the user_id read
			// in init, and the type "IB".
			ScoreDetail ibsl1_fs_in = new ScoreDetail();
			ibsl1_fs_in.setKind_1("SL");
			ibsl1_fs_in.setKind_2(ibsl1_fs);
			ibsl1_fs_in.setUser_id(user_id);
			ibsl1_fs_in.setType("IB");
			app2.getScore().getIb().add(ibsl1_fs_in);
		}
		if (!ibsl2_fs.equals("")) {
			ScoreDetail ibsl2_fs_in = new ScoreDetail();
			ibsl2_fs_in.setKind_1("SL");
			ibsl2_fs_in.setKind_2(ibsl2_fs);
			ibsl2_fs_in.setUser_id(user_id);
			ibsl2_fs_in.setType("IB");
			app2.getScore().getIb().add(ibsl2_fs_in);
		}
		if (!ibsl3_fs.equals("")) {
			ScoreDetail ibsl3_fs_in = new ScoreDetail();
			ibsl3_fs_in.setKind_1("SL");
			ibsl3_fs_in.setKind_2(ibsl3_fs);
			ibsl3_fs_in.setUser_id(user_id);
			ibsl3_fs_in.setType("IB");
			app2.getScore().getIb().add(ibsl3_fs_in);
		}
		if (!ibhl1_fs.equals("")) {
			ScoreDetail ibhl1_fs_in = new ScoreDetail();
			ibhl1_fs_in.setKind_1("HL");
			ibhl1_fs_in.setKind_2(ibhl1_fs);
			ibhl1_fs_in.setUser_id(user_id);
			ibhl1_fs_in.setType("IB");
			app2.getScore().getIb().add(ibhl1_fs_in);
		}
		if (!ibhl2_fs.equals("")) {
			ScoreDetail ibhl2_fs_in = new ScoreDetail();
			ibhl2_fs_in.setKind_1("HL");
			ibhl2_fs_in.setKind_2(ibhl2_fs);
			ibhl2_fs_in.setUser_id(user_id);
			ibhl2_fs_in.setType("IB");
			app2.getScore().getIb().add(ibhl2_fs_in);
		}
		if (!ibhl3_fs.equals("")) {
			ScoreDetail ibhl3_fs_in = new ScoreDetail();
			ibhl3_fs_in.setKind_1("HL");
			ibhl3_fs_in.setKind_2(ibhl3_fs);
			ibhl3_fs_in.setUser_id(user_id);
			ibhl3_fs_in.setType("IB");
			app2.getScore().getIb().add(ibhl3_fs_in);
		}

	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		// Only RESULT_OK responses are handled; other results leave the activity open.
		if (res == RESULT_OK) {
			switch (req) {
			case TO_SELECT_EXIT:
				// An exit_id of "1" (surrounding whitespace ignored) saves and then finishes. "2"
				// finishes without saving, and any other value keeps the activity open.
				if (data.getStringExtra("exit_id").trim().equals("1")) {
					savedata();
					finish();
				}
				if (data.getStringExtra("exit_id").trim().equals("2")) {
					finish();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Maps the checked button of the first core group to a letter. An id that matches no button,
	 * such as -1 from clearCheck, leaves ibcr_fs unchanged.
	 */
	private class MyOnCheckedradio_ibcr implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibcr_fs0.getId()) {
				ibcr_fs = "A";
			} else if (checkedId == radio_ibcr_fs1.getId()) {
				ibcr_fs = "B";
			} else if (checkedId == radio_ibcr_fs2.getId()) {
				ibcr_fs = "C";
			} else if (checkedId == radio_ibcr_fs3.getId()) {
				ibcr_fs = "D";
			} else if (checkedId == radio_ibcr_fs4.getId()) {
				ibcr_fs = "E";
			}
		}
	}

	/**
	 * Same letter mapping for the second core group, with the resulting value printed to standard
	 * output after each change.
	 */
	private class MyOnCheckedradio_ibcr1 implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibcr1_fs0.getId()) {
				ibcr1_fs = "A";
			} else if (checkedId == radio_ibcr1_fs1.getId()) {
				ibcr1_fs = "B";
			} else if (checkedId == radio_ibcr1_fs2.getId()) {
				ibcr1_fs = "C";
			} else if (checkedId == radio_ibcr1_fs3.getId()) {
				ibcr1_fs = "D";
			} else if (checkedId == radio_ibcr1_fs4.getId()) {
				ibcr1_fs = "E";
			}
			System.out.println("ibcr1_fs=" + ibcr1_fs);
		}
	}

	/**
	 * Maps the checked button of SL slot 1 to a grade string. An unmatched id keeps the previous
	 * grade.
	 */
	private class MyOnCheckedradio_ibsl1 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibsl1_fs3.getId()) {
				ibsl1_fs = "3";
			} else if (checkedId == radio_ibsl1_fs4.getId()) {
				ibsl1_fs = "4";
			} else if (checkedId == radio_ibsl1_fs5.getId()) {
				ibsl1_fs = "5";
			} else if (checkedId == radio_ibsl1_fs6.getId()) {
				ibsl1_fs = "6";
			} else if (checkedId == radio_ibsl1_fs7.getId()) {
				ibsl1_fs = "7";
			}
		}
	}

	/**
	 * Same grade mapping for SL slot 2, writing ibsl2_fs.
	 */
	private class MyOnCheckedradio_ibsl2 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibsl2_fs3.getId()) {
				ibsl2_fs = "3";
			} else if (checkedId == radio_ibsl2_fs4.getId()) {
				ibsl2_fs = "4";
			} else if (checkedId == radio_ibsl2_fs5.getId()) {
				ibsl2_fs = "5";
			} else if (checkedId == radio_ibsl2_fs6.getId()) {
				ibsl2_fs = "6";
			} else if (checkedId == radio_ibsl2_fs7.getId()) {
				ibsl2_fs = "7";
			}
		}
	}

	/**
	 * Same grade mapping for SL slot 3, writing ibsl3_fs.
	 */
	private class MyOnCheckedradio_ibsl3 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibsl3_fs3.getId()) {
				ibsl3_fs = "3";
			} else if (checkedId == radio_ibsl3_fs4.getId()) {
				ibsl3_fs = "4";
			} else if (checkedId == radio_ibsl3_fs5.getId()) {
				ibsl3_fs = "5";
			} else if (checkedId == radio_ibsl3_fs6.getId()) {
				ibsl3_fs = "6";
			} else if (checkedId == radio_ibsl3_fs7.getId()) {
				ibsl3_fs = "7";
			}
		}
	}

	/**
	 * Maps the checked button of HL slot 1 to "3" to "7". Like the other listeners, it only ever
	 * sets a grade and never resets one to "".
	 */
	private class MyOnCheckedradio_ibhl1 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibhl1_fs3.getId()) {
				ibhl1_fs = "3";
			} else if (checkedId == radio_ibhl1_fs4.getId()) {
				ibhl1_fs = "4";
			} else if (checkedId == radio_ibhl1_fs5.getId()) {
				ibhl1_fs = "5";
			} else if (checkedId == radio_ibhl1_fs6.getId()) {
				ibhl1_fs = "6";
			} else if (checkedId == radio_ibhl1_fs7.getId()) {
				ibhl1_fs = "7";
			}
		}
	}

	/**
	 * Same grade mapping for HL slot 2, writing ibhl2_fs.
	 */
	private class MyOnCheckedradio_ibhl2 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibhl2_fs3.getId()) {
				ibhl2_fs = "3";
			} else if (checkedId == radio_ibhl2_fs4.getId()) {
				ibhl2_fs = "4";
			} else if (checkedId == radio_ibhl2_fs5.getId()) {
				ibhl2_fs = "5";
			} else if (checkedId == radio_ibhl2_fs6.getId()) {
				ibhl2_fs = "6";
			} else if (checkedId == radio_ibhl2_fs7.getId()) {
				ibhl2_fs = "7";
			}
		}
	}

	/**
	 * Same grade mapping for HL slot 3, writing ibhl3_fs.
	 */
	private class MyOnCheckedradio_ibhl3 implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_ibhl3_fs3.getId()) {
				ibhl3_fs = "3";
			} else if (checkedId == radio_ibhl3_fs4.getId()) {
				ibhl3_fs = "4";
			} else if (checkedId == radio_ibhl3_fs5.getId()) {
				ibhl3_fs = "5";
			} else if (checkedId == radio_ibhl3_fs6.getId()) {
				ibhl3_fs = "6";
			} else if (checkedId == radio_ibhl3_fs7.getId()) {
				ibhl3_fs = "7";
			}
		}
	}
}
