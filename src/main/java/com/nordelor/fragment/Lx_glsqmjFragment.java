/*
 * Shows a list screen whose header holds a swipeable banner and two filter buttons, filled by
 * server requests made through FastHttpHander and answered by the methods tagged with the matching
 * request key. Key 14 fills toupic and the banner. Key 54 loads the first page of rows and key 55
 * the next one; both append to datalist and advance the word_id, ad_id and count_word cursor that
 * the following request sends back. The inherited isBack flag decides whether myinitview fires
 * fresh requests or only reattaches existing adapters to recreated views. Picking a country or
 * target group in a child activity resets the cursor and reissues key 54, and failures with no
 * usable network retry myinitview after three seconds.
 */
package com.nordelor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import com.nordelor.select.SelectWlxxlActivity;
import com.nordelor.util.Constant;
import com.nordelor.util.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Lx_glsqmjFragment extends BaseFragment {
    private FrameLayout content_frame;

    /**
     * The injector binds item taps to onItemClick and enables both pull directions; the gestures
     * arrive in call(int) as what 1 or 2.
     */
    @InjectView(binders = {@InjectBinder(listeners = OnItemClick.class, method = "onItemClick")}, down = true, pull = true)
    ListView lx_zyall_list;
    private View head;
    private ViewPager jxjbaner;
    /**
     * One indicator view per banner page, up to five; initImgItdi hides the ones beyond
     * toupic.size() and collects the rest.
     */
    private int[] mImageViewID = new int[]{
            R.id.imageView1_select_two, R.id.imageView2_select_two, R.id.imageView3_select_two,
            R.id.imageView4_select_two, R.id.imageView5_select_two
    };
    /**
     * Request codes passed to startActivityForResult by the header buttons and matched in
     * onActivityResult.
     */
    public final static int TO_SELECT_XL = 1;
    public final static int TO_SELECT_TYPE = 2;
    public final static int TO_SELECT_COUNTRY = 3;
    private String user_id;
    /**
     * Indicator views in page order; onPageSelected reads index i for each banner entry, so it
     * needs at least toupic.size() views.
     */
    private ArrayList<ImageView> ListImageView = new ArrayList<ImageView>();
    private BannerAdapter jxjhomeBanner = null;
    /**
     * Banner entries from the key 14 response; their count sets the dots shown, the modulo in
     * onPageSelected and whether auto-scroll starts.
     */
    private ArrayList<HashMap<String, Object>> toupic = new
            ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> adlist = new
            ArrayList<HashMap<String, Object>>();

    /**
     * List rows; key 54 and 55 responses append one map per item, and a refresh or filter change
     * swaps in a new empty list before asking again.
     */
    private ArrayList<HashMap<String, Object>> datalist = new
            ArrayList<HashMap<String, Object>>();

    private AllnewsListAdapter ListAdapter = null;
    /**
     * True while the user drags the pager; the auto-scroll runnable skips its step then but keeps
     * rescheduling.
     */
    private boolean mIsDragging;
    /**
     * The single auto-scroll runnable; null means no loop has been started since the last onStop.
     */
    private Runnable mRun;
    /**
     * Delay between auto-scroll steps, in milliseconds.
     */
    private static final long AUTO_SCROOL = 3000L;
    private RelativeLayout choose_first;
    private RelativeLayout choose_second;
    private TextView select_two_name_first;
    private TextView select_two_name_second;
    private LinearLayout linearLayout_select_two;
    private int height = 0;
    /**
     * Paging cursor sent as chazhi, word_id and ad_id. Example: a page whose rows have w_type 1,
     * 2, 1 adds 2 to count_word, sets word_id to the third row's id and ad_id to the second row's.
     */
    private int count_word = 0;
    private String ad_id = "";
    private String word_id = "";
    /**
     * Current filters from the pickers; the ids go to the server as city_id and throng_id, and the
     * names are handed back to the pickers and shown on the header buttons.
     */
    private String country = "";
    private String country_id = "";
    private String xl_id = "";
    private String xl_name = "";
    private String pipei_id = "";
    /**
     * Set to 1 after the first failure toast, so that toast appears at most once per fragment
     * instance.
     */
    private int netint = 0;

    /**
     * On any message, applies height as the bottom margin of content_frame.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_frame.getLayoutParams();
            layoutParams.bottomMargin = height;
            content_frame.setLayoutParams(layoutParams);
        }
    };

    /**
     * The last argument, the row id, is the datalist index; HeaderViewListAdapter reports header
     * rows with id -1, which the check below drops, so taps on the banner header do nothing.
     */
    public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
        int pos = (int) position ;
        if (pos < 0) {
            return;
        }
        HashMap<String, Object> one = datalist.get(pos);
        // w_type "1" opens the article screen with image, id and title; any other value opens the
        // ad screen with only the id.
        if (one.get("w_type").toString().equals("1")) {
            Intent intent = new Intent(activity, One_WordActivity.class);
            intent.putExtra("img_url", one.get("img_url").toString());
            intent.putExtra("word_id", one.get("word_id").toString());
            intent.putExtra("word_title", one.get("word_title").toString());
            startActivity(intent);
            activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
        } else {
            Intent intent = new Intent(activity, One_AdActivity.class);
            intent.putExtra("word_id", one.get("word_id").toString());
            startActivity(intent);
            activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
        }
    }


    public void click(View view) {
        view.getId();
    }

    /**
     * Carries only the first auto-scroll post; later steps post on the pager itself, which is why
     * onStop removes mRun from both.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for initView, which inflates the banner header with it.
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.lx_zyjx, container, false);
        // Binds the annotated views and listeners from v; initView relies on lx_zyall_list being
        // set by this.
        Handler_Inject.injectFragment(this, v);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @InjectInit
    private void initView() {
        App litclientApplication = (App) activity.getApplication();
        user_id = litclientApplication.getUser_id();
        // The header is added before any setAdapter call, which older ListView versions require.
        head = inflater.inflate(R.layout.banner_select_two, null);
        lx_zyall_list.addHeaderView(head, null, true);
        jxjbaner = (ViewPager) head.findViewById(R.id.baner_select_two);
        choose_first = (RelativeLayout) head.findViewById(R.id.choose_first);
        choose_second = (RelativeLayout) head.findViewById(R.id.choose_second);
        select_two_name_first = (TextView) head.findViewById(R.id.select_two_name_first);
        select_two_name_second = (TextView) head.findViewById(R.id.select_two_name_second);
        // The same default labels are restored whenever a refresh or picker clears a filter.
        select_two_name_first.setText("国家地区");
        select_two_name_second.setText("针对人群");
        linearLayout_select_two = (LinearLayout) head.findViewById(R.id.linearLayout_select_two);

        choose_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current country name is passed so the picker can show the selection; its
                // result comes back under TO_SELECT_COUNTRY.
                Intent intent = new Intent(activity, SelectCityActivity.class);
                intent.putExtra("name", country);
                intent.putExtra("str", "");
                intent.putExtra("withworld", "0");
                startActivityForResult(intent, TO_SELECT_COUNTRY);
                activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
            }
        });

        choose_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current group name is passed to the picker; its result comes back under
                // TO_SELECT_XL.
                Intent intent = new Intent(activity, SelectWlxxlActivity.class);
                intent.putExtra("xl", xl_name);
                startActivityForResult(intent, TO_SELECT_XL);
                activity.overridePendingTransition(R.animator.in_from_right, R.animator.out_from_left);
            }
        });

        // The listener is set again each time the banner adapter is rebound.
        jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
        myinitview();
    }

    /**
     * With isBack set, starts the banner and first-page requests from empty lists and a cleared
     * cursor; otherwise the views were recreated while the data survived, so it only reattaches
     * the stored adapters and rebuilds the indicators.
     */
    private void myinitview() {
        if (isBack) {
            datalist = new ArrayList<HashMap<String, Object>>();
            toupic = new ArrayList<HashMap<String, Object>>();
            // The cursor is reset so key 54 asks for the first page.
            count_word = 0;
            word_id = "";
            ad_id = "";
            InternetConfig internetConfig = new InternetConfig();
            internetConfig.setTime(Constant.Timer);
            // Key 14 routes the response to successayList and errors to fail11.
            internetConfig.setKey(14);

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("ad_title_id", "14");
            FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/ad/query/banner/", params, internetConfig, this);

            InternetConfig internetConfig1 = new InternetConfig();
            internetConfig1.setTime(Constant.Timer);
            // Key 54 routes the response to successWordLists and errors to fail, which may retry.
            internetConfig1.setKey(54);
            LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
            params1.put("user_id", user_id);
            params1.put("ad_title_id", "14");
            params1.put("user_id", user_id);
            params1.put("word_id", word_id);
            params1.put("chazhi", count_word + "");
            params1.put("throng_id", xl_id);
            params1.put("city_id", country_id);
            params1.put("ad_id", ad_id);
            FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/abroad/query", params1, internetConfig1, this);
            // The progress view stays up until a key 54 or 55 handler calls endProgress; clearing
            // isBack sends later calls to the reattach branch.
            setProgress(lx_zyall_list);
            progress_container.setVisibility(View.VISIBLE);
            isBack = false;
        } else {
            // Stops any queued first auto-scroll step before the pager is rebound.
            mHandler.removeCallbacks(mRun);
            mHandler.removeCallbacksAndMessages(mRun);
            // A fresh list is needed because initImgItdi appends; reusing the old one would keep
            // views from the destroyed header at the front.
            ListImageView = new ArrayList<ImageView>();
            lx_zyall_list.setAdapter(ListAdapter);
            jxjbaner.setAdapter(jxjhomeBanner);
            initImgItdi(head);
            jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
        }
        PullToRefreshManager.getInstance().setRelease_label("松开后刷新");
    }


    @InjectPullRefresh
    private void call(int what) {
        switch (what) {
            case 1:
                InternetConfig internetConfig1 = new InternetConfig();
                internetConfig1.setTime(Constant.Timer);
                internetConfig1.setKey(55);
                LinkedHashMap<String, String> params1 = new LinkedHashMap<String, String>();
                params1.put("user_id", user_id);
                params1.put("ad_title_id", "14");
                params1.put("user_id", user_id);
                params1.put("word_id", word_id);
                params1.put("chazhi", count_word + "");
                params1.put("throng_id", xl_id);
                params1.put("city_id", country_id);
                params1.put("ad_id", ad_id);
                FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/abroad/query", params1, internetConfig1, this);
                break;
            case 2:
                // datalist is replaced and a new adapter over it is set at once, so the old rows
                // are not shown while key 54 runs.
                datalist = new ArrayList<HashMap<String, Object>>();
                ListAdapter = new AllnewsListAdapter(activity, datalist);
                lx_zyall_list.setAdapter(ListAdapter);
                // Filters are cleared with the cursor, so a refresh also drops any country or
                // group choice.
                count_word = 0;
                ad_id = "";
                xl_id = "";
                country_id = "";
                country = "";
                xl_name = "";
                select_two_name_first.setText("国家地区");
                select_two_name_second.setText("针对人群");

                InternetConfig internetConfig2 = new InternetConfig();
                internetConfig2.setTime(Constant.Timer);
                internetConfig2.setKey(54);
                LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
                params2.put("user_id", user_id);
                params2.put("ad_title_id", "14");
                params2.put("user_id", user_id);
                params2.put("word_id", "");
                params2.put("throng_id", xl_id);
                params2.put("city_id", country_id);
                params2.put("ad_id", ad_id);
                params2.put("chazhi", count_word + "");
                FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/abroad/query", params2, internetConfig2, this);
                break;

        }
    }

    @InjectHttpOk(14)
    private void successayList(ResponseEntity r) {
        // Entries are appended to toupic, which myinitview empties before each request; a null
        // parse leaves the banner adapter as it was.
        List<TAd> wordlist = (List<TAd>) Handler_Json.JsonToBean(TAd.class, r.getContentAsString());
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TAd all = wordlist.get(i);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("word_id", all.getAd_id());
                map.put("word_title", all.getAd_title());
                map.put("img_url", all.getImg_url());
                System.out.println("img_url=" + all.getImg_url());
                toupic.add(map);
            }
            jxjhomeBanner = new BannerAdapter(activity, toupic);
            jxjbaner.setAdapter(jxjhomeBanner);
        }
        // Indicators are rebuilt even when parsing failed; with no entries all five are hidden.
        initImgItdi(head);
        jxjbaner.setOnPageChangeListener(new PageChangeListenerImpl());
        // A large start position lets the user swipe both ways; onPageSelected maps the page to an
        // entry with position % toupic.size(). Example: with 3 entries, 50000 % 3 = 2, so the
        // third dot is lit.
        jxjbaner.setCurrentItem(50000);
        // A single entry has nothing to rotate, so no loop is started.
        if (toupic.size() > 1) {
            autoScrollBanner();
        }
    }

    @InjectHttpErr(14)
    private void fail11(ResponseEntity r) {

    }


    @InjectHttpOk(54)
    private void successWordLists(ResponseEntity r) throws ParseException {
        // Rows are appended, yet each caller of key 54 empties datalist first, so the list holds
        // just the first page. The temporaries start from the current cursor, so a page with no ad
        // rows keeps the previous ad_id.
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
        String tmpword_id = word_id;
        String tmpad_id = ad_id;
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TNews all = wordlist.get(i);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("word_id", all.getWord_id());
                map.put("xiaoshi", all.getXiaoshi());
                map.put("comment_num", all.getComment_num() == null ? "" : all.getComment_num());
                map.put("collect_num", all.getCollect_num());
                map.put("img_url", all.getImg_url());
                map.put("word_desc", all.getWord_desc() == null ? "" : all.getWord_desc());
                map.put("word_title", all.getWord_title());
                map.put("word_img", all.getWord_img());
                map.put("country", all.getCity_name());
                map.put("read_num", all.getRead_num());
                map.put("type_name", all.getType_name());
                map.put("w_type", all.getW_type());
                // Ad rows move only ad_id and are not counted; every other type moves word_id and
                // adds one to count_word.
                if (all.getW_type().equals("2")) {
                    tmpad_id = all.getWord_id();
                } else {
                    tmpword_id = all.getWord_id();
                    count_word++;
                }
                datalist.add(map);
            }
            word_id = tmpword_id;
            ad_id = tmpad_id;
        }
        // A new adapter is set even after a null parse, which returns the list to the top.
        ListAdapter = new AllnewsListAdapter(activity, datalist);
        lx_zyall_list.setAdapter(ListAdapter);
        // Hides the progress view, then ends both pull gestures.
        endProgress();
        endpd();
    }

    /**
     * Handles key 55, the load-more request. Rows are appended to the existing datalist and the
     * current adapter is notified, so the list keeps its place. If no key 54 response has set
     * ListAdapter yet, one is built here.
     */
    @InjectHttpOk(55)
    private void successWordListspull(ResponseEntity r) throws ParseException {
        List<TNews> wordlist = (List<TNews>) Handler_Json.JsonToBean(TNews.class, r.getContentAsString());
        String tmpword_id = word_id;
        String tmpad_id = ad_id;
        if (wordlist != null) {
            for (int i = 0; i < wordlist.size(); i++) {
                TNews all = wordlist.get(i);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("word_id", all.getWord_id());
                map.put("xiaoshi", all.getXiaoshi());
                map.put("comment_num", all.getComment_num() == null ? "" : all.getComment_num());
                map.put("collect_num", all.getCollect_num());
                map.put("img_url", all.getImg_url());
                map.put("word_desc", all.getWord_desc() == null ? "" : all.getWord_desc());
                map.put("word_title", all.getWord_title());
                map.put("word_img", all.getWord_img());
                map.put("country", all.getCity_name());
                map.put("read_num", all.getRead_num());
                map.put("type_name", all.getType_name());
                map.put("w_type", all.getW_type());
                // Same cursor rules as key 54: ad rows move ad_id, others move word_id and count.
                if (all.getW_type().equals("2")) {
                    tmpad_id = all.getWord_id();
                } else {
                    tmpword_id = all.getWord_id();
                    count_word++;
                }
                datalist.add(map);
            }
            word_id = tmpword_id;
            ad_id = tmpad_id;
            if (ListAdapter == null) {
                ListAdapter = new AllnewsListAdapter(activity, datalist);
                lx_zyall_list.setAdapter(ListAdapter);
            } else {
                ListAdapter.notifyDataSetChanged();
            }
            // Moves the list 50 pixels further so some of the appended rows come into view.
            lx_zyall_list.scrollListBy(50);
        }
        endProgress();
        endpd();
    }


    @InjectHttpErr({54, 55})
    private void fail(ResponseEntity r) {

        endpd();
        endProgress();
        ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cwjManager.getActiveNetworkInfo() != null) {
            if (!cwjManager.getActiveNetworkInfo().isAvailable()) {
                if (!isBack) {
                    if (netint == 0) {
                        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                        netint = 1;
                    }
                    isBack = true;
                }

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        myinitview();
                    }
                }, 3000);
            }
        } else {
            if (!isBack) {
                if (netint == 0) {
                    Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                    netint = 1;
                }
                isBack = true;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    myinitview();
                }
            }, 3000);
        }

    }


    /**
     * Each resume posts a SlidingEntity with sliding and resume both enabled on the default
     * EventBus for its subscribers.
     */
    public void onResume() {
        super.onResume();
        EventBus eventBus = EventBus.getDefault();
        SlidingEntity slidingEntity = new SlidingEntity();
        slidingEntity.setSlidingEnable(true);
        slidingEntity.setResume(true);
        eventBus.post(slidingEntity);
    }

    public void onPause() {
        super.onPause();
    }


    /**
     * Restarts auto-scroll after onStop cleared mRun; before the banner loads toupic is empty, and
     * successayList starts the loop instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (toupic.size() > 1) {
            autoScrollBanner();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Both removals are needed: the first step is queued on mHandler, later ones on the pager.
        // Nulling mRun lets autoScrollBanner build a new loop on the next onStart.
        mHandler.removeCallbacks(mRun);
        jxjbaner.removeCallbacks(mRun);
        mRun = null;
    }


    /**
     * The runnable is created and first posted only once while mRun is set. Later it re-posts
     * itself on the pager every AUTO_SCROOL ms, so repeated onStart calls never start a second
     * loop; onStop clears mRun.
     */
    private void autoScrollBanner() {
        if (mRun == null) {
            mRun = new Runnable() {
                public void run() {
                    if (!mIsDragging) {
                        jxjbaner.setCurrentItem(jxjbaner.getCurrentItem() + 1);
                    }
                    jxjbaner.postDelayed(this, AUTO_SCROOL);
                }
            };
            mHandler.postDelayed(mRun, AUTO_SCROOL);

        }
    }

    /**
     * Hides the dots beyond the banner size, then lights the first dot and appends each shown dot
     * to ListImageView in page order. Example: 3 entries hide the fourth and fifth dots and add
     * the first three.
     */
    private void initImgItdi(View layout) {
        for (int i = toupic.size(); i < mImageViewID.length; i++) {
            ImageView imgView = (ImageView) layout.findViewById(mImageViewID[i]);
            imgView.setVisibility(View.GONE);
        }

        for (int i = 0; i < toupic.size(); i++) {
            ImageView imgView = (ImageView) layout.findViewById(mImageViewID[i]);
            if (i == 0) {
                imgView.setImageResource(R.drawable.banner_selected);
            } else {
                imgView.setImageResource(R.drawable.banner_normal);
            }
            ListImageView.add(imgView);
        }
    }


    /**
     * Tracks drag state for auto-scroll and moves the lit dot to the entry of the selected page.
     */
    class PageChangeListenerImpl implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
            // Only a drag counts; settling after a fling or a programmatic page change clears the
            // flag.
            if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                mIsDragging = true;
            } else {
                mIsDragging = false;
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int position) {
            for (int i = 0; i < toupic.size(); i++) {
                ImageView imgView = ListImageView.get(i);
                if (position % toupic.size() == i) {
                    imgView.setImageResource(R.drawable.banner_selected);
                } else {
                    imgView.setImageResource(R.drawable.banner_normal);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == activity.RESULT_OK && requestCode == TO_SELECT_COUNTRY) {
            count_word = 0;
            ad_id = "";
            // The picker must return both extras; country is dereferenced just below.
            country = data.getStringExtra("country");
            country_id = data.getStringExtra("country_id");
            // An empty name restores the default label; otherwise the label is the value
            // Function.getsubstring gives for the name and 4.
            if (country.equals("")) {
                select_two_name_first.setText("国家地区");
            } else {
                String tmp = Function.getsubstring(country, 4);
                select_two_name_first.setText(tmp);
            }
            datalist = new ArrayList<HashMap<String, Object>>();
            ListAdapter = new AllnewsListAdapter(activity, datalist);
            lx_zyall_list.setAdapter(ListAdapter);
            InternetConfig internetConfig2 = new InternetConfig();
            internetConfig2.setTime(Constant.Timer);
            internetConfig2.setKey(54);
            LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
            params2.put("user_id", user_id);
            params2.put("ad_title_id", "14");
            params2.put("user_id", user_id);
            params2.put("word_id", "");
            params2.put("throng_id", xl_id);
            params2.put("city_id", country_id);
            params2.put("ad_title_id", "14");
            params2.put("ad_id", ad_id);
            params2.put("chazhi", count_word + "");
            FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/abroad/query", params2, internetConfig2, this);
            // Only the progress view is shown; the list was already set up for progress in
            // myinitview.
            progress_container.setVisibility(View.VISIBLE);
        } else if (resultCode == activity.RESULT_OK && requestCode == TO_SELECT_XL) {
            count_word = 0;
            ad_id = "";
            // Same contract as the country picker: both extras must be present, since xl_name is
            // dereferenced below.
            xl_id = data.getStringExtra("wlx_xl_id");
            xl_name = data.getStringExtra("wlx_xl_name");
            if (xl_name.equals("")) {
                select_two_name_second.setText("针对人群");
            } else {
                String tmp1 = Function.getsubstring(xl_name, 4);
                select_two_name_second.setText(tmp1);
            }
            datalist = new ArrayList<HashMap<String, Object>>();
            ListAdapter = new AllnewsListAdapter(activity, datalist);
            lx_zyall_list.setAdapter(ListAdapter);
            InternetConfig internetConfig2 = new InternetConfig();
            internetConfig2.setTime(Constant.Timer);
            internetConfig2.setKey(54);
            LinkedHashMap<String, String> params2 = new LinkedHashMap<String, String>();
            params2.put("user_id", user_id);
            params2.put("word_id", "");
            params2.put("throng_id", xl_id);
            params2.put("city_id", country_id);
            params2.put("ad_title_id", "14");
            params2.put("chazhi", count_word + "");
            params2.put("ad_id", ad_id);
            params2.put("chazhi", count_word + "");
            FastHttpHander.ajax("http://www.portal.example/AppAndroid/android/abroad/query", params2, internetConfig2, this);
            progress_container.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Completes header and footer refresh, then turns each off and on again so both pull
     * directions stay enabled for the next gesture.
     */
    private void endpd() {
        PullToRefreshManager.getInstance().onFooterRefreshComplete();
        PullToRefreshManager.getInstance().onHeaderRefreshComplete();
        PullToRefreshManager.getInstance().headerUnable();
        PullToRefreshManager.getInstance().headerEnable();
        PullToRefreshManager.getInstance().footerUnable();
        PullToRefreshManager.getInstance().footerEnable();
    }
}
