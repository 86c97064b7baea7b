/*
 * Shows one forum thread as a pull-to-refresh list of its posts and lets the user reply either to
 * the thread starter or to a single reply, with up to five attached pictures. After view
 * injection, init reads the forum and thread ids from the launching Intent, sizes the five picture
 * slots and requests the post list under key 129. A header pull repeats that full load, while a
 * footer pull requests posts after the stored cursor tieinfo_id under key 130 and appends them.
 * Tapping a row sets the reply target held in is_first and rb_tieinfo_id, which the next submit
 * sends. Submitting posts text alone under key 127, or a multipart form with re-encoded cache
 * files under key 128, and a "200" status code closes the screen.
 */
package com.nordelor.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.ForumTieInfoListAdapter;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TforumTie;
import com.nordelor.photoselect.MultiImageSelectorActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.forum_tieinfo_main)
@SuppressLint({"NewApi", "SetJavaScriptEnabled" })
public class ForumTieInfoActivity extends FragmentActivity {

	// The injection framework binds these views by field name and routes their clicks to
	// click(View); the list also gets pull-down and pull-up refresh, which arrive in call(int).
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageButton tinfoone_back;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageButton tinfoone_right_button;
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class,method = "onItemClick"),down = true,pull = true)
	ListView forum_tieinfo_list;
	@InjectView
	private TextView tinfoone_titlename;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private TextView tinfo_create;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView tinfo_addpic;//添加图片
	@InjectView
	private EditText tinfo_content;
	@InjectView
	private LinearLayout tinfo_pic_l;//图片横向选择
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView iselect_photo1;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView iselect_photo2;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView iselect_photo3;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView iselect_photo4;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class,method = "click"))
	private ImageView iselect_photo5;
	
	private View head;
	private TextView tone_name,tone_gz,tone_tie;
	private ImageView tone_img;

	// Rows behind the list adapter, one map per post keyed by strings the adapter reads.
	// successWordLists replaces this list object and builds a new adapter, while
	// successWordListspull appends to it in place.
	private ArrayList<HashMap<String,Object>> datalist = new ArrayList<HashMap<String,Object>>();
	private ForumTieInfoListAdapter ListAdapter = null;

	private String forum_name="";
	private String forum_id="";
	// tie_id identifies the thread and comes from the Intent; lzuser_id is the thread starter's
	// user id, copied into every row.
	private String tie_id="";
	private String lzuser_id="";
	// Paging cursor: the tieinfo_id of the last loaded row whose tie_status is "1", sent on footer
	// loads; empty asks from the start.
	private String tieinfo_id="";
	private String is_first="2";//是否是楼主发帖，2回复楼主，3回复回复
	// Id of the reply being answered when is_first is "3"; empty when replying to the thread
	// starter.
	private String rb_tieinfo_id="";

	private String user_id,t_content;
	
	// Running floor number; the next appended row is shown as lc+1.
	private int lc=0;
	private int width;
	
	// Local paths of attached pictures in slot order; the five slot views mirror it through
	// replacephoto, and whether it is empty decides which submit path runs.
	private ArrayList<String> picpathlist = new ArrayList<String>();
	
	protected LayoutInflater inflater;
	protected View progress;
	protected LinearLayout progress_container;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	//监听EditText得到焦点
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText textView = (EditText) v;
			String hint;
			if (hasFocus) {
				hint = textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
			} else {
				hint = textView.getTag().toString();
				textView.setHint(hint);
			}
		}
	};

	// Picks whom the next submit replies to, reading the row from datalist at index id. A row with
	// is_first "1" sets is_first to "2", clears rb_tieinfo_id and sets the hint 回复楼主; any other
	// row sets is_first to "3", rb_tieinfo_id to that row's tieinfo_id, and the hint to 回复
	// followed by its login_id.
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, Object> one = datalist.get((int)id);
		if(one.get("is_first").toString().trim().equals("1")){
			//楼主
			SpannableString ss = new SpannableString("回复楼主");          
			// AbsoluteSizeSpan(12, true) sizes the whole hint at 12 density-independent pixels, so
			// the hint stays small whatever the field's text size.
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);   
			ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			tinfo_content.setHint(new SpannedString(ss));
			is_first="2";
			rb_tieinfo_id="";
		}
		else{
			SpannableString ss = new SpannableString("回复"+one.get("login_id").toString().trim());          
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);   
			ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			tinfo_content.setHint(new SpannedString(ss));
			is_first="3";
			rb_tieinfo_id=one.get("tieinfo_id").toString();
		}
	}

	// One click dispatcher for every injected button, branching on the view id.
	public void click(View v){
		switch(v.getId()){
		case R.id.tinfo_addpic:
			// Hides the soft keyboard first, only when a focused view with a window token exists,
			// then toggles the picture strip.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive() && getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			if(tinfo_pic_l.getVisibility()==View.VISIBLE)
				tinfo_pic_l.setVisibility(View.GONE);
			else{
				tinfo_pic_l.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tinfo_create:
			App app =(App) getApplication();
			t_content= tinfo_content.getText().toString();
			// Empty text is allowed when at least one picture is attached; only text and pictures
			// both empty are refused.
			if(t_content.equals("") && picpathlist.size()==0){
				Toast.makeText(this, "不能发表空贴", Toast.LENGTH_SHORT).show();
				return;
			}

			//创建帖子
			if(picpathlist.size()==0){
				// Key 127 sends the response to successWordListspull1 on success or fail1 on error
				// through the injection annotations, with this activity as handler.
				InternetConfig config = new InternetConfig();
				config.setTime(Constant.Timer);
				config.setKey(127);

				LinkedHashMap<String,String> param = new LinkedHashMap<String,String>();
				System.out.println("user_id="+user_id);
				param.put("user_id", app.getUser_id());
				param.put("tie_id",tie_id);
				param.put("forum_id",forum_id);
				param.put("is_first",is_first);
				param.put("rb_tieinfo_id",rb_tieinfo_id);
				param.put("tie_desc",t_content);

				FastHttpHander.ajax("http://www.forum.example/ForumAndroid/android/forum/createnoimg",param, config, this);
			}
			else{
				// Key 128 results reach the back callback, because ajaxForm is handed back
				// directly rather than this activity.
				InternetConfig ioconfig = new InternetConfig();
				ioconfig.setTime(Constant.Timer);
				ioconfig.setKey(128);

				HashMap<String,File> fileparams=new HashMap<String,File>();
				for(int i=0;i<picpathlist.size();i++){
					// Each picked file is decoded, rewritten by Function.saveForumpic into the
					// cache directory under the user id, "forum" and the index, and sent as form
					// field image0 to image4. For example, the second picture for user id 42
					// becomes <cacheDir>/42forum1 and is sent as image1.
					Bitmap bm = BitmapFactory.decodeFile((String) picpathlist.get(i));
					String tmpfilename=getCacheDir()+"/"+app.getUser_id()+"forum"+String.valueOf(i);
					Function.saveForumpic(bm, tmpfilename);
					fileparams.put("image"+String.valueOf(i), new File(tmpfilename));
					
					// The bitmap is recycled once saved, since only the written file is uploaded,
					// so at most one decoded picture is held at a time.
					if (bm != null && !bm.isRecycled()) {
						// 回收
						bm.recycle();
					}
				}

				LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
				params.put("user_id", app.getUser_id());
				params.put("tie_id", tie_id);
				params.put("forum_id", forum_id);
				params.put("tie_desc", t_content);
				params.put("is_first", is_first);
				params.put("rb_tieinfo_id", rb_tieinfo_id);

				FastHttp.ajaxForm("http://www.forum.example/ForumAndroid/android/forum/createimg", params, fileparams, ioconfig, back);
			}

			break;
		// A slot whose index is below the list size holds a picture, so tapping it removes that
		// picture and redraws, shifting later pictures left; an empty slot opens the picker. With
		// three pictures, tapping slot 2 leaves two thumbnails and the add button in slot 3, while
		// tapping slot 4 opens the picker with a maximum of 5-3=2.
		case R.id.iselect_photo1:
			if(picpathlist.size()>0){
				picpathlist.remove(0);
				replacephoto();
			}
			else{
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 5-picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				// Request code 1 is matched in onActivityResult, which appends the returned paths.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.iselect_photo2:
			if(picpathlist.size()>1){
				picpathlist.remove(1);
				replacephoto();
			}
			else{
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 5-picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.iselect_photo3:
			if(picpathlist.size()>2){
				picpathlist.remove(2);
				replacephoto();
			}
			else{
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 5-picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.iselect_photo4:
			if(picpathlist.size()>3){
				picpathlist.remove(3);
				replacephoto();
			}
			else{
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 5-picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.iselect_photo5:
			if(picpathlist.size()>4){
				picpathlist.remove(4);
				replacephoto();
			}
			else{
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 5-picpathlist.size());
				// 选择模式
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, 1);
			}
			break;
		// overridePendingTransition comes right after finish so the slide animation applies to
		// this exit.
		case R.id.tinfoone_back:
			ForumTieInfoActivity.this.finish();
			ForumTieInfoActivity.this.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		}
	}

	// 回复帖子
	AjaxCallBack back = new AjaxCallBack() {
		@Override
		public void callBack(ResponseEntity status) {
			if (status.getStatus() == 1) {
				Toast.makeText(ForumTieInfoActivity.this, "发表失败",Toast.LENGTH_SHORT).show();
			} else {
				DWZAjax dwzAjax = (DWZAjax) Handler_Json.JsonToBean(
						DWZAjax.class, status.getContentAsString());
				switch (status.getKey()) {
				case 128:
					if (dwzAjax != null) {
						if (dwzAjax.getStatusCode().equals("200")) {
							Toast.makeText(ForumTieInfoActivity.this, "发表成功",
									Toast.LENGTH_SHORT).show();
							ForumTieInfoActivity.this.finish();
						} else {
							Toast.makeText(ForumTieInfoActivity.this, "发表失败",
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
			}
		}

		@Override
		public boolean stop() {
			return false;
		}
	};

	// Handles the text-only submit: "200" shows success and closes, any other code shows failure,
	// and a body that parses to null shows nothing.
	@InjectHttpOk(value = { 127 })
	private void successWordListspull1(ResponseEntity r) throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, r.getContentAsString());
		if (wordlist != null) {
			if(wordlist.getStatusCode().toString().equals("200")==true){
				Toast.makeText(this , "发表成功", Toast.LENGTH_SHORT).show();
				ForumTieInfoActivity.this.finish();
			}
			else if(wordlist.getStatusCode().toString().equals("300")==true){
				Toast.makeText(this , "发表失败", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(this , "发表失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@InjectHttpErr(value = { 127 })
	private void fail1(ResponseEntity r) {

	}

	// Runs once after injection, so the views already exist here. The Intent extras are read
	// before the first query because that query sends forum_id and tie_id.
	@InjectInit
	private void init() {
		App application = (App) getApplication();
		tinfo_content.setOnFocusChangeListener(onFocusAutoClearHintListener);

		forum_id=getIntent().getStringExtra("forum_id");
		tie_id=getIntent().getStringExtra("tie_id");//楼主发表的贴所在帖子ID
		lzuser_id=getIntent().getStringExtra("lzuser_id");//楼主发表的贴所在帖子用户ID

		SpannableString ss = new SpannableString("回复楼主");          
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);   
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tinfo_content.setHint(new SpannedString(ss));

		// Starts as a reply to the thread starter, matching the initial hint, so a submit without
		// tapping a row goes to the starter.
		is_first="2";

		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE); 
		width = wm.getDefaultDisplay().getWidth(); 
		
		ViewGroup.LayoutParams para=iselect_photo1.getLayoutParams();
		// Five square slots share one side of (width-15)/5 pixels with integer division; a 1080 px
		// screen gives (1080-15)/5 = 213 px. The same LayoutParams object is set on all five
		// views.
		para.width=(width-15)/5;
		para.height=para.width;
		
		iselect_photo1.setLayoutParams(para);
		iselect_photo2.setLayoutParams(para);
		iselect_photo3.setLayoutParams(para);
		iselect_photo4.setLayoutParams(para);
		iselect_photo5.setLayoutParams(para);

		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		config.setKey(129);

		LinkedHashMap<String,String> param = new LinkedHashMap<String,String>();
		param.put("forum_id", forum_id);
		param.put("tie_id",tie_id);
		// The first load sends an empty tieinfo_id to start at the beginning and, unlike the pull
		// queries, also sends forum_id.
		param.put("tieinfo_id","");

		FastHttpHander.ajax("http://www.forum.example/ForumAndroid/android/forum/forumtieinfoquery",param, config, this);

		// Wraps the list and shows the progress overlay until a success handler calls endProgress.
		setProgress(forum_tieinfo_list);
	}
	
	// The framework passes 1 for a footer pull (load more) and 2 for a header pull (reload). Case
	// 2 clears datalist, lc and the cursor before asking under key 129, whose handler rebuilds
	// everything.
	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(130);

			LinkedHashMap<String,String> param = new LinkedHashMap<String,String>();
			param.put("tie_id",tie_id);
			param.put("tieinfo_id",tieinfo_id);

			FastHttpHander.ajax("http://www.forum.example/ForumAndroid/android/forum/forumtieinfoquery",param, config, this);
			break;
		case 2:
			datalist = new ArrayList<HashMap<String,Object>>();
			lc=0;
			tieinfo_id="";
			InternetConfig config2 = new InternetConfig();
			config2.setTime(Constant.Timer);
			config2.setKey(129);

			LinkedHashMap<String,String> param2 = new LinkedHashMap<String,String>();
			param2.put("tie_id",tie_id);
			param2.put("tieinfo_id",tieinfo_id);

			FastHttpHander.ajax("http://www.forum.example/ForumAndroid/android/forum/forumtieinfoquery",param2, config2, this);
			break;
		default:
			break;
		}
	}

	// Appends a footer page. The cursor and floor count are copied to locals and written back only
	// after the whole batch. Floors continue from lc: with lc 10 and three new posts the rows show
	// 11, 12 and 13 and lc becomes 13. The cursor moves to the last row in the batch whose
	// tie_status is "1", or stays put if none is.
	@InjectHttpOk(value = { 130 })
	private void successWordListspull(ResponseEntity r) throws ParseException {
		String tmptieinfo_id=tieinfo_id;
		int lc1=lc;
		// Refresh and progress state are cleared before parsing, so they end even when the body
		// parses to null.
		this.endProgress();
		endpd();
		List<TforumTie> wordlist = (List<TforumTie>) Handler_Json.JsonToBean(TforumTie.class, r.getContentAsString());
		if (wordlist != null) {
			for(int i=0;i<wordlist.size();i++){
				TforumTie tie= wordlist.get(i);
				HashMap<String, Object> tieMap = new HashMap<String, Object>();

				tieMap.put("tie_id", tie.getTie_id());
				tieMap.put("forum_id", tie.getForum_id());
				tieMap.put("is_first", tie.getIs_first());

				tieMap.put("tieinfo_id", tie.getTie_id());
				tieMap.put("user_id", tie.getUser_id());
				tieMap.put("login_id", tie.getLogin_id());
				tieMap.put("tie_status", tie.getTie_status());
				tieMap.put("tie_title", tie.getTie_title());
				tieMap.put("tie_desc", tie.getTie_desc()==null?"":tie.getTie_desc());
				tieMap.put("fenzhong", tie.getFenzhong());
				tieMap.put("user_img", tie.getUser_img());
				tieMap.put("img1_url", tie.getImg1_url());
				tieMap.put("img2_url", tie.getImg2_url());
				tieMap.put("img3_url", tie.getImg3_url());
				tieMap.put("img4_url", tie.getImg4_url());
				tieMap.put("img5_url", tie.getImg5_url());
				tieMap.put("rb_tie_desc", tie.getRb_tie_desc());
				tieMap.put("rb_login_id", tie.getRb_login_id());
				tieMap.put("lzuser_id", lzuser_id);
				tieMap.put("lc", String.valueOf(lc1+i+1));
				
				if(tie.getTie_status().equals("1"))//当前贴
					tmptieinfo_id=tie.getTieinfo_id();

				datalist.add(tieMap);
			}
			tieinfo_id=tmptieinfo_id;
			lc=lc1+wordlist.size();
			// The first page creates and attaches the adapter; later pages only notify it, since
			// rows were added to the same list.
			if (ListAdapter == null) {
				ListAdapter = new ForumTieInfoListAdapter(ForumTieInfoActivity.this,datalist);
				forum_tieinfo_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// scrollListBy is an API 19 call, covered by the class-level NewApi suppression; it
			// moves the list by 50 pixels.
			forum_tieinfo_list.scrollListBy(50);
		}
	}

	// Full load for init and header pulls. It starts a new row list and numbers floors from 1; the
	// local lc shadows the field and is copied back at the end. The cursor becomes the last row
	// with tie_status "1", or "" if none. A new adapter is set even when parsing gives null, so
	// the list then shows empty.
	@InjectHttpOk(value = { 129 })
	private void successWordLists(ResponseEntity r) throws ParseException {
		datalist = new ArrayList<HashMap<String,Object>>();
		String tmptieinfo_id="";
		int lc=0;
		this.endProgress();
		endpd();
		List<TforumTie> wordlist = (List<TforumTie>) Handler_Json.JsonToBean(TforumTie.class, r.getContentAsString());
		if (wordlist != null) {
			for(int i=0;i<wordlist.size();i++){
				TforumTie tie= wordlist.get(i);
				HashMap<String, Object> tieMap = new HashMap<String, Object>();

				tieMap.put("tie_id", tie.getTie_id());
				tieMap.put("tieinfo_id", tie.getTie_id());
				tieMap.put("forum_id", tie.getForum_id());
				tieMap.put("user_id", tie.getUser_id());
				tieMap.put("login_id", tie.getLogin_id());
				tieMap.put("is_first", tie.getIs_first());
				tieMap.put("tie_status", tie.getTie_status());
				tieMap.put("tie_title", tie.getTie_title());
				tieMap.put("tie_desc", tie.getTie_desc()==null?"":tie.getTie_desc());
				tieMap.put("fenzhong", tie.getFenzhong());
				tieMap.put("user_img", tie.getUser_img());
				tieMap.put("img1_url", tie.getImg1_url());
				tieMap.put("img2_url", tie.getImg2_url());
				tieMap.put("img3_url", tie.getImg3_url());
				tieMap.put("img4_url", tie.getImg4_url());
				tieMap.put("img5_url", tie.getImg5_url());
				tieMap.put("img5_url", tie.getImg5_url());
				tieMap.put("rb_tie_desc", tie.getRb_tie_desc());
				tieMap.put("rb_login_id", tie.getRb_login_id());
				tieMap.put("lzuser_id", lzuser_id);
				tieMap.put("lc", String.valueOf(i+1));
				lc=i+1;
				if(tie.getTie_status().equals("1"))
					tmptieinfo_id=tie.getTieinfo_id();

				datalist.add(tieMap);
			}
			tieinfo_id=tmptieinfo_id;
			this.lc=lc;
		}
		ListAdapter = new ForumTieInfoListAdapter(ForumTieInfoActivity.this,datalist);
		forum_tieinfo_list.setAdapter(ListAdapter);
	}

	// Shared error handler for the listed keys: stops the pull indicators and shows a network
	// failure toast.
	@InjectHttpErr(value = { 125,126,129,130})
	private void fail(ResponseEntity r) {
		endpd();
		Toast.makeText(this , "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	// Ends both header and footer refresh, then turns each off and on again, leaving both pull
	// directions enabled for the next gesture.
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();

		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();

		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}

	// Works only on the first call. The view is swapped out of its parent for a FrameLayout at the
	// same index with the same LayoutParams and then placed inside it, so the parent must be a
	// ViewGroup.
	protected void setProgress(View view) {
		if (progress == null) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();

			ViewParent parent = view.getParent();

			FrameLayout container = new FrameLayout(ForumTieInfoActivity.this);

			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(view);
			group.removeView(view);
			group.addView(container, index, lp);
			container.addView(view);

			// Without an inflater only the wrapping happens. Otherwise the overlay is stacked over
			// the view, the view is stored in the overlay container's tag for endProgress, and the
			// view is hidden.
			if (inflater != null) {
				progress = inflater.inflate(R.layout.fragment_progress, null);

				progress_container = (LinearLayout) progress
						.findViewById(R.id.progress_container);
				container.addView(progress);

				progress_container.setTag(view);

				view.setVisibility(View.GONE);
			}
			group.invalidate();
		}
	}

	// Undoes setProgress by showing the view kept in the tag and hiding the overlay; nothing
	// happens if no overlay was inflated.
	protected void endProgress() {
		if (progress_container != null) {
			((View) progress_container.getTag()).setVisibility(View.VISIBLE);
			LinearLayout container = progress_container;
			container.setVisibility(View.GONE);
		}
	}

	// Resets the slots to their empty state: slots 2 to 5 hidden and blank, and slot 1 back to the
	// add image.
	private void cleanphoto(){
		iselect_photo2.setVisibility(View.GONE);
		iselect_photo2.setImageResource(0);
		iselect_photo3.setVisibility(View.GONE);
		iselect_photo3.setImageResource(0);
		iselect_photo4.setVisibility(View.GONE);
		iselect_photo4.setImageResource(0);
		iselect_photo5.setVisibility(View.GONE);
		iselect_photo5.setImageResource(0);
		iselect_photo1.setImageResource(0);
		iselect_photo1.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_select));
	}
	
	// Redraws the slots from picpathlist on top of cleanphoto. With n pictures, slots 1 to n get
	// thumbnails from Function.SUOLVE with their backgrounds cleared, and slot n+1 becomes the
	// visible add button. With n=2, slots 1 and 2 show pictures and slot 3 shows the add image;
	// with five there is no add button, and an empty list leaves only slot 1 as the add button.
	private void replacephoto(){
		cleanphoto();
		if(picpathlist.size()>0){
			if(picpathlist.size()==1){
				iselect_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				iselect_photo1.setBackgroundResource(0);//清空背景图片
				iselect_photo2.setVisibility(View.VISIBLE);
				iselect_photo2.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_select));
			}
			if(picpathlist.size()==2){
				iselect_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				iselect_photo1.setBackgroundResource(0);
				iselect_photo1.setVisibility(View.VISIBLE);
				iselect_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				iselect_photo2.setBackgroundResource(0);
				iselect_photo2.setVisibility(View.VISIBLE);
				
				iselect_photo3.setVisibility(View.VISIBLE);
				iselect_photo3.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_select));
			}
			if(picpathlist.size()==3){
				iselect_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				iselect_photo1.setBackgroundResource(0);
				iselect_photo1.setVisibility(View.VISIBLE);
				iselect_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				iselect_photo2.setBackgroundResource(0);
				iselect_photo2.setVisibility(View.VISIBLE);
				iselect_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				iselect_photo3.setBackgroundResource(0);
				iselect_photo3.setVisibility(View.VISIBLE);
				
				iselect_photo4.setVisibility(View.VISIBLE);
				iselect_photo4.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_select));
			}
			if(picpathlist.size()==4){
				iselect_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				iselect_photo1.setBackgroundResource(0);
				iselect_photo1.setVisibility(View.VISIBLE);
				iselect_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				iselect_photo2.setBackgroundResource(0);
				iselect_photo2.setVisibility(View.VISIBLE);
				iselect_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				iselect_photo3.setBackgroundResource(0);
				iselect_photo3.setVisibility(View.VISIBLE);
				iselect_photo4.setImageBitmap(Function.SUOLVE(picpathlist.get(3)));
				iselect_photo4.setBackgroundResource(0);
				iselect_photo4.setVisibility(View.VISIBLE);
				
				iselect_photo5.setImageDrawable(this.getResources().getDrawable(R.drawable.photo_select));
				iselect_photo5.setVisibility(View.VISIBLE);
			}
			if(picpathlist.size()==5){
				iselect_photo1.setImageBitmap(Function.SUOLVE(picpathlist.get(0)));
				iselect_photo1.setBackgroundResource(0);
				iselect_photo1.setVisibility(View.VISIBLE);
				iselect_photo2.setImageBitmap(Function.SUOLVE(picpathlist.get(1)));
				iselect_photo2.setBackgroundResource(0);
				iselect_photo2.setVisibility(View.VISIBLE);
				iselect_photo3.setImageBitmap(Function.SUOLVE(picpathlist.get(2)));
				iselect_photo3.setBackgroundResource(0);
				iselect_photo3.setVisibility(View.VISIBLE);
				iselect_photo4.setImageBitmap(Function.SUOLVE(picpathlist.get(3)));
				iselect_photo4.setBackgroundResource(0);
				iselect_photo4.setVisibility(View.VISIBLE);
				iselect_photo5.setImageBitmap(Function.SUOLVE(picpathlist.get(4)));
				iselect_photo5.setBackgroundResource(0);
				iselect_photo5.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Request 1 appends the picked paths; the picker was capped at the free slots, so the list
	// stays at five or fewer. Request 2 reads a "result" extra and closes the screen on "200".
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 获取返回的图片列表
		if(requestCode == 1) {
			if(resultCode == RESULT_OK) {
				// On RESULT_OK the returned Intent is read without a null check, so the picker
				// must always return select_result.
				List<String> picpath =data.getStringArrayListExtra("select_result");
				for(int i=0;i<picpath.size();i++){
					picpathlist.add(picpath.get(i));
				}
				replacephoto();
			}
		}

		if(requestCode == 2) {
			if(resultCode == RESULT_OK) {
				if(data.getStringExtra("result").toString().trim().equals("200")){
					Toast.makeText(this , "发表成功", Toast.LENGTH_SHORT).show();
					ForumTieInfoActivity.this.finish();
				}
				else{
					Toast.makeText(this , "发表失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
