/*
 * A Kotlin bean in which every text field starts null and both flags start false until set.
 */
package models

/**
 * The match document (MatchList/<id>) as the live board reads it.
 */
class AdManager {
    var matchDetail: String? = null
    var matchOver: String? = null
    var team1: String? = null
    var team2: String? = null
    var isShowFlag: Boolean = false
    var isToss: Boolean = false
}
