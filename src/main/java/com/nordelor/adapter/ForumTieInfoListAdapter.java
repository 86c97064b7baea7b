/*
 * Renders each post of a forum thread from a map. A row holds the author's avatar, name and time,
 * an original-poster badge, a floor label, an optional quoted hot reply, a title, a body and up to
 * five photos. is_first decides the row's look: "1" marks the thread's first post, "3" a post with
 * a hot reply, and anything else a plain reply. After the fields are filled, all five photo views
 * are sized to one square derived from the screen width. Each row is inflated fresh, and every key
 * read must be present in the map.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumTieInfoListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public ForumTieInfoListAdapter(Activity context, ArrayList<HashMap<String, Object>> as) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.data = as;
		downloader = new ImageDownloader(context);
	}

	@Override
	public int getCount() {
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		 HashMap<String, Object> item = data.get(position); 
         View view = view = inflater.inflate(R.layout.forum_tieinfo_item, null);
         
         //头像
         ImageView tieinfo_user_img = (ImageView) view.findViewById(R.id.tieinfo_user_img);
         
       //楼主
         TextView tieinfo_louzhu = (TextView) view.findViewById(R.id.tieinfo_louzhu);
         // The badge shows when the thread starter's lzuser_id equals this post's user_id after
         // both are trimmed. INVISIBLE keeps the badge's space, so the name does not shift between
         // rows.
         if (item.get("lzuser_id").toString().trim().equals(item.get("user_id").toString().trim())){
        	 tieinfo_louzhu.setVisibility(View.VISIBLE);
         }else{
        	 tieinfo_louzhu.setVisibility(View.INVISIBLE);
         }
         
         // tieinfo_line is the container whose background shows the first post in white and other
         // posts in bgcolor.
         LinearLayout tieinfo_line = (LinearLayout)view.findViewById(R.id.tieinfo_line);
 
		//楼层数 显示 或者不显示
     	 TextView tieinfo_louceng = (TextView) view.findViewById(R.id.tieinfo_louceng);
     	 
     	//是否显示热帖
     	 LinearLayout tieinfo_rb_line = (LinearLayout)view.findViewById(R.id.tieinfo_rb_line);
    	 TextView tieinfo_rb_user = (TextView) view.findViewById(R.id.tieinfo_rb_user);
    	 TextView tieinfo_rb_desc = (TextView) view.findViewById(R.id.tieinfo_rb_desc);
    	 
     	 // For example, is_first "1" hides the floor label and the hot-reply block and uses a
     	 // white background. "3" shows the floor from lc (lc "5" gives "5楼") plus the hot reply.
     	 // "2" shows the floor on the bgcolor background with no hot reply.
     	 if (item.get("is_first").toString().trim().equals("1")){  //不显示楼层号码和热贴
     		tieinfo_louceng.setVisibility(View.INVISIBLE);  
     		tieinfo_rb_line.setVisibility(View.GONE);
     		//头条为白色背景
     		tieinfo_line.setBackgroundDrawable(activity.getResources().getDrawable(R.color.font_white));
     	 }else{
     		//显示楼层号码
     		tieinfo_line.setBackgroundDrawable(activity.getResources().getDrawable(R.color.bgcolor));
     		tieinfo_louceng.setVisibility(View.VISIBLE); 
     		tieinfo_louceng.setText((item.get("lc").toString())+"楼");
     		if (item.get("is_first").toString().trim().equals("3")){ //设置热帖
     			tieinfo_rb_line.setVisibility(View.VISIBLE); 
     			tieinfo_rb_user.setText(item.get("rb_login_id").toString());
     			// An empty quoted text hides only the description; the quoting user's rb_login_id
     			// is still shown.
     			if (item.get("rb_tie_desc").toString().equals("")){
     				tieinfo_rb_desc.setVisibility(View.GONE);
     			}else{
     				tieinfo_rb_desc.setText(item.get("rb_tie_desc").toString());
     			}
     		}else{
     			tieinfo_rb_line.setVisibility(View.GONE);
     		}
     	 }
     	 
         String url1 = item.get("user_img").toString();
         // Without an avatar address, the niao drawable is shown and no download starts.
         if (!url1.equals("")) {
        	 url1 = Function.url(url1);
        	 downloader.loadImage(url1, tieinfo_user_img);
         }else{
        	 tieinfo_user_img.setImageResource(R.drawable.niao);
         }
         //用户姓名
         TextView tieinfo_user_name = (TextView) view.findViewById(R.id.tieinfo_user_name);        
         tieinfo_user_name.setText(Function.getsubstring( item.get("login_id").toString(), 50));
         //发帖时间
         TextView tieinfo_time = (TextView) view.findViewById(R.id.tieinfo_time);        
         tieinfo_time.setText(Function.getlastmin( item.get("fenzhong").toString()));
       //标题
         TextView tieinfo_title = (TextView) view.findViewById(R.id.tieinfo_title);         
         // An empty title is hidden with GONE, and the body below gets the same rule, so the
         // following views move up.
         if (item.get("tie_title").toString().equals("")){
        	 tieinfo_title.setVisibility(View.GONE);
         }else{
        	 tieinfo_title.setText(item.get("tie_title").toString());
         }
         //内容
         TextView tieinfo_content = (TextView) view.findViewById(R.id.tieinfo_content);
         if (item.get("tie_desc").toString().equals("")){
        	 tieinfo_content.setVisibility(View.GONE);
         }else{
        	 tieinfo_content.setText(item.get("tie_desc").toString());
         }
         
       //照片line
         LinearLayout tieinfo_img_line = (LinearLayout)view.findViewById(R.id.tieinfo_img_line);
         //照片1
         ImageView tieinfo_img1 = (ImageView) view.findViewById(R.id.tieinfo_img1);
         //照片2
         ImageView tieinfo_img2 = (ImageView) view.findViewById(R.id.tieinfo_img2);
       //照片3
         ImageView tieinfo_img3 = (ImageView) view.findViewById(R.id.tieinfo_img3);
       //照片4
         ImageView tieinfo_img4 = (ImageView) view.findViewById(R.id.tieinfo_img4);
         //照片5
         ImageView tieinfo_img5 = (ImageView) view.findViewById(R.id.tieinfo_img5);
         // An empty img1_url hides the whole photo strip, so photos 2 to 5 are not shown even when
         // their addresses are filled in.
         if (item.get("img1_url").toString().equals("")){
        	 tieinfo_img_line.setVisibility(View.GONE);
         }else{
        	 //图片1
             String img_url1 = item.get("img1_url").toString();
             if (!img_url1.equals("")) {
            	 img_url1 = Function.url(img_url1);
            	 downloader.loadImage(img_url1, tieinfo_img1);
             }
             //图片2
             String img_url2 = item.get("img2_url").toString();
             // Inside the strip, each later photo is hidden on its own when its address is empty,
             // so a post with three photos shows views 1 to 3 only.
             if (!img_url2.equals("")) {
            	 img_url2 = Function.url(img_url2);
            	 downloader.loadImage(img_url2, tieinfo_img2);
             }else{
            	 tieinfo_img2.setVisibility(View.GONE);
             }
           //图片3
             String img_url3 = item.get("img3_url").toString();
             if (!img_url3.equals("")) {
            	 img_url3 = Function.url(img_url3);
            	 downloader.loadImage(img_url3, tieinfo_img3);
             }else{
            	 tieinfo_img3.setVisibility(View.GONE);
             }
           //图片4
             String img_url4 = item.get("img4_url").toString();
             if (!img_url4.equals("")) {
            	 img_url4 = Function.url(img_url4);
            	 downloader.loadImage(img_url4, tieinfo_img4);
             }else{
            	 tieinfo_img4.setVisibility(View.GONE);
             }
           //图片5
             String img_url5 = item.get("img5_url").toString();
             if (!img_url5.equals("")) {
            	 img_url5 = Function.url(img_url5);
            	 downloader.loadImage(img_url5, tieinfo_img5);
             }else{
            	 tieinfo_img5.setVisibility(View.GONE);
             }
         }
         
       //获取屏幕设置
			WindowManager wm = (WindowManager) activity
					.getSystemService(activity.WINDOW_SERVICE);
			// 屏幕宽度
			int width = wm.getDefaultDisplay().getWidth();
         
         // The width is the screen width in pixels minus 30, and the height matches it, giving a
         // square: on a 1080-pixel-wide screen each photo is 1050 by 1050.
         ViewGroup.LayoutParams params = tieinfo_img1.getLayoutParams();  //取控件tieinfo_img1当前的布局参数
         params.width = width-30;
         params.height = params.width;
          
         // One LayoutParams object, the one read from tieinfo_img1, is applied to all five photos,
         // so they share one size. This sizing runs even when the photo strip is hidden.
         tieinfo_img1.setLayoutParams(params);
         tieinfo_img2.setLayoutParams(params);  
         tieinfo_img3.setLayoutParams(params);  
         tieinfo_img4.setLayoutParams(params);  
         tieinfo_img5.setLayoutParams(params);  
        
         
		return view;
	}
	class listener implements View.OnClickListener {
		private HashMap<String, Object> tmp = new HashMap<String, Object>();

		public HashMap<String, Object> getTmp() {
			return tmp;
		}

		public void setTmp(HashMap<String, Object> tmp) {
			this.tmp = tmp;
		}

		public void onClick(View v) {

			

		}

	}

}
