/*
 * Holds only a static Boolean list shared across the app, null until some caller assigns it.
 */
package com.tm.someone.view.popwindows;

import android.widget.PopupWindow;

import java.util.List;

public class SelectionPopWindow extends PopupWindow{

	public static List<Boolean> selections = null;

}
