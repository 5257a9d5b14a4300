package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable; servers send the episode id as a string, which is also the id used in
 * the stream path.
 */
@JsonClass(generateAdapter = true)
data class EpisodeDto(
    val id: String?,
    @Json(name = "episode_num") val episodeNum: Int?,
    val title: String?,
    @Json(name = "container_extension") val containerExtension: String?,
    val info: EpisodeInfoDto?,
)
