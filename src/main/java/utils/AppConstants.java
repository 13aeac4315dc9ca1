/*
 * Holds app-wide settings as mutable static fields, which start empty or false and are read
 * directly by screens such as MoreFragment and ScoreCardAdapter. A Paths singleton builds every
 * per-match document path from one match id.
 */
package utils;

/**
 * Values shared across the screens.
 */
public final class AppConstants {

  /**
   * The ad settings read from the document LiveMatch/CricketKhaiLagaiLine, the local banner files
   * and the per-match document paths.
   */
  public static final class AdsConfig {
    public static String message = "";
    public static String phone = "";
    public static boolean adsVisible = false;
    public static boolean isFullAdsShow = false;
    public static String fullAdsName = "";
    public static String bannerAds = "";
    public static String telegram = "";
    public static String urlName = "";
    public static String mobileNumber = "";
    public static String smallBannerPath = "";
    public static String alertDialogBannerPath = "";
    public static String team1Name = "";
    public static String team2Name = "";
    public static String status = "";

    /** The documents of one match, under MatchList/<id>. */
    public static final class Paths {
      /**
       * A single shared instance, so Java and Kotlin callers both reach the path builders as
       * Paths.INSTANCE.
       */
      public static final Paths INSTANCE = new Paths();

      public String team1ScorePath(String id) {
        // The id is joined in without any check. For example, id "m7" gives
        // MatchList/m7/LiveMatch/Team1Score, and the five sub-documents all sit under the same
        // LiveMatch collection.
        return "MatchList/" + id + "/LiveMatch/Team1Score";
      }

      public String team2ScorePath(String id) {
        return "MatchList/" + id + "/LiveMatch/Team2Score";
      }

      public String ratePath(String id) {
        return "MatchList/" + id + "/LiveMatch/Rate";
      }

      public String runRatePath(String id) {
        return "MatchList/" + id + "/LiveMatch/RunRate";
      }

      public String adapterPath(String id) {
        return "MatchList/" + id + "/LiveMatch/Inning";
      }

      public String matchInfoPath(String id) {
        return "MatchList/" + id;
      }
    }
  }
}
