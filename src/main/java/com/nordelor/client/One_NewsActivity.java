/*
 * Shows one news item in a WebView and lets the user share it or mark it as a favourite. The
 * injection framework lays out the screen, binds the views and calls init, which reads the item
 * id, image and title from the launching intent, loads the item page and, for a logged-in user,
 * asks the server whether the item is already collected. Each FastHttpHander.ajax call carries a
 * numeric key (82, 103, 104) that routes its reply to the @InjectHttpOk or @InjectHttpErr method
 * with the same number. The ifcollect field holds the favourite state and is shared by the status
 * query, the collect toggle, the login result and the reply handlers.
 */
package com.nordelor.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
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
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.news)
public class One_NewsActivity extends FragmentActivity {
	/**
	 * Object type sent with every collect request, status query and login hand-off; the page URL
	 * built in init repeats the same value in its query string.
	 */
	private static final String object_type="WORD";
	@InjectView
	private WebView webview;
	/**
	 * The id, image and title are filled by init from the intent; click falls back to default
	 * share content only when the image or title is an empty string.
	 */
	private String word_id="";
	private String user_id="";
	private String img_url="";
	private String word_title="";
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton new_back;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton news_collect;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton news_fenxiang;
	private View head;
	/**
	 * Favourite state sent to the server as collect_status; it stays empty until a status, login
	 * or collect reply sets it to "0" or "1".
	 */
	private String ifcollect="";
	private String comment_id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same slide-out animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Single handler bound by the injection framework to the back, share and collect buttons; it
	 * dispatches on the view id.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.new_back:
			finish();
			overridePendingTransition(R.animator.in_from_left,
					R.animator.out_from_right);
			break;
		case R.id.news_fenxiang:
			Intent intent3 = new Intent(One_NewsActivity.this,
					Pop_ShareActivity.class);
			if (word_title.equals("")) {
				intent3.putExtra("s_content", "资讯在手 留学无忧");
			} else {
				intent3.putExtra("s_content",word_title);
			}
			intent3.putExtra("s_title", "留学资讯");
			if (img_url.equals("")) {
				intent3.putExtra("s_img", Function.apk("/file/version/share/shouye.png"));
			} else {
				intent3.putExtra("s_img", img_url);
			}
			intent3.putExtra("s_url", "http://www.share-page.example");
			// Request code 1 is matched in onActivityResult to report a successful share.
			startActivityForResult(intent3, 1);
			break;
		case R.id.news_collect:
			App a=(App)getApplication();
			// A user with no name is treated as logged out and is sent to login with the object
			// type and id; the result returns under request code 99 with the favourite count.
			if(a.getUser_name().equals("")){
			Intent intentc = new Intent(One_NewsActivity.this, LoginActivity.class);
				intentc.putExtra("object_type", object_type);
				intentc.putExtra("object_id", word_id);
				startActivityForResult(intentc, 99);
			}else{			
			// The button stays hidden while the request is pending; the 103 error handler, and the
			// success handler when the reply parses, make it visible again.
			news_collect.setVisibility(View.INVISIBLE);
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(103);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("object_type", object_type);
			paramc.put("object_id", word_id);
			paramc.put("user_id", a.getUser_id());
			paramc.put("collect_status", ifcollect);
			FastHttpHander.ajax("http://www.news-api.example/AppAndroid/android/collect/save", paramc,
					configc, this);
			}
			break;
		}
	}
    /**
     * Runs after the framework has injected the views, so webview and news_collect are already
     * set.
     */
    @InjectInit
    private void init(){
    	App a = (App) getApplication();
    	user_id=a.getUser_id();
		final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
		// Returning true consumes the long press, so the WebView shows no default long-press
		// behaviour.
		webview.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}// 禁止长按webview

		});
		word_id=getIntent().getStringExtra("word_id");
    	String url="http://www.news-api.example/AppAndroid/android/object/getOne/?object_id="+word_id+"&object_type=WORD";
    	System.out.println(url);
		WebSettings webSettings = webview.getSettings();
		img_url=getIntent().getStringExtra("img_url");
		word_title=getIntent().getStringExtra("word_title");
		// A non-empty relative image path is turned into a full URL by Function.url; an empty one
		// stays empty so the share falls back to the default image.
		if(!img_url.equals("")){
			img_url=Function.url(img_url);
		}		
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows it again and updates it, so a
				// second page load brings the bar back.
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webview.loadUrl(url);
    	//判断用户是否登录
		if(!a.getUser_name().equals("")){
    	//判断是否收藏当前的留学问题
		InternetConfig config = new InternetConfig();
		config.setTime(Constant.Timer);
		config.setKey(104);
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("object_type", object_type);
		param.put("object_id",word_id);
		param.put("user_id",  a.getUser_id());
		param.put("collect_status",ifcollect);
		FastHttpHander.ajax("http://www.news-api.example/AppAndroid/android/object/getCollect", param,
				config, this);
		news_collect.setVisibility(View.INVISIBLE);}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			App a=(App)getApplication();
			String share_result = data.getStringExtra("share_result");
			String share_type = data.getStringExtra("share_type");
			String share_type_i = data.getStringExtra("share_type_i");
			// Points are recorded only for a logged-in user and only when the share screen returns
			// its fixed success text.
			if((!a.getUser_name().equals(""))&&share_result.equals("分享成功")){
			InternetConfig configc = new InternetConfig();
			configc.setTime(Constant.Timer);
			configc.setKey(82);
			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
			paramc.put("share_type_code", share_type);
			paramc.put("user_id", a.getUser_id());
			paramc.put("share_kind_code", "XW_DY");
			paramc.put("jf_desc","新闻类");
			FastHttpHander.ajax("http://www.news-api.example/AppAndroid/android/share/share", paramc,
					configc, this);
			}			
		}
		if (resultCode == RESULT_OK && requestCode == 99) {
			ifcollect=data.getStringExtra("ifcollect").toString().trim();
			if(ifcollect!=null){ 
				// Any positive count means collected: "3" becomes "1" with the filled icon, while
				// "0" becomes "0" with the empty icon.
				if(Integer.parseInt(ifcollect)>0){
					ifcollect="1";
					news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2));
				}else{
					ifcollect="0";
					news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));
					}
        	    } 
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	@InjectHttpOk(82)
	private void successWordListsshare(ResponseEntity r) throws ParseException {
		// Key 82 reply: the server's message is shown as a toast when the JSON parses into
		// DWZAjax.
		DWZAjax wordlist = Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());
		if (wordlist != null) {
			Toast.makeText(One_NewsActivity.this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
		}		
	}	
	@SuppressWarnings("deprecation")
	@InjectHttpErr(82)
	private void failshare(ResponseEntity r) {
	}	
	@InjectHttpOk(103)
	private void successWordListscollect(ResponseEntity r) throws ParseException {
		// The reply data decides the new state: "1" sets the filled icon and "1", "2" sets the
		// empty icon and "0", and "3" or "4" leave icon and state unchanged though the message is
		// still shown.
		DWZAjax wordlist = Handler_Json.JsonToBean(DWZAjax.class,r.getContentAsString());
		 if(wordlist!=null){
			if (wordlist.getData().equals("1")) {
				news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2));
				ifcollect="1";
			} else if(wordlist.getData().equals("2")) {
				news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));
				ifcollect="0";
			}else if(wordlist.getData().equals("3")) {
			}else if(wordlist.getData().equals("4")) {}
			Toast.makeText(One_NewsActivity.this, wordlist.getMessage(), Toast.LENGTH_SHORT).show();
			news_collect.setVisibility(View.VISIBLE);
		}		
	}	
	@SuppressWarnings("deprecation")
	@InjectHttpErr(103)
	private void failcollect(ResponseEntity r) {
		// On a network failure the state is not changed; showing the button again lets the user
		// retry.
		Toast.makeText(One_NewsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		news_collect.setVisibility(View.VISIBLE);
	}
	@InjectHttpOk(104)
	private void successWordListgetcollect(ResponseEntity r) throws ParseException {
		System.out.println("entity.getContentAsString()="+r.getContentAsString());
        if(r.getContentAsString()!=null){
        	// The reply body is a plain integer: 0 means not collected, and any other value, such
        	// as 2, means collected.
        	int i=Integer.parseInt(r.getContentAsString());
           if(i==0){
        	   ifcollect="0";
    		news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_1));
           }else{
        	   ifcollect="1";
        	   news_collect.setImageDrawable(getResources().getDrawable(R.drawable.fav_2));
        	}
           news_collect.setVisibility(View.VISIBLE);
         }	
		}	
	@SuppressWarnings("deprecation")
	@InjectHttpErr(104)
	private void failgetcollect(ResponseEntity r) {
		// If the status query fails, the button is shown with its layout icon and ifcollect stays
		// empty.
		Toast.makeText(One_NewsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		news_collect.setVisibility(View.VISIBLE);
	}
}
