/*
 * Supplies two parallel lists of Android view IDs taken from the generated R class, one for the xf
 * views and one for the fs views, each with seventy entries in numeric order. Because both lists
 * follow the same order, position i in one matches the same number in the other, so a caller can
 * walk them together with one index. Each method builds a new list on every call and the class
 * keeps no state.
 */
package com.nordelor.util;

import com.nordelor.R;

import java.util.ArrayList;

public class GetRlist {

	//xf1 到 xf70 的ID，按顺序
	public static ArrayList xflist(){
		  // Index i holds xf(i+1), so index 0 is xf1 and index 69 is xf70; the method's return
		  // type is the raw ArrayList, so elements read through it come out as Object and need a
		  // cast back to Integer.
		  ArrayList<Integer> xflist = new ArrayList<Integer>();
		  xflist.add(R.id.xf1); 
		  xflist.add(R.id.xf2);
		  xflist.add(R.id.xf3);
		  xflist.add(R.id.xf4);
		  xflist.add(R.id.xf5);
		  xflist.add(R.id.xf6);
		  xflist.add(R.id.xf7);
		  xflist.add(R.id.xf8);
		  xflist.add(R.id.xf9);
		  xflist.add(R.id.xf10);
		  xflist.add(R.id.xf11);
		  xflist.add(R.id.xf12);
		  xflist.add(R.id.xf13);
		  xflist.add(R.id.xf14);
		  xflist.add(R.id.xf15);
		  xflist.add(R.id.xf16);
		  xflist.add(R.id.xf17);
		  xflist.add(R.id.xf18);
		  xflist.add(R.id.xf19);
		  xflist.add(R.id.xf20);
		  xflist.add(R.id.xf21); 
		  xflist.add(R.id.xf22);
		  xflist.add(R.id.xf23);
		  xflist.add(R.id.xf24);
		  xflist.add(R.id.xf25);
		  xflist.add(R.id.xf26);
		  xflist.add(R.id.xf27);
		  xflist.add(R.id.xf28);
		  xflist.add(R.id.xf29);
		  xflist.add(R.id.xf30);
		  xflist.add(R.id.xf31);
		  xflist.add(R.id.xf32);
		  xflist.add(R.id.xf33);
		  xflist.add(R.id.xf34);
		  xflist.add(R.id.xf35);
		  xflist.add(R.id.xf36);
		  xflist.add(R.id.xf37);
		  xflist.add(R.id.xf38);
		  xflist.add(R.id.xf39);
		  xflist.add(R.id.xf40);
		  // The entries keep strict ascending order through the whole block, so xf41 lands at
		  // index 40; inserting or dropping a line here would shift every later index and break
		  // the match with the fs list.
		  xflist.add(R.id.xf41); 
		  xflist.add(R.id.xf42);
		  xflist.add(R.id.xf43);
		  xflist.add(R.id.xf44);
		  xflist.add(R.id.xf45);
		  xflist.add(R.id.xf46);
		  xflist.add(R.id.xf47);
		  xflist.add(R.id.xf48);
		  xflist.add(R.id.xf49);
		  xflist.add(R.id.xf50);
		  xflist.add(R.id.xf51);
		  xflist.add(R.id.xf52);
		  xflist.add(R.id.xf53);
		  xflist.add(R.id.xf54);
		  xflist.add(R.id.xf55);
		  xflist.add(R.id.xf56);
		  xflist.add(R.id.xf57);
		  xflist.add(R.id.xf58);
		  xflist.add(R.id.xf59);
		  xflist.add(R.id.xf60);
		  xflist.add(R.id.xf61); 
		  xflist.add(R.id.xf62);
		  xflist.add(R.id.xf63);
		  xflist.add(R.id.xf64);
		  xflist.add(R.id.xf65);
		  xflist.add(R.id.xf66);
		  xflist.add(R.id.xf67);
		  xflist.add(R.id.xf68);
		  xflist.add(R.id.xf69);
		  // xf70 is the last entry, leaving the list with exactly seventy elements; get with an
		  // index of 70 or more would throw IndexOutOfBoundsException.
		  xflist.add(R.id.xf70);
		  return xflist;
	}
	
	//fs1 到 fs70 的ID，按顺序
	public static ArrayList fslist(){
		  // Same layout as the xf list: index i holds fs(i+1), so fs35 sits at index 34, the same
		  // position as xf35 in the other list.
		  ArrayList<Integer> fslist = new ArrayList<Integer>();
		  fslist.add(R.id.fs1); 
          fslist.add(R.id.fs2);
          fslist.add(R.id.fs3);
          fslist.add(R.id.fs4);
          fslist.add(R.id.fs5);
          fslist.add(R.id.fs6);
          fslist.add(R.id.fs7);
          fslist.add(R.id.fs8);
          fslist.add(R.id.fs9);
          fslist.add(R.id.fs10);
          fslist.add(R.id.fs11);
          fslist.add(R.id.fs12);
          fslist.add(R.id.fs13);
          fslist.add(R.id.fs14);
          fslist.add(R.id.fs15);
          fslist.add(R.id.fs16);
          fslist.add(R.id.fs17);
          fslist.add(R.id.fs18);
          fslist.add(R.id.fs19);
          fslist.add(R.id.fs20);
          fslist.add(R.id.fs21); 
          fslist.add(R.id.fs22);
          fslist.add(R.id.fs23);
          fslist.add(R.id.fs24);
          fslist.add(R.id.fs25);
          fslist.add(R.id.fs26);
          fslist.add(R.id.fs27);
          fslist.add(R.id.fs28);
          fslist.add(R.id.fs29);
          fslist.add(R.id.fs30);
          fslist.add(R.id.fs31);
          fslist.add(R.id.fs32);
          fslist.add(R.id.fs33);
          fslist.add(R.id.fs34);
          fslist.add(R.id.fs35);
          fslist.add(R.id.fs36);
          fslist.add(R.id.fs37);
          fslist.add(R.id.fs38);
          fslist.add(R.id.fs39);
          fslist.add(R.id.fs40);
          // As in the xf list, order here is what ties each fs ID to its xf partner, so fs41 must
          // stay at index 40.
          fslist.add(R.id.fs41); 
          fslist.add(R.id.fs42);
          fslist.add(R.id.fs43);
          fslist.add(R.id.fs44);
          fslist.add(R.id.fs45);
          fslist.add(R.id.fs46);
          fslist.add(R.id.fs47);
          fslist.add(R.id.fs48);
          fslist.add(R.id.fs49);
          fslist.add(R.id.fs50);
          fslist.add(R.id.fs51);
          fslist.add(R.id.fs52);
          fslist.add(R.id.fs53);
          fslist.add(R.id.fs54);
          fslist.add(R.id.fs55);
          fslist.add(R.id.fs56);
          fslist.add(R.id.fs57);
          fslist.add(R.id.fs58);
          fslist.add(R.id.fs59);
          fslist.add(R.id.fs60);
          fslist.add(R.id.fs61); 
          fslist.add(R.id.fs62);
          fslist.add(R.id.fs63);
          fslist.add(R.id.fs64);
          fslist.add(R.id.fs65);
          fslist.add(R.id.fs66);
          fslist.add(R.id.fs67);
          fslist.add(R.id.fs68);
          fslist.add(R.id.fs69);
          fslist.add(R.id.fs70);
	      
          // The returned list has seventy entries, the same length as the xf list, which keeps any
          // index from 0 to 69 valid in both.
          return fslist ;
		
	}

}
