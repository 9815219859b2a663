/*
 * Static helpers that read and write one typed value in a named private SharedPreferences file,
 * opening the file by name on each call so no state is kept between calls. Setters write through
 * an editor and commit synchronously; getters fall back to a fixed per-type default when the key
 * is absent.
 */
package com.gi.libraryutility.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesGeneric {

	/**
	 * What getPreferenceInt gives for a key never written.
	 */
	public static final int DEFAULT_VALUE_INT = 0;

	/**
	 * Defaults to true, not false, when the key is missing, so an unset flag reads as enabled.
	 */
	public static boolean getPreferenceBoolean(Context context, String filePreference, String namePreference) {
    	SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
     	boolean value = settings.getBoolean(namePreference, true);
     	return value;
    }
	
	/**
	 * commit() writes synchronously on the calling thread; its success flag is not passed back to
	 * the caller.
	 */
	public static void setPreferenceBoolean(Context context, String filePreference, String namePreference, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(namePreference, value);
		editor.commit();
    }
	
	/**
	 * Returns the empty string, not null, for a missing key.
	 */
	public static String getPreferenceString(Context context, String filePreference, String namePreference) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		String value = settings.getString(namePreference, "");
		return value;
	}
	
	public static void setPreferenceString(Context context, String filePreference, String namePreference, String value) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(namePreference, value);
		editor.commit();
	}
	
	/**
	 * Returns 0 for a missing key, so a stored 0 and an absent key look the same to the caller.
	 */
	public static long getPreferenceLong(Context context, String filePreference, String namePreference) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		long value = settings.getLong(namePreference, 0);
		return value;
	}
	
	public static void setPreferenceLong(Context context, String filePreference, String namePreference, long value) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(namePreference, value);
		editor.commit();
	}		

	/**
	 * A missing key reads as DEFAULT_VALUE_INT (0); as with the other getters, a key stored under
	 * a different type makes SharedPreferences throw ClassCastException.
	 */
	public static int getPreferenceInt(Context context, String filePreference, String namePreference) {
    	SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
     	int value = settings.getInt(namePreference, DEFAULT_VALUE_INT);
     	return value;
    }
	
	/**
	 * Same write path as the other setters: open the file, put one value, commit synchronously.
	 */
	public static void setPreferenceInt(Context context, String filePreference, String namePreference, int value) {
		SharedPreferences settings = context.getSharedPreferences(filePreference, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(namePreference, value);
		editor.commit();
    }
	
}
