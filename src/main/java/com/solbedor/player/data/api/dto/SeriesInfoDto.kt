/*
 * Carries the series metadata object from JSON; every field is nullable, so an absent key simply
 * stays null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up SeriesInfoDtoJsonAdapter in this package by name to serialize this class.
 */
@JsonClass(generateAdapter = true)
data class SeriesInfoDto(
    val name: String?,
    val cover: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    @Json(name = "last_modified") val lastModified: String?,
    val rating: String?,
    @Json(name = "rating_5based") val rating5based: Double?,
    val backdrop_path: List<String>?,
    val youtube_trailer: String?,
    val episode_run_time: String?,
    val category_id: String?
)
