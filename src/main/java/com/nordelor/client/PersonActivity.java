/*
 * Shows the signed-in user's profile: the name, the avatar and rows that open other screens. The
 * avatar loads from a cached local path in App when that file exists. Otherwise init requests the
 * user record under key 3, and successWordLists downloads its image on a worker thread that hands
 * the result back through btm and a message whose arg1 is 1 for success or 0 for fallback. Picking
 * a new picture returns through onActivityResult, which saves and uploads it under key 81; the
 * back callback then shows it and caches its path. While a request runs, person_img is hidden and
 * progress_person shown, and the reply handlers reverse that.
 */
package com.nordelor.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.application.App;
import com.nordelor.json.DWZAjax;
import com.nordelor.json.TUser;
import com.nordelor.score.ScoreActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;
import com.nordelor.view.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@InjectLayer(R.layout.person_main)
public class PersonActivity extends FragmentActivity 
{
    
	@InjectView
	private LinearLayout progress_person;
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton person_back;
	/**
	 * Equals the request code onActivityResult matches; click passes the literal 1.
	 */
	public static final int TO_SELECT_PHOTO = 1;
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
    private RoundImageView person_img;//头像，点击可更换
	
	@InjectView
	private TextView person_name; //个人页面的姓名
	
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout person_info_line;//跳转到修改用户信息界面的按钮
	
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout person_score_line;//跳转到我的成绩界面的按钮
	
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout person_jifen_line;//跳转到我的积分界面的按钮

	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout person_collect_line;//跳转到我的收藏界面的按钮
	
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "click") })
	private ImageButton person_exit_button;//退出按钮
    
	private String user_name;
	
	private String user_id;
	
	private Bitmap btm=null;
	private int handmsg=0;
	
	private String picPath;
	
	private String word_id;
	
	/**
	 * Set in onCreate and never cleared in this class.
	 */
	public static PersonActivity instance = null;
	private ImageDownloader downloader;
	protected void onCreate(Bundle savedInstanceState)
	{
		instance = this;
		super.onCreate(savedInstanceState);
	}
	
	   /**
	    * Back finishes with the same slide-out animation as the back button, then still hands the
	    * key to the default handling.
	    */
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
			  if (keyCode == KeyEvent.KEYCODE_BACK) {
			  this.finish();
			  overridePendingTransition(R.animator.in_from_left, R.animator.out_from_right);
			  }
				return super.onKeyDown(keyCode, event);
			}
	
	   /**
	    * Dispatches by the clicked view's id. Tapping the avatar starts SelectPicActivity for
	    * request code 1, whose result onActivityResult handles.
	    */
	   public void click(View c)
	   {
		   switch(c.getId()){
		   case R.id.person_back:
		    	this.finish();
		    	overridePendingTransition(R.animator.in_from_left,R.animator.out_from_right);
		    	break;
		    case R.id.person_exit_button:
		    	Intent intent=new Intent(this,LogoffActivity.class);
		    	startActivity(intent);
		    	break;
		    case R.id.person_img:
		    	 Intent intent3 = new Intent(this, SelectPicActivity.class); //点击更换头像
			     startActivityForResult(intent3, 1);
		    	break;
		    case R.id.person_info_line:
		    	 Intent intent2 = new Intent(this, PersonInfoActivity.class); //跳转到个人信息相关的界面
			     startActivity(intent2);
			     overridePendingTransition(R.animator.in_from_right,R.animator.out_from_left);
		    	break;
		    case R.id.person_score_line:
		    	 Intent intent1 = new Intent(this, ScoreActivity.class); //跳转到成绩相关的界面
			     startActivity(intent1);
		    	break;
		    case R.id.person_jifen_line:
		    	 Intent intent5 = new Intent(this, PersonJfActivity.class); //跳转到积分相关的界面
			     startActivity(intent5);
		    	break;
		    case R.id.person_collect_line:
		    	 Intent intent4 = new Intent(this, Person_CollectActivity.class); //跳转到收藏相关的界面
			     startActivity(intent4);
		    	break;
		    default:
		    	break;
		    	
		   }
		    	
	   }
	   
	   /**
	    * Handles only a successful result with request code 1, and data must carry photo_path. The
	    * picture is decoded at inSampleSize 2, so a 1200x800 image becomes 600x400, and passed to
	    * Function.saveMyBitmap with the user id. If PERSON_IMGPATH plus the user id plus ".jpg"
	    * exists afterwards, that file replaces the chosen path; otherwise the original file is
	    * uploaded. picPath stays in a field because the upload callback reads it.
	    */
	   @Override  
	      public void onActivityResult(int requestCode, int resultCode, Intent data) {  
	      if(resultCode == RESULT_OK){  
	         switch(requestCode){  
	           case 1:  
	        	    App a = (App) getApplication();
	        	   
	                picPath = data.getStringExtra("photo_path");          
	  
	                Bitmap bm = BitmapFactory.decodeFile(picPath, getBitmapOption(2)); 
	                

	        	     person_img.setVisibility(View.GONE);
    	  	         progress_person.setVisibility(View.VISIBLE);

	                Function.saveMyBitmap(bm,a.getUser_id());
	                
	                File tmp=new File(Constant.PERSON_IMGPATH+a.getUser_id()+".jpg");
	                if(tmp.exists())
	                {
	                	picPath=Constant.PERSON_IMGPATH+a.getUser_id()+".jpg";
	                }
	                
	                
	                InternetConfig config1 = new InternetConfig();
	                config1.setTime(Constant.Timer);
					config1.setKey(81);
					 
					// The file goes up under the form field "image" with user_id, and the reply
					// reaches back with key 81.
					HashMap<String,File> fileparams=new HashMap<String,File>();
					fileparams.put("image", new File(picPath));

					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	                params.put("user_id", user_id);
	                
	                FastHttp.ajaxForm("http://www.app-server.example/AppAndroid/android/login/changeImage", params, fileparams,config1, back);
	        }  
	    }  
		super.onActivityResult(requestCode, resultCode, data);  
	}  
	   
	    /**
	     * Shows the name, then decides where the avatar comes from. An empty cached path or a
	     * missing file sends the login id and stored password to fetch the user record under key
	     * 3. An existing file is decoded and shown with no request.
	     */
	    @InjectInit
	    private void init()
	    {
	    	downloader = new ImageDownloader(this);
	    	
	    	App a=(App)PersonActivity.this.getApplication();
	    	user_name=a.getUser_name();
	    	user_id=a.getUser_id();
	    	person_name.setText(user_name);
	    	
	    	if(a.getUser_imgpath().equals(""))
			{
				InternetConfig configc = new InternetConfig();
    			configc.setTime(Constant.Timer);
    			configc.setKey(3);
    			LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
    			paramc.put("login_id",user_name);
    			paramc.put("password",a.getUser_pwd());
    			FastHttpHander.ajax("https://www.app-server.example/AppAndroid/android/login/getUserId/", paramc, configc, PersonActivity.this);
    			
    			person_img.setVisibility(View.GONE);
  	            progress_person.setVisibility(View.VISIBLE);
			}
			else 
			{
				File file=new File(a.getUser_imgpath());
				if(file.exists())
				{
					 Bitmap bm = BitmapFactory.decodeFile(a.getUser_imgpath());
					 person_img.setImageBitmap(bm);
				}
				else 
				{
					InternetConfig configc = new InternetConfig();
					configc.setTime(Constant.Timer);
					configc.setKey(3);
					LinkedHashMap<String, String> paramc = new LinkedHashMap<String, String>();
					paramc.put("login_id",user_name);
					paramc.put("password",a.getUser_pwd());
					FastHttpHander.ajax("https://www.app-server.example/AppAndroid/android/login/getUserId/", paramc, configc, PersonActivity.this);
					
					person_img.setVisibility(View.GONE);
	  	            progress_person.setVisibility(View.VISIBLE);
				}
			}
	    }
	    
	    /**
	     * Handles the upload reply. The views are restored first so the progress indicator clears
	     * even on failure. Status 1 shows the network-busy toast. Otherwise the body is parsed,
	     * and for key 81 with statusCode "200" the uploaded file is shown and its path stored in
	     * App, so later visits load it locally. Any other key or status leaves the avatar
	     * unchanged.
	     */
	    AjaxCallBack back = new AjaxCallBack() {
		    public void callBack(ResponseEntity status) {
		    	 person_img.setVisibility(View.VISIBLE);
  	             progress_person.setVisibility(View.GONE);
		        if (status.getStatus() == 1) {
		            Toast.makeText(PersonActivity.this, "网络忙,请重试", 0).show();
		        } else
		            {
		        	DWZAjax productlist = (DWZAjax) Handler_Json.JsonToBean(DWZAjax.class, status.getContentAsString());
		        	switch(status.getKey()){
		        	 case 81:
		        	    if(productlist!=null&&productlist.getStatusCode().equals("200"))
			            {
			         
			            	 App a=(App)PersonActivity.this.getApplication();
			            	 
			            	 Bitmap bm = BitmapFactory.decodeFile(picPath);
			                 person_img.setImageBitmap(bm);
			            	 a.setUser_imgpath(picPath);
			            	 Toast.makeText(PersonActivity.this, "更新成功", 0).show();
			            }
		        	 break;
		        	 default:
		        		 break;
		        	 }
		            }   
		    }

		    public boolean stop() {
		        return false;
		    }
		};

		/**
		 * Builds decode options for the given sample size. A size of n keeps every nth pixel in
		 * each direction, and a garbage collection is requested before decoding.
		 */
		private BitmapFactory.Options getBitmapOption(int inSampleSize) {  
		      System.gc();  
		      BitmapFactory.Options options = new BitmapFactory.Options();    
		      options.inPurgeable = true;    
		      options.inSampleSize = inSampleSize;  
		      options.outWidth=60;
		      options.outHeight=60;
		    return options;   
		}

		/**
		 * Handles the key 3 reply. No record or an empty img_url falls back to the bundled image.
		 * Otherwise the server path is stored in App and the image is fetched on a new thread,
		 * since Android rejects network calls on the main thread.
		 */
		@InjectHttpOk(3)
	    private void successWordLists(ResponseEntity entity)
			throws ParseException
		{
	    	 person_img.setVisibility(View.VISIBLE);
		     progress_person.setVisibility(View.GONE);
			
	    	TUser wordlist = (TUser) Handler_Json.JsonToBean(TUser.class, entity.getContentAsString());
	    	if(wordlist!=null)
			{
	    		App a=(App)PersonActivity.this.getApplication();
	    		final String imgpath=wordlist.getImg_url();
	    		
	    		if(!wordlist.getImg_url().equals(""))
	    		{
	    			//当从服务器更新了后，本地的要更改
	    				a.setUser_netimgpath(wordlist.getImg_url());
						new Thread()
		    			{
		    				public void run()
		    				{
		    					// The worker writes handmsg and btm, and handler reads them on the
		    					// main thread after the message arrives. handmsg starts at 0, so a
		    					// protocol or IO failure sends a message that selects the bundled
		    					// image.
		    					handmsg = 0; 
									
									HttpGet httpRequest = new HttpGet(Function.url(imgpath));
				            		System.out.println("Function.url(imgpath)="+Function.url(imgpath));
				                    HttpClient httpclient = new DefaultHttpClient();    
				                    try { 
				              
				                            HttpResponse httpResponse = httpclient.execute(httpRequest);    
				                            // Only an HTTP 200 reply is decoded; any other status
				                            // leaves handmsg at 0.
				                            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
				                            {                              
				                                    HttpEntity httpEntity = httpResponse.getEntity();    
				                                    InputStream is = httpEntity.getContent();
				                                    handmsg = 1; 
				                                    btm = BitmapFactory.decodeStream(is);    
				                                    App a=(App)PersonActivity.this.getApplication();
							                        
							                        
				                                    is.close();
				                            }
				                            else
				                            {
				                            	handmsg = 0; 
				                            }
				                            
				                    } catch (ClientProtocolException e) {    
				                            e.printStackTrace();    
				                    } catch (IOException e) {    
				                            e.printStackTrace();    
				                    }
				                  
				                    // The message is sent whether or not the download worked, so
				                    // the main thread always gets to set an image and the avatar
				                    // is never left blank.
				                    Message msgMessage = new Message();
				                    msgMessage.arg1 = handmsg;
				                    handler.sendMessage(msgMessage);
		    					
		    				}
		    			}.start();
	    			
	    		}
	    		else {
	    			
	    			person_img.setImageResource(R.drawable.niao);
	    		}
	    		
			}
	    	else {
    			person_img.setImageResource(R.drawable.niao);
    		}
		}
	    
	    /**
	     * A failed key 3 request restores the views and shows the bundled image.
	     */
	    @InjectHttpErr(3)
	    private void fail(ResponseEntity entity)
	    {
	    	person_img.setVisibility(View.VISIBLE);
	    	progress_person.setVisibility(View.GONE);
	    	person_img.setImageResource(R.drawable.niao);
	    }
	    
/**
 * Created with the activity on the main thread, so handleMessage runs there and may touch views.
 * arg1 1 shows the downloaded btm, 0 shows the bundled image, and any other value does nothing.
 */
private Handler handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.arg1) {
				case 0:
					 person_img.setImageResource(R.drawable.niao);
					break;

				case 1:
					 person_img.setImageBitmap(btm);//为ImageVIew设置网络图片  
					break;
					
				
				default:
					break;

				}
				super.handleMessage(msg);
			}
		};
}
