/*
 * Shows a filterable list of matched schools, with course, subject and country selectors, and
 * opens a school's detail screen on tap. A first page is requested under key 93 when the filters
 * change, on pull-down or on a fresh init. successWordLists then appends a header row plus school
 * rows for each non-empty group of the response. Further pages are requested under key 102 on
 * pull-up and appended under the "pp" header by successWordListspullpppull, using the paging state
 * in notin_schoolid, order_by and school_id, while ok records whether that header is already
 * present. Every school row gets a compare_type flag from the local compare table, and the
 * "compare" broadcast receiver keeps those flags current.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.Yx_mainListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.One_schoolNewActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TMatchingList;
import com.nordelor.json.TSchool;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.select.SelectYxlessionActivity;
import com.nordelor.select.SelectZyxkActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Yx_jzlcsFragment extends BaseFragment {

	
	
	/**
	 * Rows bound to the list. Header rows carry only w_type ("mx", "lx", "xs", "dd" or "pp");
	 * school rows carry w_type "1", the school fields and compare_type "0" or "1". The field is
	 * replaced by a new list on each reset, and the key-93 handler only appends to it, so every
	 * first-page request must be preceded by a fresh list.
	 */
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
	/**
	 * Null until a key-93 response, a selector result or a pull-down builds one over the current
	 * datalist.
	 */
	private Yx_mainListAdapter ListAdapter = null;

	/**
	 * Item taps go to onItemClick; down and pull enable both refresh directions, which arrive at
	 * call with their type.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "onItemClick") }, down = true, pull = true)
	private ListView lx_yxjzlcs_list;

	@InjectView
	private TextView select_yxjzlcs_name_country, select_yxjzlcs_name_xk, select_yxjzlcs_name_xl;

	/**
	 * All three selector rows share click, which tells them apart by view id.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout choose_xl_yxjzlcs, choose_xk_yxjzlcs, choose_country_yxjzlcs;

	private FrameLayout content_frame;

	/**
	 * Bottom margin that handler2 applies to content_frame.
	 */
	private int height = 0;
	private int count_word = 0;

	/**
	 * Read from App in initView and sent with every request.
	 */
	private String user_id;

	private View head;

	private String ad_id = "";

	/**
	 * Taken from each key-93 response and sent back unchanged with each key-102 page request;
	 * cleared whenever the list is reset.
	 */
	private String notin_schoolid = "";

	/**
	 * Together with order_by, this is the paging position. Both are copied from the last school of
	 * the latest non-empty matching page and sent with the next key-102 request. Example: if a
	 * page ends with a school whose id is "57" and whose order value is "12", the next page
	 * request sends school_id=57 and order_by=12.
	 */
	private String school_id = "";

	private String country = "";

	private String country_id = "";

	private String xk_id = "";

	private String xk_name = "";

	private String xl_id = "";

	private String xl_name = "";

	/**
	 * Starts at "0" and is reset to "0" on every activity result, but a pull-down sets it to ""
	 * before requesting.
	 */
	private String order_by = "0";

	/**
	 * Set to 1 once a "pp" header row is in datalist, so a later page does not add a second one;
	 * reset to 0 with each new list. The loops in both success handlers declare a local ok that
	 * shadows this field.
	 */
	private int ok = 0;
	
	/**
	 * onActivityResult tests the literal request codes 1, 3 and 4, so these values must stay in
	 * step with it.
	 */
	public static final int TO_SELECT_XL = 1;
	
	public static final int TO_SELECT_COUNTRY = 3;
	
	public static final int TO_SELECT_XK = 4;

	/**
	 * Shared database handle; each use assigns a new sqliteOper and closes it before the method
	 * ends.
	 */
	public static sqliteOper tmpsqliteOper = null;
	
	/**
	 * Type key under which views by a user without a login are recorded in the local project
	 * table.
	 */
	public static final String PROJECTTYPE = "school";
	
	/**
	 * Shown when a key-93 response leaves datalist empty; hidden on each new request or selection.
	 */
	@InjectView
	private ImageView nofound;
	
	/**
	 * Opens the detail screen for a tapped school row; header rows do nothing. The row is looked
	 * up by using the adapter item id as a datalist index, so the adapter's ids must equal
	 * positions. A user whose App user name is non-empty goes straight to the detail screen with
	 * the school id, English name and compare flag.
	 */
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

		int choose_position = (int) id;
		App app = (App) activity.getApplication();
		HashMap<String, Object> hashMap = this.datalist.get(choose_position);
		// 判断：展示数据的标识，1 表示学校对象
		if (hashMap.get("w_type").toString().trim().equals("1")) {
			Intent intent = new Intent(activity, One_schoolNewActivity.class);
			intent.putExtra("school_id", hashMap.get("school_id").toString());
			intent.putExtra("school_name", hashMap.get("school_ename").toString());
			intent.putExtra("compare_type", hashMap.get("compare_type").toString());
			if (!app.getUser_name().equals("")) {
				startActivity(intent);
				activity.overridePendingTransition(R.animator.in_from_right,
						R.animator.out_from_left);
			} else {
				// Without a login, viewing is metered through the local table. When the count
				// cursor for "school" holds 5 or more rows, a toast is shown and the login screen
				// opens instead. Example: with 4 rows, the tap records this school id and opens
				// the detail screen.
				tmpsqliteOper = new sqliteOper(activity);
				Cursor c = tmpsqliteOper
						.get_project_count(
								PROJECTTYPE,
								"");
				if (c.getCount() >= 5) {
					// Cursor and database are closed on both branches before leaving.
					c.close();
					tmpsqliteOper.close();
					Toast.makeText(activity, "请登录后继续查看", Toast.LENGTH_SHORT).show();
					Intent intent1 = new Intent(activity,
							LoginActivity.class);
					intent1.putExtra("object_type", "");
					intent1.putExtra("object_id", "");
					startActivity(intent1);
					activity.overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				} else {
					tmpsqliteOper
							.insert_project_count(
									PROJECTTYPE,
									hashMap.get("school_id")
											.toString());
					c.close();
					tmpsqliteOper.close();
					startActivity(intent);
					activity.overridePendingTransition(R.animator.in_from_right,
							R.animator.out_from_left);
				}
					
			}
			
		}
	}

	/**
	 * Each branch launches a selector for result, passing the current name as the "name" extra;
	 * the chosen value returns through onActivityResult.
	 */
	public void click(View view) {
		nofound.setVisibility(View.GONE);
		switch (view.getId()) {
		case R.id.choose_xl_yxjzlcs:
			// 选择课程
			Intent intent_xl = new Intent(activity,
					SelectYxlessionActivity.class);
			intent_xl.putExtra("name", xl_name);
			startActivityForResult(intent_xl, TO_SELECT_XL);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		case R.id.choose_xk_yxjzlcs:
			// 选择学科
			Intent intent_xk = new Intent(activity,
					SelectZyxkActivity.class);
			intent_xk.putExtra("name", xk_name);
			startActivityForResult(intent_xk, TO_SELECT_XK);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		case R.id.choose_country_yxjzlcs:
			// 选择国家
			Intent intent_country = new Intent(activity,
					SelectCityActivity.class);
			intent_country.putExtra("name", country);
			// The country selector also gets an empty "str" and "withworld" set to "0".
			intent_country.putExtra("str", "");
			intent_country.putExtra("withworld", "0");
			startActivityForResult(intent_country, TO_SELECT_COUNTRY);
			activity.overridePendingTransition(R.animator.in_from_right,
					R.animator.out_from_left);
			break;
		

		}
	}
	
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.lx_yxjzlcs, container, false);
        // The "compare" receiver is registered before injection; onDestroy unregisters this same
        // instance.
        broadcastReceiver = new MyBroadcast();  
		// 注册receiver  
        IntentFilter filter = new IntentFilter("compare");  
        activity.registerReceiver(broadcastReceiver, filter);
		
		// Binds the annotated views and listeners on the inflated view; fields such as
		// lx_yxjzlcs_list and nofound stay null until this runs.
		Handler_Inject.injectFragment(this, view);
		return view;
	}

	/**
	 * When isBack is set, this clears the list and paging state, requests the first page under key
	 * 93 with the current filters and shows the progress view, then clears isBack so the request
	 * is made once. Otherwise it rebinds the existing adapter, keeping rows already loaded.
	 */
	@InjectInit
	private void initView() {

		App app = (App) activity.getApplication();
		user_id = app.getUser_id();

		TextView detail_shopping_new = (TextView) inflater.inflate(R.layout.school_main, null)
				.findViewById(R.id.detail_shopping_new);
		detail_shopping_new.clearAnimation();
		detail_shopping_new.setVisibility(View.VISIBLE);
		
		nofound.setVisibility(View.GONE);
		if (isBack) {
			datalist = new ArrayList<HashMap<String, Object>>();
			ok = 0;
			notin_schoolid = "";
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(93);
			// This first request sends no school_id or notin_schoolid, unlike the other key-93
			// requests.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("user_id", user_id);
			params.put("order_by", order_by);
			params.put("city_id", country_id);
			params.put("lession_id", xl_id);
			params.put("acadmic_id", xk_id);
			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matchingJzl",
					params, config, this);
			setProgress(lx_yxjzlcs_list);
			progress_container.setVisibility(View.VISIBLE);
			isBack = false;
		} else {
			// 绑定数据
			lx_yxjzlcs_list.setAdapter(ListAdapter);
		}
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

	}

	/**
	 * Type 1 asks for the next page under key 102 with the filters and paging position. Type 2
	 * clears every filter and its label, binds an empty list at once so old rows disappear, and
	 * requests the first page again under key 93. Other types are ignored.
	 */
	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:
			
			// 上拉刷新
			InternetConfig config3 = new InternetConfig();
			config3.setTime(Constant.Timer);
			config3.setKey(102);
			LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
			params1.put("user_id", user_id);
			params1.put("order_by", order_by);
			params1.put("city_id", country_id);
			params1.put("lession_id", xl_id);
			params1.put("acadmic_id", xk_id);
			params1.put("school_id", school_id);
			params1.put("notin_schoolid", notin_schoolid);

			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matching",
					params1, config3, this);
			nofound.setVisibility(View.GONE);
			break;
		case 2:
			// 下拉刷新
			select_yxjzlcs_name_xl.setText("全部课程");
			select_yxjzlcs_name_xk.setText("全部学科");
			select_yxjzlcs_name_country.setText("选择国家");
			country_id = "";
			country = "";
			xk_id = "";
			xk_name = "";
			xl_id = "";
			xl_name = "";
			school_id = "";
			// order_by becomes empty here rather than "0", and the request sends that empty value.
			order_by = "";
			datalist = new ArrayList<HashMap<String, Object>>();
			ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
			lx_yxjzlcs_list.setAdapter(ListAdapter);
			ok = 0;
			notin_schoolid = "";
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(93);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("user_id", user_id);
			params.put("order_by", order_by);
			params.put("city_id", country_id);
			params.put("lession_id", xl_id);
			params.put("acadmic_id", xk_id);
			params.put("school_id", school_id);
			params.put("notin_schoolid", notin_schoolid);
			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matchingJzl",
					params, config1, this);
			nofound.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Handles the first-page response. Groups are read in a fixed order: mengxiang, lixiang,
	 * xianshi, doudi, then matchingSchool. For each non-empty group, a header row ("mx", "lx",
	 * "xs", "dd", "pp") is appended, followed by one row per school, so an empty group leaves no
	 * header. The adapter is rebuilt even when parsing gives null, and the empty-state image shows
	 * when datalist has no rows.
	 */
	@InjectHttpOk(93)
	private void successWordLists(ResponseEntity r) throws ParseException {
		System.out.println(r.getContentAsString());
		TMatchingList wordlist = (TMatchingList) Handler_Json.JsonToBean(TMatchingList.class, r.getContentAsString());
		if (wordlist != null) {

			// Kept for the next key-102 page request.
			notin_schoolid = wordlist.getNotin_schoolid();
			// 查询已加入对比的学校
			tmpsqliteOper = new sqliteOper(activity);
			// One cursor over the compare table serves every group and is closed only after all
			// groups are built.
			Cursor c = tmpsqliteOper.Select_school_compare();

			if (wordlist.getMengxiang() != null && wordlist.getMengxiang().size() > 0) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("w_type", "mx");
				datalist.add(hashMap);
				for (int i = 0; i < wordlist.getMengxiang().size(); i++) {
					
					// Local flag, shadowing the field of the same name, set to 1 when this
					// school's id appears in the compare table.
					int ok = 0;
					
					TSchool school = wordlist.getMengxiang().get(i);
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					
					// Scans the whole cursor for each school, returning to the first row each
					// time; the count check keeps moveToFirst and the do-while from running on an
					// empty cursor. Example: with stored ids "8" and "21", a school with id "21"
					// gets compare_type "1" and one with id "9" gets "0". The stored id is trimmed
					// before comparing, but the school id is not.
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
					
				}
			}
			// Same row building and compare check as the group above, under header "lx".
			if (wordlist.getLixiang() != null && wordlist.getLixiang().size() > 0) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("w_type", "lx");
				datalist.add(hashMap);
				for (int i = 0; i < wordlist.getLixiang().size(); i++) {
					int ok = 0;

					TSchool school = wordlist.getLixiang().get(i);
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
				}
			}
			// Same again under header "xs".
			if (wordlist.getXianshi() != null && wordlist.getXianshi().size() > 0) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("w_type", "xs");
				datalist.add(hashMap);
				for (int i = 0; i < wordlist.getXianshi().size(); i++) {
					int ok = 0;

					TSchool school = wordlist.getXianshi().get(i);
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
				}
			}
			// Same again under header "dd".
			if (wordlist.getDoudi() != null && wordlist.getDoudi().size() > 0) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("w_type", "dd");
				datalist.add(hashMap);
				for (int i = 0; i < wordlist.getDoudi().size(); i++) {
					int ok = 0;

					TSchool school = wordlist.getDoudi().get(i);
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
				}
			}
			// Stay empty when the matching group is absent, and are then never written back, so
			// the paging position is left as it was.
			String tmpranking_id = "";
			String tmpschool_id = "";
			if (wordlist.getMatchingSchool() != null && wordlist.getMatchingSchool().size() > 0) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("w_type", "pp");
				// Here ok is the field, because the loop's local ok is not declared yet; this
				// stops a later page from adding a second "pp" header.
				ok = 1;
				datalist.add(hashMap);
				for (int i = 0; i < wordlist.getMatchingSchool().size(); i++) {
					int ok = 0;
					TSchool school = wordlist.getMatchingSchool().get(i);
					
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					// Only the last school's order value and id survive the loop; they become the
					// paging position for key-102 requests.
					tmpranking_id = school.getOrder_by();
					tmpschool_id = school.getSchool_id();
					
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
					
				}
				order_by = tmpranking_id;
				school_id = tmpschool_id;
			}
			
			
			c.close();
			tmpsqliteOper.close();

		}
		// Refresh and progress end here whether or not the response parsed.
		endpd();
		ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
		lx_yxjzlcs_list.setAdapter(ListAdapter);
		if(datalist.size()==0){
			nofound.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles a further page of matching schools. The paging position starts from its current
	 * values, so an empty or unparsable page leaves it unchanged. A "pp" header is added only when
	 * none exists yet, for example when the first page had no matching group. Each school row gets
	 * its compare flag as in successWordLists, and the last school sets order_by and school_id for
	 * the following page.
	 */
	@InjectHttpOk(102)
	private void successWordListspullpppull(ResponseEntity r) throws ParseException {

		String tmpranking_id = this.order_by;
		String tmpschool_id = this.school_id;
		List<TSchool> wordlist = (List<TSchool>) Handler_Json.JsonToBean(TSchool.class, r.getContentAsString());
		
		if (wordlist != null) {
			tmpsqliteOper = new sqliteOper(activity);
			Cursor c = tmpsqliteOper.Select_school_compare();
			if (wordlist.size() > 0) {
				// this.ok names the field, as the loop below declares a local ok.
				if (this.ok == 0) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("w_type", "pp");
					this.ok = 1;
					datalist.add(hashMap);
				}

				for (int i = 0; i < wordlist.size(); i++) {
					int ok = 0;
					TSchool school = wordlist.get(i);
					HashMap<String, Object> m = new HashMap<String, Object>();
					m.put("school_id", school.getSchool_id());
					m.put("school_name", school.getSchool_name());
					m.put("school_ename", school.getSchool_ename());
					m.put("school_feature_name", school.getSchool_feature_name());
					m.put("is_double", school.getIs_double());
					m.put("school_nature_name", school.getSchool_nature_name());
					m.put("is_jxj", school.getIs_jxj());
					m.put("img_path", school.getImg_url());
					m.put("city_name", school.getCity_name());
					m.put("paiming", school.getPm());
					m.put("w_type", "1");
					tmpranking_id = school.getOrder_by();
					tmpschool_id = school.getSchool_id();
					
					if (c.getCount() != 0) {
						c.moveToFirst();
						do {
							String tmpid = c
									.getString(c.getColumnIndex("ID"))
									.trim();

							if (tmpid.equals(school.getSchool_id())) {
								ok = 1;
							}
						} while (c.moveToNext());
					}

					if (ok == 0) {
						m.put("compare_type", "0");
					} else {
						m.put("compare_type", "1");
					}
					datalist.add(m);
					
				}
				order_by = tmpranking_id;
				school_id = tmpschool_id;
			}
			c.close();
			tmpsqliteOper.close();
		}
		// An adapter is usually set by an earlier 93 response or by onActivityResult; if none
		// exists yet, one is created here.
		if (ListAdapter == null) {
			ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
			lx_yxjzlcs_list.setAdapter(ListAdapter);
		}
		ListAdapter.notifyDataSetChanged();
		// After the adapter is notified, the list is moved by 50 pixels.
		lx_yxjzlcs_list.scrollListBy(50);
		// 关闭下拉刷新&等待框
		endpd();
	}

	/**
	 * A failure under any of these keys ends the refresh and progress views and shows a short
	 * toast; datalist and the paging state are left as they were.
	 */
	@InjectHttpErr({ 102, 93, 101 })
	private void fail(ResponseEntity r) {
		endpd();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each resume posts to the default EventBus a SlidingEntity with sliding enabled and the
	 * resume flag set.
	 */
	@Override
	public void onResume() {
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		SlidingEntity slidingEntity = new SlidingEntity();
		slidingEntity.setSlidingEnable(true);
		slidingEntity.setResume(true);
		eventBus.post(slidingEntity);
	}


	/**
	 * Handles selector results. notin_schoolid and order_by are reset before the result is
	 * checked, even for a cancelled one. On an OK result for request code 3, 1 or 4, it stores the
	 * chosen id and name and updates the label: the default text for an empty name, otherwise
	 * Function.getsubstring of the name with 4. It then starts a fresh list, requests the first
	 * page under key 93 and binds a new adapter over the empty list until the response arrives.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		nofound.setVisibility(View.GONE);
		notin_schoolid = "";
		order_by = "0";
		// The selector must return non-null country_id and country extras, since the name is
		// compared with "" directly.
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			datalist = new ArrayList<HashMap<String, Object>>();
			school_id = "";
			ok = 0;
			country_id = data.getStringExtra("country_id");
			country = data.getStringExtra("country");

			if (country.equals("")) {
				select_yxjzlcs_name_country.setText("选择国家");
			} else {
				String text = Function.getsubstring(country, 4);
				select_yxjzlcs_name_country.setText(text);
			}
			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(93);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			System.out.println("country_id=" + country_id);
			params.put("user_id", user_id);
			params.put("order_by", order_by);
			params.put("city_id", country_id);
			params.put("lession_id", xl_id);
			params.put("acadmic_id", xk_id);
			params.put("school_id", school_id);
			params.put("notin_schoolid", notin_schoolid);
			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matchingJzl",
					params, config1, this);

			ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
			lx_yxjzlcs_list.setAdapter(ListAdapter);
			setProgress(lx_yxjzlcs_list);
			progress_container.setVisibility(View.VISIBLE);
			
		}
		// Course result: same steps as above, with xl_id and xl_name from the selector.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			school_id = "";
			ok = 0;
			xl_id = data.getStringExtra("xl_id");
			xl_name = data.getStringExtra("xl_name");
			
			if (xl_name.equals("")) {
				select_yxjzlcs_name_xl.setText("全部课程");
			} else {
				String text = Function.getsubstring(xl_name, 4);
				select_yxjzlcs_name_xl.setText(text);
			}
			datalist = new ArrayList<HashMap<String, Object>>();

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(93);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("order_by", order_by);
			params.put("city_id", country_id);

			params.put("lession_id", xl_id);
			params.put("acadmic_id", xk_id);
			params.put("school_id", school_id);
			params.put("notin_schoolid", notin_schoolid);
			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matchingJzl",
					params, config1, this);
			ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
			lx_yxjzlcs_list.setAdapter(ListAdapter);

			setProgress(lx_yxjzlcs_list);
			progress_container.setVisibility(View.VISIBLE);

		}
		// Subject result: same steps, with xk_id and xk_name.
		if (resultCode == Activity.RESULT_OK && requestCode == 4) {
			school_id = "";
			ok = 0;
			xk_id = data.getStringExtra("xk_id");
			xk_name = data.getStringExtra("xk_name");
			
			if (xk_name.equals("")) {
				select_yxjzlcs_name_xk.setText("全部学科");
			} else {
				String text = Function.getsubstring(xk_name, 4);
				select_yxjzlcs_name_xk.setText(text);
			}
			datalist = new ArrayList<HashMap<String, Object>>();

			InternetConfig config1 = new InternetConfig();
			config1.setTime(Constant.Timer);
			config1.setKey(93);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("order_by", order_by);
			params.put("city_id", country_id);
			params.put("lession_id", xl_id);
			params.put("acadmic_id", xk_id);
			params.put("school_id", school_id);
			params.put("notin_schoolid", notin_schoolid);
			FastHttpHander.ajax(
					"http://www.schoolapp.example/AppService/android/school/matchingJzl",
					params, config1, this);
			setProgress(lx_yxjzlcs_list);
			ListAdapter = new Yx_mainListAdapter(activity, this.datalist);
			lx_yxjzlcs_list.setAdapter(ListAdapter);

			progress_container.setVisibility(View.VISIBLE);
		}
		
		
		
	}

	/**
	 * Completes footer and header refresh, then switches each off and straight back on, leaving
	 * both enabled, and calls endProgress.
	 */
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		endProgress();
	}
	@Override
	public void onDestroy() {
		 // The receiver is unregistered before super.onDestroy, and the EventBus unregistration
		 // follows.
		 activity.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}
	
	/**
	 * Created in onCreateView; kept so onDestroy can unregister the same instance.
	 */
	MyBroadcast broadcastReceiver=null;

	

	
	/**
	 * Keeps compare flags in step with "compare" broadcasts. A broadcast is dropped unless
	 * compare_num parses as an integer, school_id is present and compare_type is "0" or "1"; a
	 * missing compare_num also throws NumberFormatException and is dropped. Every school row with
	 * that id is updated, including repeats in other groups. Example: school_id "21" with
	 * compare_type "1" sets the flag on both rows when school 21 appears under "lx" and "pp".
	 */
	public class MyBroadcast extends BroadcastReceiver {
	    @Override  
	    public void onReceive(Context context, Intent intent)
	    {  
	    	int compare_num;
	    	try {
	    		compare_num = Integer.parseInt(intent.getStringExtra("compare_num"));
	    	} catch (NumberFormatException e) {
	    		return;
	    	}
	    	String tmpschool_id = intent.getStringExtra("school_id");
	    	String compare_type = intent.getStringExtra("compare_type");
	    	if (tmpschool_id == null || !("0".equals(compare_type) || "1".equals(compare_type))) {
	    		return;
	    	}
	    	for(int i=0;i<datalist.size();i++){
	    		if("1".equals(datalist.get(i).get("w_type"))){
	    			if(tmpschool_id.equals(datalist.get(i).get("school_id"))){
	    				datalist.get(i).put("compare_type",compare_type);
	    			}
	    		}
	    	}
	    	// Before the first adapter exists, only datalist changes.
	    	if (ListAdapter != null) {
	    		ListAdapter.notifyDataSetChanged();
	    	}
	    }

	}
	
	/**
	 * On any message, applies height as the bottom margin of content_frame, whose layout params
	 * must be RelativeLayout.LayoutParams.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			lp.bottomMargin = height;
			content_frame.setLayoutParams(lp);
		}
	};

	
}
