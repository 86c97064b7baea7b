/*
 * Shows a five-tab collection screen: radio-button tabs sit over a ViewPager of five fragments,
 * with an image indicator under the tabs that slides between them. Init sizes the tabs and
 * registers a broadcast receiver for the compare count and the event bus. It then builds the pager
 * either at once or after a user-id request answers. Tab taps and page swipes both animate the
 * indicator from mCurrentCheckedRadioLeft to the new tab, recolour the tabs through Setcolor, then
 * refresh that position and scroll the tab strip. onDestroy undoes both registrations.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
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
import com.nordelor.adapter.FragmentAdapter;
import com.nordelor.application.App;
import com.nordelor.event.entity.FragmentEntity;
import com.nordelor.fragment.Collect_jiangxuejinFragment;
import com.nordelor.fragment.Collect_paimingFragment;
import com.nordelor.fragment.Collect_schoolFragment;
import com.nordelor.fragment.Collect_weiliuxueFragment;
import com.nordelor.fragment.Collect_wordFragment;
import com.nordelor.json.TUser;
import com.nordelor.util.Constant;
import com.nordelor.util.sqliteOper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.person_collect)
@SuppressLint("NewApi")
public class Person_CollectActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener{
    
	
	/**
	 * Reassigned to a new helper on every initall call and closed there as soon as the compare
	 * count is read.
	 */
	public static sqliteOper tmpsqliteOper=null;
	/**
	 * Listens for the "compare" action; registered in init and unregistered in onDestroy, so the
	 * two calls must stay paired.
	 */
	MyBroadcast broadcastReceiver=null;
	
	/**
	 * Screen width in pixels, set in init_ui; every tab position is a multiple of width/5, e.g.
	 * 216 on a 1080-pixel screen.
	 */
	private int width = 0;

    /**
     * Start x of the next indicator animation; refreshed after each tab change so the next slide
     * begins where the last one ended.
     */
    private float mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离
    private long mExitTime;
    
    @InjectView
   	private RadioButton pc_btn1,pc_btn2,pc_btn3,pc_btn4,pc_btn5;
    @InjectView
    private TextView pc_duibi;
    @InjectView
	ViewPager person_collect_pager;
    @InjectView(binders = {@InjectBinder(listeners = {OnClick.class}, method = "click")})
	   private ImageButton pc_back;
    @InjectView(binders = {@InjectBinder(listeners = {OnClick.class}, method = "click")})
	   private ImageButton pc_right_button;
    private LinearLayout layout;
    
    @InjectView
	private RadioGroup pc_mRadioGroup;
	@InjectView
	private ImageView pc_mImageView;
	@InjectView
	private HorizontalScrollView pc_mHorizontalScrollView;

	private String user_id;
    
    /**
     * Runs after the layout and views are injected. init_ui must come before initall, because the
     * tab positions that initall records depend on width.
     */
    @InjectInit
	private void init(){
    	App app=(App)getApplication();
    	broadcastReceiver=new MyBroadcast();
    	IntentFilter filter=new IntentFilter("compare");
    	registerReceiver(broadcastReceiver, filter);
    	EventBus mEventBus = EventBus.getDefault();
		init_ui();
		// Registering with the default bus lets onEventMainThread receive FragmentEntity events;
		// onDestroy unregisters.
		mEventBus.register(this);
    	// With no stored user id, the id is fetched first (response key 3) and initall() runs
    	// once it arrives or fails; otherwise the pager is built at once.
    	if(app.getUser_id().equals("")){
    		// Key 3 ties this request to successWordLists and fail below; the App's d_id is sent
    		// to look up the user id.
    		InternetConfig config=new InternetConfig();
    	 	config.setTime(Constant.Timer);
    	 	config.setKey(3);
    	 	LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    	 	map.put("d_id", app.getD_id());
    	 	FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/login/getUserId/", map, config, this);
    	}else{
    		initall();
    	}
		
	}
    
    /**
     * The back key finishes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
    	finish();
		return super.onKeyDown(keyCode, event);
		 
    }
	/**
	 * Parses the reply into TUser and stores its user id on the App when parsing yields an object;
	 * initall runs either way, so the tabs are built even when no id comes back.
	 */
	@SuppressWarnings("unused")
	@InjectHttpOk(3)
	   private void successWordLists(ResponseEntity r) throws ParseException{
	 	  TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, r.getContentAsString());
	 	  if(wordlist!=null){
	 		  App app=(App)getApplication();
	 		  app.setUser_id(wordlist.getUser_id());
	 	  }
	 	  initall();
	 	}
	/**
	 * A failed request still builds the tabs, leaving the stored user id empty.
	 */
	@InjectHttpErr(3)
	private void fail(ResponseEntity r) {
		initall();
	}
	
	/**
	 * Bound to pc_back and pc_right_button through their InjectView binders. The right button
	 * opens the school-compare selection, passing empty strings for both school ids and both
	 * school names.
	 */
	public void click(View view) {
		App app = (App) getApplication();
		switch (view.getId()) {
		case R.id.pc_back:
			finish();
			break;
		case R.id.pc_right_button:
			Intent school_compare = new Intent(Person_CollectActivity.this,SchoolComapreSelectActivity.class);
			school_compare.putExtra("school_1", "");
			school_compare.putExtra("school_2", "");
			school_compare.putExtra("school_name_1", "");
			school_compare.putExtra("school_name_2", "");
			startActivity(school_compare);
			overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
			break;
		}
	}
	
	/**
	 * Gives each of the five tabs and the indicator a fifth of the screen width, so tab i starts
	 * at i*width/5; with 1080 pixels each is 216 wide. One LayoutParams object is shared by all
	 * five buttons. Tab one starts in the pressed colour.
	 */
	public void init_ui(){
		//获取屏幕的宽度
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams para = pc_btn1.getLayoutParams();
		para.width = width/5;
		pc_btn1.setLayoutParams(para);
		pc_btn2.setLayoutParams(para);
		pc_btn3.setLayoutParams(para);
		pc_btn4.setLayoutParams(para);
		pc_btn5.setLayoutParams(para);
		ViewGroup.LayoutParams para1 = pc_mImageView.getLayoutParams();
		para1.width = width/5;
		pc_mImageView.setLayoutParams(para1);
		pc_btn1.setTextColor(getResources().getColor(R.color.radiobg_press));
	}
	/**
	 * Shows the number of locally stored compare rows on the pc_duibi badge, hiding it at zero,
	 * then builds the pager. The fragment order must match the tab order, since both listeners map
	 * tab i to page i.
	 */
	public void initall(){   
		// 得到本地临时选校数目
		tmpsqliteOper = new sqliteOper(this);
		
		 Cursor compare_lyc_cursor = tmpsqliteOper.Select_school_compare();
		 int tmpInt = compare_lyc_cursor.getCount();
			if (tmpInt == 0) {
				pc_duibi.setVisibility(View.GONE);
			} else {
				pc_duibi.setVisibility(View.VISIBLE);
				pc_duibi.setText(String.valueOf(tmpInt));
			}
			compare_lyc_cursor.close();
			tmpsqliteOper.close();
		
		final List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new Collect_wordFragment());
		fragments.add(new Collect_weiliuxueFragment());
		fragments.add(new Collect_jiangxuejinFragment());
		fragments.add(new Collect_schoolFragment());
		fragments.add(new Collect_paimingFragment());
		person_collect_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
		person_collect_pager.setCurrentItem(0);
		// Listeners are attached only after page 0 is set, so that first selection does not
		// trigger them.
		pc_mRadioGroup.setOnCheckedChangeListener(this);
		person_collect_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pc_btn1.setChecked(true);
		// Records tab one's position, 0, as the start of the first indicator slide.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
	}
	
	/**
	 * Subscriber for FragmentEntity events on the bus; it ignores them.
	 */
	public void onEventMainThread(FragmentEntity teingEvent) {
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
		EventBus mEventBus = EventBus.getDefault();
		mEventBus.unregister(this);
	}
	
	/**
	 * Updates the badge from the "compare_num" extra, which must be a decimal integer string
	 * because it goes through Integer.parseInt. 0 hides the badge; any other value is shown
	 * exactly as sent.
	 */
	public class MyBroadcast extends BroadcastReceiver {
		public MyBroadcast() {
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			int tmpint=Integer.parseInt(intent.getStringExtra("compare_num"));
			if(tmpint==0){
				pc_duibi.setVisibility(View.GONE);
			}else{
				pc_duibi.setVisibility(View.VISIBLE);
				pc_duibi.setText(intent.getStringExtra("compare_num"));
			}
		}
	}
	/**
	 * Handles a tab tap: over 100 ms the indicator slides from the last position to index*width/5
	 * and stays there because fillAfter is set. The pager then switches to the same index and the
	 * tabs are recoloured. An id matching no tab only runs the scroll below.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		float offset=width;
		Log.i("zj","checkedid="+checkedId);	
		switch (checkedId) {
		case R.id.pc_btn1:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, offset*0 / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			pc_mImageView.startAnimation(animationSet);
			person_collect_pager.setCurrentItem(0);
			Setcolor(pc_btn1);
			break;
		case R.id.pc_btn2:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1*offset  / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(pc_btn2);
			pc_mImageView.startAnimation(animationSet);
			person_collect_pager.setCurrentItem(1);
			break;
		case R.id.pc_btn3:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2*offset  / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(pc_btn3);
			pc_mImageView.startAnimation(animationSet);
			person_collect_pager.setCurrentItem(2);
			break;
		case R.id.pc_btn4:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3*offset  / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(pc_btn4);
			pc_mImageView.startAnimation(animationSet);
			person_collect_pager.setCurrentItem(3);
			break;
		case R.id.pc_btn5:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 4*offset  / 5, 0f, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setFillBefore(false);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			Setcolor(pc_btn5);
			pc_mImageView.startAnimation(animationSet);
			person_collect_pager.setCurrentItem(4);
			break;
		}
		// Scrolls the strip so the checked tab sits one tab width from the left edge: with width
		// 1080 and tab three, left is 432 and the scroll target is 432-216=216. For tab one the
		// target is -216.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		pc_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft
				- (int) (1* offset / 5), 0);
	}
	/**
	 * 获取当前选中RadioButton距离左边的距离
	 * 
	 * @return 当前CheckedRadioButton距离左边的距离
	 */
	private float getCurrentCheckedRadioLeft() {
		// Checks the tabs in order and returns index*width/5 for the first checked one, or 0 when
		// none is checked; tab four on 1080 pixels gives 648.
		float left=0;
		float offset=width;
		
		if(pc_btn1.isChecked()){
			left=offset*0/5;
		}else if(pc_btn2.isChecked()){
			left=1*offset/5;
		}else if(pc_btn3.isChecked()){
			left=2*offset/5;
		}else if(pc_btn4.isChecked()){
			left=3*offset/5;
		}else if(pc_btn5.isChecked()){
			left=4*offset/5;
		}
		
		return left;
	}
	/**
	 * Unchecks and greys all five tabs, then checks bt and gives it the pressed colour, so only bt
	 * is highlighted after each change.
	 */
	private void Setcolor(RadioButton bt){
		pc_btn1.setTextColor(getResources().getColor(R.color.radiobg_normal));
		pc_btn1.setChecked(false);
		pc_btn2.setTextColor(getResources().getColor(R.color.radiobg_normal));
		pc_btn2.setChecked(false);
		pc_btn3.setTextColor(getResources().getColor(R.color.radiobg_normal));
		pc_btn3.setChecked(false);
		pc_btn4.setTextColor(getResources().getColor(R.color.radiobg_normal));
		pc_btn4.setChecked(false);
		pc_btn5.setTextColor(getResources().getColor(R.color.radiobg_normal));
		pc_btn5.setChecked(false);
		bt.setTextColor(getResources().getColor(R.color.radiobg_press));
		bt.setChecked(true);
	}
	
	/**
	 * Keeps the tabs in step with swipes. onPageSelected does the same indicator slide,
	 * recolouring and strip scroll as onCheckedChanged, but leaves the page alone; a position
	 * outside 0 to 4 only rescrolls.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			float offset=width;
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation;
			if(position==0){
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, offset*0 / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				pc_mImageView.startAnimation(animationSet);
				Setcolor(pc_btn1);
			}else if(position==1){
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 1*offset  / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(pc_btn2);
				pc_mImageView.startAnimation(animationSet);
			}else if(position==2){
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 2*offset  / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(pc_btn3);
				pc_mImageView.startAnimation(animationSet);
			}else if(position==3){
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 3*offset  / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(pc_btn4);
				pc_mImageView.startAnimation(animationSet);
			}else if(position==4){
				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, 4*offset  / 5, 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(false);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				Setcolor(pc_btn5);
				pc_mImageView.startAnimation(animationSet);
			}
			// Position comes from the tab that Setcolor just checked, not from the page index
			// directly.
			mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			pc_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft
					- (int) (1* offset / 5), 0);
		
		}

		/**
		 * Scroll state and progress are ignored; the indicator moves only when a page is selected.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	
}
