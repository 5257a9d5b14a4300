/*
 * Holds one series record decoded from JSON. Only seriesId is required and every other field may
 * be null. Properties without @Json, such as releaseDate and backdrop_path, use their own Kotlin
 * name as the JSON key.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesDto(
    @Json(name = "series_id") val seriesId: Int,
    val name: String?,
    val cover: String?,
    val genre: String?,
    val releaseDate: String?,
    @Json(name = "last_modified") val lastModified: String?,
    val rating: String?,
    @Json(name = "rating_5based") val rating5based: Double?,
    val cast: String?,
    val director: String?,
    val plot: String?,
    @Json(name = "category_id") val categoryId: String?,
    val backdrop_path: List<String>?,
    val youtube_trailer: String?,
    val episode_run_time: String?,
)
