package com.nordelor.score;

import static org.junit.Assert.assertEquals;

import com.nordelor.R;
import com.nordelor.client.PersonXlActivity;

import org.junit.Test;

public class EducationTest extends ScoreBase {
	@Test
	public void setsEducationFromDatabase() {
		long t=System.nanoTime();
		login();
		System.out.println("T login "+(System.nanoTime()-t)/1000000);
		ScoreActivity s = openScore();
		System.out.println("T score "+(System.nanoTime()-t)/1000000);
		assertEquals("设置", text(s, R.id.score_xl_t));
	}
}
