/*
 * Shows one ad page in a WebView. At init it reads word_id from the launching intent, builds a
 * getOne request with that id and the fixed object type, turns on JavaScript and single-column
 * layout, and loads it. The on-screen back button and the hardware back key both finish with the
 * same slide-out animation.
 */
package com.nordelor.client;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.nordelor.R;
import com.nordelor.application.App;

@InjectLayer(R.layout.ad_content)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class One_AdActivity extends FragmentActivity {
	
	 @InjectView
     private WebView ad_webview;
	 @InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click") })
     private ImageButton ad_back;
			 
	private String user_id, user_name, word_id;
	// Sent as the object_type query value, so this screen only requests ad objects.
	private static final String object_type = "AD";
	
	 
   
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	 
	 public void click(View view) {
	    	switch (view.getId()) {
	    	case R.id.ad_back:
				finish();
				super.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
	    		break;
	
	    	default:
	    		break;
	    	}
	    }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys are passed to the default handling unchanged.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		
		// The back key finishes the page with the slide-out animation.
		finish();
        super.overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
        
		
		return super.onKeyDown(keyCode, event);
	}
   
    
  
	@InjectInit
	private void init() {
		// The id comes only from the launching intent; it is the object_id in the request.
		word_id = this.getIntent().getStringExtra("word_id");
		
         App app = (App) getApplication();
         user_name = app.getUser_name();
         user_id = app.getUser_id();
         
         // 屏蔽长按菜单
         ad_webview.setOnLongClickListener(new View.OnLongClickListener(){

				@Override
				public boolean onLongClick(View v) {
					// Returning true consumes the long press, so the WebView shows no context
					// menu.
					return true;
				}
	     		
	     	});
        
         // Both values are passed through Uri.encode, so reserved characters in the id cannot
         // split or alter the query string.
         String url="http://www.campus-match.example/AppAndroid/android/object/getOne/?"+"object_id="+Uri.encode(word_id)+"&object_type="+Uri.encode(object_type);
         
         System.out.println("url="+url);
         WebSettings webSettings = ad_webview.getSettings();

         //设置WebView属性，能够执行Javascript脚本
         webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
         // Settings are applied before loadUrl, so the first load already runs scripts and uses
         // the single-column layout.
         webSettings.setJavaScriptEnabled(true);
         
         
         ad_webview.loadUrl(url);
         ad_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

	}
    
    
}
