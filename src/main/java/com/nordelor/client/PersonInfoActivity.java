/*
 * Shows the signed-in user's profile, lets the user edit it and submits the changes to the server.
 * init runs after view injection and fills the screen from the App object. It turns the stored
 * province and city ids into names through sqliteOper lookups and derives the age and xz text from
 * the stored birthday. Clicks on the rows open picker activities, and their results come back
 * through onActivityResult, matched by the TO_SELECT_ constants, to overwrite the pending field
 * values. The commit button posts those values under key 121; successWordLists copies them into
 * App only on status 200, and both it and fail restore the button.
 */
package com.nordelor.client;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectGkProvinceActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.LinkedHashMap;

/**
 * The injection framework inflates this layout and binds the annotated views, so onCreate only
 * needs to call super.
 */
@InjectLayer(R.layout.person_info)
public class PersonInfoActivity extends FragmentActivity {
	@InjectView
	private TextView person_tel_t;
	@InjectView
	private TextView person_loginid;
	@InjectView
	private EditText person_name;


	@InjectView
	private TextView person_province_t;
	@InjectView
	private TextView person_country_t;
	@InjectView
	private TextView person_age_t;
	@InjectView
	private EditText person_email;
	@InjectView
	private TextView person_xz_t;

	/**
	 * Views bound this way route their clicks by name to click(View), so renaming that method
	 * would disconnect every one of them.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout person_province_line;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout person_country_line;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout person_age_line;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton person_info_back;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageButton person_info_commite;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private RelativeLayout Person_changepwd;

	@InjectView
	private LinearLayout progress_person_info;



	private String xl_name="";
	private String xl_id="";
	/**
	 * These fields hold the pending edits; they are sent on commit and are written back into App
	 * only after a successful reply.
	 */
	private String province_id="";
	private String province_name="";
	private String country_name="";
	private String country_id="";
	/**
	 * Holds "1" or "2" from the sex buttons; init loads whatever App stores here, and any other
	 * value leaves neither icon marked.
	 */
	private String user_sex="";
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageView person_nan_select;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private ImageView person_nv_select;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView person_nan;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView person_nv;

	private String agedate="";
	private String age="";
	private String xz="";
	/**
	 * Expected as hyphen-separated year, month and day, since init splits on '-' and parses three
	 * parts: "1990-05-12" gives month 5 and day 12.
	 */
	private String birthday="";
	private String real_name="";
	private String user_mail="";

	private String user_id;
	private String user_name;

	/**
	 * Created afresh in each init and closed at the end of it, so it is not usable after init
	 * returns.
	 */
	public static sqliteOper tmpsqliteOper = null;
	private Intent lastIntent;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the three pickers apart by
	 * them, so they must stay distinct.
	 */
	private static final int TO_SELECT_PROVINCE = 13;
	private static final int TO_SELECT_COUNTRY = 3;
	private static final int TO_SELECT_AGE = 1;

	// Hides the hint while the field has focus and restores it when focus is lost
	private static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText textView = (EditText) v;
			String hint;
			if (hasFocus) {
				hint = textView.getHint().toString();
				// The hint is parked in the view tag so the focus-loss branch can put it back;
				// that branch reads the tag a prior focus gain set.
				textView.setTag(hint);
				textView.setHint("");
			} else {
				hint = textView.getTag().toString();
				textView.setHint(hint);
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the reverse slide animation, and the key event is still
		// passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * One handler serves every bound view and picks the action by view id.
	 */
	public void click(View v) {
		App app = (App) getApplication();
		switch (v.getId()) {
		case R.id.Person_changepwd:
			Intent intentpwd = new Intent(PersonInfoActivity.this, Change_pwdActivity.class);
			startActivity(intentpwd);
			overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		case R.id.person_info_back:
			this.finish();
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.person_info_commite:
            // Hides the commit button (8 is View.GONE) while the request runs so it cannot be sent
            // twice; both HTTP callbacks show it again.
            person_info_commite.setVisibility(8);
			progress_person_info.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard only when a focused view with a window token exists, because
			// hideSoftInputFromWindow needs that token.
			if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Only name and mail are read from the screen at commit time; sex, birthday, province
			// and city come from fields already set by clicks and pickers.
			real_name = person_name.getText().toString().trim();
			user_mail = person_email.getText().toString().trim();
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			// Key 121 ties this request to the @InjectHttpOk(121) and @InjectHttpErr(121) handlers
			// below.
			configc.setKey(121);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id",app.getUser_id());
			paramc.put("sex",user_sex);
			paramc.put("birthday",birthday);
			paramc.put("user_name",real_name);
			paramc.put("province_id",province_id);
			paramc.put("city_id",country_id);
			paramc.put("user_mail",user_mail);
			FastHttpHander.ajax("http://www.appserver.example/ServerAndroid/android/login/changeUserOne", paramc, configc, PersonInfoActivity.this);

			break;

		// The icon and the label for each sex run the same steps: clear both icons, mark one, then
		// set the code sent on commit.
		case R.id.person_nan_select:
			cleanselectsex();
			person_nan_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
			user_sex = "1";
			break;
		case R.id.person_nan:
			cleanselectsex();
			person_nan_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
			user_sex = "1";
			break;
		case R.id.person_nv_select:
			cleanselectsex();
			person_nv_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
			user_sex = "2";
			break;
		case R.id.person_nv:
			cleanselectsex();
			person_nv_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
			user_sex = "2";
			break;
			case R.id.person_age_line:
				Intent intentage = new Intent(PersonInfoActivity.this, IosDatePickerActivity.class);
				// The current birthday goes to the picker, which returns age, xz and birthday
				// under TO_SELECT_AGE.
				intentage.putExtra("birthday", birthday);
				startActivityForResult(intentage, TO_SELECT_AGE);
				break;
			case R.id.person_province_line:
				Intent intent = new Intent(PersonInfoActivity.this, SelectGkProvinceActivity.class);
				intent.putExtra("gk_province", province_name);
				startActivityForResult(intent, TO_SELECT_PROVINCE);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				break;
			case R.id.person_country_line:
				Intent intentcountry = new Intent(PersonInfoActivity.this, SelectCityActivity.class);
				intentcountry.putExtra("name", country_name);
				intentcountry.putExtra("str", "");
				intentcountry.putExtra("withworld", "0");
				startActivityForResult(intentcountry, TO_SELECT_COUNTRY);
				overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
				break;


		}}

	@InjectInit
	private void init()throws NumberFormatException, ParseException {
		App app = (App) getApplication();
		lastIntent = getIntent();
		person_name.setOnFocusChangeListener(onFocusAutoClearHintListener);
		person_email.setOnFocusChangeListener(onFocusAutoClearHintListener);

		person_loginid.setText(app.getUser_name());
		String tel = app.getUser_tel();
		// Masks characters 3 through 6 of the phone number, e.g. "12345678901" becomes
		// "123****8901"; the number must have at least 7 characters.
		tel = tel.substring(0,3) + "****" + tel.substring(7);
		person_tel_t.setText(tel);
		// Both icons are reset first so only the stored sex ends up marked.
		cleanselectsex();
		user_sex = app.getUser_sex();
		if(user_sex.equals("1")){
			person_nan_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}else if(user_sex.equals("2")){
			person_nv_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_1));
		}



		tmpsqliteOper = new sqliteOper(this);
		// An empty stored id skips the lookup and leaves the label blank; a nonexistent id also
		// leaves the name empty, and the cursor is closed either way.
		if(!app.getUser_province().equals("")){
			province_id = app.getUser_province();
			Cursor d = tmpsqliteOper.Select_gkprovincebyid(app.getUser_province());
			if(d.getCount()!=0) {
				d.moveToFirst();
				province_name = d.getString(d.getColumnIndex("name")).trim();
			}
			d.close();
		}
		person_province_t.setText(province_name);
		if(!app.getUser_will().equals("")){
			country_id = app.getUser_will();
			Cursor d = tmpsqliteOper.Select_countrybyid(app.getUser_will());
			if(d.getCount()!=0) {
				d.moveToFirst();
				country_name = d.getString(d.getColumnIndex("city")).trim();
			}
			d.close();
		}
		person_country_t.setText(country_name);
		// Closed only after both the province and the city lookups have run.
		tmpsqliteOper.close();

		real_name = app.getUser_realname();
		person_name.setText(real_name);
		user_mail = app.getUser_mail();
		person_email.setText(user_mail);
		birthday = app.getUser_birthday();
		if(!birthday.equals("")){
			String[] d = birthday.split("-");
			// The year is parsed only for its check: a non-numeric year, month or day throws
			// NumberFormatException out of init.
			Integer.parseInt(d[0]);
			int month = Integer.parseInt(d[1]);
			int day = Integer.parseInt(d[2]);
			// Age text comes from the whole birthday string, while xz depends only on month and
			// day.
			person_age_t.setText(Function.calculateDatePoor(birthday));
			xz = (Function.getAstro(month, day));
			person_xz_t.setText(xz);
		}else{
			person_age_t.setText("");
			person_xz_t.setText("");
		}



	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every branch requires RESULT_OK, so cancelling a picker keeps the previous values.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PROVINCE) {
			province_id = data.getStringExtra("wlx_xl_id");
			province_name = data.getStringExtra("wlx_xl_name");
			person_province_t.setText(province_name);
		}
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_COUNTRY) {
			country_name = data.getStringExtra("country");
			country_id = data.getStringExtra("country_id");
			if(country_name.equals("")) {
				person_country_t.setText("");
			}else{
				person_country_t.setText(country_name);
			}
		}
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_AGE) {
			age = data.getStringExtra("age");
			xz = data.getStringExtra("xz");
			// The birthday is replaced only when both age and xz come back non-empty; otherwise
			// the old birthday and labels stay.
			if(!age.equals("")&&!xz.equals("")){
				birthday = data.getStringExtra("birthday");
				person_age_t.setText(age);
				person_xz_t.setText(xz);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	private void cleanselectsex(){
		person_nan_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
		person_nv_select.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong_0));
	}

	@InjectHttpOk(121)
	private void successWordLists(ResponseEntity r)throws ParseException {
		App app = (App) getApplication();
		DWZAjax loginuser = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, r.getContentAsString());
		if (loginuser != null) {
			// Only status "200" commits the pending values into App; any other status leaves App
			// unchanged but still shows the server message. A null parse shows nothing but still
			// restores the button.
			if (loginuser.getStatusCode().toString().equals("200")) {
				app.setUser_birthday(birthday);
				app.setUser_mail(user_mail);
				app.setUser_province(province_id);
				app.setUser_will(country_id);
				app.setUser_realname(real_name);
				app.setUser_sex(user_sex);

			}
			Toast.makeText(this, loginuser.getMessage(), Toast.LENGTH_SHORT).show();
		}

		person_info_commite.setVisibility(View.VISIBLE);
		progress_person_info.setVisibility(View.GONE);
	}

	@InjectHttpErr(121)
	private void fail(ResponseEntity r) {
		// On a network error nothing is written to App; the button and progress view are restored
		// so the user can retry.
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		person_info_commite.setVisibility(View.VISIBLE);
		progress_person_info.setVisibility(View.GONE);
	}
}
