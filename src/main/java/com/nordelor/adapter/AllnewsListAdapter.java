/*
 * Builds the rows of a mixed list from maps of server fields, where each map's w_type picks either
 * a news layout or a recommended-ad layout. The constructor stores the activity and the list on
 * fields inherited from CommonAdapter. view() inflates a new row for each position and fills it
 * from that position's map. Each map must hold every key its branch reads, because item.get on a
 * missing key returns null and toString then throws a NullPointerException.
 */
package com.nordelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.nordelor.R;
import com.nordelor.util.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class AllnewsListAdapter extends CommonAdapter {
	private LayoutInflater inflater;
	private ImageDownloader downloader;

	public AllnewsListAdapter(Activity activity, ArrayList<HashMap<String, Object>> as) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = as;
		downloader = new ImageDownloader(activity);
	}

	@Override
	public int getCount() {
		// There is one row per map: the ceil of an int size leaves the value unchanged, so a list
		// of 5 maps gives 5 rows.
		return (int) Math.ceil(data.size());
	}

	@Override
	public View view(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> item = data.get(position); 
         View view = null;
         // Only the exact string "1" takes the news layout; any other w_type, such as "2" or "",
         // falls through to the ad layout below.
         if (item.get("w_type").toString().equals("1")){  //新闻
        	 
        	 view = inflater.inflate(R.layout.all_news_item, null);
        	 
        	 ImageView image1 = (ImageView) view.findViewById(R.id.news_img);
     		 String url1 = item.get("img_url").toString();
     		 
     		 // An empty img_url shows the news_nopic placeholder without starting a download; a
     		 // non-empty one is first passed through Function.url before loading.
     		 if (!url1.equals("")) {
     			url1 = Function.url(url1);
     			downloader.loadImage(url1, image1); 
     	    }else{
     	    	image1.setImageResource(R.drawable.news_nopic);
     	    }
     		
     		TextView title = (TextView) view.findViewById(R.id.news_name);  //文章标题
	        title.setText(Function.getsubstring(item.get("word_title").toString().trim(),40));  //最多40个字符
	        
	        TextView desc = (TextView) view.findViewById(R.id.news_desc);   //文章描述
	        desc.setText(Function.getsubstring(item.get("word_desc").toString().trim(),20));  //最多20个字符
	        
	        Button news_zan = (Button) view.findViewById(R.id.news_zan);    //圆班牌
	        // An empty country hides the badge with value 4, which is View.INVISIBLE, so the badge
	        // keeps its place in the row; otherwise the trimmed country is passed through
	        // getsubstring with limit 4.
	        if (item.get("country").toString().trim().equals("")){
	        	news_zan.setVisibility(4);
	        }else{
	        	news_zan.setText(Function.getsubstring(item.get("country").toString().trim(),4));
	        }
	        
	        Button news_zan_t = (Button) view.findViewById(R.id.news_zan_t);  //圆班牌
	        // The same rule as the country badge applies here, this time to type_name.
	        if (item.get("type_name").toString().trim().equals("")){
	        	news_zan_t.setVisibility(4);
	        }else{
	        	news_zan_t.setText(Function.getsubstring(item.get("type_name").toString().trim(),4));  //中文类别
	        }
	        
	        TextView news_pinglun = (TextView) view.findViewById(R.id.news_pinglun); //阅读数
	        news_pinglun.setText(item.get("read_num").toString().trim());
	        
	        TextView news_lastday = (TextView) view.findViewById(R.id.news_lastday);  //最前发布时间
	        news_lastday.setText(Function.getlastday(item.get("xiaoshi").toString().trim()));
	        
        	 
         }else{  //推荐广告
        	 
        	view = inflater.inflate(R.layout.lx_tuijian_ad, null);
      		 
     	     TextView ad_name = (TextView) view.findViewById(R.id.ad_name);  //文章标题
     	     ad_name.setText(item.get("word_title").toString().trim());
		     
		     ImageView ad_img = (ImageView) view.findViewById(R.id.ad_img);
		     String url1 = item.get("img_url").toString();
		     url1 = Function.url(url1);
		     ad_img.setImageResource(R.drawable.login_top);
		     
        	 
         }
         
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
