/*
 * Wraps one private SharedPreferences file. String values go through getString and putString with
 * the public key names. The two ad flags have their own typed getters and setters, which default
 * to false.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the downloaded banner files and their URLs, the ad flags, the launch
 * count and the sound switch.
 */
public class AppPreferences {
  public final String smallBannerPathKey = "smallBannerPath";
  public final String alertDialogBannerPathKey = "alertDialogBannerPath";
  public final String smallBannerUrlKey = "smallBannerUrl";
  public final String alertDialogBannerUrlKey = "alertDialogBannerUrl";
  public final String launchCountKey = "launchCount";
  public final String soundKey = "sound";
  /**
   * These keys are kept private, so callers reach the flags through the typed methods rather than
   * a raw key.
   */
  private static final String ADS_VISIBLE_KEY = "adsVisible";
  private static final String FULL_ADS_SHOW_KEY = "isFullAdsShow";

  public final SharedPreferences preferences;

  public AppPreferences(Context context) {
    preferences = context.getSharedPreferences("CricketKhaiLagaiLine", Context.MODE_PRIVATE);
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  public void putString(String key, String value) {
    // apply updates memory at once and writes to disk in the background, so a following getString
    // sees the new value without blocking.
    preferences.edit().putString(key, value).apply();
  }

  public boolean isAdsVisible() {
    return preferences.getBoolean(ADS_VISIBLE_KEY, false);
  }

  public void setAdsVisible(boolean adsVisible) {
    preferences.edit().putBoolean(ADS_VISIBLE_KEY, adsVisible).apply();
  }

  public boolean isFullAdsShow() {
    return preferences.getBoolean(FULL_ADS_SHOW_KEY, false);
  }

  public void setFullAdsShow(boolean fullAdsShow) {
    preferences.edit().putBoolean(FULL_ADS_SHOW_KEY, fullAdsShow).apply();
  }
}
