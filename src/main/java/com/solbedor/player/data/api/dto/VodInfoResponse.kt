/*
 * Pairs optional movie details with an optional movie_data block in one response envelope.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodInfoResponse(
    val info: VodInfoDto?,
    @Json(name = "movie_data") val movieData: VodMovieDataDto?,
)
