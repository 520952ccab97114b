/*
 * Integer ids for data-binding variables: _all is 0, and the named variables take 1 to 10 in
 * alphabetical order of their names.
 */
package com.lorrizo.request;

public class BR {
    public static final int _all = 0;

    public static final int icon = 1;

    public static final int onClick = 2;

    public static final int showArrow = 3;

    public static final int showDivider = 4;

    public static final int showValue = 5;

    public static final int title = 6;

    public static final int titleColor = 7;

    public static final int value = 8;

    public static final int valueColor = 9;

    public static final int viewModel = 10;
}
