/*
 * Builds a fresh list of the twenty rank-title view IDs from the generated Android R class, in
 * numeric order, so a caller can reach each title view by its position.
 */
package com.nordelor.util;

import com.nordelor.R;

import java.util.ArrayList;

public class GetRankTitleList {
	//狂人榜 名次 的ID
	public static ArrayList titlelist(){
		// Position i holds crazy_title(i+1): index 0 is crazy_title1 and index 19 is
		// crazy_title20, giving twenty entries in all.
		ArrayList<Integer> titlelist = new ArrayList<Integer>();
		   titlelist.add(R.id.crazy_title1);
		   titlelist.add(R.id.crazy_title2);
		   titlelist.add(R.id.crazy_title3);
		   titlelist.add(R.id.crazy_title4);
		   titlelist.add(R.id.crazy_title5);
		   titlelist.add(R.id.crazy_title6);
		   titlelist.add(R.id.crazy_title7);
		   titlelist.add(R.id.crazy_title8);
		   titlelist.add(R.id.crazy_title9);
		   titlelist.add(R.id.crazy_title10);
		   titlelist.add(R.id.crazy_title11);
		   titlelist.add(R.id.crazy_title12);
		   titlelist.add(R.id.crazy_title13);
		   titlelist.add(R.id.crazy_title14);
		   titlelist.add(R.id.crazy_title15);
		   titlelist.add(R.id.crazy_title16);
		   titlelist.add(R.id.crazy_title17);
		   titlelist.add(R.id.crazy_title18);
		   titlelist.add(R.id.crazy_title19);
		   titlelist.add(R.id.crazy_title20);
		// A new list is made on each call, so changes one caller makes do not reach another.
		return titlelist;
	}

}
