package com.solbedor.player.ui.nav

import java.net.URLEncoder

/**
 * Routes de navigation de l app. Centralisees pour eviter les
 * strings en dur partout.
 *
 * Patterns Jetpack Compose Navigation :
 * - "foo" : ecran top-level
 * - "foo/{param}" : ecran avec parametre, encode en URL pour eviter
 *   les caracteres speciaux
 */
object Routes {

    // Onboarding + Auth
    const val ONBOARDING = "onboarding"
    const val QR_SCAN = "qrscan"
    const val MANUAL_ENTRY = "manual_entry"
    const val CONFIRMATION = "confirmation"

    // Main tabs (BottomNavBar)
    const val LIVE_TV = "live_tv"
    const val FILMS = "films"
    const val SERIES = "series"
    const val HISTORIQUE = "historique"

    // Detail d un contenu (parametre)
    const val FILM_DETAIL = "film_detail/{vodId}"
    const val SERIES_DETAIL = "series_detail/{seriesId}"
    /**
     * The id is an Int, so it goes into the path without encoding.
     */
    fun filmDetail(vodId: Int) = "film_detail/$vodId"
    fun seriesDetail(seriesId: Int) = "series_detail/$seriesId"

    // Player generique
    const val PLAYER = "player/{url}/{name}"
    fun player(streamUrl: String, channelName: String): String {
        // encodage URL pour preserver les espaces / & / etc
        val encodedUrl = URLEncoder.encode(streamUrl, "UTF-8")
        val encodedName = URLEncoder.encode(channelName, "UTF-8")
        return "player/$encodedUrl/$encodedName"
    }
}
