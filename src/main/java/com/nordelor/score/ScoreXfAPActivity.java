/*
 * Collects two sets of ten ratings, each 3, 4 or 5, and keeps them in the application-wide score
 * object as a list of ScoreDetail rows. The init method runs once the views are bound: it reads
 * any existing rows into the twenty string slots and ticks the matching radio buttons, and only
 * then attaches one listener per group. From then on the listeners are the only path from the
 * screen into the slots. The savedata method rebuilds the shared list from the slots, and the back
 * paths call it before returning the launching intent. The cancel button empties both the shared
 * list and the slots.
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
 * The layout is set by this annotation rather than by onCreate, and the annotated view fields
 * below are filled from it by field name, so a renamed view id must be renamed here too.
 */
@InjectLayer(R.layout.score_item_ap)
public class ScoreXfAPActivity extends FragmentActivity {
	/**
	 * Set to the running screen in init, so it stays null until the first screen has been bound.
	 */
	public static ScoreXfAPActivity instance = null;
	private String user_name;

	/**
	 * Copied from App in init and stamped onto every row that savedata writes.
	 */
	private String user_id;

	/**
	 * Twenty groups, ten for side A (radio_afs1..10) and ten for side B (radio_bfs1..10); group n
	 * on a side holds the three buttons whose names end in n3, n4 and n5.
	 */
	@InjectView
	RadioGroup radio_afs1;
	@InjectView
	RadioGroup radio_afs2;
	@InjectView
	RadioGroup radio_afs3;
	@InjectView
	RadioGroup radio_afs4;
	@InjectView
	RadioGroup radio_afs5;
	@InjectView
	RadioGroup radio_afs6;
	@InjectView
	RadioGroup radio_afs7;
	@InjectView
	RadioGroup radio_afs8;
	@InjectView
	RadioGroup radio_afs9;
	@InjectView
	RadioGroup radio_afs10;
	@InjectView
	RadioGroup radio_bfs1;
	@InjectView
	RadioGroup radio_bfs2;
	@InjectView
	RadioGroup radio_bfs3;
	@InjectView
	RadioGroup radio_bfs4;
	@InjectView
	RadioGroup radio_bfs5;
	@InjectView
	RadioGroup radio_bfs6;
	@InjectView
	RadioGroup radio_bfs7;
	@InjectView
	RadioGroup radio_bfs8;
	@InjectView
	RadioGroup radio_bfs9;
	@InjectView
	RadioGroup radio_bfs10;
	/**
	 * Button names read as side, row, score: radio_akm104 is side A, row 10, score 4, which is why
	 * MyOnCheckedradio_afs10 maps it to "4" and init checks it for km10_zma equal to "4".
	 */
	@InjectView
	RadioButton radio_akm13;
	@InjectView
	RadioButton radio_akm14;
	@InjectView
	RadioButton radio_akm15;
	@InjectView
	RadioButton radio_akm23;
	@InjectView
	RadioButton radio_akm24;
	@InjectView
	RadioButton radio_akm25;
	@InjectView
	RadioButton radio_akm33;
	@InjectView
	RadioButton radio_akm34;
	@InjectView
	RadioButton radio_akm35;
	@InjectView
	RadioButton radio_akm43;
	@InjectView
	RadioButton radio_akm44;
	@InjectView
	RadioButton radio_akm45;
	@InjectView
	RadioButton radio_akm53;
	@InjectView
	RadioButton radio_akm54;
	@InjectView
	RadioButton radio_akm55;
	@InjectView
	RadioButton radio_akm63;
	@InjectView
	RadioButton radio_akm64;
	@InjectView
	RadioButton radio_akm65;
	@InjectView
	RadioButton radio_akm73;
	@InjectView
	RadioButton radio_akm74;
	@InjectView
	RadioButton radio_akm75;
	@InjectView
	RadioButton radio_akm83;
	@InjectView
	RadioButton radio_akm84;
	@InjectView
	RadioButton radio_akm85;
	@InjectView
	RadioButton radio_akm93;
	@InjectView
	RadioButton radio_akm94;
	@InjectView
	RadioButton radio_akm95;
	@InjectView
	RadioButton radio_akm103;
	@InjectView
	RadioButton radio_akm104;
	@InjectView
	RadioButton radio_akm105;
	@InjectView
	RadioButton radio_bkm13;
	@InjectView
	RadioButton radio_bkm14;
	@InjectView
	RadioButton radio_bkm15;
	@InjectView
	RadioButton radio_bkm23;
	@InjectView
	RadioButton radio_bkm24;
	@InjectView
	RadioButton radio_bkm25;
	@InjectView
	RadioButton radio_bkm33;
	@InjectView
	RadioButton radio_bkm34;
	@InjectView
	RadioButton radio_bkm35;
	@InjectView
	RadioButton radio_bkm43;
	@InjectView
	RadioButton radio_bkm44;
	@InjectView
	RadioButton radio_bkm45;
	@InjectView
	RadioButton radio_bkm53;
	@InjectView
	RadioButton radio_bkm54;
	@InjectView
	RadioButton radio_bkm55;
	@InjectView
	RadioButton radio_bkm63;
	@InjectView
	RadioButton radio_bkm64;
	@InjectView
	RadioButton radio_bkm65;
	@InjectView
	RadioButton radio_bkm73;
	@InjectView
	RadioButton radio_bkm74;
	@InjectView
	RadioButton radio_bkm75;
	@InjectView
	RadioButton radio_bkm83;
	@InjectView
	RadioButton radio_bkm84;
	@InjectView
	RadioButton radio_bkm85;
	@InjectView
	RadioButton radio_bkm93;
	@InjectView
	RadioButton radio_bkm94;
	@InjectView
	RadioButton radio_bkm95;
	@InjectView
	RadioButton radio_bkm103;
	@InjectView
	RadioButton radio_bkm104;
	@InjectView
	RadioButton radio_bkm105;
	/**
	 * Side A slot per row: "" means unrated, otherwise the score string "3", "4" or "5". savedata
	 * skips empty slots, and init treats an empty slot as free to fill.
	 */
	private String km1_zma = "";
	private String km2_zma = "";
	private String km3_zma = "";
	private String km4_zma = "";
	private String km5_zma = "";
	private String km6_zma = "";
	private String km7_zma = "";
	private String km8_zma = "";
	private String km9_zma = "";
	private String km10_zma = "";

	/**
	 * Side B slots, with the same "" or "3"/"4"/"5" convention as side A; savedata writes them
	 * with kind_1 "GB".
	 */
	private String km1_zmb = "";
	private String km2_zmb = "";
	private String km3_zmb = "";
	private String km4_zmb = "";
	private String km5_zmb = "";
	private String km6_zmb = "";
	private String km7_zmb = "";
	private String km8_zmb = "";
	private String km9_zmb = "";
	private String km10_zmb = "";
	/**
	 * The intent that started this screen, passed back unchanged as the result data on every back
	 * path.
	 */
	private Intent lastIntent;
	private ArrayList<Integer> rblist = new ArrayList<Integer>();

	/**
	 * Only defers to the superclass; the content view and the start-up work come from the
	 * annotations and init.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key: the slots are saved and the screen closes with RESULT_OK, so the caller sees
		// the ratings the user left even without pressing submit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			savedata();
			setResult(RESULT_OK, lastIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Request code matched in onActivityResult to handle the choice made on an exit screen.
	 */
	public static final int TO_SELECT_EXIT = 10;

	/**
	 * The three buttons below route clicks to click(View) through the injection binder, not
	 * through listeners set in code.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button scap_commite_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button scap_cancel_button;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton scxfap_back;

	/**
	 * Dispatches on the view id: back saves and closes, cancel wipes everything, and submit saves
	 * but keeps the screen open so the user can keep editing.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.scxfap_back:// 返回
			savedata();
			setResult(RESULT_OK, lastIntent);
			finish();

			break;
		// Cancel resets the shared list at once, so the cleared state is already in App even if
		// the user leaves by a path that does not save.
		case R.id.scap_cancel_button:
			App app = (App) getApplication();
			app.getScore().setAp(new ArrayList<ScoreDetail>());
			// Detach listeners so clearing the groups does not write back into the fields
			radio_afs1.setOnCheckedChangeListener(null);
			radio_afs2.setOnCheckedChangeListener(null);
			radio_afs3.setOnCheckedChangeListener(null);
			radio_afs4.setOnCheckedChangeListener(null);
			radio_afs5.setOnCheckedChangeListener(null);
			radio_afs6.setOnCheckedChangeListener(null);
			radio_afs7.setOnCheckedChangeListener(null);
			radio_afs8.setOnCheckedChangeListener(null);
			radio_afs9.setOnCheckedChangeListener(null);
			radio_afs10.setOnCheckedChangeListener(null);
			radio_bfs1.setOnCheckedChangeListener(null);
			radio_bfs2.setOnCheckedChangeListener(null);
			radio_bfs3.setOnCheckedChangeListener(null);
			radio_bfs4.setOnCheckedChangeListener(null);
			radio_bfs5.setOnCheckedChangeListener(null);
			radio_bfs6.setOnCheckedChangeListener(null);
			radio_bfs7.setOnCheckedChangeListener(null);
			radio_bfs8.setOnCheckedChangeListener(null);
			radio_bfs9.setOnCheckedChangeListener(null);
			radio_bfs10.setOnCheckedChangeListener(null);
			radio_afs1.clearCheck();
			radio_afs2.clearCheck();
			radio_afs3.clearCheck();
			radio_afs4.clearCheck();
			radio_afs5.clearCheck();
			radio_afs6.clearCheck();
			radio_afs7.clearCheck();
			radio_afs8.clearCheck();
			radio_afs9.clearCheck();
			radio_afs10.clearCheck();
			radio_bfs1.clearCheck();
			radio_bfs2.clearCheck();
			radio_bfs3.clearCheck();
			radio_bfs4.clearCheck();
			radio_bfs5.clearCheck();
			radio_bfs6.clearCheck();
			radio_bfs7.clearCheck();
			radio_bfs8.clearCheck();
			radio_bfs9.clearCheck();
			radio_bfs10.clearCheck();
			// New listeners go back on only after every group is cleared, so later taps update the
			// slots as before.
			radio_afs1.setOnCheckedChangeListener(new MyOnCheckedradio_afs1());
			radio_afs2.setOnCheckedChangeListener(new MyOnCheckedradio_afs2());
			radio_afs3.setOnCheckedChangeListener(new MyOnCheckedradio_afs3());
			radio_afs4.setOnCheckedChangeListener(new MyOnCheckedradio_afs4());
			radio_afs5.setOnCheckedChangeListener(new MyOnCheckedradio_afs5());
			radio_afs6.setOnCheckedChangeListener(new MyOnCheckedradio_afs6());
			radio_afs7.setOnCheckedChangeListener(new MyOnCheckedradio_afs7());
			radio_afs8.setOnCheckedChangeListener(new MyOnCheckedradio_afs8());
			radio_afs9.setOnCheckedChangeListener(new MyOnCheckedradio_afs9());
			radio_afs10.setOnCheckedChangeListener(new MyOnCheckedradio_afs10());
			radio_bfs1.setOnCheckedChangeListener(new MyOnCheckedradio_bfs1());
			radio_bfs2.setOnCheckedChangeListener(new MyOnCheckedradio_bfs2());
			radio_bfs3.setOnCheckedChangeListener(new MyOnCheckedradio_bfs3());
			radio_bfs4.setOnCheckedChangeListener(new MyOnCheckedradio_bfs4());
			radio_bfs5.setOnCheckedChangeListener(new MyOnCheckedradio_bfs5());
			radio_bfs6.setOnCheckedChangeListener(new MyOnCheckedradio_bfs6());
			radio_bfs7.setOnCheckedChangeListener(new MyOnCheckedradio_bfs7());
			radio_bfs8.setOnCheckedChangeListener(new MyOnCheckedradio_bfs8());
			radio_bfs9.setOnCheckedChangeListener(new MyOnCheckedradio_bfs9());
			radio_bfs10.setOnCheckedChangeListener(new MyOnCheckedradio_bfs10());
			// The slots must be blanked by hand here because the listeners were off while the
			// groups were cleared; otherwise the next save would write the old ratings back.
			km1_zma = "";
			km2_zma = "";
			km3_zma = "";
			km4_zma = "";
			km5_zma = "";
			km6_zma = "";
			km7_zma = "";
			km8_zma = "";
			km9_zma = "";
			km10_zma = "";
			km1_zmb = "";
			km2_zmb = "";
			km3_zmb = "";
			km4_zmb = "";
			km5_zmb = "";
			km6_zmb = "";
			km7_zmb = "";
			km8_zmb = "";
			km9_zmb = "";
			km10_zmb = "";
			Toast.makeText(this, "已清除", Toast.LENGTH_SHORT).show();
			break;
		// Submit only rebuilds the shared list; the screen stays open and a later save rebuilds it
		// again from the current slots.
		case R.id.scap_commite_button:// 提交
			savedata();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs after the annotated views are bound, since it calls setChecked and
	 * setOnCheckedChangeListener on them right away.
	 */
	@InjectInit
	private void init() {
		instance = this;
		App app = (App) getApplication();
		lastIntent = getIntent();
		user_name = app.getUser_name();
		user_id = app.getUser_id();

		// Restore saved scores into the first free slot of group A ("GA") or group B
		if (app.getScore().getAp() != null) {
			// Rows are placed in list order into the first empty slot of their side. savedata
			// writes rows in slot order, so a saved list GA/4, GA/5 (from slots 1 and 3) comes
			// back as slots 1 and 2.
			for (int i = 0; i < app.getScore().getAp().size(); i++) {
				// Only kind_1 "GA" goes to side A; any other value, "GB" included, goes to side B.
				// Both kind_1 and kind_2 are expected to be non-null, since equals is called on
				// them.
				if (app.getScore().getAp().get(i).getKind_1().equals("GA")) {
					// A slot counts as taken once it holds any non-empty kind_2, even one other
					// than "3", "4" or "5"; such a value ticks no button but is still saved back
					// unchanged.
					if (km1_zma.equals("")) {
						km1_zma = app.getScore().getAp().get(i).getKind_2();
						if (km1_zma.equals("3")) {
							radio_akm13.setChecked(true);
						} else if (km1_zma.equals("4")) {
							radio_akm14.setChecked(true);
						} else if (km1_zma.equals("5")) {
							radio_akm15.setChecked(true);
						}
					} else if (km2_zma.equals("")) {
						km2_zma = app.getScore().getAp().get(i).getKind_2();
						if (km2_zma.equals("3")) {
							radio_akm23.setChecked(true);
						} else if (km2_zma.equals("4")) {
							radio_akm24.setChecked(true);
						} else if (km2_zma.equals("5")) {
							radio_akm25.setChecked(true);
						}
					} else if (km3_zma.equals("")) {
						km3_zma = app.getScore().getAp().get(i).getKind_2();
						if (km3_zma.equals("3")) {
							radio_akm33.setChecked(true);
						} else if (km3_zma.equals("4")) {
							radio_akm34.setChecked(true);
						} else if (km3_zma.equals("5")) {
							radio_akm35.setChecked(true);
						}
					} else if (km4_zma.equals("")) {
						km4_zma = app.getScore().getAp().get(i).getKind_2();
						if (km4_zma.equals("3")) {
							radio_akm43.setChecked(true);
						} else if (km4_zma.equals("4")) {
							radio_akm44.setChecked(true);
						} else if (km4_zma.equals("5")) {
							radio_akm45.setChecked(true);
						}

					} else if (km5_zma.equals("")) {
						km5_zma = app.getScore().getAp().get(i).getKind_2();
						if (km5_zma.equals("3")) {
							radio_akm53.setChecked(true);
						} else if (km5_zma.equals("4")) {
							radio_akm54.setChecked(true);
						} else if (km5_zma.equals("5")) {
							radio_akm55.setChecked(true);
						}

					} else if (km6_zma.equals("")) {
						km6_zma = app.getScore().getAp().get(i).getKind_2();
						if (km6_zma.equals("3")) {
							radio_akm63.setChecked(true);
						} else if (km6_zma.equals("4")) {
							radio_akm64.setChecked(true);
						} else if (km6_zma.equals("5")) {
							radio_akm65.setChecked(true);
						}

					} else if (km7_zma.equals("")) {
						km7_zma = app.getScore().getAp().get(i).getKind_2();
						if (km7_zma.equals("3")) {
							radio_akm73.setChecked(true);
						} else if (km7_zma.equals("4")) {
							radio_akm74.setChecked(true);
						} else if (km7_zma.equals("5")) {
							radio_akm75.setChecked(true);
						}

					} else if (km8_zma.equals("")) {
						km8_zma = app.getScore().getAp().get(i).getKind_2();
						if (km8_zma.equals("3")) {
							radio_akm83.setChecked(true);
						} else if (km8_zma.equals("4")) {
							radio_akm84.setChecked(true);
						} else if (km8_zma.equals("5")) {
							radio_akm85.setChecked(true);
						}

					} else if (km9_zma.equals("")) {
						km9_zma = app.getScore().getAp().get(i).getKind_2();
						if (km9_zma.equals("3")) {
							radio_akm93.setChecked(true);
						} else if (km9_zma.equals("4")) {
							radio_akm94.setChecked(true);
						} else if (km9_zma.equals("5")) {
							radio_akm95.setChecked(true);
						}

					} else if (km10_zma.equals("")) {
						// Slot 10 is the last free place; an eleventh row for the same side
						// matches no branch and is left out, and the next save drops it from the
						// list.
						km10_zma = app.getScore().getAp().get(i).getKind_2();
						if (km10_zma.equals("3")) {
							radio_akm103.setChecked(true);
						} else if (km10_zma.equals("4")) {
							radio_akm104.setChecked(true);
						} else if (km10_zma.equals("5")) {
							radio_akm105.setChecked(true);
						}

					}
				} else {
					// Side B is filled the same way as side A, slot 1 first, ticking the radio_bkm
					// button whose name ends in the row and score.
					if (km1_zmb.equals("")) {
						km1_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km1_zmb.equals("3")) {
							radio_bkm13.setChecked(true);
						} else if (km1_zmb.equals("4")) {
							radio_bkm14.setChecked(true);
						} else if (km1_zmb.equals("5")) {
							radio_bkm15.setChecked(true);
						}
					} else if (km2_zmb.equals("")) {
						km2_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km2_zmb.equals("3")) {
							radio_bkm23.setChecked(true);
						} else if (km2_zmb.equals("4")) {
							radio_bkm24.setChecked(true);
						} else if (km2_zmb.equals("5")) {
							radio_bkm25.setChecked(true);
						}
					} else if (km3_zmb.equals("")) {
						km3_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km3_zmb.equals("3")) {
							radio_bkm33.setChecked(true);
						} else if (km3_zmb.equals("4")) {
							radio_bkm34.setChecked(true);
						} else if (km3_zmb.equals("5")) {
							radio_bkm35.setChecked(true);
						}
					} else if (km4_zmb.equals("")) {
						km4_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km4_zmb.equals("3")) {
							radio_bkm43.setChecked(true);
						} else if (km4_zmb.equals("4")) {
							radio_bkm44.setChecked(true);
						} else if (km4_zmb.equals("5")) {
							radio_bkm45.setChecked(true);
						}

					} else if (km5_zmb.equals("")) {
						km5_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km5_zmb.equals("3")) {
							radio_bkm53.setChecked(true);
						} else if (km5_zmb.equals("4")) {
							radio_bkm54.setChecked(true);
						} else if (km5_zmb.equals("5")) {
							radio_bkm55.setChecked(true);
						}

					} else if (km6_zmb.equals("")) {
						km6_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km6_zmb.equals("3")) {
							radio_bkm63.setChecked(true);
						} else if (km6_zmb.equals("4")) {
							radio_bkm64.setChecked(true);
						} else if (km6_zmb.equals("5")) {
							radio_bkm65.setChecked(true);
						}

					} else if (km7_zmb.equals("")) {
						km7_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km7_zmb.equals("3")) {
							radio_bkm73.setChecked(true);
						} else if (km7_zmb.equals("4")) {
							radio_bkm74.setChecked(true);
						} else if (km7_zmb.equals("5")) {
							radio_bkm75.setChecked(true);
						}

					} else if (km8_zmb.equals("")) {
						km8_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km8_zmb.equals("3")) {
							radio_bkm83.setChecked(true);
						} else if (km8_zmb.equals("4")) {
							radio_bkm84.setChecked(true);
						} else if (km8_zmb.equals("5")) {
							radio_bkm85.setChecked(true);
						}

					} else if (km9_zmb.equals("")) {
						km9_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km9_zmb.equals("3")) {
							radio_bkm93.setChecked(true);
						} else if (km9_zmb.equals("4")) {
							radio_bkm94.setChecked(true);
						} else if (km9_zmb.equals("5")) {
							radio_bkm95.setChecked(true);
						}

					} else if (km10_zmb.equals("")) {
						km10_zmb = app.getScore().getAp().get(i).getKind_2();
						if (km10_zmb.equals("3")) {
							radio_bkm103.setChecked(true);
						} else if (km10_zmb.equals("4")) {
							radio_bkm104.setChecked(true);
						} else if (km10_zmb.equals("5")) {
							radio_bkm105.setChecked(true);
						}

					}
				}

			}
		}

		// Listeners are attached only after the restore loop, so the setChecked calls above do not
		// run them; the slots already hold the restored values.
		radio_afs1.setOnCheckedChangeListener(new MyOnCheckedradio_afs1());
		radio_afs2.setOnCheckedChangeListener(new MyOnCheckedradio_afs2());
		radio_afs3.setOnCheckedChangeListener(new MyOnCheckedradio_afs3());
		radio_afs4.setOnCheckedChangeListener(new MyOnCheckedradio_afs4());
		radio_afs5.setOnCheckedChangeListener(new MyOnCheckedradio_afs5());
		radio_afs6.setOnCheckedChangeListener(new MyOnCheckedradio_afs6());
		radio_afs7.setOnCheckedChangeListener(new MyOnCheckedradio_afs7());
		radio_afs8.setOnCheckedChangeListener(new MyOnCheckedradio_afs8());
		radio_afs9.setOnCheckedChangeListener(new MyOnCheckedradio_afs9());
		radio_afs10.setOnCheckedChangeListener(new MyOnCheckedradio_afs10());
		radio_bfs1.setOnCheckedChangeListener(new MyOnCheckedradio_bfs1());
		radio_bfs2.setOnCheckedChangeListener(new MyOnCheckedradio_bfs2());
		radio_bfs3.setOnCheckedChangeListener(new MyOnCheckedradio_bfs3());
		radio_bfs4.setOnCheckedChangeListener(new MyOnCheckedradio_bfs4());
		radio_bfs5.setOnCheckedChangeListener(new MyOnCheckedradio_bfs5());
		radio_bfs6.setOnCheckedChangeListener(new MyOnCheckedradio_bfs6());
		radio_bfs7.setOnCheckedChangeListener(new MyOnCheckedradio_bfs7());
		radio_bfs8.setOnCheckedChangeListener(new MyOnCheckedradio_bfs8());
		radio_bfs9.setOnCheckedChangeListener(new MyOnCheckedradio_bfs9());
		radio_bfs10.setOnCheckedChangeListener(new MyOnCheckedradio_bfs10());

	}

	/**
	 * Rebuilds the shared list from the twenty slots: side A rows 1 to 10 first, then side B rows
	 * 1 to 10, skipping every empty slot. Example: km1_zma "4", km3_zma "5" and km2_zmb "3" give
	 * three rows, GA/4, GA/5, GB/3, each with type "AP" and the current user_id.
	 */
	private void savedata() {
		App app = (App) getApplication();
		// The list is replaced before anything is added, so repeated saves (submit, then back)
		// never duplicate rows.
		app.getScore().setAp(
				(ArrayList<ScoreDetail>) new ArrayList<ScoreDetail>());
		// Side A rows carry kind_1 "GA", the value init checks for when it sends rows back to side
		// A.
		if (!km1_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km1_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km2_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km2_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km3_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km3_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km4_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km4_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km5_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km5_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km6_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km6_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km7_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km7_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km8_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km8_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km9_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km9_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km10_zma.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GA");
			tmp.setKind_2(km10_zma);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}

		// Side B rows carry kind_1 "GB"; init sends any kind_1 other than "GA" to side B, so these
		// come back to the same side.
		if (!km1_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km1_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km2_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km2_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km3_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km3_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km4_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km4_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km5_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km5_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km6_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km6_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km7_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km7_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km8_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km8_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km9_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km9_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
		if (!km10_zmb.equals("")) {
			ScoreDetail tmp = new ScoreDetail();
			tmp.setKind_1("GB");
			tmp.setKind_2(km10_zmb);
			tmp.setUser_id(user_id);
			tmp.setType("AP");
			app.getScore().getAp().add(tmp);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored and the screen stays as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case TO_SELECT_EXIT:
			// The extra is trimmed before comparing, so " 1" also counts; "1" saves and closes,
			// "2" closes without touching the shared list, and any other value leaves the screen
			// open.
			if (data.getStringExtra("exit_id").trim().equals("1")) {// 1提交
				savedata();
				finish();
			}
			if (data.getStringExtra("exit_id").trim().equals("2")) {// 2不提交
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the checked button of row 1 on side A to its score string. Any other id, including the
	 * -1 a group reports when it is cleared, matches no branch and leaves the slot as it was.
	 */
	private class MyOnCheckedradio_afs1 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm13.getId()) {
				km1_zma = "3";
			} else if (checkedId == radio_akm14.getId()) {
				km1_zma = "4";
			} else if (checkedId == radio_akm15.getId()) {
				km1_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs2 implements
			RadioGroup.OnCheckedChangeListener {

		/**
		 * Row 2 on side A: buttons ending in 23, 24 and 25 map to "3", "4" and "5" in km2_zma.
		 */
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm23.getId()) {
				km2_zma = "3";
			} else if (checkedId == radio_akm24.getId()) {
				km2_zma = "4";
			} else if (checkedId == radio_akm25.getId()) {
				km2_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs3 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm33.getId()) {
				km3_zma = "3";
			} else if (checkedId == radio_akm34.getId()) {
				km3_zma = "4";
			} else if (checkedId == radio_akm35.getId()) {
				km3_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs4 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm43.getId()) {
				km4_zma = "3";
			} else if (checkedId == radio_akm44.getId()) {
				km4_zma = "4";
			} else if (checkedId == radio_akm45.getId()) {
				km4_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs5 implements
			RadioGroup.OnCheckedChangeListener {

		/**
		 * Row 5 on side A writes km5_zma; the score text is always the last digit of the button
		 * name.
		 */
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm53.getId()) {
				km5_zma = "3";
			} else if (checkedId == radio_akm54.getId()) {
				km5_zma = "4";
			} else if (checkedId == radio_akm55.getId()) {
				km5_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs6 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm63.getId()) {
				km6_zma = "3";
			} else if (checkedId == radio_akm64.getId()) {
				km6_zma = "4";
			} else if (checkedId == radio_akm65.getId()) {
				km6_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs7 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm73.getId()) {
				km7_zma = "3";
			} else if (checkedId == radio_akm74.getId()) {
				km7_zma = "4";
			} else if (checkedId == radio_akm75.getId()) {
				km7_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs8 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm83.getId()) {
				km8_zma = "3";
			} else if (checkedId == radio_akm84.getId()) {
				km8_zma = "4";
			} else if (checkedId == radio_akm85.getId()) {
				km8_zma = "5";
			}
		}

	}

	private class MyOnCheckedradio_afs9 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm93.getId()) {
				km9_zma = "3";
			} else if (checkedId == radio_akm94.getId()) {
				km9_zma = "4";
			} else if (checkedId == radio_akm95.getId()) {
				km9_zma = "5";
			}
		}

	}

	/**
	 * Row 10 on side A: the button names carry the two-digit row, so radio_akm103 to radio_akm105
	 * map to "3" to "5" in km10_zma.
	 */
	private class MyOnCheckedradio_afs10 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_akm103.getId()) {
				km10_zma = "3";
			} else if (checkedId == radio_akm104.getId()) {
				km10_zma = "4";
			} else if (checkedId == radio_akm105.getId()) {
				km10_zma = "5";
			}
		}

	}

	/**
	 * The side B listeners follow the same pattern, writing the km*_zmb slots that savedata stores
	 * with kind_1 "GB".
	 */
	private class MyOnCheckedradio_bfs1 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm13.getId()) {
				km1_zmb = "3";
			} else if (checkedId == radio_bkm14.getId()) {
				km1_zmb = "4";
			} else if (checkedId == radio_bkm15.getId()) {
				km1_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs2 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm23.getId()) {
				km2_zmb = "3";
			} else if (checkedId == radio_bkm24.getId()) {
				km2_zmb = "4";
			} else if (checkedId == radio_bkm25.getId()) {
				km2_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs3 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm33.getId()) {
				km3_zmb = "3";
			} else if (checkedId == radio_bkm34.getId()) {
				km3_zmb = "4";
			} else if (checkedId == radio_bkm35.getId()) {
				km3_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs4 implements
			RadioGroup.OnCheckedChangeListener {

		/**
		 * Row 4 on side B: radio_bkm43, 44 and 45 set km4_zmb to "3", "4" or "5".
		 */
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm43.getId()) {
				km4_zmb = "3";
			} else if (checkedId == radio_bkm44.getId()) {
				km4_zmb = "4";
			} else if (checkedId == radio_bkm45.getId()) {
				km4_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs5 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm53.getId()) {
				km5_zmb = "3";
			} else if (checkedId == radio_bkm54.getId()) {
				km5_zmb = "4";
			} else if (checkedId == radio_bkm55.getId()) {
				km5_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs6 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm63.getId()) {
				km6_zmb = "3";
			} else if (checkedId == radio_bkm64.getId()) {
				km6_zmb = "4";
			} else if (checkedId == radio_bkm65.getId()) {
				km6_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs7 implements
			RadioGroup.OnCheckedChangeListener {

		/**
		 * Row 7 on side B: radio_bkm73, 74 and 75 set km7_zmb to "3", "4" or "5".
		 */
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm73.getId()) {
				km7_zmb = "3";
			} else if (checkedId == radio_bkm74.getId()) {
				km7_zmb = "4";
			} else if (checkedId == radio_bkm75.getId()) {
				km7_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs8 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm83.getId()) {
				km8_zmb = "3";
			} else if (checkedId == radio_bkm84.getId()) {
				km8_zmb = "4";
			} else if (checkedId == radio_bkm85.getId()) {
				km8_zmb = "5";
			}
		}

	}

	private class MyOnCheckedradio_bfs9 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm93.getId()) {
				km9_zmb = "3";
			} else if (checkedId == radio_bkm94.getId()) {
				km9_zmb = "4";
			} else if (checkedId == radio_bkm95.getId()) {
				km9_zmb = "5";
			}
		}

	}

	/**
	 * Last listener, row 10 on side B; like the others it never sets a slot back to "", so only
	 * cancel empties a slot once it has been rated.
	 */
	private class MyOnCheckedradio_bfs10 implements
			RadioGroup.OnCheckedChangeListener {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radio_bkm103.getId()) {
				km10_zmb = "3";
			} else if (checkedId == radio_bkm104.getId()) {
				km10_zmb = "4";
			} else if (checkedId == radio_bkm105.getId()) {
				km10_zmb = "5";
			}
		}

	}

}
