/*
 * Callback for a click on the item at itemIndex of a wheel.
 */
package com.nordelor.datepicker.wheelview;

/**
 *转盘，监听器类
 *
 */
public abstract interface OnWheelClickedListener
{
  public abstract void onItemClicked(WheelView wheel, int itemIndex);
}
