package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO: datos del archivo VOD.
 */
@JsonClass(generateAdapter = true)
data class VodMovieDataDto(
    @Json(name = "stream_id") val streamId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "container_extension") val containerExtension: String?
)
