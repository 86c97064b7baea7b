/*
 * Decides whether two TScore records differ, returning 1 as soon as any compared value differs and
 * 0 when none does. Its one static method, IfScoreChange, reads getter pairs in a fixed sequence.
 * First comes a long run of single values, each compared with equals. Then come four list-valued
 * values (gpa, ib, alevel and ap), each compared by presence, by size and then element by element
 * on kind_1 and kind_2. Nothing is kept between calls, so the result depends only on the two
 * arguments.
 */
package com.nordelor.util;

import com.nordelor.json.TScore;

/**
 * Has no fields and no instance methods; its one method is static, so no instance is needed.
 */
public class ScoreFunction {
	/**
	 * Returns 1 when the records differ in any checked value and 0 otherwise, so the int works as
	 * a flag and never counts differences. Both arguments must be non-null, because every check
	 * starts by calling a getter on each. For each single value the old_score side must also be
	 * non-null, since equals is invoked on it. A null on the new_score side makes equals return
	 * false under the usual equals contract, so it is reported as a change.
	 */
	public static int IfScoreChange(TScore old_score, TScore new_score) {
		// Stays 0 until just before an early return sets it to 1, so reaching the final return
		// with it unchanged means every check matched.
		int result = 0;
		// Every single-value check has the same shape: it compares with equals, so value equality
		// as defined by the getter's type decides, not object identity. On the first mismatch the
		// method returns at once and reads no later getter. Example: if xl matches but tf differs,
		// the method returns 1 at the second check, and none of the remaining values are looked
		// at.
		if (!old_score.getXl().equals(new_score.getXl())) {
			result =1;
			return result;
		}
		if (!old_score.getTf().equals(new_score.getTf())) {
			result =1;
			return result;
		}
		if (!old_score.getTf_tl().equals(new_score.getTf_tl())) {
			result =1;
			return result;
		}
		if (!old_score.getTf_yd().equals(new_score.getTf_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getTf_xz().equals(new_score.getTf_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getTf_ky().equals(new_score.getTf_ky())) {
			result =1;
			return result;
		}
		if (!old_score.getYs().equals(new_score.getYs())) {
			result =1;
			return result;
		}
		if (!old_score.getYs_tl().equals(new_score.getYs_tl())) {
			result =1;
			return result;
		}
		if (!old_score.getYs_yd().equals(new_score.getYs_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getYs_xz().equals(new_score.getYs_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getYs_ky().equals(new_score.getYs_ky())) {
			result =1;
			return result;
		}
		if (!old_score.getTfj().equals(new_score.getTfj())) {
			result =1;
			return result;
		}
		if (!old_score.getTfj_tl().equals(new_score.getTfj_tl())) {
			result =1;
			return result;
		}
		if (!old_score.getTfj_yy().equals(new_score.getTfj_yy())) {
			result =1;
			return result;
		}
		if (!old_score.getTfj_yd().equals(new_score.getTfj_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getTef().equals(new_score.getTef())) {
			result =1;
			return result;
		}
		if (!old_score.getTcf().equals(new_score.getTcf())) {
			result =1;
			return result;
		}
		if (!old_score.getDele().equals(new_score.getDele())) {
			result =1;
			return result;
		}
		if (!old_score.getDsh().equals(new_score.getDsh())) {
			result =1;
			return result;
		}
		if (!old_score.getTestdaf().equals(new_score.getTestdaf())) {
			result =1;
			return result;
		}
		if (!old_score.getTpkn().equals(new_score.getTpkn())) {
			result =1;
			return result;
		}
		if (!old_score.getCaple().equals(new_score.getCaple())) {
			result =1;
			return result;
		}
		if (!old_score.getJlpt().equals(new_score.getJlpt())) {
			result =1;
			return result;
		}
		if (!old_score.getTopik().equals(new_score.getTopik())) {
			result =1;
			return result;
		}
		if (!old_score.getCeli().equals(new_score.getCeli())) {
			result =1;
			return result;
		}
		if (!old_score.getCils().equals(new_score.getCils())) {
			result =1;
			return result;
		}
		if (!old_score.getPlida().equals(new_score.getPlida())) {
			result =1;
			return result;
		}
		if (!old_score.getCnavt().equals(new_score.getCnavt())) {
			result =1;
			return result;
		}
		if (!old_score.getAct().equals(new_score.getAct())) {
			result =1;
			return result;
		}
		if (!old_score.getAct_sx().equals(new_score.getAct_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getAct_yy().equals(new_score.getAct_yy())) {
			result =1;
			return result;
		}
		if (!old_score.getAct_yd().equals(new_score.getAct_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getAct_tl().equals(new_score.getAct_tl())) {
			result =1;
			return result;
		}
		if (!old_score.getAct_xz().equals(new_score.getAct_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getSati().equals(new_score.getSati())) {
			result =1;
			return result;
		}
		if (!old_score.getSati_yd().equals(new_score.getSati_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getSati_xz().equals(new_score.getSati_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getSati_sx().equals(new_score.getSati_sx())) {
			result =1;
			return result;
		}
		// Because any one differing value is enough, the order of these checks only decides which
		// check produces the 1. It does not change whether 1 or 0 comes back, as long as no getter
		// on the old side returns null.
		if (!old_score.getGre().equals(new_score.getGre())) {
			result =1;
			return result;
		}
		if (!old_score.getGre_yw().equals(new_score.getGre_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGre_sx().equals(new_score.getGre_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGre_xz().equals(new_score.getGre_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getGmat().equals(new_score.getGmat())) {
			result =1;
			return result;
		}
		if (!old_score.getGmat_xz().equals(new_score.getGmat_xz())) {
			result =1;
			return result;
		}
		if (!old_score.getLsat().equals(new_score.getLsat())) {
			result =1;
			return result;
		}
		if (!old_score.getMcat().equals(new_score.getMcat())) {
			result =1;
			return result;
		}
		// Each check costs two getter calls and one equals. Two unchanged records are therefore
		// the slowest case: every single value here is read before the list comparisons at the end
		// begin.
		if (!old_score.getSati2_wx().equals(new_score.getSati2_wx())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_mgls().equals(new_score.getSati2_mgls())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_sjls().equals(new_score.getSati2_sjls())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_sxol().equals(new_score.getSati2_sxol())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_sxtl().equals(new_score.getSati2_sxtl())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_stx().equals(new_score.getSati2_stx())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_hx().equals(new_score.getSati2_hx())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_wl().equals(new_score.getSati2_wl())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_ht().equals(new_score.getSati2_ht())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_ft().equals(new_score.getSati2_ft())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_dt().equals(new_score.getSati2_dt())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_rt().equals(new_score.getSati2_rt())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_hgt().equals(new_score.getSati2_hgt())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_xbyt().equals(new_score.getSati2_xbyt())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_fy().equals(new_score.getSati2_fy())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_dy().equals(new_score.getSati2_dy())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_xy().equals(new_score.getSati2_xy())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_ydl().equals(new_score.getSati2_ydl())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_ldy().equals(new_score.getSati2_ldy())) {
			result =1;
			return result;
		}
		if (!old_score.getSati2_xby().equals(new_score.getSati2_xby())) {
			result =1;
			return result;
		}
		
		
		// A value added to TScore needs a matching check in this chain. Any value left out is
		// never compared, so a change in that value alone still yields 0.
		if (!old_score.getGre_p().equals(new_score.getGre_p())) {
			result =1;
			return result;
		}
		if (!old_score.getGre_ywp().equals(new_score.getGre_ywp())) {
			result =1;
			return result;
		}
		if (!old_score.getGre_sxp().equals(new_score.getGre_sxp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_sx().equals(new_score.getGres_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_sxp().equals(new_score.getGres_sxp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_hx().equals(new_score.getGres_hx())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_hxp().equals(new_score.getGres_hxp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_sw().equals(new_score.getGres_sw())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_swp().equals(new_score.getGres_swp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_wl().equals(new_score.getGres_wl())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_wlp().equals(new_score.getGres_wlp())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGres_sh().equals(new_score.getGres_sh())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_shp().equals(new_score.getGres_shp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_xlx().equals(new_score.getGres_xlx())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_xlxp().equals(new_score.getGres_xlxp())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_yy().equals(new_score.getGres_yy())) {
			result =1;
			return result;
		}
		if (!old_score.getGres_yyp().equals(new_score.getGres_yyp())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGmat_p().equals(new_score.getGmat_p())) {
			result =1;
			return result;
		}
		if (!old_score.getLsat_p().equals(new_score.getLsat_p())) {
			result =1;
			return result;
		}
		if (!old_score.getMcat_p().equals(new_score.getMcat_p())) {
			result =1;
			return result;
		}
		
		// The ssatlo and ssatlu groups follow the same pattern as above. A match here only means
		// these values are equal by equals, whatever their type.
		if (!old_score.getSsatlo().equals(new_score.getSsatlo())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_p().equals(new_score.getSsatlo_p())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_sx().equals(new_score.getSsatlo_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_sxp().equals(new_score.getSsatlo_sxp())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_ch().equals(new_score.getSsatlo_ch())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_chp().equals(new_score.getSsatlo_chp())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_yd().equals(new_score.getSsatlo_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlo_ydp().equals(new_score.getSsatlo_ydp())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu().equals(new_score.getSsatlu())) {
			result =1;
			return result;
		}
		
		if (!old_score.getSsatlu_p().equals(new_score.getSsatlu_p())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_sx().equals(new_score.getSsatlu_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_sxp().equals(new_score.getSsatlu_sxp())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_ch().equals(new_score.getSsatlu_ch())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_chp().equals(new_score.getSsatlu_chp())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_yd().equals(new_score.getSsatlu_yd())) {
			result =1;
			return result;
		}
		if (!old_score.getSsatlu_ydp().equals(new_score.getSsatlu_ydp())) {
			result =1;
			return result;
		}
		
		if (!old_score.getIb_core_one().equals(new_score.getIb_core_one())) {
			result =1;
			return result;
		}
		if (!old_score.getIb_core_two().equals(new_score.getIb_core_two())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_type().equals(new_score.getGk_type())) {
			result =1;
			return result;
		}
		if (!old_score.getStudent_type_id().equals(new_score.getStudent_type_id())) {
			result =1;
			return result;
		}
		if (!old_score.getProvince_id().equals(new_score.getProvince_id())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_bzh_zf().equals(new_score.getGk_bzh_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_bzh_yw().equals(new_score.getGk_bzh_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_bzh_sx().equals(new_score.getGk_bzh_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_bzh_zh().equals(new_score.getGk_bzh_zh())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_bzh_wy().equals(new_score.getGk_bzh_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_sh_zf().equals(new_score.getGk_sh_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_sh_yw().equals(new_score.getGk_sh_yw())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_sh_sx().equals(new_score.getGk_sh_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_sh_zh().equals(new_score.getGk_sh_zh())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_sh_wy().equals(new_score.getGk_sh_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jswk_zf().equals(new_score.getGk_jswk_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jswk_yw().equals(new_score.getGk_jswk_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jswk_sx().equals(new_score.getGk_jswk_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jswk_wy().equals(new_score.getGk_jswk_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jslk_zf().equals(new_score.getGk_jslk_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jslk_yw().equals(new_score.getGk_jslk_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jslk_sx().equals(new_score.getGk_jslk_sx())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_jslk_wy().equals(new_score.getGk_jslk_wy())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_jsytwk_zf().equals(new_score.getGk_jsytwk_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytwk_yw().equals(new_score.getGk_jsytwk_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytwk_sx().equals(new_score.getGk_jsytwk_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytwk_wy().equals(new_score.getGk_jsytwk_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytlk_zf().equals(new_score.getGk_jsytlk_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytlk_yw().equals(new_score.getGk_jsytlk_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytlk_sx().equals(new_score.getGk_jsytlk_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_jsytlk_wy().equals(new_score.getGk_jsytlk_wy())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_hn_zf().equals(new_score.getGk_hn_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_hn_yw().equals(new_score.getGk_hn_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_hn_sx().equals(new_score.getGk_hn_sx())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_hn_zw().equals(new_score.getGk_hn_zw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_hn_wy().equals(new_score.getGk_hn_wy())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_hn_lh().equals(new_score.getGk_hn_lh())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_hn_ds().equals(new_score.getGk_hn_ds())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_hn_hkjf().equals(new_score.getGk_hn_hkjf())) {
			result =1;
			return result;
		}
		
		
		if (!old_score.getGk_zj_zf().equals(new_score.getGk_zj_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_zj_yw().equals(new_score.getGk_zj_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_zj_sx().equals(new_score.getGk_zj_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_zj_zh().equals(new_score.getGk_zj_zh())) {
			result =1;
			return result;
		}
		
		if (!old_score.getGk_zj_wy().equals(new_score.getGk_zj_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_zj_zx().equals(new_score.getGk_zj_zx())) {
			result =1;
			return result;
		}
		
		
		if (!old_score.getGk_yn_zf().equals(new_score.getGk_yn_zf())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_yn_yw().equals(new_score.getGk_yn_yw())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_yn_sx().equals(new_score.getGk_yn_sx())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_yn_zh().equals(new_score.getGk_yn_zh())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_yn_wy().equals(new_score.getGk_yn_wy())) {
			result =1;
			return result;
		}
		if (!old_score.getGk_yn_hk().equals(new_score.getGk_yn_hk())) {
			result =1;
			return result;
		}
		// The is_ values are the last of the single-value checks. Like every check before them,
		// they call equals on the old record's value.
		if (!old_score.getIs_pt().equals(new_score.getIs_pt())) {
			result = 1;
			return result;
		}
		
		if (!old_score.getIs_985().equals(new_score.getIs_985())) {
			result = 1;
			return result;
		}
		
		if (!old_score.getIs_211().equals(new_score.getIs_211())) {
			result = 1;
			return result;
		}
		
		if (!old_score.getIs_yl().equals(new_score.getIs_yl())) {
			result = 1;
			return result;
		}
		
		
		// The list-valued checks treat null and non-null as different. A null list on one side and
		// any list, even an empty one, on the other returns 1. When both are null, none of the
		// three gpa conditions match and the method moves on to ib.
		if(old_score.getGpa() == null && new_score.getGpa() != null){
			result = 1;
				return result;
		}
		if(old_score.getGpa() != null && new_score.getGpa() == null){
			result = 1;
				return result;
		}
		// With both lists present, sizes are compared first. This lets the loop below index both
		// lists with the same i without running past the shorter one.
		if(old_score.getGpa() != null && new_score.getGpa() != null){
			// Example: an old gpa list of 3 entries against a new one of 2 returns 1 here, and no
			// element is compared.
			if(old_score.getGpa().size() != new_score.getGpa().size()){
				result = 1;
				return result;
			}
			else{
				// Elements are matched by position, so the same entries in a different order count
				// as a change. Example: old [A, B] against new [B, A], where A and B have
				// different kind_1 values, returns 1 at i = 0. Two empty lists skip the loop
				// entirely and count as unchanged.
				for(int i=0; i< old_score.getGpa().size(); i++){
					// Only kind_1 and kind_2 of each element are compared, each with equals called
					// on the old element's value, so each element and its old kind_1 and kind_2
					// must be non-null. kind_2 is read only when kind_1 matches, and any other
					// data an element carries has no effect on the result. Example: both lists
					// have size 2, element 0 matches fully, and element 1 has the same kind_1 but
					// a different kind_2; the loop returns 1 on its second pass.
					if(!old_score.getGpa().get(i).getKind_1().equals(new_score.getGpa().get(i).getKind_1())){
						result = 1;
						return result;
					}
					else if(!old_score.getGpa().get(i).getKind_2().equals(new_score.getGpa().get(i).getKind_2())){
						result = 1;
						return result;
					}
				}
			}
		}
		
		// ib goes through the same three null cases as gpa. A null on exactly one side returns 1,
		// and nulls on both sides let the method continue to alevel.
		if(old_score.getIb() == null && new_score.getIb() != null){
			result = 1;
				return result;
		}
		if(old_score.getIb() != null && new_score.getIb() == null){
			result = 1;
				return result;
		}
		// Reaching this point means every single value and gpa matched, so a difference in ib
		// alone is what decides a 1 here.
		if(old_score.getIb() != null && new_score.getIb() != null){
			if(old_score.getIb().size() != new_score.getIb().size()){
				result = 1;
				return result;
			}
			else{
				// Sharing i between the two lists stays in range only because the size check just
				// above confirmed the sizes are equal.
				for(int i=0; i< old_score.getIb().size(); i++){
					if(!old_score.getIb().get(i).getKind_1().equals(new_score.getIb().get(i).getKind_1())){
						result = 1;
						return result;
					}
					else if(!old_score.getIb().get(i).getKind_2().equals(new_score.getIb().get(i).getKind_2())){
						result = 1;
						return result;
					}
				}
			}
		}
		
		// alevel repeats the presence, size and positional steps. Its elements also need non-null
		// kind_1 and kind_2 values on the old side.
		if(old_score.getAlevel() == null && new_score.getAlevel() != null){
			result = 1;
				return result;
		}
		if(old_score.getAlevel() != null && new_score.getAlevel() == null){
			result = 1;
				return result;
		}
		// An alevel difference is reported only when every check before it has matched, because
		// any earlier mismatch has already returned.
		if(old_score.getAlevel() != null && new_score.getAlevel() != null){
			if(old_score.getAlevel().size() != new_score.getAlevel().size()){
				result = 1;
				return result;
			}
			else{
				for(int i=0; i< old_score.getAlevel().size(); i++){
					if(!old_score.getAlevel().get(i).getKind_1().equals(new_score.getAlevel().get(i).getKind_1())){
						result = 1;
						return result;
					}
					else if(!old_score.getAlevel().get(i).getKind_2().equals(new_score.getAlevel().get(i).getKind_2())){
						result = 1;
						return result;
					}
				}
			}
		}
		
		// ap is the last value checked. Once its lists match, or are both null, nothing else is
		// compared and control falls through to the final return.
		if(old_score.getAp() == null && new_score.getAp() != null){
			result = 1;
				return result;
		}
		if(old_score.getAp() != null && new_score.getAp() == null){
			result = 1;
				return result;
		}
		// Example: an old ap list of 1 entry and a new one of 1 entry with equal kind_1 and kind_2
		// lets the loop finish without returning, and the method then returns 0.
		if(old_score.getAp() != null && new_score.getAp() != null){
			if(old_score.getAp().size() != new_score.getAp().size()){
				result = 1;
				return result;
			}
			else{
				// Elements are compared in the same order and on the same two values as in the
				// gpa, ib and alevel loops. A change to how one loop compares elements needs the
				// same change in the other three to keep the lists consistent.
				for(int i=0; i< old_score.getAp().size(); i++){
					if(!old_score.getAp().get(i).getKind_1().equals(new_score.getAp().get(i).getKind_1())){
						result = 1;
						return result;
					}
					else if(!old_score.getAp().get(i).getKind_2().equals(new_score.getAp().get(i).getKind_2())){
						result = 1;
						return result;
					}
				}
			}
		}
		
		// Reached only when no check returned early, so result is still 0 and the records are
		// reported as unchanged.
		return result;
	}
}
