/*
 * Holds score data as a flat set of String fields plus four lists of ScoreDetail entries, with
 * getter and setter pairs and a shallow clone(). No method computes, validates or cross-checks
 * anything: totals, section scores and percentages are stored and returned exactly as set, and no
 * field is derived from another. The String fields start as "" and the lists as empty ArrayLists,
 * so a fresh instance returns no nulls until a setter is passed null. clone() copies each field
 * reference, which leaves the four lists shared between the original and the copy.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed; Object.clone throws
 * CloneNotSupportedException for classes that do not implement it, so removing this interface
 * would make clone() reach its catch block and return null.
 */
public class TScore implements Cloneable {
    /**
     * Each String field in this class is initialised to "" rather than left null, so a newly
     * constructed instance can be read field by field without null checks. Only a setter called
     * with null puts a null back in.
     */
    private String user_id = "";// 用户ID
    private String xl = ""; // 留学申请去向
    /**
     * tf and its four section fields below are independent strings; nothing adds the sections up
     * or checks them against tf, so a caller that changes one section and wants the total to agree
     * must set tf as well.
     */
    private String tf = "";// 托福分数
    private String tf_tl = ""; // 托福听力
    private String tf_yd = "";// 托福阅读
    private String tf_xz = "";// 托福写作分数
    private String tf_ky = "";//托福口语分数
    /**
     * The ys group follows the same pattern as the tf group: values are kept as text, so a
     * fractional value such as "6.5" is stored and returned exactly as written, with no parsing or
     * rounding and no check that the sections fit the total.
     */
    private String ys = "";//雅思分数
    private String ys_tl = "";//雅思听力
    private String ys_yd = "";//雅思阅读
    private String ys_xz = "";//雅思写作分数
    private String ys_ky = "";//雅思口语分数
    /**
     * tfj and its three part fields below are plain strings; the accessors for tfj_tl, tfj_yy and
     * tfj_yd sit at the end of the class, just before clone(), which has no effect on behaviour.
     */
    private String tfj = "";//tfj分数
    private String tfj_tl = "";
    private String tfj_yy = "";
    private String tfj_yd = "";
    /**
     * From here through cnavt each field is a single score string with no section fields and no
     * percentage counterpart; a setter replaces the whole value in one step.
     */
    private String tef = "";//法语TEF
    private String tcf = "";//法语
    private String dele = "";//西班牙语
    private String dsh = "";//德语DSH
    private String testdaf = "";//德语
    private String tpkn = "";//俄语
    private String caple = "";//葡萄牙语
    private String jlpt = "";//日语
    private String topik = "";//韩语
    private String celi = "";//意大利语CELI
    private String cils = "";//意大利语CILS
    private String plida = "";//意大利语PLIDA
    private String cnavt = "";//荷兰语 CNAVT
    /**
     * The act group is a total plus five parts, all stored separately; no method derives act from
     * the parts, so act can be empty while parts are filled, or the reverse.
     */
    private String act = "";//ACT 综合
    private String act_sx = "";//ACT 数学
    private String act_yy = "";//ACT 英语
    private String act_yd = "";//ACT 阅读
    private String act_tl = "";//ACT 科学
    private String act_xz = "";//ACT 写作
    /**
     * sati and its three parts follow the same independent-field rule; changing sati_sx, for
     * example, leaves sati untouched.
     */
    private String sati = "";//SAT I 综合
    private String sati_yd = "";//SAT I  阅读
    private String sati_xz = "";//SAT I  写作
    private String sati_sx = "";//SAT I  数学
    /**
     * The gre group here holds scores only; the matching percentage fields gre_p, gre_ywp and
     * gre_sxp are declared further down and are likewise never derived from these.
     */
    private String gre = "";//GRE 综合
    private String gre_yw = "";//GRE 语文
    private String gre_sx = "";//GRE 数学
    private String gre_xz = "";//GRE 写作
    /**
     * gmat and gmat_xz are independent of gmat_p declared below; setGmat("700") leaves gmat_p at
     * whatever it held before, "" on a fresh instance.
     */
    private String gmat = "";//GMAT
    private String gmat_xz = "";//GMAT 写作
    /**
     * lsat and mcat each have a percentage counterpart further down (lsat_p, mcat_p) that is set
     * and read separately.
     */
    private String lsat = ""; // LSAT
    private String mcat = ""; // MCAT

    /**
     * SAT2 OPTIMAL SCORE
     */
    private String sati2_wx = ""; //SAT2  文学
    private String sati2_mgls = ""; //SAT2  美国历史
    private String sati2_sjls = ""; //SAT2  世界历史
    private String sati2_sxol = ""; //SAT2  数学I
    private String sati2_sxtl = ""; //SAT2  数学II
    private String sati2_stx = ""; //SAT2  生物
    private String sati2_hx = ""; //SAT2  化学
    private String sati2_wl = ""; //SAT2  物理
    private String sati2_ht = ""; //SAT2  汉语
    private String sati2_ft = ""; //SAT2  法语
    private String sati2_dt = ""; //SAT2  德语
    private String sati2_rt = ""; //SAT2  日语
    private String sati2_hgt = ""; //SAT2  韩国语
    private String sati2_xbyt = ""; //SAT2  西班牙语
    /**
     * sati2_fy, sati2_dy and sati2_xy are separate fields from sati2_ft, sati2_dt and sati2_xbyt;
     * writing through one accessor never changes the other field.
     */
    private String sati2_fy = ""; //SAT2  法语
    private String sati2_dy = ""; //SAT2  德语
    private String sati2_xy = ""; //SAT2  西班牙
    private String sati2_ydl = ""; //SAT2  意大利
    private String sati2_ldy = ""; //SAT2  拉丁语
    private String sati2_xby = ""; //SAT2  希伯来语
    /**
     * GRE 综合
     * GRE 语文
     * GRE 数学
     * GRE 百分比
     * 百分比
     * GRE 综合百分比
     * GRE 语文百分比
     * GRE 数学百分比
     */
    private String gre_p = ""; // gre综合百分比
    private String gre_ywp = ""; // gre语文百分比
    private String gre_sxp = ""; // gre数学百分比
    /**
     * Each gres subject is a score field followed by its percentage field; the pairs are unlinked,
     * so one can be filled without the other.
     */
    private String gres_sx = ""; // gre数学
    private String gres_sxp = ""; // gre数学百分比
    private String gres_hx = ""; // gre化学
    private String gres_hxp = ""; // gre化学百分比
    private String gres_sw = ""; // gre生物
    private String gres_swp = ""; // gre生物百分比
    private String gres_wl = ""; // gre物理
    private String gres_wlp = ""; // gre物理百分比
    private String gres_sh = ""; // gre生化
    private String gres_shp = ""; // gre生化百分比
    private String gres_xlx = ""; // gre心理学
    private String gres_xlxp = ""; // gre心理学百分比
    private String gres_yy = ""; // gre英语文学
    private String gres_yyp = ""; // gre英语文学百分比
    private String gmat_p = ""; // GMAT百分比
    private String lsat_p = ""; // LSAT百分比
    private String mcat_p = ""; // MCAT百分比
    /**
     * The ssatlo block is an overall score and percentage followed by three section pairs, all
     * independent strings with no range or sum check.
     */
    private String ssatlo = ""; // SSAT(lo)成绩
    private String ssatlo_p = ""; // SSAT(lo)百分比
    private String ssatlo_sx = ""; // SSAT(lo)数学成绩
    private String ssatlo_sxp = ""; // SSAT(lo)数学百分比
    private String ssatlo_ch = ""; // SSAT(lo)词汇
    private String ssatlo_chp = ""; // SSAT(lo)词汇百分比
    private String ssatlo_yd = ""; // SSAT(lo)阅读
    private String ssatlo_ydp = ""; // SSAT(lo)阅读百分比
    /**
     * The ssatlu block mirrors the ssatlo block field for field, but the two sets are stored
     * separately, so filling one never fills the other.
     */
    private String ssatlu = ""; // SSAT(lu)成绩
    private String ssatlu_p = ""; // SSAT(lu)百分比
    private String ssatlu_sx = ""; // SSAT(lu)数学成绩
    private String ssatlu_sxp = ""; // SSAT(lu)数学百分比
    private String ssatlu_ch = ""; // SSAT(lu)词汇
    private String ssatlu_chp = ""; // SSAT(lu)词汇百分比
    private String ssatlu_yd = ""; // SSAT(lu)阅读
    private String ssatlu_ydp = ""; // SSAT(lu)阅读百分比
    // IB core信息
    private String ib_core_one = "";
    private String ib_core_two = "";

    /**
     * gk_type, student_type_id and province_id are stored as strings with no lookup or validation;
     * nothing in this class uses province_id to decide which of the score groups below is filled.
     */
    private String gk_type = ""; //高考类型
    private String student_type_id = ""; // 学生类型
    private String province_id = ""; //高考省
    /**
     * The gk groups that follow are separate sets of fields, each starting with a _zf field; all
     * of them exist on every instance and stay "" unless set, and no method checks that a _zf
     * value matches its parts.
     */
    private String gk_bzh_zf = "";  // 标准化总分
    private String gk_bzh_yw = "";
    private String gk_bzh_sx = "";
    private String gk_bzh_zh = "";
    private String gk_bzh_wy = "";
    /**
     * The gk_sh group has one field more than the gk_bzh group (gk_sh_cs), whose accessors are
     * declared near the top of the accessor section rather than with the rest of this group.
     */
    private String gk_sh_zf = "";  // 上海总分
    private String gk_sh_yw = "";
    private String gk_sh_sx = "";
    private String gk_sh_zh = "";
    private String gk_sh_wy = "";
    private String gk_sh_cs = "";

    /**
     * The four gk_js groups each hold the same four field suffixes (_zf, _yw, _sx, _wy) but are
     * distinct fields, so a value set in gk_jswk_sx is not visible through gk_jslk_sx.
     */
    private String gk_jswk_zf = "";  // 江苏文科总分
    private String gk_jswk_yw = "";
    private String gk_jswk_sx = "";
    private String gk_jswk_wy = "";
    private String gk_jslk_zf = "";  // 江苏理科总分
    private String gk_jslk_yw = "";
    private String gk_jslk_sx = "";
    private String gk_jslk_wy = "";
    private String gk_jsytwk_zf = "";  // 江苏艺体文科总分
    private String gk_jsytwk_yw = "";
    private String gk_jsytwk_sx = "";
    private String gk_jsytwk_wy = "";
    private String gk_jsytlk_zf = "";  // 江苏艺体理科总分
    private String gk_jsytlk_yw = "";
    private String gk_jsytlk_sx = "";
    private String gk_jsytlk_wy = "";
    /**
     * The gk_hn group has nine fields; gk_hn_zh's accessors are declared apart from the rest of
     * the group, near the top of the accessor section.
     */
    private String gk_hn_zf = "";  // 河南总分
    private String gk_hn_yw = "";
    private String gk_hn_sx = "";
    private String gk_hn_zw = "";
    private String gk_hn_wy = "";
    private String gk_hn_lh = "";
    private String gk_hn_ds = "";
    private String gk_hn_hkjf = "";
    private String gk_hn_zh = "";
    /**
     * The gk_zj and gk_yn groups each hold six strings, stored and returned exactly as set.
     */
    private String gk_zj_zf = "";  // 浙江总分
    private String gk_zj_yw = "";
    private String gk_zj_sx = "";
    private String gk_zj_zh = "";  // 浙江综合
    private String gk_zj_wy = "";
    private String gk_zj_zx = "";
    private String gk_yn_zf = "";  // 云南总分
    private String gk_yn_yw = "";
    private String gk_yn_sx = "";
    private String gk_yn_zh = "";  // 云南总合
    private String gk_yn_wy = "";
    private String gk_yn_hk = "";
    /**
     * These four flag fields are Strings, not booleans, so any text is accepted and callers decide
     * which values count as set; an untouched instance returns "" for each.
     */
    private String is_pt = "";
    private String is_985 = "";
    private String is_211 = "";
    private String is_yl = "";

    /**
     * The accessor pairs for gk_hn_zh, gk_sh_cs, the is_ flags, student_type_id and province_id
     * come first in the accessor section, away from their field groups; order of declaration has
     * no effect on behaviour.
     */
    public String getGk_hn_zh() {
        return gk_hn_zh;
    }

    public void setGk_hn_zh(String gk_hn_zh) {
        this.gk_hn_zh = gk_hn_zh;
    }

    public String getGk_sh_cs() {
        return gk_sh_cs;
    }

    /**
     * Like every setter here, this stores the argument as given: no trimming, parsing or null
     * check, so setGk_sh_cs(null) makes getGk_sh_cs() return null instead of "".
     */
    public void setGk_sh_cs(String gk_sh_cs) {
        this.gk_sh_cs = gk_sh_cs;
    }

    /**
     * The is_ getters return the stored String, not a parsed boolean; comparing with == instead of
     * equals would give wrong results for equal text held in different String objects.
     */
    public String getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(String is_pt) {
        this.is_pt = is_pt;
    }

    public String getIs_985() {
        return is_985;
    }

    public void setIs_985(String is_985) {
        this.is_985 = is_985;
    }

    public String getIs_211() {
        return is_211;
    }

    public void setIs_211(String is_211) {
        this.is_211 = is_211;
    }

    public String getIs_yl() {
        return is_yl;
    }

    public void setIs_yl(String is_yl) {
        this.is_yl = is_yl;
    }

    public String getStudent_type_id() {
        return student_type_id;
    }

    public void setStudent_type_id(String student_type_id) {
        this.student_type_id = student_type_id;
    }

    /**
     * Returns the stored identifier unchanged; nothing here converts it or ties it to the gk
     * fields, so a caller must pick the matching group itself.
     */
    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    /**
     * The four lists start as empty ArrayLists, so getGpa().add(...) works on a fresh instance
     * without calling setGpa first. These are the only mutable objects held by the class, which is
     * why clone() shares them between copies.
     */
    private List<ScoreDetail> gpa = new ArrayList<>();
    private List<ScoreDetail> ib = new ArrayList<>();
    private List<ScoreDetail> alevel = new ArrayList<>();
    private List<ScoreDetail> ap = new ArrayList<>();

    /**
     * getUser_id and setUser_id follow JavaBeans naming, giving a property named user_id that
     * matches the field name; the same pattern holds for the underscored accessors below.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getXl() {
        return xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    /**
     * The tf accessors only read and write their own field; setting tf does not clear or update
     * tf_tl, tf_yd, tf_xz or tf_ky.
     */
    public String getTf() {
        return tf;
    }

    public void setTf(String tf) {
        this.tf = tf;
    }

    public String getTf_tl() {
        return tf_tl;
    }

    public void setTf_tl(String tf_tl) {
        this.tf_tl = tf_tl;
    }


    public String getTf_yd() {
        return tf_yd;
    }

    public void setTf_yd(String tf_yd) {
        this.tf_yd = tf_yd;
    }


    public String getTf_xz() {
        return tf_xz;
    }

    public void setTf_xz(String tf_xz) {
        this.tf_xz = tf_xz;
    }

    public String getTf_ky() {
        return tf_ky;
    }

    public void setTf_ky(String tf_ky) {
        this.tf_ky = tf_ky;
    }

    /**
     * The ys accessors, like the tf ones, neither compare sections with the total nor normalise
     * formats, so "7" and "7.0" stay different strings.
     */
    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getYs_tl() {
        return ys_tl;
    }

    public void setYs_tl(String ys_tl) {
        this.ys_tl = ys_tl;
    }


    public String getYs_yd() {
        return ys_yd;
    }

    public void setYs_yd(String ys_yd) {
        this.ys_yd = ys_yd;
    }


    public String getYs_xz() {
        return ys_xz;
    }

    public void setYs_xz(String ys_xz) {
        this.ys_xz = ys_xz;
    }

    public String getYs_ky() {
        return ys_ky;
    }

    public void setYs_ky(String ys_ky) {
        this.ys_ky = ys_ky;
    }

    /**
     * Only the tfj total's accessors are here; its three part fields are reached through the
     * accessors just before clone().
     */
    public String getTfj() {
        return tfj;
    }

    public void setTfj(String tfj) {
        this.tfj = tfj;
    }

    public String getTef() {
        return tef;
    }

    public void setTef(String tef) {
        this.tef = tef;
    }

    public String getTcf() {
        return tcf;
    }

    public void setTcf(String tcf) {
        this.tcf = tcf;
    }

    public String getDele() {
        return dele;
    }

    public void setDele(String dele) {
        this.dele = dele;
    }

    public String getDsh() {
        return dsh;
    }

    public void setDsh(String dsh) {
        this.dsh = dsh;
    }

    public String getTestdaf() {
        return testdaf;
    }

    public void setTestdaf(String testdaf) {
        this.testdaf = testdaf;
    }

    public String getTpkn() {
        return tpkn;
    }

    public void setTpkn(String tpkn) {
        this.tpkn = tpkn;
    }

    public String getCaple() {
        return caple;
    }

    public void setCaple(String caple) {
        this.caple = caple;
    }

    public String getJlpt() {
        return jlpt;
    }

    public void setJlpt(String jlpt) {
        this.jlpt = jlpt;
    }

    public String getTopik() {
        return topik;
    }

    public void setTopik(String topik) {
        this.topik = topik;
    }

    public String getCeli() {
        return celi;
    }

    public void setCeli(String celi) {
        this.celi = celi;
    }

    public String getCils() {
        return cils;
    }

    public void setCils(String cils) {
        this.cils = cils;
    }

    public String getPlida() {
        return plida;
    }

    public void setPlida(String plida) {
        this.plida = plida;
    }

    public String getCnavt() {
        return cnavt;
    }

    public void setCnavt(String cnavt) {
        this.cnavt = cnavt;
    }

    /**
     * Setting act through this pair leaves the act_ part fields as they were; a caller clearing a
     * result must clear each field it wants empty.
     */
    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct_sx() {
        return act_sx;
    }

    public void setAct_sx(String act_sx) {
        this.act_sx = act_sx;
    }

    public String getAct_yy() {
        return act_yy;
    }

    public void setAct_yy(String act_yy) {
        this.act_yy = act_yy;
    }

    public String getAct_yd() {
        return act_yd;
    }

    public void setAct_yd(String act_yd) {
        this.act_yd = act_yd;
    }

    public String getAct_tl() {
        return act_tl;
    }

    public void setAct_tl(String act_tl) {
        this.act_tl = act_tl;
    }

    public String getAct_xz() {
        return act_xz;
    }

    public void setAct_xz(String act_xz) {
        this.act_xz = act_xz;
    }

    /**
     * The sati accessors are separate from the sati2 ones below; nothing maps one set onto the
     * other.
     */
    public String getSati() {
        return sati;
    }

    public void setSati(String sati) {
        this.sati = sati;
    }

    public String getSati_yd() {
        return sati_yd;
    }

    public void setSati_yd(String sati_yd) {
        this.sati_yd = sati_yd;
    }

    public String getSati_xz() {
        return sati_xz;
    }

    public void setSati_xz(String sati_xz) {
        this.sati_xz = sati_xz;
    }

    public String getSati_sx() {
        return sati_sx;
    }

    public void setSati_sx(String sati_sx) {
        this.sati_sx = sati_sx;
    }

    /**
     * The gre getters return score text only; the percentage values come from getGre_p, getGre_ywp
     * and getGre_sxp.
     */
    public String getGre() {
        return gre;
    }

    public void setGre(String gre) {
        this.gre = gre;
    }

    public String getGre_yw() {
        return gre_yw;
    }

    public void setGre_yw(String gre_yw) {
        this.gre_yw = gre_yw;
    }

    public String getGre_sx() {
        return gre_sx;
    }

    public void setGre_sx(String gre_sx) {
        this.gre_sx = gre_sx;
    }

    public String getGre_xz() {
        return gre_xz;
    }

    public void setGre_xz(String gre_xz) {
        this.gre_xz = gre_xz;
    }

    public String getGmat() {
        return gmat;
    }

    public void setGmat(String gmat) {
        this.gmat = gmat;
    }

    public String getGmat_xz() {
        return gmat_xz;
    }

    public void setGmat_xz(String gmat_xz) {
        this.gmat_xz = gmat_xz;
    }

    public String getLsat() {
        return lsat;
    }

    public void setLsat(String lsat) {
        this.lsat = lsat;
    }

    public String getMcat() {
        return mcat;
    }

    public void setMcat(String mcat) {
        this.mcat = mcat;
    }

    /**
     * Each sati2 getter returns its own field, "" until a setter is called; the setters accept any
     * text, including null.
     */
    public String getSati2_wx() {
        return sati2_wx;
    }

    public void setSati2_wx(String sati2_wx) {
        this.sati2_wx = sati2_wx;
    }

    public String getSati2_mgls() {
        return sati2_mgls;
    }

    public void setSati2_mgls(String sati2_mgls) {
        this.sati2_mgls = sati2_mgls;
    }

    public String getSati2_sjls() {
        return sati2_sjls;
    }

    public void setSati2_sjls(String sati2_sjls) {
        this.sati2_sjls = sati2_sjls;
    }

    public String getSati2_sxol() {
        return sati2_sxol;
    }

    public void setSati2_sxol(String sati2_sxol) {
        this.sati2_sxol = sati2_sxol;
    }

    public String getSati2_sxtl() {
        return sati2_sxtl;
    }

    public void setSati2_sxtl(String sati2_sxtl) {
        this.sati2_sxtl = sati2_sxtl;
    }

    public String getSati2_stx() {
        return sati2_stx;
    }

    public void setSati2_stx(String sati2_stx) {
        this.sati2_stx = sati2_stx;
    }

    public String getSati2_hx() {
        return sati2_hx;
    }

    public void setSati2_hx(String sati2_hx) {
        this.sati2_hx = sati2_hx;
    }

    public String getSati2_wl() {
        return sati2_wl;
    }

    public void setSati2_wl(String sati2_wl) {
        this.sati2_wl = sati2_wl;
    }

    public String getSati2_ht() {
        return sati2_ht;
    }

    public void setSati2_ht(String sati2_ht) {
        this.sati2_ht = sati2_ht;
    }

    public String getSati2_ft() {
        return sati2_ft;
    }

    public void setSati2_ft(String sati2_ft) {
        this.sati2_ft = sati2_ft;
    }

    public String getSati2_dt() {
        return sati2_dt;
    }

    public void setSati2_dt(String sati2_dt) {
        this.sati2_dt = sati2_dt;
    }

    public String getSati2_rt() {
        return sati2_rt;
    }

    public void setSati2_rt(String sati2_rt) {
        this.sati2_rt = sati2_rt;
    }

    public String getSati2_hgt() {
        return sati2_hgt;
    }

    public void setSati2_hgt(String sati2_hgt) {
        this.sati2_hgt = sati2_hgt;
    }

    public String getSati2_xbyt() {
        return sati2_xbyt;
    }

    public void setSati2_xbyt(String sati2_xbyt) {
        this.sati2_xbyt = sati2_xbyt;
    }

    public String getSati2_fy() {
        return sati2_fy;
    }

    public void setSati2_fy(String sati2_fy) {
        this.sati2_fy = sati2_fy;
    }

    public String getSati2_dy() {
        return sati2_dy;
    }

    public void setSati2_dy(String sati2_dy) {
        this.sati2_dy = sati2_dy;
    }

    public String getSati2_xy() {
        return sati2_xy;
    }

    public void setSati2_xy(String sati2_xy) {
        this.sati2_xy = sati2_xy;
    }

    public String getSati2_ydl() {
        return sati2_ydl;
    }

    public void setSati2_ydl(String sati2_ydl) {
        this.sati2_ydl = sati2_ydl;
    }

    public String getSati2_ldy() {
        return sati2_ldy;
    }

    public void setSati2_ldy(String sati2_ldy) {
        this.sati2_ldy = sati2_ldy;
    }

    public String getSati2_xby() {
        return sati2_xby;
    }

    public void setSati2_xby(String sati2_xby) {
        this.sati2_xby = sati2_xby;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this object
     * directly; after clone() the change also shows through the copy, since both hold the same
     * list.
     */
    public List<ScoreDetail> getGpa() {
        return gpa;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list appear here.
     * Passing null is accepted and makes getGpa() return null. On a clone, setGpa replaces only
     * that instance's reference: after copy.setGpa(new ArrayList<>()), adding to copy.getGpa() no
     * longer touches the original.
     */
    public void setGpa(List<ScoreDetail> gpa) {
        this.gpa = gpa;
    }

    /**
     * Same live-reference rule as getGpa: modifying the returned list modifies this object, and
     * any clone made earlier shares it.
     */
    public List<ScoreDetail> getIb() {
        return ib;
    }

    /**
     * Replaces the list reference without copying; null is stored as given.
     */
    public void setIb(List<ScoreDetail> ib) {
        this.ib = ib;
    }

    /**
     * Returns the shared list itself; for example, after TScore c = t.clone(),
     * t.getAlevel().add(d) makes c.getAlevel().size() grow by one as well.
     */
    public List<ScoreDetail> getAlevel() {
        return alevel;
    }

    /**
     * Assigns the given list directly, breaking any sharing with earlier clones for this instance
     * only.
     */
    public void setAlevel(List<ScoreDetail> alevel) {
        this.alevel = alevel;
    }

    /**
     * The percentage accessors read and write text only; setGre_p("85%") and setGre_p("85") are
     * both stored as given, with no range check against 0 to 100.
     */
    public String getGre_p() {
        return gre_p;
    }

    public void setGre_p(String gre_p) {
        this.gre_p = gre_p;
    }

    public String getGre_ywp() {
        return gre_ywp;
    }

    public void setGre_ywp(String gre_ywp) {
        this.gre_ywp = gre_ywp;
    }

    public String getGre_sxp() {
        return gre_sxp;
    }

    public void setGre_sxp(String gre_sxp) {
        this.gre_sxp = gre_sxp;
    }

    /**
     * Each gres score accessor pair touches only its score field; the matching percentage, such as
     * gres_sxp for gres_sx, must be set through its own setter.
     */
    public String getGres_sx() {
        return gres_sx;
    }

    public void setGres_sx(String gres_sx) {
        this.gres_sx = gres_sx;
    }

    public String getGres_sxp() {
        return gres_sxp;
    }

    public void setGres_sxp(String gres_sxp) {
        this.gres_sxp = gres_sxp;
    }

    public String getGres_hx() {
        return gres_hx;
    }

    public void setGres_hx(String gres_hx) {
        this.gres_hx = gres_hx;
    }

    public String getGres_hxp() {
        return gres_hxp;
    }

    public void setGres_hxp(String gres_hxp) {
        this.gres_hxp = gres_hxp;
    }

    public String getGres_sw() {
        return gres_sw;
    }

    public void setGres_sw(String gres_sw) {
        this.gres_sw = gres_sw;
    }

    public String getGres_swp() {
        return gres_swp;
    }

    public void setGres_swp(String gres_swp) {
        this.gres_swp = gres_swp;
    }

    public String getGres_sh() {
        return gres_sh;
    }

    public void setGres_sh(String gres_sh) {
        this.gres_sh = gres_sh;
    }

    public String getGres_shp() {
        return gres_shp;
    }

    public void setGres_shp(String gres_shp) {
        this.gres_shp = gres_shp;
    }

    public String getGres_xlx() {
        return gres_xlx;
    }

    public void setGres_xlx(String gres_xlx) {
        this.gres_xlx = gres_xlx;
    }

    public String getGres_xlxp() {
        return gres_xlxp;
    }

    public void setGres_xlxp(String gres_xlxp) {
        this.gres_xlxp = gres_xlxp;
    }

    public String getGres_yy() {
        return gres_yy;
    }

    public void setGres_yy(String gres_yy) {
        this.gres_yy = gres_yy;
    }

    public String getGres_yyp() {
        return gres_yyp;
    }

    public void setGres_yyp(String gres_yyp) {
        this.gres_yyp = gres_yyp;
    }

    /**
     * gmat_p, lsat_p and mcat_p are set independently of gmat, lsat and mcat, so a percentage can
     * be present with an empty score.
     */
    public String getGmat_p() {
        return gmat_p;
    }

    public void setGmat_p(String gmat_p) {
        this.gmat_p = gmat_p;
    }

    public String getLsat_p() {
        return lsat_p;
    }

    public void setLsat_p(String lsat_p) {
        this.lsat_p = lsat_p;
    }

    public String getMcat_p() {
        return mcat_p;
    }

    public void setMcat_p(String mcat_p) {
        this.mcat_p = mcat_p;
    }

    /**
     * The ssatlo accessors each return one field; none combines the three sections into ssatlo or
     * fills ssatlo_p from a score.
     */
    public String getSsatlo() {
        return ssatlo;
    }

    public void setSsatlo(String ssatlo) {
        this.ssatlo = ssatlo;
    }

    public String getSsatlo_p() {
        return ssatlo_p;
    }

    public void setSsatlo_p(String ssatlo_p) {
        this.ssatlo_p = ssatlo_p;
    }

    public String getSsatlo_sx() {
        return ssatlo_sx;
    }

    public void setSsatlo_sx(String ssatlo_sx) {
        this.ssatlo_sx = ssatlo_sx;
    }

    public String getSsatlo_sxp() {
        return ssatlo_sxp;
    }

    public void setSsatlo_sxp(String ssatlo_sxp) {
        this.ssatlo_sxp = ssatlo_sxp;
    }

    public String getSsatlo_ch() {
        return ssatlo_ch;
    }

    public void setSsatlo_ch(String ssatlo_ch) {
        this.ssatlo_ch = ssatlo_ch;
    }

    public String getSsatlo_chp() {
        return ssatlo_chp;
    }

    public void setSsatlo_chp(String ssatlo_chp) {
        this.ssatlo_chp = ssatlo_chp;
    }

    public String getSsatlo_yd() {
        return ssatlo_yd;
    }

    public void setSsatlo_yd(String ssatlo_yd) {
        this.ssatlo_yd = ssatlo_yd;
    }

    public String getSsatlo_ydp() {
        return ssatlo_ydp;
    }

    public void setSsatlo_ydp(String ssatlo_ydp) {
        this.ssatlo_ydp = ssatlo_ydp;
    }

    /**
     * The ssatlu accessors mirror the ssatlo ones but work on separate fields, so calling
     * setSsatlu_sx never changes ssatlo_sx.
     */
    public String getSsatlu() {
        return ssatlu;
    }

    public void setSsatlu(String ssatlu) {
        this.ssatlu = ssatlu;
    }

    public String getSsatlu_p() {
        return ssatlu_p;
    }

    public void setSsatlu_p(String ssatlu_p) {
        this.ssatlu_p = ssatlu_p;
    }

    public String getSsatlu_sx() {
        return ssatlu_sx;
    }

    public void setSsatlu_sx(String ssatlu_sx) {
        this.ssatlu_sx = ssatlu_sx;
    }

    public String getSsatlu_sxp() {
        return ssatlu_sxp;
    }

    public void setSsatlu_sxp(String ssatlu_sxp) {
        this.ssatlu_sxp = ssatlu_sxp;
    }

    public String getSsatlu_ch() {
        return ssatlu_ch;
    }

    public void setSsatlu_ch(String ssatlu_ch) {
        this.ssatlu_ch = ssatlu_ch;
    }

    public String getSsatlu_chp() {
        return ssatlu_chp;
    }

    public void setSsatlu_chp(String ssatlu_chp) {
        this.ssatlu_chp = ssatlu_chp;
    }

    public String getSsatlu_yd() {
        return ssatlu_yd;
    }

    public void setSsatlu_yd(String ssatlu_yd) {
        this.ssatlu_yd = ssatlu_yd;
    }

    public String getSsatlu_ydp() {
        return ssatlu_ydp;
    }

    public void setSsatlu_ydp(String ssatlu_ydp) {
        this.ssatlu_ydp = ssatlu_ydp;
    }

    /**
     * Like the other three list getters, returns the stored reference, so edits through it are
     * shared with any clone.
     */
    public List<ScoreDetail> getAp() {
        return ap;
    }

    /**
     * Stores the caller's list as is; null is accepted and later read back by getAp().
     */
    public void setAp(List<ScoreDetail> ap) {
        this.ap = ap;
    }

    /**
     * The gres_wl pair sits here, apart from the other gres accessors, but behaves the same way:
     * plain read and write of one field.
     */
    public String getGres_wl() {
        return gres_wl;
    }

    public void setGres_wl(String gres_wl) {
        this.gres_wl = gres_wl;
    }

    public String getGres_wlp() {
        return gres_wlp;
    }

    public void setGres_wlp(String gres_wlp) {
        this.gres_wlp = gres_wlp;
    }

    /**
     * These return the two ib core strings, which are separate from the ib list returned by
     * getIb().
     */
    public String getIb_core_one() {
        return ib_core_one;
    }

    public void setIb_core_one(String ib_core_one) {
        this.ib_core_one = ib_core_one;
    }

    public String getIb_core_two() {
        return ib_core_two;
    }

    public void setIb_core_two(String ib_core_two) {
        this.ib_core_two = ib_core_two;
    }

    /**
     * gk_type is read back exactly as set; no accessor here uses it to choose or clear any gk
     * score group.
     */
    public String getGk_type() {
        return gk_type;
    }

    public void setGk_type(String gk_type) {
        this.gk_type = gk_type;
    }

    /**
     * The gk_bzh accessors, like the other gk ones, do not check that gk_bzh_zf matches the
     * subject fields.
     */
    public String getGk_bzh_zf() {
        return gk_bzh_zf;
    }

    public void setGk_bzh_zf(String gk_bzh_zf) {
        this.gk_bzh_zf = gk_bzh_zf;
    }

    public String getGk_bzh_yw() {
        return gk_bzh_yw;
    }

    public void setGk_bzh_yw(String gk_bzh_yw) {
        this.gk_bzh_yw = gk_bzh_yw;
    }

    public String getGk_bzh_sx() {
        return gk_bzh_sx;
    }

    public void setGk_bzh_sx(String gk_bzh_sx) {
        this.gk_bzh_sx = gk_bzh_sx;
    }

    public String getGk_bzh_zh() {
        return gk_bzh_zh;
    }

    public void setGk_bzh_zh(String gk_bzh_zh) {
        this.gk_bzh_zh = gk_bzh_zh;
    }

    public String getGk_bzh_wy() {
        return gk_bzh_wy;
    }

    public void setGk_bzh_wy(String gk_bzh_wy) {
        this.gk_bzh_wy = gk_bzh_wy;
    }


    /**
     * Setting a gk_sh field leaves the gk_bzh and provincial groups unchanged; groups never
     * overwrite each other.
     */
    public String getGk_sh_zf() {
        return gk_sh_zf;
    }

    public void setGk_sh_zf(String gk_sh_zf) {
        this.gk_sh_zf = gk_sh_zf;
    }

    public String getGk_sh_yw() {
        return gk_sh_yw;
    }

    public void setGk_sh_yw(String gk_sh_yw) {
        this.gk_sh_yw = gk_sh_yw;
    }

    public String getGk_sh_sx() {
        return gk_sh_sx;
    }

    public void setGk_sh_sx(String gk_sh_sx) {
        this.gk_sh_sx = gk_sh_sx;
    }

    public String getGk_sh_zh() {
        return gk_sh_zh;
    }

    public void setGk_sh_zh(String gk_sh_zh) {
        this.gk_sh_zh = gk_sh_zh;
    }

    public String getGk_sh_wy() {
        return gk_sh_wy;
    }

    public void setGk_sh_wy(String gk_sh_wy) {
        this.gk_sh_wy = gk_sh_wy;
    }

    /**
     * Each gk_js accessor reaches exactly one field; the four groups are not merged, so reading
     * gk_jslk_zf after setting gk_jswk_zf still returns "".
     */
    public String getGk_jswk_zf() {
        return gk_jswk_zf;
    }

    public void setGk_jswk_zf(String gk_jswk_zf) {
        this.gk_jswk_zf = gk_jswk_zf;
    }

    public String getGk_jswk_yw() {
        return gk_jswk_yw;
    }

    public void setGk_jswk_yw(String gk_jswk_yw) {
        this.gk_jswk_yw = gk_jswk_yw;
    }

    public String getGk_jswk_sx() {
        return gk_jswk_sx;
    }

    public void setGk_jswk_sx(String gk_jswk_sx) {
        this.gk_jswk_sx = gk_jswk_sx;
    }

    public String getGk_jswk_wy() {
        return gk_jswk_wy;
    }

    public void setGk_jswk_wy(String gk_jswk_wy) {
        this.gk_jswk_wy = gk_jswk_wy;
    }

    public String getGk_jslk_zf() {
        return gk_jslk_zf;
    }

    public void setGk_jslk_zf(String gk_jslk_zf) {
        this.gk_jslk_zf = gk_jslk_zf;
    }

    public String getGk_jslk_yw() {
        return gk_jslk_yw;
    }

    public void setGk_jslk_yw(String gk_jslk_yw) {
        this.gk_jslk_yw = gk_jslk_yw;
    }

    public String getGk_jslk_sx() {
        return gk_jslk_sx;
    }

    public void setGk_jslk_sx(String gk_jslk_sx) {
        this.gk_jslk_sx = gk_jslk_sx;
    }

    public String getGk_jslk_wy() {
        return gk_jslk_wy;
    }

    public void setGk_jslk_wy(String gk_jslk_wy) {
        this.gk_jslk_wy = gk_jslk_wy;
    }

    public String getGk_jsytwk_zf() {
        return gk_jsytwk_zf;
    }

    public void setGk_jsytwk_zf(String gk_jsytwk_zf) {
        this.gk_jsytwk_zf = gk_jsytwk_zf;
    }

    public String getGk_jsytwk_yw() {
        return gk_jsytwk_yw;
    }

    public void setGk_jsytwk_yw(String gk_jsytwk_yw) {
        this.gk_jsytwk_yw = gk_jsytwk_yw;
    }

    public String getGk_jsytwk_sx() {
        return gk_jsytwk_sx;
    }

    public void setGk_jsytwk_sx(String gk_jsytwk_sx) {
        this.gk_jsytwk_sx = gk_jsytwk_sx;
    }

    public String getGk_jsytwk_wy() {
        return gk_jsytwk_wy;
    }

    public void setGk_jsytwk_wy(String gk_jsytwk_wy) {
        this.gk_jsytwk_wy = gk_jsytwk_wy;
    }

    public String getGk_jsytlk_zf() {
        return gk_jsytlk_zf;
    }

    public void setGk_jsytlk_zf(String gk_jsytlk_zf) {
        this.gk_jsytlk_zf = gk_jsytlk_zf;
    }

    public String getGk_jsytlk_yw() {
        return gk_jsytlk_yw;
    }

    public void setGk_jsytlk_yw(String gk_jsytlk_yw) {
        this.gk_jsytlk_yw = gk_jsytlk_yw;
    }

    public String getGk_jsytlk_sx() {
        return gk_jsytlk_sx;
    }

    public void setGk_jsytlk_sx(String gk_jsytlk_sx) {
        this.gk_jsytlk_sx = gk_jsytlk_sx;
    }

    public String getGk_jsytlk_wy() {
        return gk_jsytlk_wy;
    }

    public void setGk_jsytlk_wy(String gk_jsytlk_wy) {
        this.gk_jsytlk_wy = gk_jsytlk_wy;
    }

    /**
     * The gk_hn accessors store and return text only; there is no numeric total, so gk_hn_zf holds
     * whatever the caller last set.
     */
    public String getGk_hn_zf() {
        return gk_hn_zf;
    }

    public void setGk_hn_zf(String gk_hn_zf) {
        this.gk_hn_zf = gk_hn_zf;
    }

    public String getGk_hn_yw() {
        return gk_hn_yw;
    }

    public void setGk_hn_yw(String gk_hn_yw) {
        this.gk_hn_yw = gk_hn_yw;
    }

    public String getGk_hn_sx() {
        return gk_hn_sx;
    }

    public void setGk_hn_sx(String gk_hn_sx) {
        this.gk_hn_sx = gk_hn_sx;
    }

    public String getGk_hn_zw() {
        return gk_hn_zw;
    }

    public void setGk_hn_zw(String gk_hn_zw) {
        this.gk_hn_zw = gk_hn_zw;
    }

    public String getGk_hn_wy() {
        return gk_hn_wy;
    }

    public void setGk_hn_wy(String gk_hn_wy) {
        this.gk_hn_wy = gk_hn_wy;
    }

    public String getGk_hn_lh() {
        return gk_hn_lh;
    }

    public void setGk_hn_lh(String gk_hn_lh) {
        this.gk_hn_lh = gk_hn_lh;
    }

    public String getGk_hn_ds() {
        return gk_hn_ds;
    }

    public void setGk_hn_ds(String gk_hn_ds) {
        this.gk_hn_ds = gk_hn_ds;
    }

    public String getGk_hn_hkjf() {
        return gk_hn_hkjf;
    }

    public void setGk_hn_hkjf(String gk_hn_hkjf) {
        this.gk_hn_hkjf = gk_hn_hkjf;
    }

    /**
     * The gk_zj and gk_yn accessors follow the same rule: one field per pair, no validation, null
     * stored as given.
     */
    public String getGk_zj_zf() {
        return gk_zj_zf;
    }

    public void setGk_zj_zf(String gk_zj_zf) {
        this.gk_zj_zf = gk_zj_zf;
    }

    public String getGk_zj_yw() {
        return gk_zj_yw;
    }

    public void setGk_zj_yw(String gk_zj_yw) {
        this.gk_zj_yw = gk_zj_yw;
    }

    public String getGk_zj_sx() {
        return gk_zj_sx;
    }

    public void setGk_zj_sx(String gk_zj_sx) {
        this.gk_zj_sx = gk_zj_sx;
    }

    public String getGk_zj_zh() {
        return gk_zj_zh;
    }

    public void setGk_zj_zh(String gk_zj_zh) {
        this.gk_zj_zh = gk_zj_zh;
    }

    public String getGk_zj_wy() {
        return gk_zj_wy;
    }

    public void setGk_zj_wy(String gk_zj_wy) {
        this.gk_zj_wy = gk_zj_wy;
    }

    public String getGk_zj_zx() {
        return gk_zj_zx;
    }

    public void setGk_zj_zx(String gk_zj_zx) {
        this.gk_zj_zx = gk_zj_zx;
    }

    public String getGk_yn_zf() {
        return gk_yn_zf;
    }

    public void setGk_yn_zf(String gk_yn_zf) {
        this.gk_yn_zf = gk_yn_zf;
    }

    public String getGk_yn_yw() {
        return gk_yn_yw;
    }

    public void setGk_yn_yw(String gk_yn_yw) {
        this.gk_yn_yw = gk_yn_yw;
    }

    public String getGk_yn_sx() {
        return gk_yn_sx;
    }

    public void setGk_yn_sx(String gk_yn_sx) {
        this.gk_yn_sx = gk_yn_sx;
    }

    public String getGk_yn_zh() {
        return gk_yn_zh;
    }

    public void setGk_yn_zh(String gk_yn_zh) {
        this.gk_yn_zh = gk_yn_zh;
    }

    public String getGk_yn_wy() {
        return gk_yn_wy;
    }

    public void setGk_yn_wy(String gk_yn_wy) {
        this.gk_yn_wy = gk_yn_wy;
    }

    public String getGk_yn_hk() {
        return gk_yn_hk;
    }

    public void setGk_yn_hk(String gk_yn_hk) {
        this.gk_yn_hk = gk_yn_hk;
    }

    /**
     * Accessors for the three tfj part fields declared near the top; they do not update tfj
     * itself.
     */
    public String getTfj_tl() {
        return tfj_tl;
    }

    public void setTfj_tl(String tfj_tl) {
        this.tfj_tl = tfj_tl;
    }

    public String getTfj_yy() {
        return tfj_yy;
    }

    public void setTfj_yy(String tfj_yy) {
        this.tfj_yy = tfj_yy;
    }

    public String getTfj_yd() {
        return tfj_yd;
    }

    public void setTfj_yd(String tfj_yd) {
        this.tfj_yd = tfj_yd;
    }

    /**
     * Returns a TScore instead of Object (a covariant override), so callers need no cast, and
     * widens Object.clone's protected access to public so other classes can call it.
     */
    @Override
    public TScore clone() {
        // Starts as null so the method still has a value to return if the catch block runs.
        TScore o = null;
        try {
            // Object.clone makes a field-by-field shallow copy: the String references are copied,
            // which is harmless since Strings are immutable, while the gpa, ib, alevel and ap
            // fields end up pointing at the same ArrayList objects in both instances.
            o = (TScore) super.clone();
        } catch (CloneNotSupportedException e) {
            // Only reached if super.clone() throws, which Object.clone does only for classes not
            // implementing Cloneable; as long as TScore implements it this path does not run.
            e.printStackTrace();
        }
        // Returns the copy; with the shared lists, a caller that needs independent list contents
        // must call setGpa, setIb, setAlevel and setAp on the copy with new lists.
        return o;
    }

}
