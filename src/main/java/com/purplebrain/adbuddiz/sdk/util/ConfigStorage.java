/*
 * Reads, writes and removes one string under KEY in the private preferences file PREFERENCES; what
 * the string holds is up to the caller.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the stored config's text in the app's private preferences.
 */
public class ConfigStorage {

  private static final String PREFERENCES = "com.purplebrain.adbuddiz.sdk.config";
  private static final String KEY = "config";

  /**
   * Returns null when nothing is stored.
   */
  public static String load(Context context) {
    return preferences(context).getString(KEY, null);
  }

  public static void save(Context context, String text) {
    // commit writes synchronously, so a load made right after this returns the new text.
    preferences(context).edit().putString(KEY, text).commit();
  }

  public static void clear(Context context) {
    // After this, load returns null again.
    preferences(context).edit().remove(KEY).commit();
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }
}
