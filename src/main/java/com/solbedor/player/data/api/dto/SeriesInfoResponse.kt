/*
 * Top-level series detail payload: optional info, season list and string-keyed episode lists.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesInfoResponse(
    val info: SeriesInfoDto?,
    val seasons: List<SeasonInfoDto>?,
    val episodes: Map<String, List<EpisodeDto>>?
)
