/*
 * Shows a pull-to-refresh list of article and ad rows under a header that holds an auto-scrolling
 * banner, indicator dots and a country filter. On the first injection initView sends a banner
 * request (key 14) and a list request (key 62), and the library routes each response to the method
 * annotated with the same key. Later list pages use key 63 and send the last received word_id as a
 * cursor. Refresh type 2 and a country pick clear filters or the cursor and reload through key 62.
 * The list rows in datalist, the word_id cursor, the banner items in toupic with their dots, and
 * the single mRun runnable on mHandler are shared across these paths; onStart and onStop start and
 * stop the banner scrolling.
 */
package com.nordelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.nordelor.R;
import com.nordelor.adapter.AllnewsListAdapter;
import com.nordelor.adapter.BannerAdapter;
import com.nordelor.application.App;
import com.nordelor.client.One_AdActivity;
import com.nordelor.client.One_WordActivity;
import com.nordelor.event.entity.SlidingEntity;
import com.nordelor.json.TAd;
import com.nordelor.json.TNews;
import com.nordelor.select.SelectCityActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Ym_ymzxFragment extends BaseFragment {

    /**
     * Dot views for the banner, one per banner position; initImgItdi hides those whose index is at
     * or past the number of banner items.
     */
    private int[] mImageViewID = new int[]{
            R.id.imageView1_select_one,
            R.id.imageView2_select_one, R.id.imageView3_select_one,
            R.id.imageView4_select_one, R.id.imageView5_select_one};
    // 轮播广告
    private ViewPager jxjbaner;
    /**
     * Dots in banner order; onPageSelected indexes it by position modulo toupic's size, so it must
     * hold exactly one dot per banner item and be refilled only through initImgItdi.
     */
    private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
    private BannerAdapter jxjhomeBanner = null; //大轮播适配器
    /**
     * Banner items built from the key 14 response, each a map with word_id, word_title and
     * img_url; its size sets how many dots are shown and whether auto-scroll starts.
     */
    private ArrayList<HashMap<String, Object>> toupic = new ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> adlist = new ArrayList<HashMap<String, Object>>(); //广告
    /**
     * Delay between auto-scroll steps: 3 * 1000 = 3000 ms.
     */
    private static final long AUTO_SCROOL = 3 * 1000;
    /**
     * True only while the user's finger drags the banner; the auto-scroll step skips its page
     * change then but still reposts itself.
     */
    private boolean mIsDragging;
    /**
     * Item clicks go to onItemClick, and the down and pull flags make the injector call call(int)
     * on refresh gestures.
     */
    @InjectView(binders = @InjectBinder(method = "onItemClick", listeners = OnItemClick.class), down = true, pull = true)
    ListView lx_zyall_list;
    /**
     * List rows, one map per TNews; responses append to it, and a country change or refresh type 2
     * swaps in a new empty list before reloading.
     */
    private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
    private AllnewsListAdapter ListAdapter = null; //列表适配器
    private String user_id;
    /**
     * Banner header added to the list as a header row, so list positions are shifted by one
     * relative to datalist.
     */
    private View head;
    private Handler mHandler = new Handler();
    private LinearLayout linearLayout_select_one;
    private RelativeLayout tmpterstlinearLayout_select_one;
    private TextView select_one_name;
    public static final int TO_SELECT_XL = 1;
    public static final int TO_SELECT_TYPE = 2;
    public static final int TO_SELECT_COUNTRY = 3;
    private int height = 0;// 最底部菜单的高度
    private FrameLayout content_frame;
    /**
     * Sent as ad_title_id in every banner and list request from this screen.
     */
    private final static String ymtype = "5";
    private String ad_id = "";
    /**
     * Paging cursor: after each list response it holds the word_id of the last row received, and
     * key 63 requests send it so the next page follows; a country change clears it.
     */
    private String word_id = "";
    private String country = "";
    /**
     * Sent as city_id; set from the country picker result and cleared by refresh type 2.
     */
    private String country_id = "";
    /**
     * Sent as throng_id; cleared by refresh type 2 and kept on a country change.
     */
    private String xl_id = "";
    private String xl_name = "";
    private String pipei_id = "";
    /**
     * Auto-scroll runnable, created once and reused so removeCallbacks can find and cancel the
     * pending step.
     */
    private Runnable mRun;

    public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                            long arg3) {
        // The row id is used directly as a datalist index, so this relies on the adapter's ids
        // equalling row positions; the header row reports a negative id and is ignored.
        int newid = (int) (arg3);
        if (newid < 0) {
            return;
        }

        HashMap<String, Object> xiangxi = datalist.get(newid);
        // w_type "1" opens the word screen with image, id and title; any other value opens the ad
        // screen with only the id.
        if (xiangxi.get("w_type").toString().equals("1")) {
            Intent careerguidancenew = new Intent(activity, One_WordActivity.class);

            careerguidancenew.putExtra("img_url", xiangxi.get("img_url").toString());
            careerguidancenew.putExtra("word_id", xiangxi.get("word_id").toString());
            careerguidancenew.putExtra("word_title", xiangxi.get("word_title").toString());
            startActivity(careerguidancenew);
            activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
        } else {
            Intent careerguidancenew = new Intent(activity, One_AdActivity.class);
            careerguidancenew.putExtra("word_id", xiangxi.get("word_id").toString());
            startActivity(careerguidancenew);
            activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
        }
    }

    public void click(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept because initView inflates the header later; injectFragment binds the annotated
        // fields against rootView and runs the annotated init method.
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.lx_zyjx, container, false);
        Handler_Inject.injectFragment(this, rootView);
        return rootView;
    }

    @InjectInit
    private void initView() {
        App a = (App) (activity.getApplication());
        user_id = a.getUser_id();
        head = inflater.inflate(R.layout.banner_select_one, null);
        // The header is added before any adapter is set, which older list views require.
        lx_zyall_list.addHeaderView(head, null, true);
        jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_one);
        tmpterstlinearLayout_select_one = (RelativeLayout) head.findViewById(R.id.tmpterstlinearLayout_select_one);
        select_one_name = (TextView) head.findViewById(R.id.select_one_name);
        linearLayout_select_one = (LinearLayout) head.findViewById(R.id.linearLayout_select_one);
        // Opens the country picker preset with the current country; the choice returns through
        // onActivityResult under TO_SELECT_COUNTRY.
        tmpterstlinearLayout_select_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectCityActivity.class);
                intent.putExtra("name", country);
                intent.putExtra("str", "");
                intent.putExtra("withworld", "0");
                startActivityForResult(intent, TO_SELECT_COUNTRY);
                activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
            }
        });
        jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
        // First pass loads banner and list and clears isBack; a later pass, with the view rebuilt
        // but fields kept, only reattaches the existing adapters and dots.
        if (isBack) {
            InternetConfig config = new InternetConfig();
            config.setTime(Constant.Timer);
            config.setKey(14);
            LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
            param.put("ad_title_id", ymtype);
            FastHttpHander.ajax("http://www.app.example/AppAndroid/android/ad/query/banner/", param, config, this);

            InternetConfig config1 = new InternetConfig();
            config1.setTime(Constant.Timer);
            config1.setKey(62);
            LinkedHashMap<String, String> param1 = new LinkedHashMap<String, String>();
            // user_id is put twice; the second put replaces the value but keeps its first
            // position, so the parameter order is user_id, ad_title_id, word_id, throng_id,
            // city_id, ad_id.
            param1.put("user_id", user_id);

            param1.put("ad_title_id", ymtype);
            param1.put("user_id", user_id);
            param1.put("word_id", word_id);
            param1.put("throng_id", xl_id);
            param1.put("city_id", country_id);
            param1.put("ad_id", ad_id);

            FastHttpHander.ajax("http://www.app.example/AppAndroid/android/emigrate/query/ymzx", param1, config1, this);

            setProgress(lx_zyall_list);
            progress_container.setVisibility(View.VISIBLE);
            isBack = false;
        } else {
            // Stops any pending auto-scroll step tied to the old view before the banner is
            // reattached.
            mHandler.removeCallbacks(mRun);
            mHandler.removeCallbacksAndMessages(mRun);
            // A fresh list is needed because initImgItdi appends; otherwise the old detached dots
            // would stay at indexes 0..n-1 and onPageSelected would update them instead of the new
            // ones.
            ListImageView = new ArrayList<ImageView>();
            lx_zyall_list.setAdapter(ListAdapter);
            jxjbaner.setAdapter(jxjhomeBanner);
            initImgItdi(head);
            jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());

        }
        // Sets the release text on the shared pull-to-refresh manager.
        PullToRefreshManager.getInstance().setRelease_label("松开后刷新");

    }

    @InjectPullRefresh
    private void call(int type) {
        // Type 1 fetches the next page after word_id under key 63 and appends; type 2 clears the
        // filters and reloads from the start under key 62.
        switch (type) {
            case 1:
                InternetConfig config1 = new InternetConfig();
                config1.setTime(Constant.Timer);
                config1.setKey(63);
                LinkedHashMap<String, String> param1 = new LinkedHashMap<String, String>();

                param1.put("user_id", user_id);

                param1.put("ad_title_id", ymtype);
                param1.put("user_id", user_id);
                param1.put("word_id", word_id);
                param1.put("throng_id", xl_id);
                param1.put("city_id", country_id);
                param1.put("ad_id", ad_id);

                FastHttpHander.ajax("http://www.app.example/AppAndroid/android/emigrate/query/ymzx", param1, config1, this);
                break;
            case 2:
                // The new list and adapter are set right after the request is sent, so old rows
                // disappear at once and the key 62 response appends to this empty list.
                datalist = new ArrayList<HashMap<String, Object>>();
                ad_id = "";
                xl_id = "";
                country_id = "";
                country = "";
                xl_name = "";
                select_one_name.setText("国家地区");
                InternetConfig config2 = new InternetConfig();
                config2.setTime(Constant.Timer);
                config2.setKey(62);
                LinkedHashMap<String, String> param2 = new LinkedHashMap<String, String>();
                param2.put("user_id", user_id);

                param2.put("ad_title_id", ymtype);
                param2.put("user_id", user_id);
                // An empty word_id is sent so the server starts from the first row; the word_id
                // field keeps the old cursor until the response overwrites it.
                param2.put("word_id", "");
                param2.put("throng_id", xl_id);
                param2.put("city_id", country_id);
                param2.put("ad_id", ad_id);

                FastHttpHander.ajax("http://www.app.example/AppAndroid/android/emigrate/query/ymzx", param2, config2, this);

                ListAdapter = new AllnewsListAdapter(activity, datalist);
                lx_zyall_list.setAdapter(ListAdapter);

                break;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @InjectHttpOk(14)
    private void successayList(ResponseEntity entity) {
        List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class,
                entity.getContentAsString());
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TAd tmp1 = wordlist.get(i);
                HashMap<String, Object> tmp = new HashMap<String, Object>();

                // Ad ids are stored under word_id and titles under word_title, the keys the banner
                // adapter reads.
                tmp.put("word_id", tmp1.getAd_id());
                tmp.put("word_title", tmp1.getAd_title());

                tmp.put("img_url", tmp1.getImg_url());

                System.out.println("img_url=" + tmp1.getImg_url());
                // Items are appended to toupic without clearing it first.
                toupic.add(tmp);

            }
            jxjhomeBanner = new BannerAdapter(activity, toupic);
            jxjbaner.setAdapter(jxjhomeBanner);
        }
        // Dots are rebuilt from toupic's current size even when the response did not parse.
        initImgItdi(head);
        jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
        // Starting far from zero leaves room to swipe left; onPageSelected maps any position back
        // to an item with the modulo.
        jxjbaner.setCurrentItem(50000);
        // A single banner item has nothing to cycle to, so auto-scroll starts only with two or
        // more.
        if (toupic.size() > 1) {
            autoScrollBanner(); //轮播
        }
    }

    // 大轮播页面切换页
    class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Only the dragging state counts; settling and idle clear the flag, so auto-scroll
            // resumes once the finger lifts.
            if (ViewPager.SCROLL_STATE_DRAGGING == arg0) {
                mIsDragging = true;
            } else {
                mIsDragging = false;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Highlights the dot at position modulo item count; for example, with 3 items,
            // position 50001 gives 50001 % 3 = 0, the first dot. With no items the loop does
            // nothing.
            for (int i = 0; i < toupic.size(); i++) {
                ImageView iv = ListImageView.get(i);
                if (arg0 % toupic.size() == i) {
                    iv.setImageResource(R.drawable.banner_selected);
                } else {
                    iv.setImageResource(R.drawable.banner_normal);
                }
            }
        }

    }

    @InjectHttpOk(62)
    private void successWordLists(ResponseEntity entity) throws ParseException {
        // Starting from the current cursor means an empty page leaves word_id unchanged.
        String tmpranking_id = word_id;
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
                entity.getContentAsString());
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TNews tmp1 = wordlist.get(i);
                HashMap<String, Object> tmp = new HashMap<String, Object>();

                tmp.put("word_id", tmp1.getWord_id());
                tmp.put("xiaoshi", tmp1.getXiaoshi());
                // Null comment counts and descriptions become "" so the row adapter receives a
                // string.
                tmp.put("comment_num", (tmp1.getComment_num() == null) ? "" : tmp1.getComment_num()); //评论数
                tmp.put("collect_num", tmp1.getCollect_num()); //收藏数
                tmp.put("img_url", tmp1.getImg_url()); //图
                tmp.put("word_desc", (tmp1.getWord_desc() == null) ? "" : tmp1.getWord_desc());
                tmp.put("word_title", tmp1.getWord_title()); //标题
                tmp.put("word_img", tmp1.getWord_img()); //小图
                tmp.put("country", tmp1.getCity_name()); //归属国家
                tmp.put("read_num", tmp1.getRead_num()); //阅读数
                tmp.put("type_name", tmp1.getType_name()); //标签
                tmp.put("w_type", tmp1.getW_type());
                tmpranking_id = tmp1.getWord_id();
                datalist.add(tmp);

            }
            // Advances the cursor to the last row's word_id; with rows ending in ids 7, 8 and 9
            // the next page is requested after 9.
            word_id = tmpranking_id;
        }
        // The adapter is rebuilt on every key 62 response, even when parsing fails, so the list
        // shows whatever datalist now holds.
        ListAdapter = new AllnewsListAdapter(activity, datalist);
        lx_zyall_list.setAdapter(ListAdapter);
        System.out.println("datalist.size=" + datalist.size());
        // Ends both the refresh indicators and the loading view shown by the calling path.
        endpd();
        endProgress();
    }

    @InjectHttpOk(63)
    private void successWordListspull(ResponseEntity entity) throws ParseException {
        // Same row mapping and cursor update as the key 62 handler, but the rows are appended to
        // the current list for paging.
        String tmpranking_id = word_id;
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class,
                entity.getContentAsString());
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TNews tmp1 = wordlist.get(i);
                HashMap<String, Object> tmp = new HashMap<String, Object>();

                tmp.put("word_id", tmp1.getWord_id());
                tmp.put("xiaoshi", tmp1.getXiaoshi());
                tmp.put("comment_num", (tmp1.getComment_num() == null) ? "" : tmp1.getComment_num()); //评论数
                tmp.put("collect_num", tmp1.getCollect_num()); //收藏数
                tmp.put("img_url", tmp1.getImg_url()); //图
                tmp.put("word_desc", (tmp1.getWord_desc() == null) ? "" : tmp1.getWord_desc());
                tmp.put("word_title", tmp1.getWord_title()); //标题
                tmp.put("word_img", tmp1.getWord_img()); //小图
                tmp.put("country", tmp1.getCity_name()); //归属国家
                tmp.put("type_name", tmp1.getType_name()); //标签
                tmp.put("read_num", tmp1.getRead_num()); //阅读数
                tmp.put("w_type", tmp1.getW_type());
                tmpranking_id = tmp1.getWord_id();
                datalist.add(tmp);

            }

            word_id = tmpranking_id;
            // An existing adapter is told to redraw instead of being replaced, which keeps the
            // list where it is.
            if (ListAdapter == null) {
                ListAdapter = new AllnewsListAdapter(activity, datalist);
                lx_zyall_list.setAdapter(ListAdapter);
            } else {
                ListAdapter.notifyDataSetChanged();
            }
            // Moves the list down 50 pixels to bring the newly added rows into view.
            lx_zyall_list.scrollListBy(50);
        }
        endpd();
    }

    @InjectHttpErr(62)
    private void fail(ResponseEntity entity) {
        // A failed first load or reload also hides the loading view that those paths show.
        endpd();
        endProgress();
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @InjectHttpErr(63)
    private void fail1(ResponseEntity entity) {
        // Paging never shows the loading view, so only the refresh indicators are ended.
        endpd();
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus eventBus = EventBus.getDefault();
        // Posted on every resume so that any EventBus subscriber to SlidingEntity turns sliding
        // back on.
        SlidingEntity slidingEntity = new SlidingEntity();
        slidingEntity.setSlidingEnable(true);
        slidingEntity.setResume(true);//发送滑动开关可以滑动
        eventBus.post(slidingEntity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes banner scrolling when the fragment is visible again; on the first start toupic
        // is still empty, so successayList starts it instead.
        if (toupic.size() > 1) {
            autoScrollBanner(); //轮播
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending step; because the runnable reposts itself, this is what stops the
        // loop.
        mHandler.removeCallbacks(mRun);
    }

    /**
     * The runnable is built once; each call drops a pending step before posting, so steps are never
     * doubled.
     */
    private void autoScrollBanner() {
        if (mRun == null) {
            mRun = new Runnable() {
                @Override
                public void run() {
                    if (!mIsDragging) {
                        // 如果不是手动滑动，则自动滑动
                        int currentItem = jxjbaner.getCurrentItem();
                        // Moves one page right; the position only grows, and the modulo in
                        // onPageSelected keeps the dots in step.
                        jxjbaner.setCurrentItem(currentItem + 1);
                    }
                    // Reposts on every run, including drag-skipped ones, so scrolling goes on
                    // until the callback is removed.
                    mHandler.postDelayed(this, AUTO_SCROOL);
                }
            };
        }
        mHandler.removeCallbacks(mRun);
        mHandler.postDelayed(mRun, AUTO_SCROOL);

    }

    private void initImgItdi(View layout) {
        // For example, with 3 items dots 3 and 4 are hidden, dot 0 shows as selected and dots 1
        // and 2 as normal.
        int n = toupic.size();
        for (int i = n; i < mImageViewID.length; i++) {
            ImageView iv = (ImageView) layout.findViewById((mImageViewID[i]));
            iv.setVisibility(View.GONE);
        }
        for (int i = 0; i < n; i++) {
            ImageView iv = (ImageView) layout.findViewById((mImageViewID[i]));
            if (i == 0) {
                iv.setImageResource(R.drawable.banner_selected);
            } else {
                iv.setImageResource(R.drawable.banner_normal);
            }

            // Appends, so the caller must start from an empty ListImageView or the dot indexes
            // drift.
            ListImageView.add(iv);
        }
    }

    private void endpd() {
        // Ends both header and footer refresh, then disables and re-enables each, leaving both
        // gestures enabled on the shared manager.
        PullToRefreshManager.getInstance().onFooterRefreshComplete();
        PullToRefreshManager.getInstance().onHeaderRefreshComplete();
        PullToRefreshManager.getInstance().headerUnable();
        PullToRefreshManager.getInstance().headerEnable();
        PullToRefreshManager.getInstance().footerUnable();
        PullToRefreshManager.getInstance().footerEnable();
    }

    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On any message, sets content_frame's bottom margin to height.
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
            localLayoutParams.bottomMargin = height;
            content_frame.setLayoutParams(localLayoutParams);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful country pick triggers a reload; other results go straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_COUNTRY) {
            // Clearing ad_id and the word_id cursor makes the reload start from the first row for
            // the new country, with throng_id kept.
            ad_id = "";
            word_id = "";
            country = data.getStringExtra("country");
            country_id = data.getStringExtra("country_id");

            // An empty country restores the default label; otherwise the name is passed through
            // Function.getsubstring before display.
            if (country.equals("")) {
                select_one_name.setText("国家地区");
            } else {
                String tmp = Function.getsubstring(country, 6);
                select_one_name.setText(tmp);
            }
            // A new empty list is set before the request so the key 62 response appends to it, and
            // the adapter is pointed at it at once so old rows vanish while loading.
            datalist = new ArrayList<HashMap<String, Object>>();

            InternetConfig config1 = new InternetConfig();
            config1.setTime(Constant.Timer);
            config1.setKey(62);
            LinkedHashMap<String, String> param1 = new LinkedHashMap<String, String>();

            param1.put("user_id", user_id);

            param1.put("ad_title_id", ymtype);
            param1.put("user_id", user_id);
            param1.put("word_id", word_id);
            param1.put("throng_id", xl_id);
            param1.put("city_id", country_id);
            param1.put("ad_id", ad_id);

            FastHttpHander.ajax("http://www.app.example/AppAndroid/android/emigrate/query/ymzx", param1, config1, this);
            ListAdapter = new AllnewsListAdapter(activity, datalist);
            lx_zyall_list.setAdapter(ListAdapter);
            progress_container.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
