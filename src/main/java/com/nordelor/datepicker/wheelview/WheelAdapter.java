/*
 * Supplies a wheel's items as strings, their count and maximum length.
 */
package com.nordelor.datepicker.wheelview;

public abstract interface WheelAdapter
{
  public abstract String getItem(int index);

  public abstract int getItemsCount();

  public abstract int getMaximumLength();
}
