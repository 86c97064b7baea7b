/*
 * Lets the user pick grades for up to five subjects, each with a G1 grade (A to E) and a G2 grade
 * (AB or A to E), and stores them in the score object held by App. init copies any stored A-level
 * entries into the ten grade fields and their radio buttons, then attaches one listener per radio
 * group that writes each new pick back into its field. savedata turns the fields into ScoreDetail
 * entries tagged ALEVEL, but only when at least three G1 grades are set; the back button, the
 * hardware Back key and the commit button all go through it. When saving is refused on leaving,
 * ScoreExitActivity asks for confirmation, and onActivityResult closes the screen if it answers
 * RESULT_OK. The grade strings are the only state the listeners and savedata share, and an empty
 * string marks a grade not yet chosen.
 */
package com.nordelor.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
 * click compares view ids with R.id.scxfalevel_back, R.id.scalevel_cancel_button and
 * R.id.scalevel_commite_button, so the score_item_alevel layout must define views with those ids.
 */
@InjectLayer(R.layout.score_item_alevel)
public class ScoreXfAlevelActivity extends FragmentActivity {

	/**
	 * Holds the most recently initialized screen; init sets it and nothing here clears it.
	 */
	public static ScoreXfAlevelActivity instance = null;
	
	public static final int TO_SELECT_EXIT = 10;
	private String km1 = "",km2 = "",km3 = "",km4 = "",km5 = "";
	/**
	 * Chosen G1 grade per subject slot, "A" to "E", or "" when none is chosen. init fills these
	 * from App and the listeners update them, and savedata counts the non-empty ones.
	 */
	private String km1g1_zm = "",km2g1_zm = "",km3g1_zm = "",km4g1_zm = "",km5g1_zm = "";
	/**
	 * G2 counterparts, which may also hold "AB". savedata stores them when they are set, but they
	 * never count toward the three-grade minimum.
	 */
	private String km1g2_zm = "",km2g2_zm = "",km3g2_zm = "",km4g2_zm = "",km5g2_zm = "";
	private String xl_id, xl_name;
	private ArrayList<Integer> rblist = new ArrayList<Integer>();
	/**
	 * One G1 group per subject slot, each holding that slot's A to E buttons declared below.
	 */
	@InjectView
	RadioGroup radio_kmfs1g1, radio_kmfs2g1, radio_kmfs3g1, radio_kmfs4g1, radio_kmfs5g1;
	@InjectView
	RadioButton radio_km1g1_a, radio_km1g1_b, radio_km1g1_c, radio_km1g1_d, radio_km1g1_e,
				radio_km2g1_a, radio_km2g1_b, radio_km2g1_c, radio_km2g1_d, radio_km2g1_e,
				radio_km3g1_a, radio_km3g1_b, radio_km3g1_c, radio_km3g1_d, radio_km3g1_e,
				radio_km4g1_a, radio_km4g1_b, radio_km4g1_c, radio_km4g1_d, radio_km4g1_e,
				radio_km5g1_a, radio_km5g1_b, radio_km5g1_c, radio_km5g1_d, radio_km5g1_e;
	/**
	 * One G2 group per subject slot, each holding the AB and A to E buttons declared below.
	 */
	@InjectView
	RadioGroup radio_kmfs1g2, radio_kmfs2g2, radio_kmfs3g2, radio_kmfs4g2, radio_kmfs5g2;
	@InjectView
	RadioButton radio_km1g2_ab, radio_km1g2_a, radio_km1g2_b, radio_km1g2_c, radio_km1g2_d, radio_km1g2_e,
				radio_km2g2_ab, radio_km2g2_a, radio_km2g2_b, radio_km2g2_c, radio_km2g2_d, radio_km2g2_e,
				radio_km3g2_ab, radio_km3g2_a, radio_km3g2_b, radio_km3g2_c, radio_km3g2_d, radio_km3g2_e,
				radio_km4g2_ab, radio_km4g2_a, radio_km4g2_b, radio_km4g2_c, radio_km4g2_d, radio_km4g2_e,
				radio_km5g2_ab, radio_km5g2_a, radio_km5g2_b, radio_km5g2_c, radio_km5g2_d, radio_km5g2_e; 

	/**
	 * All three buttons route to click, which tells them apart by view id.
	 */
	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
	Button scxfalevel_back, scalevel_cancel_button, scalevel_commite_button;

	/**
	 * The Intent this screen was started with; it goes back unchanged as the result data whenever
	 * the screen closes with RESULT_OK.
	 */
	private Intent lastIntent;
	/**
	 * user_id is copied from App in init and stamped onto every entry savedata writes.
	 */
	private String user_name, user_id;
	
	/**
	 * No setup happens here. init must run only after the injected views are bound, because it
	 * checks radio buttons and attaches listeners straight away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is handled here; any other key falls through to the default handling at the
		// end.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// savedata both checks and stores. A result of 0 means at least three G1 grades were
			// written to App, so the screen can close at once.
			if (savedata()==0) {
				setResult(RESULT_OK, lastIntent);
				ScoreXfAlevelActivity.this.finish();
			} else {
				// Fewer than three G1 grades means nothing was written, so the user is asked
				// first. Request code 1 is the only one onActivityResult acts on.
				Intent intent = new Intent(this, ScoreExitActivity.class);
				intent.putExtra("DESC", "请至少填写三门AS科目分数，否则退出时本次修改将不会保存。\n确定退出？");
				startActivityForResult(intent, 1);
				// Back is used up: the screen stays for the confirm's answer.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void click(View c) {
		switch (c.getId()) {
		// Same flow as the hardware Back key in onKeyDown, except that the event here is a button
		// click.
		case R.id.scxfalevel_back:
			if (savedata()==0) {
				setResult(RESULT_OK, lastIntent);
				ScoreXfAlevelActivity.this.finish();
			} else {
				Intent intent = new Intent(this, ScoreExitActivity.class);
				intent.putExtra("DESC", "请至少填写AS三门科目分数，否则退出时本次修改将不会保存。\n确定退出？");
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.scalevel_cancel_button:
			// Cancel empties the stored A-level list at once, not just the screen. A confirmed
			// exit after this leaves App with no A-level entries, because savedata refuses to
			// write anything with zero G1 grades.
			App a = (App) getApplication();
			a.getScore().setAlevel(new ArrayList<ScoreDetail>());
			// clearCheck reports the change to the group's listener, so the listener is detached
			// first and a fresh one of the same type as in init is attached afterwards. The same
			// three steps repeat for each of the ten groups.
			radio_kmfs1g1.setOnCheckedChangeListener(null);
			radio_kmfs1g1.clearCheck();
			radio_kmfs1g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs1g1());	
			radio_kmfs2g1.setOnCheckedChangeListener(null);
			radio_kmfs2g1.clearCheck();
			radio_kmfs2g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs2g1());
			radio_kmfs3g1.setOnCheckedChangeListener(null);
			radio_kmfs3g1.clearCheck();
			radio_kmfs3g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs3g1());
			radio_kmfs4g1.setOnCheckedChangeListener(null);
			radio_kmfs4g1.clearCheck();
			radio_kmfs4g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs4g1());
			radio_kmfs5g1.setOnCheckedChangeListener(null);
			radio_kmfs5g1.clearCheck();
			radio_kmfs5g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs5g1());
			
			radio_kmfs1g2.setOnCheckedChangeListener(null);
			radio_kmfs1g2.clearCheck();
			radio_kmfs1g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs1g2());	
			radio_kmfs2g2.setOnCheckedChangeListener(null);
			radio_kmfs2g2.clearCheck();
			radio_kmfs2g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs2g2());
			radio_kmfs3g2.setOnCheckedChangeListener(null);
			radio_kmfs3g2.clearCheck();
			radio_kmfs3g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs3g2());
			radio_kmfs4g2.setOnCheckedChangeListener(null);
			radio_kmfs4g2.clearCheck();
			radio_kmfs4g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs4g2());
			radio_kmfs5g2.setOnCheckedChangeListener(null);
			radio_kmfs5g2.clearCheck();
			radio_kmfs5g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs5g2());
			// The fields are reset by hand because no listener saw the clear. Without this reset,
			// savedata would still find the old grades and rebuild the list from them.
			km1g1_zm = "";km2g1_zm = "";km3g1_zm = "";km4g1_zm = "";km5g1_zm = "";
			km1g2_zm = "";km2g2_zm = "";km3g2_zm = "";km4g2_zm = "";km5g2_zm = "";
			Toast.makeText(this, "已清除", Toast.LENGTH_SHORT).show();
			break;
		// The return value is dropped. With fewer than three G1 grades nothing is stored and no
		// message is shown, and either way the screen stays open.
		case R.id.scalevel_commite_button:
			savedata();
			break;
		default:
			break;
		}
	}

	@InjectInit
	private void init() {
		// lastIntent must be captured before any exit path calls setResult with it.
		instance = this;
		lastIntent = getIntent();
		App a = (App) getApplication();
		user_name = a.getUser_name();
		user_id = a.getUser_id();
		// A null list skips loading entirely; otherwise entries are read in list order.
		if(a.getScore().getAlevel() != null)
		{
			for (int i=0 ; i < a.getScore().getAlevel().size() ; i++ )
			{
				// Any Kind_1 other than "G1", including "G2", is filled into a G2 slot. Kind_1
				// must not be null, because equals is called on it.
				if(a.getScore().getAlevel().get(i).getKind_1().equals("G1"))
				{
					// Each G1 entry goes into the first empty G1 slot, so at most five are shown
					// and later ones are ignored. For example, the entries G1 "B" then G1 "A" give
					// km1g1_zm = "B" and km2g1_zm = "A". A Kind_2 outside A to E stays in the
					// field but checks no button, and an empty Kind_2 leaves the slot free for the
					// next entry.
					if(km1g1_zm.equals(""))
					{
						km1g1_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km1g1_zm.equals("A"))	radio_km1g1_a.setChecked(true);
						else if(km1g1_zm.equals("B")) radio_km1g1_b.setChecked(true);
						else if(km1g1_zm.equals("C")) radio_km1g1_c.setChecked(true);
						else if(km1g1_zm.equals("D")) radio_km1g1_d.setChecked(true);
						else if(km1g1_zm.equals("E")) radio_km1g1_e.setChecked(true);
					}
					else if(km2g1_zm.equals(""))
					{
						km2g1_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km2g1_zm.equals("A"))	radio_km2g1_a.setChecked(true);
						else if(km2g1_zm.equals("B")) radio_km2g1_b.setChecked(true);
						else if(km2g1_zm.equals("C")) radio_km2g1_c.setChecked(true);
						else if(km2g1_zm.equals("D")) radio_km2g1_d.setChecked(true);
						else if(km2g1_zm.equals("E")) radio_km2g1_e.setChecked(true);
					}
					else if(km3g1_zm.equals(""))
					{
						km3g1_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km3g1_zm.equals("A")) radio_km3g1_a.setChecked(true);
						else if(km3g1_zm.equals("B")) radio_km3g1_b.setChecked(true);
						else if(km3g1_zm.equals("C")) radio_km3g1_c.setChecked(true);
						else if(km3g1_zm.equals("D")) radio_km3g1_d.setChecked(true);
						else if(km3g1_zm.equals("E")) radio_km3g1_e.setChecked(true);
					}
					else if(km4g1_zm.equals(""))
					{
						km4g1_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km4g1_zm.equals("A"))	radio_km4g1_a.setChecked(true);
						else if(km4g1_zm.equals("B")) radio_km4g1_b.setChecked(true);
						else if(km4g1_zm.equals("C")) radio_km4g1_c.setChecked(true);
						else if(km4g1_zm.equals("D")) radio_km4g1_d.setChecked(true);
						else if(km4g1_zm.equals("E")) radio_km4g1_e.setChecked(true);
					}
					else if(km5g1_zm.equals(""))
					{
						km5g1_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km5g1_zm.equals("A")) radio_km5g1_a.setChecked(true);
						else if(km5g1_zm.equals("B")) radio_km5g1_b.setChecked(true);
						else if(km5g1_zm.equals("C")) radio_km5g1_c.setChecked(true);
						else if(km5g1_zm.equals("D")) radio_km5g1_d.setChecked(true);
						else if(km5g1_zm.equals("E")) radio_km5g1_e.setChecked(true);
					}
				}
				else
				{
					// G2 entries fill the G2 slots the same way, by their own order in the list
					// and not by which G1 entry they follow. "AB" is tested before the single
					// letters.
					if(km1g2_zm.equals(""))	
					{
						km1g2_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km1g2_zm.equals("AB"))	radio_km1g2_ab.setChecked(true);
						else if(km1g2_zm.equals("A"))	radio_km1g2_a.setChecked(true);
						else if(km1g2_zm.equals("B")) radio_km1g2_b.setChecked(true);
						else if(km1g2_zm.equals("C")) radio_km1g2_c.setChecked(true);
						else if(km1g2_zm.equals("D")) radio_km1g2_d.setChecked(true);
						else if(km1g2_zm.equals("E")) radio_km1g2_e.setChecked(true);
					}
					else if(km2g2_zm.equals(""))
					{
						km2g2_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km2g2_zm.equals("AB"))	radio_km2g2_ab.setChecked(true);
						else if(km2g2_zm.equals("A"))	radio_km2g2_a.setChecked(true);
						else if(km2g2_zm.equals("B")) radio_km2g2_b.setChecked(true);
						else if(km2g2_zm.equals("C")) radio_km2g2_c.setChecked(true);
						else if(km2g2_zm.equals("D")) radio_km2g2_d.setChecked(true);
						else if(km2g2_zm.equals("E")) radio_km2g2_e.setChecked(true);
					}
					else if(km3g2_zm.equals(""))
					{
						km3g2_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km3g2_zm.equals("AB"))	radio_km3g2_ab.setChecked(true);
						else if(km3g2_zm.equals("A")) radio_km3g2_a.setChecked(true);
						else if(km3g2_zm.equals("B")) radio_km3g2_b.setChecked(true);
						else if(km3g2_zm.equals("C")) radio_km3g2_c.setChecked(true);
						else if(km3g2_zm.equals("D")) radio_km3g2_d.setChecked(true);
						else if(km3g2_zm.equals("E")) radio_km3g2_e.setChecked(true);
					}
					else if(km4g2_zm.equals(""))
					{
						km4g2_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km4g2_zm.equals("AB"))	radio_km4g2_ab.setChecked(true);
						else if(km4g2_zm.equals("A"))	radio_km4g2_a.setChecked(true);
						else if(km4g2_zm.equals("B")) radio_km4g2_b.setChecked(true);
						else if(km4g2_zm.equals("C")) radio_km4g2_c.setChecked(true);
						else if(km4g2_zm.equals("D")) radio_km4g2_d.setChecked(true);
						else if(km4g2_zm.equals("E")) radio_km4g2_e.setChecked(true);
					}
					else if(km5g2_zm.equals(""))
					{
						km5g2_zm = a.getScore().getAlevel().get(i).getKind_2();
						if(km5g2_zm.equals("AB"))	radio_km5g2_ab.setChecked(true);
						else if(km5g2_zm.equals("A"))	radio_km5g2_a.setChecked(true);
						else if(km5g2_zm.equals("B")) radio_km5g2_b.setChecked(true);
						else if(km5g2_zm.equals("C")) radio_km5g2_c.setChecked(true);
						else if(km5g2_zm.equals("D")) radio_km5g2_d.setChecked(true);
						else if(km5g2_zm.equals("E")) radio_km5g2_e.setChecked(true);
					}
				}
			}
		}
		
		// Listeners are attached only after loading, so the setChecked calls above never reach
		// them; the fields were already set directly.
		radio_kmfs1g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs1g1());	
		radio_kmfs2g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs2g1());
		radio_kmfs3g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs3g1());
		radio_kmfs4g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs4g1());
		radio_kmfs5g1.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs5g1());
		
		radio_kmfs1g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs1g2());	
		radio_kmfs2g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs2g2());
		radio_kmfs3g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs3g2());
		radio_kmfs4g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs4g2());
		radio_kmfs5g2.setOnCheckedChangeListener(new MyOnCheckedradio_kmfs5g2());
		
	}

	// Returns 0 when saved, 1 when fewer than three G1 grades are filled in.
	private int savedata()
	{
		int i=0;
		App a = (App) getApplication();
		// Only G1 grades count toward the minimum. For example, G1 grades in slots 1, 2 and 4 give
		// i = 3, so the save goes ahead.
		if(!km1g1_zm.equals(""))	i++;
		if(!km2g1_zm.equals(""))	i++;
		if(!km3g1_zm.equals(""))	i++;
		if(!km4g1_zm.equals(""))	i++;
		if(!km5g1_zm.equals(""))	i++;
		// Below three, i is reused as the refusal code 1 and App is left untouched.
		if(i < 3)
		{
			i = 1;
		}
		else
		{
			// The old list is replaced, not merged, so after a save it holds only the current
			// fields. Entries are added slot by slot, G1 before G2. For example, slot 1 G1 "A",
			// slot 1 G2 "AB" and slot 2 G1 "B" give [G1 A, G2 AB, G1 B].
			a.getScore().setAlevel(new ArrayList<ScoreDetail>());
			if(!km1g1_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G1");
				tmp.setKind_2(km1g1_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km1g2_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G2");
				tmp.setKind_2(km1g2_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km2g1_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G1");
				tmp.setKind_2(km2g1_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km2g2_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G2");
				tmp.setKind_2(km2g2_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km3g1_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G1");
				tmp.setKind_2(km3g1_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km3g2_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G2");
				tmp.setKind_2(km3g2_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km4g1_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G1");
				tmp.setKind_2(km4g1_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km4g2_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G2");
				tmp.setKind_2(km4g2_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km5g1_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G1");
				tmp.setKind_2(km5g1_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			if(!km5g2_zm.equals("")){
				ScoreDetail tmp = new ScoreDetail();
				tmp.setKind_1("G2");
				tmp.setKind_2(km5g2_zm);
				tmp.setUser_id(user_id);
				tmp.setType("ALEVEL");
				a.getScore().getAlevel().add(tmp);
			}
			// The count in i is overwritten with the success code 0.
			i = 0;
		}
		return i;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the confirm screen's RESULT_OK on request 1 closes this screen, and it still
		// returns RESULT_OK with lastIntent even though nothing was saved. Any other answer keeps
		// the user here with the picked grades intact.
		if (resultCode == RESULT_OK && requestCode == 1) {
			setResult(RESULT_OK, lastIntent);
			ScoreXfAlevelActivity.this.finish();
		}
	}
	
	/**
	 * Maps the checked button of G1 slot 1 to its letter. An id that matches no button, such as
	 * the -1 that a cleared group reports, leaves the field as it was.
	 */
	private class MyOnCheckedradio_kmfs1g1 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km1g1_a.getId()) km1g1_zm = "A" ;
			else if(checkedId == radio_km1g1_b.getId()) km1g1_zm = "B" ;
			else if(checkedId == radio_km1g1_c.getId()) km1g1_zm = "C" ;
			else if(checkedId == radio_km1g1_d.getId()) km1g1_zm = "D" ;
			else if(checkedId == radio_km1g1_e.getId()) km1g1_zm = "E" ;
		}
	}
	/**
	 * Same mapping for G1 slot 2.
	 */
	private class MyOnCheckedradio_kmfs2g1 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km2g1_a.getId()) km2g1_zm = "A" ;
			else if(checkedId == radio_km2g1_b.getId()) km2g1_zm = "B" ;
			else if(checkedId == radio_km2g1_c.getId()) km2g1_zm = "C" ;
			else if(checkedId == radio_km2g1_d.getId()) km2g1_zm = "D" ;
			else if(checkedId == radio_km2g1_e.getId()) km2g1_zm = "E" ;
		}
	}
	/**
	 * Same mapping for G1 slot 3.
	 */
	private class MyOnCheckedradio_kmfs3g1 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km3g1_a.getId()) km3g1_zm = "A" ;
			else if(checkedId == radio_km3g1_b.getId()) km3g1_zm = "B" ;
			else if(checkedId == radio_km3g1_c.getId()) km3g1_zm = "C" ;
			else if(checkedId == radio_km3g1_d.getId()) km3g1_zm = "D" ;
			else if(checkedId == radio_km3g1_e.getId()) km3g1_zm = "E" ;
		}
	}
	/**
	 * Same mapping for G1 slot 4.
	 */
	private class MyOnCheckedradio_kmfs4g1 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km4g1_a.getId()) km4g1_zm = "A" ;
			else if(checkedId == radio_km4g1_b.getId()) km4g1_zm = "B" ;
			else if(checkedId == radio_km4g1_c.getId()) km4g1_zm = "C" ;
			else if(checkedId == radio_km4g1_d.getId()) km4g1_zm = "D" ;
			else if(checkedId == radio_km4g1_e.getId()) km4g1_zm = "E" ;
		}
	}
	/**
	 * Same mapping for G1 slot 5.
	 */
	private class MyOnCheckedradio_kmfs5g1 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km5g1_a.getId()) km5g1_zm = "A" ;
			else if(checkedId == radio_km5g1_b.getId()) km5g1_zm = "B" ;
			else if(checkedId == radio_km5g1_c.getId()) km5g1_zm = "C" ;
			else if(checkedId == radio_km5g1_d.getId()) km5g1_zm = "D" ;
			else if(checkedId == radio_km5g1_e.getId()) km5g1_zm = "E" ;
		}
	}
	
	/**
	 * G2 listener for slot 1, which adds the "AB" choice ahead of A to E. An id that matches no
	 * button leaves km1g2_zm unchanged.
	 */
	private class MyOnCheckedradio_kmfs1g2 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km1g2_ab.getId()) km1g2_zm = "AB" ;
			else if(checkedId == radio_km1g2_a.getId()) km1g2_zm = "A" ;
			else if(checkedId == radio_km1g2_b.getId()) km1g2_zm = "B" ;
			else if(checkedId == radio_km1g2_c.getId()) km1g2_zm = "C" ;
			else if(checkedId == radio_km1g2_d.getId()) km1g2_zm = "D" ;
			else if(checkedId == radio_km1g2_e.getId()) km1g2_zm = "E" ;
		}
	}
	/**
	 * Same G2 mapping for slot 2.
	 */
	private class MyOnCheckedradio_kmfs2g2 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km2g2_ab.getId()) km2g2_zm = "AB" ;
			else if(checkedId == radio_km2g2_a.getId()) km2g2_zm = "A" ;
			else if(checkedId == radio_km2g2_b.getId()) km2g2_zm = "B" ;
			else if(checkedId == radio_km2g2_c.getId()) km2g2_zm = "C" ;
			else if(checkedId == radio_km2g2_d.getId()) km2g2_zm = "D" ;
			else if(checkedId == radio_km2g2_e.getId()) km2g2_zm = "E" ;
		}
	}
	/**
	 * Same G2 mapping for slot 3.
	 */
	private class MyOnCheckedradio_kmfs3g2 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km3g2_ab.getId()) km3g2_zm = "AB" ;
			else if(checkedId == radio_km3g2_a.getId()) km3g2_zm = "A" ;
			else if(checkedId == radio_km3g2_b.getId()) km3g2_zm = "B" ;
			else if(checkedId == radio_km3g2_c.getId()) km3g2_zm = "C" ;
			else if(checkedId == radio_km3g2_d.getId()) km3g2_zm = "D" ;
			else if(checkedId == radio_km3g2_e.getId()) km3g2_zm = "E" ;
		}
	}
	/**
	 * Same G2 mapping for slot 4.
	 */
	private class MyOnCheckedradio_kmfs4g2 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km4g2_ab.getId()) km4g2_zm = "AB" ;
			else if(checkedId == radio_km4g2_a.getId()) km4g2_zm = "A" ;
			else if(checkedId == radio_km4g2_b.getId()) km4g2_zm = "B" ;
			else if(checkedId == radio_km4g2_c.getId()) km4g2_zm = "C" ;
			else if(checkedId == radio_km4g2_d.getId()) km4g2_zm = "D" ;
			else if(checkedId == radio_km4g2_e.getId()) km4g2_zm = "E" ;
		}
	}
	/**
	 * Same G2 mapping for slot 5.
	 */
	private class MyOnCheckedradio_kmfs5g2 implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == radio_km5g2_ab.getId()) km5g2_zm = "AB" ;
			else if(checkedId == radio_km5g2_a.getId()) km5g2_zm = "A" ;
			else if(checkedId == radio_km5g2_b.getId()) km5g2_zm = "B" ;
			else if(checkedId == radio_km5g2_c.getId()) km5g2_zm = "C" ;
			else if(checkedId == radio_km5g2_d.getId()) km5g2_zm = "D" ;
			else if(checkedId == radio_km5g2_e.getId()) km5g2_zm = "E" ;
		}
	}
}
