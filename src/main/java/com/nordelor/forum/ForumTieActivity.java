/*
 * Lists the posts of one forum, passed by id and name in the intent, in a pull-to-refresh ListView
 * with a header that shows the forum name. init fetches the first page under key 125. A pull of
 * type 2 reloads from scratch under key 125, while type 1 requests the next page under key 126 by
 * sending tie_id as a cursor. Each reply turns TforumTie objects into row maps in datalist, which
 * both the adapter and onItemClick read. tie_id is set to the id of the last returned row whose
 * tie_status is "1". Tapping a row opens ForumTieInfoActivity, and the create button opens
 * ForumTieCreateActivity.
 */
package com.nordelor.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.nordelor.adapter.ForumTieListAdapter;
import com.nordelor.application.App;
import com.nordelor.json.TforumTie;
import com.nordelor.util.Constant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(R.layout.forum_tie_main)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ForumTieActivity extends FragmentActivity{
	@InjectView
	private TextView tone_titlename;
	private TextView tone_gz;
	private ImageView tone_img;
	private TextView tone_name;
	private TextView tone_tie;
	// Built by the key-125 handler. It shares datalist, so appends made by the key-126 handler
	// only need a notify.
	private ForumTieListAdapter ListAdapter=null;//话题下话题的列表
	private String forum_name="";//圈子的名字
	private String forum_id="";//圈子的ID
	private View head;
	// Paging cursor sent with key-126 requests; it is cleared by a type-2 pull.
	private String tie_id="";
	private String user_id;
	private @InjectView(binders = @InjectBinder(listeners = { OnClick.class }, method = "click")) ImageButton tone_back;
	private @InjectView(binders = @InjectBinder(listeners = { OnClick.class }, method = "click")) ImageButton tone_create;
	private @InjectView(binders = @InjectBinder(listeners = { OnClick.class }, method = "click")) ImageButton tone_right_button;
	// Row taps go to onItemClick, and pulls at either end go to call.
	@InjectView(binders = @InjectBinder(listeners = { OnItemClick.class }, method = "onItemClick"), pull = true, down = true) ListView forum_tie_list;

	public  void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
				// The header row gives a negative id through the list's header wrapper and is
				// ignored.
				if (id < 0) {
					return;
				}
				// The id is used as the index into datalist instead of position, because position
				// also counts the header row. This relies on the adapter's item id being the row's
				// index, so the first row, shown at position 1, maps to index 0.
				position = (int) id;
				HashMap<String, Object> one = datalist.get(position);
				Intent intent = new Intent(ForumTieActivity.this, ForumTieInfoActivity.class);
				intent.putExtra("tie_id", one.get("tie_id").toString());
				intent.putExtra("lzuser_id", one.get("user_id").toString());
				intent.putExtra("forum_id", one.get("forum_id").toString());
					startActivity(intent);
					overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);	
			}
	// Holds one map per post, keyed by field name. It is replaced on a full load and appended to
	// on a key-126 load.
	private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tone_back:
			finish();
			// The slide animation runs opposite to the one used when opening a post.
			overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			break;
		case R.id.tone_create:
			Intent intent = new Intent(ForumTieActivity.this, ForumTieCreateActivity.class);
			intent.putExtra("forum_id", forum_id);
			startActivity(intent);
			break;
		}
	}
	
	@InjectInit
	private void init() {
		App application = (App)getApplication();
		head = getLayoutInflater().inflate(R.layout.forum_tie_head, null);
		// Added before any adapter is set, as older Android versions require for header views.
		forum_tie_list.addHeaderView(head, null, true);//三个参数，view，data，和是否仍然可以点击
		tone_img=(ImageView) head.findViewById(R.id.tone_img);
		tone_name=(TextView) head.findViewById(R.id.tone_name);
		tone_gz=(TextView) head.findViewById(R.id.tone_gz);
		tone_tie=(TextView) head.findViewById(R.id.tone_tie);
		forum_name=getIntent().getStringExtra("forum_name");
		tone_titlename.setText(forum_name);
		tone_name.setText(forum_name);
		
		forum_id=getIntent().getStringExtra("forum_id");
		
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		// The first load sends no tie_id, unlike the type-2 reload, which sends an empty one.
		config.setKey(125);
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("forum_id", forum_id);//主要参数圈子ID

		FastHttpHander.ajax("http://www.forumapp.example/AppAndroid/android/forum/tiemainquery", param, config, this);
		// Wraps the list in a progress overlay until the first reply calls endProgress.
		setProgress(forum_tie_list);
	}
	@InjectPullRefresh
	private void call(int type){
		switch (type) {
		case 1:
			InternetConfig config = new InternetConfig();
			config.setTime(Constant.Timer);
			config.setKey(126);
			LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
			param.put("forum_id", forum_id);//主要参数圈子ID
			param.put("tie_id", tie_id);
			System.out.println("tie_id="+tie_id);
			FastHttpHander.ajax("http://www.forumapp.example/AppAndroid/android/forum/tiemainquery", param, config, this);
			break;
		case 2:
			// successWordLists replaces datalist again on arrival, so this reset only matters
			// until that reply comes.
			datalist = new ArrayList<HashMap<String, Object>>();
			tie_id="";
			InternetConfig configd = new InternetConfig();
			configd.setTime(Constant.Timer);
			configd.setKey(125);
			LinkedHashMap<String, String> paramd = new LinkedHashMap<String, String>();
			paramd.put("forum_id", forum_id);//主要参数圈子ID
			paramd.put("tie_id", tie_id);
			FastHttpHander.ajax("http://www.forumapp.example/AppAndroid/android/forum/tiemainquery", paramd, configd, this);
			break;
		default:
			break;
		}
	}
	@InjectHttpOk(125)
	private void successWordLists(ResponseEntity entity) throws ParseException {
		
		// A full load discards the old rows, and a new adapter is built below.
		datalist = new ArrayList<HashMap<String, Object>>();
		// Ends as the id of the last row with tie_status "1", or "" if there is none. For example,
		// rows a(1), b(0), c(1) give "c".
		String tmptie_id="";//最新的话题的ID
		endProgress();//结束进度条
		endpd();
		List<TforumTie> wordlist = (List<TforumTie>) Handler_Json.JsonToBean(TforumTie.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TforumTie tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("tie_id", tmp1.getTie_id());
				tmp.put("forum_id", tmp1.getForum_id());
				tmp.put("user_id", tmp1.getUser_id());
				tmp.put("login_id", tmp1.getLogin_id());
				tmp.put("tie_status", tmp1.getTie_status());
				tmp.put("tie_title", tmp1.getTie_title());
				tmp.put("tie_desc", tmp1.getTie_desc()==null?"":tmp1.getTie_desc());//话题的内容
				tmp.put("fenzhong", tmp1.getFenzhong());//多少分钟前
				tmp.put("user_img", tmp1.getUser_img());//头像
				tmp.put("img1_url", tmp1.getImg1_url());//话题的图片
				tmp.put("img2_url", tmp1.getImg2_url());
				tmp.put("img3_url", tmp1.getImg3_url());
				tmp.put("img4_url", tmp1.getImg4_url());
				tmp.put("img5_url", tmp1.getImg5_url());
				if (tmp1.getTie_status().equals("1")) {
					tmptie_id=tmp1.getTie_id();//设置成最新的那一个
				}
				datalist.add(tmp);
			}
			// Set only when the body parses. If it does not, tie_id keeps its old value and the
			// list is shown empty.
			tie_id=tmptie_id;
		}
		ListAdapter = new ForumTieListAdapter(this,
				datalist);
		forum_tie_list.setAdapter(ListAdapter);
	}
	
	@InjectHttpOk(126)
	private void successWordListspull(ResponseEntity entity)throws ParseException {
		// Starts from the current cursor, so a page with no status-"1" row keeps the old one.
		String tmptie_id=tie_id;
		endProgress();
		endpd();
		List<TforumTie> wordlist = (List<TforumTie>) Handler_Json.JsonToBean(TforumTie.class,
				entity.getContentAsString());
		if (wordlist != null) {
			for (int i = 0; i < wordlist.size(); i++) {
				TforumTie tmp1 = wordlist.get(i);
				HashMap<String, Object> tmp = new HashMap<String, Object>();
				tmp.put("tie_id", tmp1.getTie_id());
				tmp.put("forum_id", tmp1.getForum_id());
				tmp.put("user_id", tmp1.getUser_id());
				tmp.put("login_id", tmp1.getLogin_id());
				tmp.put("tie_status", tmp1.getTie_status());
				tmp.put("tie_title", tmp1.getTie_title());
				tmp.put("tie_desc", tmp1.getTie_desc()==null?"":tmp1.getTie_desc());//话题的内容
				tmp.put("fenzhong", tmp1.getFenzhong());//多少分钟前
				tmp.put("user_img", tmp1.getUser_img());//头像
				tmp.put("img1_url", tmp1.getImg1_url());//话题的图片
				tmp.put("img2_url", tmp1.getImg2_url());
				tmp.put("img3_url", tmp1.getImg3_url());
				tmp.put("img4_url", tmp1.getImg4_url());
				tmp.put("img5_url", tmp1.getImg5_url());
				if (tmp1.getTie_status().equals("1")) {
					tmptie_id=tmp1.getTie_id();
				}
				datalist.add(tmp);
			}
			tie_id=tmptie_id;
			// The rows are appended to the list the key-125 adapter holds; if the first page never
			// arrived, the adapter is built here.
			if (ListAdapter == null) {
				ListAdapter = new ForumTieListAdapter(this, datalist);
				forum_tie_list.setAdapter(ListAdapter);
			} else {
				ListAdapter.notifyDataSetChanged();
			}
			// Scrolls 50 pixels so the newly appended rows start to come into view.
			forum_tie_list.scrollListBy(50);//下一个往上卷
		}
	}
	// Stops the pull indicators but does not remove the progress overlay.
	@InjectHttpErr({125,126}) 
	private void fail(ResponseEntity entity)  {
		endpd();
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this, "网络连接失败", 0).show();
	}
	// Both ends are completed whichever one was pulled, then each end is disabled and enabled
	// again.
	private void endpd() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
	}
	protected View progress;
	protected LinearLayout progress_container;
	protected LayoutInflater inflater;
	// Moves the view into a new FrameLayout at its old index with its old layout params. The
	// overlay is added and the view hidden only when inflater is set; otherwise the view is just
	// re-parented and stays visible.
	protected void setProgress(View view) {
		if(progress==null){
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		ViewParent parent = view.getParent();
		FrameLayout container = new FrameLayout(this);
		ViewGroup group = (ViewGroup) parent;
	    int index = group.indexOfChild(view);
	    group.removeView(view);
	    group.addView(container, index, lp);
		container.addView(view);
		if(inflater!=null){
		    progress=inflater.inflate(R.layout.fragment_progress, null);
		    progress_container=(LinearLayout) progress.findViewById(R.id.progress_container);
			container.addView(progress);
		    // The tag keeps the wrapped view so endProgress can show it again.
		    progress_container.setTag(view);
		    view.setVisibility(View.GONE);
		}
	    group.invalidate();
		}
	}

	protected void endProgress() {
		// Does nothing when no overlay was ever created.
		if(progress_container!=null){
			((View)progress_container.getTag()).setVisibility(View.VISIBLE);
			progress_container.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 1, the list under "select_result" is only printed.
		if (requestCode == 1 && resultCode == FragmentActivity.RESULT_OK) {
			List<String> path = data.getStringArrayListExtra("select_result");
			System.out.println("path="+path);
			
		}
	}
}
