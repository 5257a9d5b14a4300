/*
 * One season's metadata. Every property is nullable, so any key may be missing or null, and @Json
 * maps the snake_case keys to these names.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonInfoDto(
  val id: Int?,
  @Json(name = "air_date") val airDate: String?,
  @Json(name = "episode_count") val episodeCount: Int?,
  val name: String?,
  val overview: String?,
  @Json(name = "season_number") val seasonNumber: Int?,
  val cover: String?,
  @Json(name = "cover_big") val coverBig: String?,
)
