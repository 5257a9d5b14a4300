/*
 * Holds one series' details and its seasons as one value; every text field except name may be
 * null.
 */
package com.solbedor.player.domain.model

data class SeriesDetail(
    val seriesId: Int,
    val name: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val rating: String?,
    val year: String?,
    val seasons: List<Season>,
)
