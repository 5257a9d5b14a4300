/*
 * Holds one episode's details parsed by Moshi, mapping snake_case JSON keys to properties; every
 * field may be null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeInfoDto(
    @Json(name = "movie_image") val movieImage: String?,
    val plot: String?,
    val duration: String?,
    @Json(name = "duration_secs") val durationSecs: Int?,
    val season: Int?,
)
