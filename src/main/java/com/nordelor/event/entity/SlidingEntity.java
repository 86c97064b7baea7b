package com.nordelor.event.entity;

/**
 * Event posted by a fragment as it resumes: whether sideways sliding is allowed.
 */
public class SlidingEntity {
	private boolean slidingEnable;
	private boolean resume;

	public void setSlidingEnable(boolean slidingEnable) {
		this.slidingEnable = slidingEnable;
	}
	public void setResume(boolean resume) {
		this.resume = resume;
	}
}
