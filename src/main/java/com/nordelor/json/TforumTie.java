/*
 * Carries one forum post or follow-up reply as text fields with a getter and setter each, and no
 * other logic. Every field starts as "", so an unset field reads back empty rather than null.
 * Images are kept in five numbered slots rather than a list, and each slot is an id field and a
 * url field sharing the number; nothing here keeps a pair in step. The rb_ fields hold the message
 * being replied to.
 */
package com.nordelor.json;

public class TforumTie {

	/**
	 * tie_id and tieinfo_id are separate fields, so a reply can keep both the thread id and its
	 * own follow-up id.
	 */
	private String tie_id = "";  //帖子ID
	private String tieinfo_id = ""; //跟帖ID
	private String forum_id = ""; //版块ID
	private String user_id = ""; //发帖USER_ID
	private String login_id = "";//发帖LOGIN_ID
	private String tie_status = "";//帖子状态
	private String tie_title = ""; //标题
	private String tie_desc = ""; //内容
	/**
	 * is_first is text, not a boolean, and its values are not checked here.
	 */
	private String is_first = ""; //是否是第一楼
	/**
	 * fenzhong is stored as given; no time format is parsed or enforced.
	 */
	private String fenzhong = ""; //发帖时间
	private String user_img = "";//发帖人头像
	
	/**
	 * The slot count is fixed at five; a sixth image needs another id field, another url field and
	 * their four accessors.
	 */
	private String img1_id = ""; //图片1 id
	private String img2_id = ""; //图片2 id
	private String img3_id = ""; //图片3 id
	private String img4_id = ""; //图片4 id
	private String img5_id = ""; //图片5 id
	
	private String img1_url = ""; //图片1 url
	private String img2_url = ""; //图片2 url
	private String img3_url = ""; //图片3 url
	private String img4_url = ""; //图片4 url
	private String img5_url = ""; //图片5 url
	
	/**
	 * The three rb_ fields are set independently, so a reply may carry the quoted text without the
	 * quoted id, or the other way round.
	 */
	private String rb_login_id = "";//被回复人用户名
	private String rb_tie_desc = "";//被回复人内容
	private String rb_tieinfo_id = "";//被回复的ID
	
	
	public String getRb_tieinfo_id() {
		return rb_tieinfo_id;
	}
	public void setRb_tieinfo_id(String rb_tieinfo_id) {
		this.rb_tieinfo_id = rb_tieinfo_id;
	}
	public String getRb_login_id() {
		return rb_login_id;
	}
	public void setRb_login_id(String rb_login_id) {
		this.rb_login_id = rb_login_id;
	}
	public String getRb_tie_desc() {
		return rb_tie_desc;
	}
	public void setRb_tie_desc(String rb_tie_desc) {
		this.rb_tie_desc = rb_tie_desc;
	}
	public String getImg1_id() {
		return img1_id;
	}
	public void setImg1_id(String img1_id) {
		this.img1_id = img1_id;
	}
	public String getImg2_id() {
		return img2_id;
	}
	public void setImg2_id(String img2_id) {
		this.img2_id = img2_id;
	}
	public String getImg3_id() {
		return img3_id;
	}
	public void setImg3_id(String img3_id) {
		this.img3_id = img3_id;
	}
	public String getImg4_id() {
		return img4_id;
	}
	public void setImg4_id(String img4_id) {
		this.img4_id = img4_id;
	}
	public String getImg5_id() {
		return img5_id;
	}
	public void setImg5_id(String img5_id) {
		this.img5_id = img5_id;
	}
	public String getIs_first() {
		return is_first;
	}
	public void setIs_first(String is_first) {
		this.is_first = is_first;
	}
	public String getTieinfo_id() {
		return tieinfo_id;
	}
	public void setTieinfo_id(String tieinfo_id) {
		this.tieinfo_id = tieinfo_id;
	}
	public String getTie_title() {
		return tie_title;
	}
	public void setTie_title(String tie_title) {
		this.tie_title = tie_title;
	}
	public String getTie_id() {
		return tie_id;
	}
	public void setTie_id(String tie_id) {
		this.tie_id = tie_id;
	}
	public String getForum_id() {
		return forum_id;
	}
	public void setForum_id(String forum_id) {
		this.forum_id = forum_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getLogin_id() {
		return login_id;
	}
	public void setLogin_id(String login_id) {
		this.login_id = login_id;
	}
	public String getTie_status() {
		return tie_status;
	}
	public void setTie_status(String tie_status) {
		this.tie_status = tie_status;
	}
	public String getTie_desc() {
		return tie_desc;
	}
	public void setTie_desc(String tie_desc) {
		this.tie_desc = tie_desc;
	}
	public String getFenzhong() {
		return fenzhong;
	}
	public void setFenzhong(String fenzhong) {
		this.fenzhong = fenzhong;
	}
	public String getUser_img() {
		return user_img;
	}
	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}
	
	/**
	 * An image slot whose setters were never called reads "" from both its id getter and its url
	 * getter.
	 */
	public String getImg1_url() {
		return img1_url;
	}
	public void setImg1_url(String img1_url) {
		this.img1_url = img1_url;
	}
	public String getImg2_url() {
		return img2_url;
	}
	public void setImg2_url(String img2_url) {
		this.img2_url = img2_url;
	}
	public String getImg3_url() {
		return img3_url;
	}
	public void setImg3_url(String img3_url) {
		this.img3_url = img3_url;
	}
	public String getImg4_url() {
		return img4_url;
	}
	public void setImg4_url(String img4_url) {
		this.img4_url = img4_url;
	}
	public String getImg5_url() {
		return img5_url;
	}
	public void setImg5_url(String img5_url) {
		this.img5_url = img5_url;
	}
	
	
	
}
