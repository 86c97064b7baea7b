/*
 * Callbacks fired when a wheel starts and when it finishes scrolling.
 */
package com.nordelor.datepicker.wheelview;

public abstract interface OnWheelScrollListener
{
  public abstract void onScrollingFinished(WheelView wheel);

  public abstract void onScrollingStarted(WheelView wheel);
}
