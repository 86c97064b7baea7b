/*
 * Callback for a wheel's value moving from oldValue to newValue.
 */
package com.nordelor.datepicker.wheelview;

public abstract interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
