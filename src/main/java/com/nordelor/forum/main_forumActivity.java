/*
 * Shows the forum home screen: a list of forums fetched from a server, a bottom tab bar for
 * switching to the other main screens, and a drop-down menu for sharing, feedback, about and
 * business pages. Start-up runs init, which fills the tab icons and then, if the app has no user
 * id, first asks the server for one using the device id. Whether that succeeds or fails, initall
 * then requests the forum list, and successWordLists111 turns it into rows in datalist for the
 * list view. Each request sets a numeric key on its InternetConfig, and the reply comes back to
 * the methods marked with that same key (3, 124 and 82).
 */
package com.nordelor.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.ForumMainListAdapter;
import com.nordelor.application.App;
import com.nordelor.client.LoginActivity;
import com.nordelor.client.PersonActivity;
import com.nordelor.client.Pop_FankuiActivity;
import com.nordelor.client.Pop_GuanyuActivity;
import com.nordelor.client.Pop_ShareActivity;
import com.nordelor.client.Pop_ZhaoshangActivity;
import com.nordelor.client.main_LiuxueActivity;
import com.nordelor.client.main_WeiliuxueActivity;
import com.nordelor.client.main_WybeikaoActivity;
import com.nordelor.client.main_YiMinActivity;
import com.nordelor.event.entity.FragmentEntity;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.json.Tforum;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.util.Utility;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.main_forum)
@SuppressLint("NewApi")
public class main_forumActivity extends FragmentActivity {
	
	/**
	 * Rebuilt on every forum-list reply, always over the same datalist instance.
	 */
	private ForumMainListAdapter ListAdapter=null;
	/**
	 * One map per forum with keys forum_id, forum_gz, city_id and forum_name; rows are only ever
	 * appended, never removed.
	 */
	private ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String, Object>>();
	/**
	 * Set only in onActivityResult, from the application's current user id.
	 */
	private String user_id;
	@InjectAll
	Views v;
	/**
	 * The five tab containers and the two header views all send clicks to clickbutton, which tells
	 * them apart by view id; the _i image views only get their icons in init_ui.
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_first;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_second;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_third;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fourth;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View bottom_fifth;
		
		public ImageView bottom_first_i;
		public ImageView bottom_second_i;
		public ImageView bottom_third_i;
		public ImageView bottom_fourth_i;
		public ImageView bottom_fifth_i;
		
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View forum_person;
		@InjectBinder(listeners = { OnClick.class }, method = "clickbutton")
		public View forum_right_button;
	} 

	
	
	 @InjectView(binders = @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick"))
	 private ListView forum_country_list;
	
	 /**
	  * The row id, cast to int, is the index into datalist, so it must match the row's position
	  * there. The row's forum_name and forum_id are passed on with toString, so both must be
	  * non-null in every row map.
	  */
	 public void onItemClick(AdapterView<?> parent, View view, int index, long id)
	 {
		 int position=(int)id;
	    	HashMap<String, Object> one=datalist.get(position);
	    	Intent intent = new Intent(this, ForumTieActivity.class);
			intent.putExtra("forum_name", one.get("forum_name").toString());
			intent.putExtra("forum_id", one.get("forum_id").toString());
			startActivity(intent);
			overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
	 }
	 
	/**
	 * Order matters: the icons are set and the bus is registered before any request goes out. For
	 * example, with an empty user id the getUserId call (key 3) runs first and the forum list
	 * loads only after its reply or error; with a known id the list is requested at once.
	 */
	@InjectInit
	private void init() {
		App app = (App) getApplication();
		EventBus eventBus = EventBus.getDefault();
		this.init_ui();
		// Paired with unregister in onDestroy; onEventMainThread is the receiving method for
		// FragmentEntity events.
		eventBus.register(this);
		if(app.getUser_id().equals(""))
		{
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(3);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("d_id", app.getD_id());
			FastHttpHander.ajax(
					"http://www.forum-service.example/GcoolAndroid/android/login/getUserId/",
					paramc, configc, this);
		}
		else
		{
			this.initall();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the main_LiuxueActivity screen and closes this one, and the key event is
		// still passed on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, main_LiuxueActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Reply to the key-3 user-id request. If parsing gives null, the stored id stays empty, and
	 * the forum list is still requested, with that empty id.
	 */
	@InjectHttpOk(3)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class,
				entity.getContentAsString());
		if (wordlist != null) {
			App app = (App) getApplication();
			app.setUser_id(wordlist.getUser_id());
		}
		this.initall();
	}

	/**
	 * A failed id lookup still loads the forum list so the screen is not left empty.
	 */
	@InjectHttpErr(3)
	private void fail3(ResponseEntity entity) {
		this.initall();
	}
	
	/**
	 * The first four tabs open their screen only when a user id exists, and they finish this
	 * activity so it is replaced rather than stacked. bottom_fifth has no case and does nothing
	 * here.
	 */
	public void clickbutton(View view) {
		App app = (App) getApplication();
		switch (view.getId()) {
		case R.id.bottom_first:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(this, main_LiuxueActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_second:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(this, main_WybeikaoActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_third:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(this, main_WeiliuxueActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.bottom_fourth:
			if (!app.getUser_id().equals("")) {
				Intent intent = new Intent(this, main_YiMinActivity.class);
				startActivity(intent);
				finish();
			}
			break;
	    case R.id.forum_person:
	    	// The person button checks the user name, not the user id. An empty name goes to login
	    	// with empty object type and id, and any other name opens the personal page.
	    	if (app.getUser_name().equals("")) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("object_type", "");
				intent.putExtra("object_id", "");
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			} else {
				Intent intent = new Intent(this, PersonActivity.class);
				startActivity(intent);
				overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			}
	    	break;
	    case  R.id.forum_right_button:
	    	// A second press on the menu button closes the open popup and clears the reference, so
	    	// the next press builds a new one.
	    	if (PopWin != null) {
	    		PopWin.dismiss();
				PopWin = null;
			} else {
				showPopupWindow();
			}
	    	break;
		default:
			break;
		}
	}
	/**
	 * The fifth tab gets a different icon set from the other four, which marks this screen's tab
	 * in the bar.
	 */
	public void init_ui() {
		v.bottom_first_i.setImageResource(R.drawable.bottom_qqtj);
		v.bottom_second_i.setImageResource(R.drawable.bottom_wybk);
		v.bottom_third_i.setImageResource(R.drawable.bottom_mxyx);
		v.bottom_fourth_i.setImageResource(R.drawable.bottom_ymjy);
		v.bottom_fifth_i.setImageResource(R.drawable.bottom_baike_p);
	}
	
	/**
	 * Asks for the forum list for the current user id; the reply goes to the key-124 handlers.
	 */
	public void initall() {
		App app = (App) getApplication();
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(124);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", app.getUser_id());
		FastHttpHander.ajax(
				"http://www.forum-service.example/GcoolAndroid/android/forum/forummainquery", paramc,
				configc, this);
	}
	
	/**
	 * Each Tforum becomes one map in datalist, so a reply with three forums adds three rows. A
	 * null parse adds nothing, but an adapter is still created and set.
	 */
	@InjectHttpOk(124)
	private void successWordLists111(ResponseEntity entity) throws ParseException {
		@SuppressWarnings("unchecked")
		List<Tforum> wordlist = (List<Tforum>) Handler_Json.JsonToBean(Tforum.class,entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				Tforum tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("forum_id", tmp1.getForum_id());
				tmp.put("forum_gz", tmp1.getForum_gz());
				tmp.put("city_id", tmp1.getCity_id());
				tmp.put("forum_name", tmp1.getForum_name());
				datalist.add(tmp);
			}
		}
		ListAdapter = new ForumMainListAdapter(this,datalist);
		forum_country_list.setAdapter(ListAdapter);
		// Runs after setAdapter, once the list has its adapter.
		Utility.setListViewHeightBasedOnChildren(forum_country_list);
	}

	/**
	 * Empty handler; its presence is what ties this activity to the bus registration made in init.
	 */
	public void onEventMainThread(FragmentEntity event) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus eventBus = EventBus.getDefault();
		eventBus.unregister(this);
	}

	private PopupWindow PopWin;
	private LinearLayout layout;
	private RelativeLayout pop_fenxiang;
	private RelativeLayout pop_zhaoshang;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // Request code 1 is the share page opened from the popup menu. Codes 2 to 4, from the
	    // other menu entries, and any cancelled result are not handled here.
	    if(resultCode == RESULT_OK && requestCode == 1)
	    {
	    	String share_result;
	    	String share_type;
	    	String share_type_i;
	    	App app = (App) getApplication();
	    	this.user_id=app.getUser_id();
	        share_result=data.getStringExtra("share_result");
	        share_type=data.getStringExtra("share_type");
	        share_type_i=data.getStringExtra("share_type_i");
	        // Only a user with a non-empty name whose share result equals the fixed success text
	        // triggers the key-82 request that records the share under the user id and the share
	        // type code.
	        if(!app.getUser_name().equals("")&&share_result.equals("分享成功"))
	        {
		         InternetConfig configc = new InternetConfig();
				 configc.setTime(Constant.Timer);
				 configc.setKey(82);
				 LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
				 paramc.put("share_type_code", share_type_i);
				 paramc.put("user_id", app.getUser_id());
				 paramc.put("share_kind_code", "BKE");
				 paramc.put("jf_desc", "留学百科");
				 FastHttpHander.ajax("http://www.forum-service.example/GcoolAndroid/android/share/share",paramc,configc, this);
	        }
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Shows the server's message from the share-record reply; a null parse shows nothing.
	 */
	@InjectHttpOk(82)
	private void successWordLists1(ResponseEntity entity) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				entity.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(this,wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed share-record request is ignored, so the user gets no message.
	 */
	@InjectHttpErr(82)
	private void failshare(ResponseEntity entity) {
		
	}
	
	/**
	 * Builds a fresh popup from the popmenu layout on every call. Each entry dismisses the popup
	 * before starting its page with its own request code (share 1, feedback 2, about 3, business
	 * 4), and those codes are what onActivityResult checks.
	 */
	private void showPopupWindow() {
		  layout= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popmenu, null);
		  pop_fenxiang=(RelativeLayout)layout.findViewById(R.id.pop_fenxiang);
		  RelativeLayout pop_fankui=(RelativeLayout)layout.findViewById(R.id.pop_fankui);
		  // The final true makes the popup focusable when it is created, so it takes key and touch
		  // input ahead of the activity.
		  PopWin = new PopupWindow(layout,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		  PopWin.setFocusable(true);
		  // A background drawable, here a fully transparent colour, lets outside touches close the
		  // popup on older platform versions.
		  PopWin.setBackgroundDrawable(new ColorDrawable(0x00000000)); 
		  PopWin.setOutsideTouchable(true);
		  // The negative offsets move the popup 90 pixels left and 20 pixels up from just below
		  // the menu button.
		  PopWin.showAsDropDown(v.forum_right_button,-90,-20);
		  PopWin.update();  
		  pop_fenxiang.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v)
			  { 
				   PopWin.dismiss(); 
				   Intent intent3 = new Intent(main_forumActivity.this,Pop_ShareActivity.class);
		    	   intent3.putExtra("s_title", "智酷留学");
		    	   intent3.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
		    	   intent3.putExtra("s_url", "http://www.share-site.example");
		    	   intent3.putExtra("s_content", "留学百科在手，出国留学无忧。");
		    	   // Started for result so that onActivityResult can record a successful share.
		    	   startActivityForResult(intent3, 1); 
			  }
		  });
		  pop_fankui.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v)
			  { 
				   PopWin.dismiss(); 
				   Intent intent3 = new Intent(main_forumActivity.this,Pop_FankuiActivity.class);
		    	   startActivityForResult(intent3, 2); 
		    	   overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			  }
		  });
		  RelativeLayout pop_guanyu=(RelativeLayout)layout.findViewById(R.id.pop_guanyu);
		  pop_guanyu.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v)
			  { 
				   PopWin.dismiss(); 
				   Intent intent3 = new Intent(main_forumActivity.this,Pop_GuanyuActivity.class);
		    	   startActivityForResult(intent3, 3); 
		    	   overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			  }
		  });
		  RelativeLayout pop_zhaoshang=(RelativeLayout)layout.findViewById(R.id.pop_zhaoshang);
		  pop_zhaoshang.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v)
			  { 
				   PopWin.dismiss(); 
				   Intent intent3 = new Intent(main_forumActivity.this,Pop_ZhaoshangActivity.class);
		    	   startActivityForResult(intent3, 4); 
		    	   overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
			  }
		  });
	}
}
