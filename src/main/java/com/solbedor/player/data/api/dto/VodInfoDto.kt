/*
 * Declares the movie-detail record decoded from a JSON object. Every field is nullable, so an
 * absent key needs no default, and the Json annotations map snake-case keys such as o_name onto
 * camel-case properties.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodInfoDto(
    val name: String?,
    @Json(name = "o_name") val originalName: String?,
    @Json(name = "cover_big") val coverBig: String?,
    @Json(name = "movie_image") val movieImage: String?,
    val releasedate: String?,
    val rating: String?,
    val genre: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val duration: String?,
    @Json(name = "duration_secs") val durationSecs: Int?,
    val bitrate: Int?,
    val country: String?,
    val backdrop_path: List<String>?,
    val youtube_trailer: String?,
)
