/*
 * Single-method interface, so a lambda can implement X().
 */
package com.google.android.material.datepicker;

/** A date picker control whose click is handled by X(). */
public interface DatePickerClickTarget {
    void X();
}
