/*
 * Stores and reads the sort and theme choices as ints in the calling activity's private
 * preferences, so each saved value belongs to that activity. Setters commit synchronously, and
 * getters return 0 when nothing has been saved.
 */
package com.obriro.shot.apps.myuninstaller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPref {

	public static final String PREF_SORT = "PREF_SORT";
	public static final String PREF_THEME ="PREF_THEME";
	public static SharedPreferences getSharedPrefrences(Activity activity){
		return activity.getPreferences(Context.MODE_PRIVATE);
	}
	
	
	public static void setSort(Activity activity,int value) {
		Editor editor = getSharedPrefrences(activity).edit();
		editor.putInt(PREF_SORT, value);
		// commit writes to storage on the calling thread before returning.
		editor.commit();
	}
	public static void setTheme(Activity activity,int value) {
		Editor editor = getSharedPrefrences(activity).edit();
		editor.putInt(PREF_THEME, value);
		editor.commit();
	}
	public static int getSort(Activity activity) {
		return getSharedPrefrences(activity).getInt(PREF_SORT, 0);
	}
	public static int getTheme(Activity activity){
		return getSharedPrefrences(activity).getInt(PREF_THEME,0);
	}
}
