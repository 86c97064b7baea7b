/*
 * Shows a ranking table whose rows scroll sideways together with a fixed header. init sends the
 * first request under key 18, and successWordLists turns the reply's column list into header
 * labels, a key-to-view mapping and the adapter, then fills datas. A pull refresh sends key 39
 * with rdata_id, the id of the last row received, and successWordList1s appends the new rows to
 * the same datas list. Because of that, key 18 must be handled before any key 39 reply. The
 * header's and each inflated row's CHScrollView2 are kept in mHScrollViews so one horizontal
 * offset can be pushed to all of them.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.pc.ioc.inject.InjectBinder;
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
import com.nordelor.application.App;
import com.nordelor.json.TRanking;
import com.nordelor.json.TRankingColumn;
import com.nordelor.util.Constant;
import com.nordelor.util.GetRankTitleList;
import com.nordelor.view.CHScrollView2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@InjectLayer(R.layout.lx_qx_rank)
public class PaiMingActivity extends FragmentActivity {
	public static int flag = -1;
	@InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"), pull = true)
	private ListView mListView;
	// Excluded from the broadcast in onScrollChanged; it is public and is not assigned anywhere in
	// this class.
	public HorizontalScrollView mTouchView;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton qx_back_act;
	// Holds the header scroll view first, then each row's scroll view in inflation order;
	// addHViews reads the last entry to align a new row.
	protected List<CHScrollView2> mHScrollViews = new ArrayList<CHScrollView2>();
	private ScrollAdapter mAdapter;
	private ArrayList colslist=new ArrayList();
	ArrayList<Integer> titlelist=new ArrayList<Integer>();
	private Spinner qx_paixu_button;
	private String user_name = "";
	private String ranking_id = "";
	// Paging cursor. It is empty for the first request, then holds the rdata_id of the last row in
	// the latest reply, and it is sent back on each refresh.
	private String rdata_id = "";
	// Each row map holds "title" plus one entry per column id. The list is shared by reference
	// with ScrollAdapter, so appending here and calling notifyDataSetChanged shows the new rows.
	List<Map<String, String>> datas =new ArrayList<Map<String, String>>();
	private String user_id;
	private CustomProgress pd = null;
	private String[] cols={"title","data_1","data_2","data_3","data_4","data_5",
				"data_6","data_7","data_8","data_9","data_10"};
	// Holds the title cell plus ten data cells, so a reply may define at most ten columns before
	// the copy into inttmp runs past the end.
	private int [] cols1={R.id.item_titlev,R.id.item_datav1,R.id.item_datav2,R.id.item_datav3,R.id.item_datav4,R.id.item_datav5,
			R.id.item_datav6,R.id.item_datav7,R.id.item_datav8,R.id.item_datav9,R.id.item_datav10};
	public float Down_x = 0;
	public float diff = 2;
	public long Down_t = 0L;
	public long timeout = 100L;
	private String ordertype="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pd = CustomProgress.createProgrssDialog(this);
		super.onCreate(savedInstanceState);
	}

	public void click(View c) {
		switch (c.getId()) {
		case R.id.qx_back_act:
			finish();
			break;
		default:
			break;
		}
	}


	// Reads the user id from the application object and ranking_id from the launching intent, then
	// shows a cancellable loading dialog. Cancelling it finishes the activity. The first request
	// goes out under key 18 with an empty rdata_id. The spinner is built in code and gets its
	// items only when the key 18 reply lists the columns.
	@InjectInit
	private void init() {
		App a = (App) getApplication();
		user_name = a.getUser_name();
		user_id = a.getUser_id();
		Intent t = this.getIntent();
		this.ranking_id = t.getStringExtra("ranking_id");
		qx_paixu_button = new Spinner(this);
		titlelist=GetRankTitleList.titlelist();
		pd.setCancelable(true);
		pd.setMessage("加载中");
		pd.show();
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				PaiMingActivity.this.finish();
			}
		});
		InternetConfig configc = new InternetConfig();
		configc.setTime(Constant.Timer);
		configc.setKey(18);
		LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
		paramc.put("user_id", user_id);
		paramc.put("ranking_id", ranking_id);
		paramc.put("rdata_id", rdata_id);
		FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/ranking/getData/", paramc, configc, this);
		PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
	}
	// Only pull type 1 sends a request. It matches init's request except that it uses key 39 and
	// carries the current rdata_id cursor.
	@InjectPullRefresh
	private void call(int type) {
		switch (type) {
		case 1:
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(39);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("user_id", user_id);
			paramc.put("ranking_id", ranking_id);
			paramc.put("rdata_id", rdata_id);
			FastHttpHander.ajax("http://www.app-server.example/AppAndroid/android/ranking/getData/", paramc, configc, this);
			break;
		default:
			break;
		}
	}
	// For each row in the reply's hashmap array, builds a map with object_name under "title" and
	// each column id's value, appends it, and moves rdata_id to that row's id. Every row must
	// carry object_name, rdata_id and every column id, or toString throws. The adapter is notified
	// and the list scrolled 50 pixels once per row, and mAdapter must already exist from the key
	// 18 reply.
	@InjectHttpOk(39)
	private void successWordList1s(ResponseEntity entity)
			throws ParseException {
		TRanking rank = (TRanking) Handler_Json.JsonToBean(TRanking.class,
				entity.getContentAsString());
		List<Object> asfa = JSON.parseArray(rank.getHashmap());
		for (int i = 0; i < asfa.size(); i++) {
			Map a = (Map) asfa.get(i);
			
			Map<String, String> data = new HashMap<String, String>();
			data.put("title", a.get("object_name").toString());
			for(int j=0;j<rank.getRcolumn().size();j++)
			{
				data.put(rank.getRcolumn().get(j).getColumn_id().toString(),
				a.get(rank.getRcolumn().get(j).getColumn_id().toString()).toString());
			}
			datas.add(data);
			String returnFields = a.get("rdata_id").toString();
			rdata_id = returnFields;
			mAdapter.notifyDataSetChanged();
			mListView.scrollListBy(50);
		}
	}
	// Column example: for two columns with ids "a" and "b", colstmp becomes {"title","a","b"} and
	// inttmp takes the first three ids of cols1. The two column names go to the header views at
	// titlelist indexes 0 and 1, so titlelist needs at least as many entries as there are columns.
	// colstmp_xiala holds the spinner labels: a default entry, then each column name.
	@InjectHttpOk(18)
	private void successWordLists(ResponseEntity entity)
			throws ParseException {
		pd.dismiss();
		String tmprdata_id = "";
		System.out.println("entity.getContentAsString()="+entity.getContentAsString());
		
		 TextView tmptile;
		CHScrollView2 headerScroll = (CHScrollView2) findViewById(R.id.item_scroll_title);
		TRanking rank = (TRanking) Handler_Json.JsonToBean(TRanking.class,
				entity.getContentAsString());
		List<Object> asfa = JSON.parseArray(rank.getHashmap());
		
		String[] colstmp=new String[rank.getRcolumn().size() + 1];
		String[] colstmp_xiala=new String[rank.getRcolumn().size() + 1];
		int[] inttmp=new int[rank.getRcolumn().size() + 1];
		for(int i=0;i<rank.getRcolumn().size() + 1;i++)
		{
			inttmp[i]=cols1[i];
		}
		colstmp[0]="title";
		colstmp_xiala[0]="默认排序";
		for (int i = 0; i < asfa.size(); i++) {
			Map a = (Map) asfa.get(i);
		}
		((TextView)this.findViewById(R.id.crazy_title0)).setText("大学");
		for(int i=0;i<rank.getRcolumn().size();i++)
		{
			tmptile=((TextView)this.findViewById(titlelist.get(i)));
			tmptile.setText(rank.getRcolumn().get(i).getColumn_name());
			tmptile.setVisibility(View.VISIBLE);
			colstmp[i+1]=rank.getRcolumn().get(i).getColumn_id().toString();
			colstmp_xiala[i+1]=rank.getRcolumn().get(i).getColumn_name().toString();
		}
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, colstmp_xiala);  
		        
		        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		        
		        qx_paixu_button.setAdapter(adapter);  
		          
		        // The listener only toasts the chosen label; the selected position indexes
		        // colstmp_xiala directly because the adapter was built from that array.
		        qx_paixu_button.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  
		        {  
		            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)  
		            {            
		                int index = arg0.getSelectedItemPosition();//当前的位置  
		                
		                for (int i = 0; i < colstmp_xiala.length; i++) 
		                {
		                	if(!colstmp_xiala[i].equals(ordertype));
		                	{
		                		
		                	}
		                }
		                //读取当前item对象  
		               Toast.makeText(getBaseContext(), "SELECT: "+colstmp_xiala[index], 0).show();  
		            }  
		  
		            @Override  
		            public void onNothingSelected(AdapterView<?> arg0)  
		            {  
		            	//未选中时的回调方法，无需实现  
		            }         
		        });  
		// Builds rows the same way as the key 39 handler. tmprdata_id ends with the last row's id;
		// with no rows it stays empty, which resets the cursor.
		for (int i = 0; i < asfa.size(); i++) {
			
			Map a = (Map) asfa.get(i);
			
			Map<String, String> data = new HashMap<String, String>();
			data.put("title", a.get("object_name").toString());
			for(int j=0;j<rank.getRcolumn().size();j++)
			{
				data.put(rank.getRcolumn().get(j).getColumn_id().toString(),
				a.get(rank.getRcolumn().get(j).getColumn_id().toString()).toString());
			}
			datas.add(data);
			String returnFields = a.get("rdata_id").toString();
			tmprdata_id = returnFields;
		}
		rdata_id = tmprdata_id;
		// The header is registered before any row is inflated, so the first row copies the
		// header's offset.
		mHScrollViews.add(headerScroll);
		mAdapter = new ScrollAdapter(PaiMingActivity.this, datas,
				R.layout.common_item_hlistview, colstmp,inttmp);
		
		mListView.setAdapter(mAdapter);
	}
	// Copies the last registered view's horizontal offset into a new row before registering it.
	// The scrollTo is posted through the list's message queue instead of running at once, and an
	// offset of 0 is skipped. Example: with the header scrolled to 120, a newly inflated row is
	// scrolled to 120.
	public void addHViews(final CHScrollView2 hScrollView) {
		if (!mHScrollViews.isEmpty()) {
			int size = mHScrollViews.size();
			CHScrollView2 scrollView = mHScrollViews.get(size - 1);
			final int scrollX = scrollView.getScrollX();
			if (scrollX != 0) {
				mListView.post(new Runnable() {
					@Override
					public void run() {
						hScrollView.scrollTo(scrollX, 0);
					}
				});
			}
		}
		mHScrollViews.add(hScrollView);
	}
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		for (CHScrollView2 scrollView : mHScrollViews) {
			if (mTouchView != scrollView)
				scrollView.smoothScrollTo(l, t);
		}
	}
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
		}
	};
	class ScrollAdapter extends SimpleAdapter {
		private Context context;
		private List<? extends Map<String, ?>> datas;
		private int res;
		private String[] from;
		private int[] to;
		public ScrollAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
			this.context = context;
			this.datas = data;
			this.res = resource;
			this.from = from;
			this.to = to;
		}
		/**
		 * A new view is inflated, its scroll view registered, and its cells stored as a View array
		 * tag in the order of to; reused views skip this. Cell i shows the row's value for
		 * from[i], so every key in from must be in each row map and every cell must be a TextView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null){
				 v = LayoutInflater.from(context).inflate(res, null);
				 addHViews(((CHScrollView2) v.findViewById(R.id.item_chscroll_scroll)));
				View[] views = new View[to.length];
				for (int i = 0; i < to.length; i++) {
				        View tv = v.findViewById(to[i]);
						tv.setOnClickListener(clickListener);
						views[i] = tv;
					}
				  v.setTag(views);
				}
			View[] holders = (View[]) v.getTag();
				int len=holders.length;
			System.out.println("len="+len);
				for (int i = 0; i < len; i++) {
					((TextView) holders[i]).setText(datas.get(position).get(from[i]).toString());
					((TextView) holders[i]).setVisibility(View.VISIBLE);
				}
			return v;
		}
	}
}
