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
  private static final String ADS_VISIBLE_KEY = "adsVisible";
  private static final String FULL_ADS_SHOW_KEY = "isFullAdsShow";

  public final SharedPreferences sharedPreferences;

  public AppPreferences(Context context) {
    sharedPreferences = context.getSharedPreferences("CricketKhaiLagaiLine", Context.MODE_PRIVATE);
  }

  public String getString(String key, String defValue) {
    return sharedPreferences.getString(key, defValue);
  }

  public void putString(String key, String value) {
    sharedPreferences.edit().putString(key, value).apply();
  }

  public boolean isAdsVisible() {
    return sharedPreferences.getBoolean(ADS_VISIBLE_KEY, false);
  }

  public void setAdsVisible(boolean adsVisible) {
    sharedPreferences.edit().putBoolean(ADS_VISIBLE_KEY, adsVisible).apply();
  }

  public boolean isFullAdsShow() {
    return sharedPreferences.getBoolean(FULL_ADS_SHOW_KEY, false);
  }

  public void setFullAdsShow(boolean fullAdsShow) {
    sharedPreferences.edit().putBoolean(FULL_ADS_SHOW_KEY, fullAdsShow).apply();
  }
}
