/*
 * Creates a first post in a forum from the title, description and picture paths passed in the
 * launching intent, and reports the outcome to the caller. init reads the extras and posts a
 * message to handler. The handler sends a plain form request keyed 127 when there are no pictures,
 * or a multipart request keyed 128 carrying re-saved copies of the pictures. Replies to 127 reach
 * the annotated methods below, and replies to 128 reach back. Every path writes "result" as "200"
 * or "300" into lastIntent, sets RESULT_OK and finishes.
 */
package com.nordelor.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

@InjectLayer(R.layout.forum_tie_dialog)
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ForumCreateDialogActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed, so the activity ends only through one of the result paths, which
		// always sets a result first.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// Replaced in init by the "picpathlist" extra, so the caller must supply that list; an empty
	// list selects the request without images.
	private ArrayList<String> picpathlist=new ArrayList<String>();
	private String user_id;
	private Intent lastIntent;
	
	private String stitle="";
	private String s_content="";
	private String forum_id;
	// Sent as arg1 of the message, and the handler acts only on 0.
	private int handmsg=0;
	@InjectInit
	private void init() {
		lastIntent = getIntent();
		App application = (App)getApplication();
		user_id = application.getUser_id();
		forum_id = lastIntent.getStringExtra("forum_id");
		stitle = lastIntent.getStringExtra("tie_title");
		s_content = lastIntent.getStringExtra("tie_desc");
		picpathlist = lastIntent.getStringArrayListExtra("picpathlist");
		// The upload starts from the handler's message instead of inline in init; handler was
		// created when the activity was constructed, so it is bound to the main thread.
		Message msg = handler.obtainMessage();
		msg.arg1 = handmsg;
		handler.sendMessage(msg);
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				//创建一个话题
				App app=(App) getApplication();
				if (picpathlist.size()==0) {
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					// Key 127 routes the reply to successWordListspull and failWordListspull
					// through their annotations, with this activity as the target.
					configc.setKey(127);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					System.out.println("user_id="+user_id);
					paramc.put("user_id", app.getUser_id());
					paramc.put("forum_id", forum_id);
					paramc.put("is_first", "1");
					paramc.put("tie_title", stitle);
					paramc.put("tie_desc", s_content);
					FastHttpHander.ajax("http://www.forumapp.example/AppAndroid/android/forum/createnoimg", paramc, configc, ForumCreateDialogActivity.this);
				}
				else {
					InternetConfig config1 = new InternetConfig();
					config1.setTime(Constant.Timer);
					// Key 128 replies go to the back callback passed to ajaxForm instead of to
					// annotated methods.
					config1.setKey(128);
					Bitmap bm;
					HashMap<String, File> fileparams = new HashMap<String, File>();
					// Each picture is decoded and saved under the cache directory as user id +
					// "forum" + index, and sent as part "image" + index; for example, the second
					// path becomes "<cache>/<user id>forum1" in part "image1".
					for (int i = 0; i < picpathlist.size(); i++) {
						bm=BitmapFactory.decodeFile(picpathlist.get(i)); // 获取相册的照片
						String tmpfilename=getCacheDir()+"/"+app.getUser_id()+"forum"+String.valueOf(i);
						Function.saveForumpic(bm, tmpfilename);
						fileparams.put("image"+String.valueOf(i), new File(tmpfilename));
						// The decoded bitmap is only needed until its copy is saved, so it is
						// recycled at once to free its memory before the next decode.
						if(bm!=null&&!bm.isRecycled()){ 
							bm.recycle();						
						}
					}
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("user_id",app.getUser_id());
					params.put("forum_id", forum_id);
					params.put("tie_title", stitle);
					params.put("tie_desc", s_content);
					params.put("is_first", "1");//代表首贴，不是回帖。

					FastHttp.ajaxForm("http://www.forumapp.example/AppAndroid/android/forum/createimg",  params, fileparams, config1, back);
				}
				
			break;
			}
			super.handleMessage(msg);
		}
	};	
	AjaxCallBack back =   new AjaxCallBack() {
		@Override
		public void callBack(ResponseEntity status) {
			
			// A status of 1 is reported as "300" without reading the body.
			if (status.getStatus()==1) {
				lastIntent.putExtra("result", "300");
				setResult(RESULT_OK, lastIntent);
				finish();
			}
			else {
				DWZAjax productlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
						status.getContentAsString());
				
				switch (status.getKey()) {
				// Only key 128 is handled; a body that does not parse is returned as "300".
				case 128:
					if (productlist!=null) {
						// Only a parsed statusCode of "200" is reported as "200"; any other code
						// is reported as "300".
						if (productlist.getStatusCode().equals("200")) {
							lastIntent.putExtra("result", "200");
							setResult(RESULT_OK, lastIntent);
							finish();
						}
						else {
							lastIntent.putExtra("result", "300");
							setResult(RESULT_OK, lastIntent);
							finish();
						}
					}
					else {
						lastIntent.putExtra("result", "300");
						setResult(RESULT_OK, lastIntent);
						finish();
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
	
	// Handles the reply to the no-image request sent with key 127.
	@InjectHttpOk(127)
	private void successWordListspull(ResponseEntity entity)throws ParseException {
		DWZAjax wordlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class,
				entity.getContentAsString());
		// Every reply other than a parsed statusCode of "200", including one that does not parse,
		// is returned as "300".
		if (wordlist != null) {
			if (wordlist.getStatusCode().toString().equals("200")) {
				lastIntent.putExtra("result", "200");
				setResult(RESULT_OK, lastIntent);
				finish();
			}
			else if (wordlist.getStatusCode().toString().equals("300")) {
				lastIntent.putExtra("result", "300");
				setResult(RESULT_OK, lastIntent);
				finish();
			}
			else {
				lastIntent.putExtra("result", "300");
				setResult(RESULT_OK, lastIntent);
				finish();
			}
		}
		else {
			lastIntent.putExtra("result", "300");
			setResult(RESULT_OK, lastIntent);
			finish();
		}
	}
	// A network error on the key-127 request is reported as "300", like a rejected reply.
	@InjectHttpErr(127)
	private void failWordListspull(ResponseEntity entity) {
		lastIntent.putExtra("result", "300");
		setResult(RESULT_OK, lastIntent);
		finish();
	}
}
