// Stand-in for the app's backend: answers every endpoint of shared/api.md (and the SMS code
// service) from the small data set in data/*.json plus what the requests store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordelor.json.TScore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

class Api implements HttpHandler {
	static final int N = 10, TEST_COST = 10, MATCH_COST = 20, SHARE_POINTS = 2;
	static final String NEWS = "word_id,word_title,word_desc,img_url,word_img,xiaoshi,comment_num,collect_num,read_num,city_name,type_name,beikao_type,w_type";
	static final String SCHOOL = "school_id,school_name,school_ename,img_url,is_double,is_jxj,school_nature_name,school_feature_name,city_name,pm,order_by";
	static final String SCHOOL_ONE = SCHOOL + ",school_address,create_time,school_enroll,read_num,e_external_name,lable,lang_s,lession_s,acadmic_s,cost_s,sdata_s,apply_s,time_rx,school_desc,collect_count,unlock_count,user_integral,object_integral,sq_cost,time_s,sq_require,require,other_require,jy,jxj_s,jxj_list,columnSchool,columnQx";
	static final String JXJ = "project_id,project_title,project_desc,img_url,read_count,cost,jzrq,zzqx,xl,city_name,type_name,w_type";
	static final String JXJ_LOCK = "organization_name,contact,sqtj,collect_count,unlock_count,user_integral,object_integral";
	static final String WLX = "project_id,project_title,project_desc,img_url,read_count,signup_count,total_count,is_my,w_type,city_name,type_name,endtime_day,cost,begin_time,end_time,town_name,receipt_name,promulgator";
	static final String RLIST = "ranking_id,ranking_title,img_path,media_name,ranking_desc,read_num,collect_num,ranking_type_name";
	static final String PROF = "ps_detail_id,profession_name,profession_ename,school_name,school_ename,college_name,college_ename,city_name,img_url,read_num,ps_cost,end_time,e_external_name";
	static final String PROF_ONE = PROF + ",facuty_name,collect_num,start_time,lang,is_double,school_nature_name,school_feature_name,school_num,school_address,form_class_name,school_length_name,degree_name,pro_enroll,place_name,ps_note,ps_situation,ps_interfix,require,jxj,go,alumnus,achieve,pm,qx";
	static final String TIE = "tie_id,tieinfo_id,forum_id,user_id,login_id,tie_status,tie_title,tie_desc,is_first,fenzhong,user_img,img1_url,img2_url,img3_url,img4_url,img5_url,rb_login_id,rb_tie_desc";
	static final String USER = "user_id,login_id,user_name,img_url,birthday,sex,mobile,province_id,city_id,user_mail,collect_status,unlock_count";
	static final String JF = "jf_id,jf_type,jf_type_name,jf_desc,create_time,object_id,jf_integral,jf_status";
	static final Set<String> LISTS = new HashSet<String>(Arrays.asList("jxj_list,columnSchool,columnQx,require,jxj,go,alumnus,achieve,pm,qx".split(",")));
	/** The stand-in's own file host, sent as version_android_url: the app's packages come from there. */
	static final String FILES = "http://files.backend.example";
	static final String[] TIERS = { "mengxiang", "lixiang", "xianshi", "doudi" };

	final JSONObject names = (JSONObject) load("names");
	final List<JSONObject> words = table("words"), ads = table("ads"), schools = table("schools"), rankings = table("rankings"),
			projects = table("projects"), majors = table("majors"), users = table("users"), boards, posts;
	final List<JSONObject> collects = new ArrayList<JSONObject>(), jf = new ArrayList<JSONObject>();
	final List<String> feedback = new ArrayList<String>(), cleartext = new ArrayList<String>();
	JSONObject mobileV = o("mv_id", "0");
	final Set<String> unlocks = new HashSet<String>(), tests = new HashSet<String>(), signups = new HashSet<String>();
	final Map<String, JSONObject> scores = new HashMap<String, JSONObject>();
	final Map<String, String> answers = new HashMap<String, String>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final Map<String, String[]> codes = new HashMap<String, String[]>();
	final byte[] placeholder = placeholder();
	int seq = 1000;

	Api() {
		JSONObject f = (JSONObject) load("forum");
		boards = rows(f.get("boards"));
		posts = rows(f.get("posts"));
		for (JSONObject t : posts)
			t.put("time", now() - t.getLongValue("minutes") * 60000);
		List<JSONObject> dated = new ArrayList<JSONObject>(projects);
		dated.addAll(majors);
		for (JSONObject x : dated)
			for (String k : new ArrayList<String>(x.keySet()))
				if (k.endsWith("_in"))
					x.put(k.substring(0, k.length() - 3), LocalDate.now().plusDays(x.getIntValue(k)).toString());
	}

	public void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		try {
			URI u = ex.getRequestURI();
			Map<String, String> p = new HashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			form(u.getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/"))
				multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p, files);
			else
				form(new String(body, StandardCharsets.UTF_8), p);
			Object r;
			synchronized (this) {
				if (!(ex instanceof HttpsExchange) && !s(p, "password").equals(""))
					cleartext.add(u.getRawPath());
				r = route(u.getRawPath(), p, files);
			}
			if (r == null) {
				code = 404;
				out = "not found".getBytes();
				type = "text/plain";
			} else if (r instanceof byte[]) {
				out = (byte[]) r;
				type = out == placeholder ? "image/png" : "image/jpeg";
			} else if (r instanceof String) {
				out = ((String) r).getBytes(StandardCharsets.UTF_8);
				type = ((String) r).startsWith("<") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8";
			} else
				out = JSON.toJSONString(r).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	Object route(String path, Map<String, String> p, Map<String, byte[]> files) {
		int at = path.indexOf("/android/");
		if (at < 0 && path.contains("/file/version/") && !path.contains("/share/"))
			return versionFile(path);
		if (at < 0)
			return path.contains("/vfs/verify/") ? sms(path, p) : image(path);
		String k = path.substring(at + 9).replaceAll("/+$", ""), uid = s(p, "user_id");
		if (names.getJSONObject("kind").containsKey(k.replace("/query", "")))
			return articles(k.replace("/query", ""), p);
		if (k.startsWith("ranking/getList/")) {
			String qx = k.substring(16);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject r : rankings)
				if (s(r, "kind").equals("QX") && (qx.equals("startingSalary") || s(r, "qx").equals(qx)) && is(r, "city_id", s(p, "city_id"))
						&& is(r, "ranking_type_id", s(p, "ranking_type_id")))
					l.add(r);
			return map(page(l, "ranking_id", s(p, "ranking_id")), this::rlist);
		}
		JSONObject u = user(uid);
		String type = s(p, "object_type"), id = norm(s(p, "object_id"));
		switch (k) {
		case "ad/query/banner": {
			List<JSONObject> l = slot(s(p, "ad_title_id"));
			return map(l.subList(0, Math.min(5, l.size())), a -> pick(a, "ad_id,ad_title,img_url"));
		}
		case "version/getMessage":
			return o("version_message", s(names, "version_message"));
		case "object/getCollect":
			return collected(uid, type, id) ? "1" : "0";
		case "object/getOne":
			return html(type, id);
		case "wordpro/getOne":
			return html("WORD", s(p, "word_id"));
		case "collect/save": {
			JSONObject c = collect(uid, type, id);
			if (c != null) {
				collects.remove(c);
				return dwz("200", "已取消收藏", "2");
			}
			collects.add(o("user_id", uid, "type", type, "id", id));
			return dwz("200", "收藏成功", "1");
		}
		case "collect/getSchool":
			return map(mine(uid, "SCHOOL", schools, "school_id"), this::school);
		case "collect/getWord":
			return map(mine(uid, "WORD", words, "word_id"), this::news);
		case "collect/getJxj":
			return map(kind(mine(uid, "PROJECT", projects, "project_id"), "jxj"), this::jxj);
		case "collect/getWlx":
			return map(kind(mine(uid, "PROJECT", projects, "project_id"), "wlx"), x -> wlx(x, uid));
		case "collect/getRanking":
			return map(mine(uid, "RANKING", rankings, "ranking_id"), this::rlist);
		case "share/share":
			if (u == null)
				return dwz("300", "用户不存在", "");
			u.put("points", String.valueOf(pts(u) + SHARE_POINTS));
			jf(uid, s(p, "share_kind_code"), "分享", s(p, "jf_desc"), "", SHARE_POINTS, "GET");
			return dwz("200", "分享成功，获得" + SHARE_POINTS + "积分", "");
		case "unlock/change":
			if (unlocks.contains(uid + "|" + type + "|" + id))
				return dwz("200", "已解锁", "");
			if (cost(type, id) < 0)
				return dwz("300", "解锁对象不存在", "");
			if (!charge(u, cost(type, id), "UNLOCK", "解锁", s(p, "jf_desc"), id))
				return dwz("300", "积分不足", "");
			unlocks.add(uid + "|" + type + "|" + id);
			return dwz("200", "解锁成功", "");
		case "usertest/change":
			if (tests.contains(uid + "|" + type + "|" + id))
				return dwz("200", "已测试", "");
			if (!charge(u, TEST_COST, "TEST", "录取测试", s(p, "jf_desc"), id))
				return dwz("300", "积分不足", "");
			tests.add(uid + "|" + type + "|" + id);
			return dwz("200", "测试成功", "");
		case "usermatching/change":
			if (tests.contains(uid + "|" + type))
				return dwz("200", "已匹配", "");
			if (!charge(u, MATCH_COST, "MATCH", "批量匹配", s(p, "jf_desc"), ""))
				return dwz("300", "积分不足", "");
			tests.add(uid + "|" + type);
			return dwz("200", "匹配成功", "");

		case "school/query": {
			String q = s(p, "school_name").toLowerCase();
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : schools)
				if (is(x, "city_id", s(p, "city_id")) && is(x, "lession_ids", s(p, "lession_id")) && is(x, "acadmic_ids", s(p, "acadmic_id"))
						&& (s(x, "school_name") + " " + s(x, "school_ename")).toLowerCase().contains(q))
					l.add(x);
			return map(page(l, "school_id", s(p, "school_id")), this::school);
		}
		case "school/getOne":
		case "school/getApply":
		case "school/getJy":
		case "school/getPm":
		case "school/getJxj":
			return schoolOne(s(p, "school_id"), uid);
		case "school/schoolContrast": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (String i : s(p, "school_ids").split(","))
				l.add(schoolOne(i.trim(), uid));
			return l;
		}
		case "school/matchingOneIntegral":
			return integral(tests.contains(uid + "|SCHOOL|" + id), u, TEST_COST);
		case "school/matchingJzlOne":
			return integral(tests.contains(uid + "|SCHOOL"), u, MATCH_COST);
		case "jxj/matchingOneIntegral":
			return integral(tests.contains(uid + "|PROJECT|" + id), u, TEST_COST);
		case "jxj/matchingIntegral":
			return integral(tests.contains(uid + "|PROJECT"), u, MATCH_COST);
		case "school/matchingOne":
		case "jxj/matchingOne": {
			boolean sc = k.startsWith("school");
			JSONObject x = sc ? find(schools, "school_id", s(p, "school_id")) : find(projects, "project_id", s(p, "project_id"));
			int st = strength(uid);
			if (x == null)
				return dwz("300", "对象不存在", "");
			if (st < 0)
				return dwz("200", "请先在个人中心填写你的成绩，再进行测试。", "");
			String n = s(x, sc ? "school_name" : "project_title"), v = verdict(num(s(x, "req")) - st);
			return dwz("200", "根据你的成绩（折合托福" + st + "分），" + n + "要求约" + s(x, "req") + "分：" + v + "。", "");
		}
		case "school/matchingJzl": {
			JSONObject r = o("mengxiang", new JSONArray(), "lixiang", new JSONArray(), "xianshi", new JSONArray(), "doudi", new JSONArray());
			List<JSONObject> rest = new ArrayList<JSONObject>();
			String notin = "";
			for (JSONObject x : ranked(uid, p)) {
				JSONArray t = r.getJSONArray(TIERS[tier(x.getIntValue("diff"))]);
				if (t.isEmpty()) {
					t.add(school(x));
					notin += (notin.equals("") ? "" : ",") + s(x, "school_id");
				} else
					rest.add(x);
			}
			r.put("matchingSchool", map(page(rest, "school_id", ""), this::school));
			r.put("notin_schoolid", notin);
			return r;
		}
		case "school/matching": {
			List<String> notin = Arrays.asList(s(p, "notin_schoolid").split(","));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : ranked(uid, p))
				if (!notin.contains(s(x, "school_id")) && (s(p, "e_external_id").equals("") || s(x, "e_external_name").contains(name("xl", s(p, "e_external_id")))))
					l.add(x);
			return map(page(l, "school_id", s(p, "school_id")), this::school);
		}
		case "userquestion/query": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			String a = answers.containsKey(uid) ? answers.get(uid) : "";
			for (int i = 0; i < a.length(); i++)
				l.add(o("user_question", String.valueOf(i + 1), "user_answer", a.substring(i, i + 1)));
			return l;
		}
		case "userquestion/saveanswer":
			answers.put(uid, s(p, "user_answerall"));
			return dwz("200", "答案已保存", "");

		case "ranking/getPM/school": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject r : rankings)
				if (s(r, "kind").equals("PM") && is(r, "city_id", s(p, "city_id")) && is(r, "ranking_type_id", s(p, "ranking_type_id")) && is(r, "xl", s(p, "xl")))
					l.add(r);
			return map(page(l, "ranking_id", s(p, "ranking_id")), this::rlist);
		}
		case "ranking/getData": {
			JSONObject r = find(rankings, "ranking_id", s(p, "ranking_id").equals("") ? id : s(p, "ranking_id"));
			if (r == null)
				return o("ranking_id", "", "ranking_desc", "", "collect_count", "0", "rcolumn", new JSONArray(), "hashmap", "[]");
			JSONArray cols = new JSONArray(), rows = new JSONArray();
			for (JSONObject c : rows(r.get("columns")))
				cols.add(o("column_id", s(c, "column_id"), "column_name", s(c, "column_name"), "lock_count", s(c, "lock_count"), "ranking_id", s(r, "ranking_id"), "ctmp_id", ""));
			for (JSONObject x : page(rows(r.get("rows")), "rdata_id", s(p, "rdata_id"))) {
				JSONObject y = o("object_name", s(x, "object_name"), "object_id", s(x, "object_id"), "rdata_id", s(x, "rdata_id"),
						"is_unlock", unlocks.contains(uid + "|RANKING|" + s(x, "rdata_id")) ? "1" : "0");
				for (JSONObject c : rows(r.get("columns")))
					y.put(s(c, "column_id"), s(x, s(c, "column_id")));
				rows.add(y);
			}
			return o("ranking_id", s(r, "ranking_id"), "ranking_desc", s(r, "ranking_desc"), "collect_count", collected(uid, "RANKING", s(r, "ranking_id")) ? "1" : "0",
					"rcolumn", cols, "hashmap", rows.toJSONString());
		}
		case "ranking/getlock":
			return integral(unlocks.contains(uid + "|RANKING|" + id), u, Math.max(0, cost("RANKING", id)));
		case "ranking/getCity/school": {
			Set<String> c = new java.util.LinkedHashSet<String>();
			for (JSONObject r : rankings)
				if (is(r, "ranking_type_id", s(p, "ranking_pid")))
					c.add(s(r, "city_id"));
			return String.join(",", c);
		}
		case "ranking/getMtRank/school": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject r : rankings)
				if (is(r, "ranking_type_id", s(p, "ranking_pid")) && is(r, "city_id", s(p, "city_id")))
					l.add(o("type_id", s(r, "ranking_type_id"), "type_name", name("ranking_type", s(r, "ranking_type_id")), "mt_id", s(r, "ranking_id"), "mt_name", s(r, "media_name")));
			return l;
		}

		case "jxj/query": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : kind(projects, "jxj"))
				if (is(x, "xl", s(p, "xl")) && is(x, "city_id", s(p, "city")) && is(x, "type_id", s(p, "type_id")))
					l.add(x);
			return ads(map(page(l, "project_id", s(p, "project_id")), this::jxj), p, "project_id", JXJ);
		}
		case "jxj/getJxjOne":
		case "jxj/getLock": {
			JSONObject x = find(projects, "project_id", s(p, "project_id"));
			if (x == null)
				return pick(o("collect_count", "0", "unlock_count", "0", "user_integral", "0", "object_integral", "0"), JXJ_LOCK);
			boolean open = unlocks.contains(uid + "|PROJECT|" + s(x, "project_id"));
			JSONObject r = pick(x, JXJ_LOCK);
			r.putAll(integral(open, u, num(s(x, "integral"))));
			r.put("collect_count", collected(uid, "PROJECT", s(x, "project_id")) ? "1" : "0");
			return r;
		}
		case "jxj/matching": {
			int st = strength(uid);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : kind(projects, "jxj"))
				if (st >= 0 && num(s(x, "req")) <= st + 10 && is(x, "xl", s(p, "xl")) && is(x, "city_id", s(p, "city")))
					l.add(x);
			return map(page(l, "project_id", s(p, "project_id").equals("") ? s(p, "word_id") : s(p, "project_id")), this::jxj);
		}
		case "wlx/query": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : kind(projects, "wlx"))
				if (is(x, "type_id", s(p, "type")) && is(x, "throng_id", s(p, "xl")) && is(x, "city_id", s(p, "city")))
					l.add(x);
			return ads(map(page(l, "project_id", s(p, "project_id")), x -> wlx(x, uid)), p, "project_id", WLX);
		}
		case "wlx/signup":
		case "wlx/cancel/signup": {
			JSONObject x = find(kind(projects, "wlx"), "project_id", s(p, "project_id"));
			String key = uid + "|" + s(p, "project_id");
			if (x == null || u == null)
				return dwz("300", "项目或用户不存在", "");
			int n = num(s(x, "signup_count"));
			if (k.equals("wlx/signup")) {
				if (signups.contains(key))
					return dwz("400", "您已经报名", "");
				if (n >= num(s(x, "total_count")))
					return dwz("300", "报名人数已满", "");
				signups.add(key);
				x.put("signup_count", String.valueOf(n + 1));
				return dwz("200", "报名成功", "");
			}
			if (!signups.remove(key))
				return dwz("300", "您尚未报名", "");
			x.put("signup_count", String.valueOf(n - 1));
			return dwz("200", "取消成功", "");
		}

		case "professsion/query": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : majors)
				if (is(find(schools, "school_id", s(x, "school_id")), "city_id", s(p, "city_id")) && is(x, "e_external_id", s(p, "e_external_id")) && is(x, "acadmic_id", s(p, "acadmic_id")))
					l.add(x);
			return map(page(l, "ps_detail_id", s(p, "ps_detail_id")), x -> major(x, PROF, uid));
		}
		case "professsion/getOne": {
			JSONObject x = find(majors, "ps_detail_id", s(p, "ps_detail_id"));
			return x == null ? pick(o(), PROF_ONE) : major(x, PROF_ONE, uid);
		}

		case "forum/forummainquery":
			return map(boards, b -> pick(b, "forum_id,forum_name,forum_gz,city_id,order_by"));
		case "forum/tiemainquery": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject t : posts)
				if (s(t, "parent").equals("") && s(t, "forum_id").equals(s(p, "forum_id")))
					l.add(0, t);
			return map(page(l, "tie_id", s(p, "tie_id")), this::tie);
		}
		case "forum/forumtieinfoquery": {
			String tid = s(p, "tie_id"), c = s(p, "tieinfo_id");
			List<JSONObject> l = new ArrayList<JSONObject>(), rep = new ArrayList<JSONObject>();
			for (JSONObject t : posts)
				if (s(t, "parent").equals(tid))
					rep.add(t);
			if (c.equals("") && find(posts, "tie_id", tid) != null)
				l.add(find(posts, "tie_id", tid));
			l.addAll(page(rep, "tie_id", c.equals(tid) ? "" : c));
			return map(l, this::tie);
		}
		case "forum/createnoimg":
		case "forum/createimg": {
			String first = s(p, "is_first"), top = first.equals("1") ? "" : s(p, "tie_id");
			if (u == null || (s(p, "tie_title") + s(p, "tie_desc")).trim().equals("") && files.isEmpty() || (top.equals("") ? s(p, "forum_id") : top).equals("")
					|| !top.equals("") && find(posts, "tie_id", top) == null)
				return dwz("300", "发帖失败", "");
			JSONObject t = o("tie_id", String.valueOf(++seq), "parent", top, "forum_id", top.equals("") ? s(p, "forum_id") : s(find(posts, "tie_id", top), "forum_id"),
					"user_id", uid, "tie_title", s(p, "tie_title"), "tie_desc", s(p, "tie_desc"), "is_first", first, "time", now());
			JSONObject r = first.equals("3") ? find(posts, "tie_id", s(p, "rb_tieinfo_id")) : null;
			if (r != null) {
				t.put("rb_login_id", s(user(s(r, "user_id")), "login_id"));
				t.put("rb_tie_desc", s(r, "tie_desc"));
			}
			for (int i = 0; i < 5; i++)
				if (files.containsKey("image" + i)) {
					String f = "/upload/forum/" + s(t, "tie_id") + "_" + i + ".jpg";
					images.put(f, files.get("image" + i));
					t.put("img" + (i + 1) + "_url", f);
				}
			posts.add(t);
			return dwz("200", "发表成功", s(t, "tie_id"));
		}

		case "login/getUserId": {
			if (p.containsKey("login_id") || p.containsKey("password")) {
				u = byLogin(s(p, "login_id"));
				if (u == null || !s(u, "password").equals(s(p, "password")))
					u = o("login_id", "");
			} else {
				u = null;
				for (JSONObject x : users)
					if (s(x, "login_id").equals("") && s(x, "d_id").equals(s(p, "d_id")))
						u = x;
				if (u == null)
					users.add(u = o("user_id", String.valueOf(++seq), "login_id", "", "d_id", s(p, "d_id"), "points", "0"));
			}
			JSONObject r = userOut(u, p);
			r.put("collect_status", collected(s(u, "user_id"), type, id) ? "1" : "0");
			r.put("unlock_count", unlocks.contains(s(u, "user_id") + "|" + type + "|" + id) ? "1" : "0");
			return r;
		}
		case "login/register":
		case "login/resetPassword": {
			String phone = s(p, "login_id");
			JSONObject x = byLogin(phone);
			if (k.equals("login/resetPassword")) {
				if (x == null)
					return dwz("300", "手机号不存在", "");
				x.put("password", s(p, "password"));
				return dwz("200", "密码重置成功", "");
			}
			if (phone.equals("") || x != null)
				return dwz("300", phone.equals("") ? "请输入手机号" : "手机号已注册", "");
			users.add(o("user_id", String.valueOf(++seq), "login_id", phone, "mobile", phone, "password", s(p, "password"), "points", "20"));
			jf(String.valueOf(seq), "REG", "注册", "注册赠送积分", "", 20, "GET");
			return dwz("200", "注册成功", String.valueOf(seq));
		}
		case "login/changePassword": {
			JSONObject x = byLogin(s(p, "login_id"));
			if (x == null || !s(x, "password").equals(s(p, "password")))
				return dwz("300", "原密码错误", "");
			x.put("password", s(p, "new_password"));
			return dwz("200", "密码修改成功", "");
		}
		case "login/changeUserOne":
			if (u == null)
				return dwz("300", "用户不存在", "");
			for (String f : "sex,birthday,user_name,province_id,city_id,user_mail".split(","))
				if (p.containsKey(f))
					u.put(f, s(p, f));
			return dwz("200", "个人信息已保存", "");
		case "login/changeImage": {
			if (u == null || !files.containsKey("image"))
				return dwz("300", "头像上传失败", "");
			String img = "/upload/head/" + uid + "_" + (++seq) + ".jpg";
			images.put(img, files.get("image"));
			u.put("img_url", img);
			return dwz("200", "头像修改成功", img);
		}
		case "login/getJfDesc":
			return o("share_desc", s(names, "jf_desc"), "share_integral", String.valueOf(pts(u)));
		case "login/getJfList": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject j : jf)
				if (s(j, "user_id").equals(uid) && s(j, "jf_status").equals(s(p, "jf_status")))
					l.add(0, pick(j, JF));
			return l;
		}
		case "reply/send":
			feedback.add(s(p, "reply_message"));
			return dwz("200", "感谢你的反馈", "");
		case "centre/getScore": {
			JSONObject sc = scores.containsKey(uid) ? scores.get(uid) : o();
			JSONObject r = o();
			for (Field f : TScore.class.getDeclaredFields())
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					r.put(f.getName(), f.getType() == String.class ? s(sc, f.getName()) : sc.containsKey(f.getName()) ? sc.get(f.getName()) : new JSONArray());
			r.put("user_id", uid);
			return r;
		}
		case "centre/changeScore": {
			JSONObject sc = o();
			sc.putAll(p);
			for (String f : new String[] { "gpa", "alevel", "ap", "ib" }) {
				sc.remove(f + "1");
				sc.put(f, s(p, f + "1").startsWith("[") ? JSON.parseArray(s(p, f + "1")) : new JSONArray());
			}
			scores.put(uid, sc);
			return dwz("200", "成绩已保存", "");
		}
		}
		return null;
	}

	Object articles(String kind, Map<String, String> p) {
		String city = s(p, "city_id").equals("") ? s(p, "city") : s(p, "city_id");
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject w : words)
			if (s(w, "kind").equals(kind) && is(w, "city_id", city) && is(w, "exam_id", s(p, "beikao_type_id")) && is(w, "throng_id", s(p, "throng_id")))
				l.add(0, w);
		return ads(map(page(l, "word_id", s(p, "word_id")), this::news), p, "word_id", NEWS);
	}

	/** Mixed-ad lists: after every 5th content row (counted with chazhi) the next ad of the slot. */
	List<JSONObject> ads(List<JSONObject> rows, Map<String, String> p, String idKey, String shape) {
		if (!p.containsKey("chazhi"))
			return rows;
		List<JSONObject> slot = slot(s(p, "ad_title_id")), out = new ArrayList<JSONObject>();
		int a = 0, done = num(s(p, "chazhi"));
		for (int i = 0; i < slot.size(); i++)
			if (s(slot.get(i), "ad_id").equals(s(p, "ad_id")))
				a = i + 1;
		for (int i = 0; i < rows.size(); i++) {
			out.add(rows.get(i));
			if ((done + i + 1) % 5 == 0 && a < slot.size()) {
				JSONObject ad = slot.get(a++);
				out.add(pick(o(idKey, s(ad, "ad_id"), "word_title", s(ad, "ad_title"), "project_title", s(ad, "ad_title"), "img_url", s(ad, "img_url"), "w_type", "2",
						"read_count", "0", "signup_count", "0", "total_count", "0", "is_my", "0", "endtime_day", "0"), shape));
			}
		}
		return out;
	}

	Object sms(String path, Map<String, String> p) {
		String phone = s(p, "phone");
		if (path.endsWith("requestverify.do")) {
			String c = String.format("%06d", new Random().nextInt(1000000));
			int sec = num(s(p, "seconds"));
			codes.put(phone, new String[] { c, String.valueOf(now() + 1000L * (sec > 0 ? sec : 300)) });
			// The code is printed to standard output instead of being sent as a text message, so
			// it is read from the log.
			System.out.println("[backend] SMS code for " + phone + ": " + c);
			return o("result", 0, "verfiytype", 1, "sign", "");
		}
		String[] c = codes.get(phone);
		int r = c == null || !c[0].equals(s(p, "verifycode")) ? 2 : now() > Long.parseLong(c[1]) ? 3 : 0;
		if (r == 0)
			codes.remove(phone);
		return o("result", r, "sign", "");
	}

	/** The app's package of the version set (mobileV), under /file/version/[version_num/]version_name; else none. */
	String versionFile(String path) {
		String rest = path.substring(path.indexOf("/file/version/") + 14), name = s(mobileV, "version_name");
		if (name.equals("") || !rest.equals(name) && !rest.equals(s(mobileV, "version_num") + "/" + name))
			return null;
		// The body is a one-line text naming the version, not a package file, and handle sends it
		// as text/plain.
		return "留学指南 " + name + " (mv_id " + s(mobileV, "mv_id") + ")";
	}

	Object image(String path) {
		for (Map.Entry<String, byte[]> e : images.entrySet())
			if (path.endsWith(e.getKey()))
				return e.getValue();
		return placeholder;
	}

	String html(String type, String id) {
		String[] k = { "WORD", "words", "word_id", "word_title", "word_desc", "AD", "ads", "ad_id", "ad_title", "content", "PROJECT", "projects", "project_id",
				"project_title", "project_desc", "SCHOOL", "schools", "school_id", "school_name", "school_desc", "RANKING", "rankings", "ranking_id", "ranking_title", "ranking_desc" };
		String t = "内容不存在", d = "";
		for (int i = 0; i < k.length; i += 5) {
			JSONObject x = k[i].equals(type) ? find(data(k[i + 1]), k[i + 2], id) : null;
			if (x != null) {
				t = s(x, k[i + 3]);
				d = s(x, k[i + 4]);
			}
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t + "</h3><p>" + d + "</p></body></html>";
	}

	List<JSONObject> data(String n) {
		return n.equals("words") ? words : n.equals("ads") ? ads : n.equals("projects") ? projects : n.equals("schools") ? schools : rankings;
	}

	JSONObject news(JSONObject w) {
		JSONObject r = pick(w, NEWS);
		r.put("city_name", name("city", s(w, "city_id")));
		r.put("type_name", name("kind", s(w, "kind")));
		r.put("beikao_type", s(w, "exam_id").equals("") ? name("kind", s(w, "kind")) : name("exam", s(w, "exam_id")));
		r.put("word_img", s(w, "img_url"));
		r.put("w_type", "1");
		return r;
	}

	JSONObject school(JSONObject x) {
		JSONObject s = x.containsKey("school_name") ? x : find(schools, "school_id", s(x, "school_id"));
		JSONObject r = pick(s == null ? o() : s, SCHOOL);
		r.put("city_name", name("city", s(s, "city_id")));
		r.put("order_by", s(x, "order_by"));
		return r;
	}

	JSONObject schoolOne(String id, String uid) {
		JSONObject x = find(schools, "school_id", id);
		if (x == null)
			return pick(o("school_id", "", "collect_count", "0", "unlock_count", "0", "user_integral", "0", "object_integral", "0"), SCHOOL_ONE);
		boolean open = unlocks.contains(uid + "|SCHOOL|" + id);
		JSONObject r = pick(x, SCHOOL_ONE);
		r.putAll(school(x));
		r.putAll(integral(open, user(uid), num(s(x, "integral"))));
		r.put("collect_count", collected(uid, "SCHOOL", id) ? "1" : "0");
		List<JSONObject> j = new ArrayList<JSONObject>();
		for (JSONObject y : kind(projects, "jxj"))
			if (s(y, "school_id").equals(id))
				j.add(jxj(y));
		r.put("jxj_list", j);
		r.put("columnSchool", columns(id, "PM", uid));
		r.put("columnQx", columns(id, "QX", uid));
		return r;
	}

	/** The rows of the rankings of a kind that hold the school, as TColumn. */
	List<JSONObject> columns(String schoolId, String kind, String uid) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject r : rankings)
			for (JSONObject x : rows(r.get("rows")))
				if (s(r, "kind").equals(kind) && s(x, "object_id").equals(schoolId)) {
					JSONArray d = new JSONArray();
					for (JSONObject c : rows(r.get("columns")))
						d.add(o("rdata_id", s(x, "rdata_id"), "ranking_id", s(r, "ranking_id"), "name", s(c, "column_name"), "data", s(x, s(c, "column_id")),
								"is_lock", s(c, "lock_count").equals("0") ? "0" : "1", "is_unlock", unlocks.contains(uid + "|RANKING|" + s(x, "rdata_id")) ? "1" : "0"));
					l.add(o("ranking_id", s(r, "ranking_id"), "ranking_time", s(r, "ranking_time"), "media_name", s(r, "media_name"), "ranking_title", s(r, "ranking_title"), "data", d));
				}
		return l;
	}

	JSONObject jxj(JSONObject x) {
		JSONObject r = pick(x, JXJ);
		r.put("xl", name("xl", s(x, "xl")));
		r.put("city_name", name("city", s(x, "city_id")));
		r.put("type_name", name("jxj_type", s(x, "type_id")));
		r.put("w_type", "1");
		return r;
	}

	JSONObject wlx(JSONObject x, String uid) {
		JSONObject r = pick(x, WLX);
		r.put("is_my", signups.contains(uid + "|" + s(x, "project_id")) ? "1" : "0");
		r.put("city_name", name("city", s(x, "city_id")));
		r.put("type_name", name("wlx_type", s(x, "type_id")));
		r.put("endtime_day", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(x, "end_time"))))));
		r.put("w_type", "1");
		return r;
	}

	JSONObject rlist(JSONObject x) {
		JSONObject r = pick(x, RLIST);
		r.put("ranking_type_name", s(x, "kind").equals("QX") ? name("qx", s(x, "qx")) : name("ranking_type", s(x, "ranking_type_id")));
		return r;
	}

	JSONObject major(JSONObject x, String shape, String uid) {
		JSONObject sc = find(schools, "school_id", s(x, "school_id")), r = pick(x, shape);
		for (String f : "school_name,school_ename,img_url,school_address,is_double,school_nature_name,school_feature_name".split(","))
			if (r.containsKey(f))
				r.put(f, s(sc, f));
		r.put("city_name", name("city", s(sc, "city_id")));
		r.put("e_external_name", name("xl", s(x, "e_external_id")));
		if (shape.equals(PROF_ONE)) {
			r.put("school_num", s(sc, "school_num"));
			r.put("collect_num", "0");
			r.put("pm", columns(s(x, "school_id"), "PM", uid));
			r.put("qx", columns(s(x, "school_id"), "QX", uid));
		}
		return r;
	}

	JSONObject tie(JSONObject t) {
		JSONObject r = pick(t, TIE), u = user(s(t, "user_id"));
		r.put("tieinfo_id", s(t, "tie_id"));
		r.put("login_id", s(u, "login_id"));
		r.put("user_img", s(u, "img_url"));
		r.put("tie_status", "1");
		r.put("fenzhong", String.valueOf((now() - t.getLongValue("time")) / 60000));
		return r;
	}

	JSONObject userOut(JSONObject u, Map<String, String> p) {
		JSONObject r = pick(u, USER);
		r.put("mobileV", pick(mobileV, "mv_id,later_mv_id,create_time,version_num,version_note,status,version_name,mobile_type"));
		r.put("version", pick(o("version_message", s(names, "version_message"), "version_android_url", FILES),
				"staff_id,share_desc,version_android_phs,version_img_phs,version_img_url,version_android_url,version_share_integral,version_id,version_message"));
		return r;
	}

	/** The user's score as a TOEFL-like number: TOEFL, else IELTS x 13, else a gaokao total / 6; 60 with answers only; -1 without data. */
	int strength(String uid) {
		JSONObject sc = scores.get(uid);
		if (sc != null) {
			if (dbl(s(sc, "tf")) > 0)
				return (int) dbl(s(sc, "tf"));
			if (dbl(s(sc, "ys")) > 0)
				return (int) Math.round(dbl(s(sc, "ys")) * 13);
			for (String k : sc.keySet())
				if (k.startsWith("gk_") && k.endsWith("_zf") && dbl(s(sc, k)) > 0)
					return (int) (dbl(s(sc, k)) / 6);
		}
		return answers.containsKey(uid) ? 60 : -1;
	}

	/** Filtered schools with order_by = distance of their requirement from the user's strength. */
	List<JSONObject> ranked(String uid, Map<String, String> p) {
		int st = strength(uid), budget = budget(uid);
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject x : schools)
			if (st >= 0 && num(s(x, "fee")) <= budget && is(x, "city_id", s(p, "city_id")) && is(x, "lession_ids", s(p, "lession_id")) && is(x, "acadmic_ids", s(p, "acadmic_id"))) {
				JSONObject y = new JSONObject(new HashMap<String, Object>(x));
				int d = num(s(x, "req")) - st;
				y.put("diff", d);
				y.put("order_by", String.format("%03d", Math.abs(d)));
				l.add(y);
			}
		l.sort((a, b) -> (s(a, "order_by") + s(a, "school_id")).compareTo(s(b, "order_by") + s(b, "school_id")));
		return l;
	}

	/** The yearly budget (10,000 yuan) of the questionnaire's second answer: 1 = under 20, 2 = 20 to 40, else no limit. */
	int budget(String uid) {
		String a = answers.containsKey(uid) ? answers.get(uid) : "";
		return a.startsWith("1", 1) ? 20 : a.startsWith("2", 1) ? 40 : Integer.MAX_VALUE;
	}

	static int tier(int diff) {
		return diff > 10 ? 0 : diff > 0 ? 1 : diff >= -10 ? 2 : 3;
	}

	static String verdict(int diff) {
		return new String[] { "录取难度很大，可作为冲刺目标", "录取几率中等，建议继续提高成绩", "录取几率较高", "录取几率很高，可作为保底选择" }[tier(diff)];
	}

	int cost(String type, String id) {
		JSONObject x = type.equals("SCHOOL") ? find(schools, "school_id", id) : type.equals("PROJECT") ? find(projects, "project_id", id) : null;
		if (type.equals("RANKING"))
			for (JSONObject r : rankings)
				if (x == null)
					x = find(rows(r.get("rows")), "rdata_id", id);
		return x == null ? -1 : num(s(x, "integral"));
	}

	boolean charge(JSONObject u, int cost, String jfType, String jfName, String desc, String id) {
		if (u == null || pts(u) < cost)
			return false;
		u.put("points", String.valueOf(pts(u) - cost));
		jf(s(u, "user_id"), jfType, jfName, desc, id, cost, "COST");
		return true;
	}

	void jf(String uid, String type, String typeName, String desc, String id, int n, String status) {
		jf.add(o("jf_id", String.valueOf(++seq), "user_id", uid, "jf_type", type, "jf_type_name", typeName, "jf_desc", desc,
				"create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "object_id", id, "jf_integral", String.valueOf(n), "jf_status", status));
	}

	JSONObject integral(boolean done, JSONObject u, int cost) {
		return o("unlock_count", done ? "1" : "0", "user_integral", String.valueOf(pts(u)), "object_integral", String.valueOf(cost));
	}

	JSONObject dwz(String code, String message, String data) {
		return o("statusCode", code, "message", message, "data", data);
	}

	JSONObject collect(String uid, String type, String id) {
		for (JSONObject c : collects)
			if (s(c, "user_id").equals(uid) && s(c, "type").equals(type) && s(c, "id").equals(id))
				return c;
		return null;
	}

	boolean collected(String uid, String type, String id) {
		return collect(uid, type, id) != null;
	}

	/** The user's collected rows of a type, newest first. */
	List<JSONObject> mine(String uid, String type, List<JSONObject> from, String idKey) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : collects)
			if (s(c, "user_id").equals(uid) && s(c, "type").equals(type) && find(from, idKey, s(c, "id")) != null)
				l.add(0, find(from, idKey, s(c, "id")));
		return l;
	}

	List<JSONObject> kind(List<JSONObject> l, String kind) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject x : l)
			if (s(x, "kind").equals(kind))
				r.add(x);
		return r;
	}

	List<JSONObject> slot(String slot) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject a : ads)
			if (s(a, "ad_title_id").equals(slot))
				r.add(a);
		return r;
	}

	/** Cursor paging: the next N rows after the row whose id is the cursor ("" = from the start). */
	static List<JSONObject> page(List<JSONObject> l, String idKey, String cursor) {
		int i = cursor.equals("") ? 0 : -1;
		for (int k = 0; k < l.size() && i < 0; k++)
			if (s(l.get(k), idKey).equals(cursor))
				i = k + 1;
		return i < 0 ? Collections.<JSONObject>emptyList() : l.subList(i, Math.min(l.size(), i + N));
	}

	/** "" = no filter, else the row's value (a comma list for schools) holds v. */
	static boolean is(JSONObject x, String k, String v) {
		return v.equals("") || Arrays.asList(s(x, k).split(",")).contains(v);
	}

	static List<JSONObject> map(List<JSONObject> l, Function<JSONObject, JSONObject> f) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject x : l)
			r.add(f.apply(x));
		return r;
	}

	/** A row with exactly these keys: missing ones "" (lists []), numbers as strings. */
	static JSONObject pick(JSONObject x, String keys) {
		JSONObject r = new JSONObject(true);
		for (String k : keys.split(",")) {
			Object v = x.get(k);
			r.put(k, v == null ? LISTS.contains(k) ? new JSONArray() : "" : v instanceof List || v instanceof Map ? v : String.valueOf(v));
		}
		return r;
	}

	static JSONObject o(Object... kv) {
		JSONObject r = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	JSONObject find(List<JSONObject> l, String k, String v) {
		for (JSONObject x : l)
			if (s(x, k).equals(v))
				return x;
		return null;
	}

	JSONObject user(String uid) {
		return uid.equals("") ? null : find(users, "user_id", uid);
	}

	JSONObject byLogin(String login_id) {
		return login_id.equals("") ? null : find(users, "login_id", login_id);
	}

	String name(String map, String id) {
		return s(names.getJSONObject(map), id);
	}

	/** Wall time without System.currentTimeMillis, which Robolectric's sandbox maps to its paused clock. */
	static long now() {
		return new Date().getTime();
	}

	static int pts(JSONObject u) {
		return u == null ? 0 : num(s(u, "points"));
	}

	static String s(Map<String, ?> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null ? "" : String.valueOf(v);
	}

	static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dbl(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** An object_id holding a wordpro URL stands for the word id after "word_id=". */
	static String norm(String id) {
		int i = id.indexOf("word_id=");
		return i < 0 ? id : id.substring(i + 8).replaceAll("&.*", "");
	}

	static void form(String q, Map<String, String> p) {
		if (q == null || q.equals(""))
			return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> files) {
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		for (int i = indexOf(b, sep, 0); i >= 0 && i + sep.length + 2 <= b.length && b[i + sep.length] != '-';) {
			int h = indexOf(b, "\r\n\r\n".getBytes(), i), next = indexOf(b, sep, h + 4);
			if (h < 0 || next < 0)
				return;
			String head = new String(b, i + sep.length, h - i - sep.length, StandardCharsets.UTF_8);
			String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] v = Arrays.copyOfRange(b, h + 4, next - 2);
			if (head.contains("filename="))
				files.put(name, v);
			else
				p.put(name, new String(v, StandardCharsets.UTF_8));
			i = next;
		}
	}

	static int indexOf(byte[] b, byte[] s, int from) {
		for (int i = Math.max(0, from); i <= b.length - s.length; i++)
			if (Arrays.equals(b, i, i + s.length, s, 0, s.length))
				return i;
		return -1;
	}

	static Object load(String name) {
		try (InputStream in = Api.class.getResourceAsStream("/backend/data/" + name + ".json")) {
			return JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JSONObject> table(String name) {
		return rows(((JSONObject) load(name)).get("rows"));
	}

	static List<JSONObject> rows(Object a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Object x : (JSONArray) a)
			l.add((JSONObject) x);
		return l;
	}

	static byte[] placeholder() {
		java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = i.createGraphics();
		g.setColor(new java.awt.Color(0xDDDDDD));
		g.fillRect(0, 0, 120, 90);
		g.setColor(new java.awt.Color(0x4A90D9));
		g.fillRect(40, 25, 40, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(i, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
