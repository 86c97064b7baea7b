/*
 * Lists items fetched from a server, filtered by a country id and an education-level id picked in
 * two other screens, and opens a detail screen for a tapped row. The first page is requested with
 * key 19 and further pages with key 33. The HTTP library routes each response to the handler
 * annotated with that key, which turns TJxj beans into HashMap rows in datalist behind
 * Lx_jxjListAdapter. project_id, country_id and xl_id are sent with every request, and project_id
 * is a paging cursor moved to the last received row's id. A row with w_type "4" marks an empty
 * result.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Lx_jxjListAdapter;
import com.nordelor.application.App;
import com.nordelor.json.TJxj;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectJxjxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.match_jxj)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class Match_jxjActivity extends FragmentActivity {
	// Shared static handle to the local database that counts items opened by a guest; it is
	// replaced on each guest tap and closed in both branches before the tap returns.
	public static sqliteOper tmpsqliteOper = null;
	public static final String PROJECTTYPE = "jxj";
	// Rows shown in the list, each keyed by strings such as word_id, w_type and cost as filled by
	// the success handlers. Refreshes and filter changes replace this list with a new one, so the
	// adapter must be rebuilt then rather than only notified.
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();;
	@InjectView(binders = { @InjectBinder(method = "click", listeners = OnClick.class) })
	RelativeLayout match_xl_line;
	@InjectView(binders = { @InjectBinder(method = "click", listeners = OnClick.class) })
	RelativeLayout match_country_line;
	@InjectView(binders = { @InjectBinder(method = "click", listeners = OnClick.class) })
	private ImageButton jxj_back_match;
	private Lx_jxjListAdapter ListAdapter = null;
	@InjectView
	private TextView match_country_button, match_xl_button;
	@InjectView(pull = true, down = true, binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") })
	ListView match_jxj_list;
	@InjectView
	private ImageView match_jxj_pic;
	protected LayoutInflater inflater;
	protected View progress;
	protected LinearLayout progress_container;
	@InjectView
	private LinearLayout progress_match_jxj;
	// Request codes for startActivityForResult; onActivityResult acts only on TO_SELECT_COUNTRY
	// and TO_SELECT_XL.
	public static final int TO_SELECT_XL = 1;
	public static final int TO_SELECT_TYPE = 2;
	public static final int TO_SELECT_COUNTRY = 3;
	private String user_id;
	private String user_name;
	private String word_id;
	// Filter state sent with every request; project_id is the paging cursor, with empty meaning
	// the first page, and all values start empty so the first request sends no filter values.
	private String country = "", country_id = "", xl_id = "", xl_name = "",
			project_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the reverse of the slide animation used when detail and
		// picker screens open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		int position = (int) id;
		HashMap<String, Object> one = this.datalist.get(position);
		// Placeholder rows carry only w_type, so returning here also avoids reading keys such as
		// word_id that those rows lack.
		if ("4".equals(one.get("w_type"))) {
			return;
		}

		App app = (App) getApplication();
		// An empty user name means a guest; logged-in users skip the counter and open the row
		// directly.
		if (app.getUser_name().equals("")) {
			tmpsqliteOper = new sqliteOper(this);
			@SuppressWarnings("deprecation")
			Cursor cursor = tmpsqliteOper.get_project_count(PROJECTTYPE, "");
			// guests may open only a limited number of items before logging in
			if (cursor.getCount() >= 5) {
				cursor.close();
				tmpsqliteOper.close();
				Toast.makeText(this, "请登录后继续查看", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				this.startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				tmpsqliteOper.insert_project_count(PROJECTTYPE, one.get(
						"word_id").toString());
				cursor.close();
				tmpsqliteOper.close();
				// w_type "1" opens the full detail screen with the row's fields as extras; any
				// other non-placeholder type opens One_AdActivity with only the id. Each toString
				// call needs the key to be present with a non-null value in the row.
				if (one.get("w_type").toString().equals("1")) {
					Intent intent = new Intent(this, One_JxjActivity.class);
					intent.putExtra("word_id", one.get("word_id").toString());
					intent.putExtra("cost", one.get("cost").toString());
					intent.putExtra("jzrq", one.get("jzrq").toString());
					intent.putExtra("city_name", one.get("city_name")
							.toString());
					intent.putExtra("zzqx", one.get("zzqx").toString());
					intent.putExtra("img_url", one.get("img_url").toString());
					intent.putExtra("read_count", one.get("read_count")
							.toString());
					intent.putExtra("word_title", one.get("word_title")
							.toString());
					intent.putExtra("type_name", one.get("type_name")
							.toString());
					startActivity(intent);
					overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				} else {
					Intent intent = new Intent(this, One_AdActivity.class);
					intent.putExtra("word_id", one.get("word_id").toString());
					startActivity(intent);
					overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				}
			}
		} else {
			// Same dispatch as the guest branch, but no open is recorded.
			if (one.get("w_type").toString().equals("1")) {
				Intent intent = new Intent(this, One_JxjActivity.class);
				intent.putExtra("word_id", one.get("word_id").toString());
				intent.putExtra("cost", one.get("cost").toString());
				intent.putExtra("jzrq", one.get("jzrq").toString());
				intent.putExtra("city_name", one.get("city_name").toString());
				intent.putExtra("zzqx", one.get("zzqx").toString());
				intent.putExtra("img_url", one.get("img_url").toString());
				intent.putExtra("read_count", one.get("read_count").toString());
				intent.putExtra("word_title", one.get("word_title").toString());
				intent.putExtra("type_name", one.get("type_name").toString());
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				Intent intent = new Intent(this, One_AdActivity.class);
				intent.putExtra("word_id", one.get("word_id").toString());
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			}
		}
	}

	public void click(View view) {
		Intent intent;
		// Every clickable view is bound to this method through the @InjectView binders, so the
		// view id alone decides the action.
		switch (view.getId()) {
		case R.id.jxj_back_match:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.match_country_line:
			// The picker gets the current selection under "name", and its result returns to
			// onActivityResult under TO_SELECT_COUNTRY.
			intent = new Intent(Match_jxjActivity.this, SelectCityActivity.class);
			intent.putExtra("name", this.country);
			intent.putExtra("str", "");
			intent.putExtra("withworld", "0");
			startActivityForResult(intent, TO_SELECT_COUNTRY);
			overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		case R.id.match_xl_line:
			// The education picker result returns under TO_SELECT_XL with xl_id and xl_name
			// extras.
			intent = new Intent(Match_jxjActivity.this, SelectJxjxlActivity.class);
			intent.putExtra("name", this.xl_name);
			startActivityForResult(intent, TO_SELECT_XL);
			overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		default:
			break;
		}
	}

	@InjectInit
	private void init() {
		App app = (App) getApplication();
		this.user_name = app.getUser_name();
		this.user_id = app.getUser_id();
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(19);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", this.user_id);
		paramc.put("project_id", this.project_id);
		paramc.put("city", this.country_id);
		paramc.put("xl", this.xl_id);
		FastHttpHander.ajax("http://www.scholarapp.example/AppAndroid/android/jxj/matching/", paramc, configc,
				this);
		this.setProgress(this.match_jxj_list);
	}

	@InjectPullRefresh
	private void call(int sign) {
		// Sign 2 clears the list, the cursor and the country filter but keeps the education
		// filter, then requests the first page with key 19. The empty adapter is installed at once
		// so old rows disappear while the request runs. Sign 1 asks for the next page with key 33.
		switch (sign) {
		case 2:
			datalist = new ArrayList<HashMap<String, Object>>();
			project_id = "";
			country_id = "";
			country = "";
			match_country_button.setText("选择国家");
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(19);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", this.user_id);
			paramc.put("project_id", this.project_id);
			paramc.put("city", this.country_id);
			paramc.put("xl", this.xl_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppAndroid/android/jxj/matching/", paramc, configc,
					this);
			this.ListAdapter = new Lx_jxjListAdapter(this, this.datalist);
			match_jxj_list.setAdapter(this.ListAdapter);
			break;
		case 1:
			// Placeholder rows are dropped before more rows are appended, so the empty-result
			// marker does not stay above new results.
			for (int i = 0; i < datalist.size(); i++) {
				if (this.datalist.get(i).get("w_type").equals("4")) {
					this.datalist.remove(i);
				}
			}
			// The adapter is still null if no first-page response has arrived yet.
			if (this.ListAdapter == null) {
				this.ListAdapter = new Lx_jxjListAdapter(this, this.datalist);
				match_jxj_list.setAdapter(this.ListAdapter);
			}
			this.ListAdapter.notifyDataSetChanged();
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			// Key 33 sends the current project_id, which holds the last row's id, and routes the
			// response to successWordList1s1, which appends.
			config.setKey(33);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("user_id", this.user_id);
			param.put("project_id", this.project_id);
			param.put("city", this.country_id);
			param.put("xl", this.xl_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppAndroid/android/jxj/matching/", param, config,
					this);
			break;
		default:
			break;
		}
	}

	@InjectHttpOk({ 19 })
	private void successWordList1s(ResponseEntity entity)
			throws ParseException {
		// The spinner and the pull-to-refresh state are cleared first, so they end even if
		// building the rows below fails.
		this.endProgress();
		endpd();
		// The cursor keeps its current value when the list is null or empty. With rows whose ids
		// are 7, 9 and 12 it ends as 12, and the next key-33 request sends that value.
		String tmppipei_id = this.project_id;
		List<TJxj> wordlist = (List<TJxj>) Handler_Json.JsonToBean(TJxj.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TJxj tmp1 = (TJxj) wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("xl", tmp1.getXl());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				// Only rows from this handler get num_type "1"; the load-more handler leaves it
				// unset.
				tmp.put("num_type", "1");
				tmppipei_id = tmp1.getProject_id();
				datalist.add(tmp);
			}
			this.project_id = tmppipei_id;
		}
		// placeholder row shown when there are no results
		if (datalist.size() == 0) {
			HashMap<String, Object> tmp = new HashMap<String, Object>();
			tmp.put("w_type", "4");
			datalist.add(tmp);
		}
		// A new adapter is set rather than notified because datalist may have been replaced since
		// the previous adapter was built.
		this.ListAdapter = new Lx_jxjListAdapter(this, datalist);
		this.match_jxj_list.setAdapter(this.ListAdapter);
		progress_match_jxj.setVisibility(View.GONE);
	}

	// Handles key 33 responses (load more from the pull footer). Parsed rows are appended to
	// datalist, and project_id advances to the last row's id as in the first-page handler.
	@InjectHttpOk({ 33 })
	private void successWordList1s1(ResponseEntity entity)
			throws ParseException {
		this.endProgress();
		// A null or empty result adds no placeholder row, so reaching the end leaves the list as
		// it was.
		String tmppipei_id = this.project_id;
		endpd();
		List<TJxj> wordlist = (List<TJxj>) Handler_Json.JsonToBean(TJxj.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TJxj tmp1 = (TJxj) wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("word_id", tmp1.getProject_id());
				tmp.put("word_title", tmp1.getProject_title());
				tmp.put("read_count", tmp1.getRead_count());
				tmp.put("img_url", tmp1.getImg_url());
				tmp.put("word_desc",
						tmp1.getProject_desc() == null ? "" : tmp1
								.getProject_desc());
				tmp.put("cost", tmp1.getCost());
				tmp.put("jzrq", tmp1.getJzrq());
				tmp.put("xl", tmp1.getXl());
				tmp.put("zzqx", tmp1.getZzqx());
				tmp.put("city_name", tmp1.getCity_name());
				tmp.put("type_name", tmp1.getType_name());
				tmp.put("w_type", tmp1.getW_type());
				tmppipei_id = tmp1.getProject_id();
				this.datalist.add(tmp);
			}
			this.project_id = tmppipei_id;
			// The adapter already holds this same datalist, so notifying is enough; the list then
			// scrolls down by 50 pixels.
			this.ListAdapter.notifyDataSetChanged();
			match_jxj_list.scrollListBy(50);
		}
	}

	@InjectHttpErr({ 19, 33 })
	private void fail(ResponseEntity r) {
		endpd();
		this.endProgress();
		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	private void endpd() {
		// Completes both the header and the footer refresh because the same handlers serve either
		// pull direction; each side is then disabled and enabled again.
		progress_match_jxj.setVisibility(View.GONE);
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

	// Only a result with resultCode -1 clears the paging cursor; the city and education
	// filters combine. It also drops placeholder rows. A new request is made only for resultCode
	// -1 (Activity.RESULT_OK).
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Placeholder rows are cleared on any return from a picker, including a cancelled one.
		if (this.datalist.size() > 0) {
			for (int i = 0; i < datalist.size(); i++) {
				if (this.datalist.get(i).get("w_type").equals("4")) {
					this.datalist.remove(i);
				}
			}
			this.ListAdapter.notifyDataSetChanged();
		}
		if (resultCode == -1) {
			this.project_id = "";
		}
		String tmp;
		// Picking a country keeps the education filter, and picking an education level keeps the
		// country filter. Each choice restarts from the first page with key 19 on a fresh list,
		// and an empty country name restores the default label.
		if ((resultCode == -1) && (requestCode == TO_SELECT_COUNTRY)) {
			this.country = data.getStringExtra("country");
			this.country_id = data.getStringExtra("country_id");
			if (this.country.equals("")) {
				match_country_button.setText("选择国家");
			} else {
				tmp = Function.getsubstring(country,4);
				match_country_button.setText(tmp);
			}
			this.datalist = new ArrayList<HashMap<String, Object>>();
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(19);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", this.user_id);
			paramc.put("project_id", this.project_id);
			System.out.println("country_id=" + country_id);
			paramc.put("city", this.country_id);
			paramc.put("xl", this.xl_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppAndroid/android/jxj/matching/", paramc, configc,
					this);
			this.ListAdapter = new Lx_jxjListAdapter(this, this.datalist);
			this.match_jxj_list.setAdapter(this.ListAdapter);
			this.setProgress(this.match_jxj_list);
		} else if ((resultCode == -1) && (requestCode == TO_SELECT_XL)) {
			this.xl_id = data.getStringExtra("xl_id");
			this.xl_name = data.getStringExtra("xl_name");
			// An empty xl_name restores the default label; otherwise the button shows what
			// Function.getsubstring returns for the name with argument 4.
			if (this.xl_name.equals("")) {
				match_xl_button.setText("全部学历");
			} else {
				tmp = Function.getsubstring(this.xl_name,4);
				match_xl_button.setText(tmp);
			}
			this.datalist = new ArrayList<HashMap<String, Object>>();
			this.project_id = "";
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(19);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", this.user_id);
			paramc.put("project_id", this.project_id);
			paramc.put("city", this.country_id);
			paramc.put("xl", this.xl_id);
			FastHttpHander.ajax("http://www.scholarapp.example/AppAndroid/android/jxj/matching/", paramc, configc,
					this);
			this.ListAdapter = new Lx_jxjListAdapter(this, this.datalist);
			this.match_jxj_list.setAdapter(this.ListAdapter);
			this.setProgress(this.match_jxj_list);
		}
	}

	// Wraps the view in a new FrameLayout at the same index with the same layout params, so
	// sibling layout is unchanged. When inflater is set, it overlays the fragment_progress layout
	// and hides the view, storing the view as the tag of progress_container so endProgress can
	// show it again. Nothing happens once progress is set.
	protected void setProgress(View view) {
		if (this.progress == null) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			ViewParent parent = view.getParent();
			FrameLayout container = new FrameLayout(this);
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(view);
			group.removeView(view);
			group.addView(container, index, lp);
			container.addView(view);
			if (this.inflater != null) {
				this.progress = this.inflater.inflate(
						R.layout.fragment_progress, null);
				this.progress_container = (LinearLayout) this.progress
						.findViewById(R.id.progress_container);
				container.addView(progress);
				this.progress_container.setTag(view);
				view.setVisibility(View.GONE);
			}
			group.invalidate();
		}
	}

	// Does nothing until setProgress has inflated the progress layout. After that it shows the
	// wrapped view from the tag and hides the spinner, so repeated calls change nothing further.
	protected void endProgress() {
		if (this.progress_container != null) {
			((View) this.progress_container.getTag())
					.setVisibility(View.VISIBLE);
			this.progress_container.setVisibility(View.GONE);
		}
	}
}
