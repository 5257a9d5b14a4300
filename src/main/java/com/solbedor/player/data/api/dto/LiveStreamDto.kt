/*
 * Maps one live stream entry from JSON through a Moshi-generated adapter. Only stream_id is
 * non-null, so an entry without it fails to parse, while every other field may be null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStreamDto(
    val num: Int?,
    val name: String?,
    @Json(name = "stream_type") val streamType: String?,
    @Json(name = "stream_id") val streamId: Int,
    @Json(name = "stream_icon") val streamIcon: String?,
    @Json(name = "epg_channel_id") val epgChannelId: String?,
    val added: String?,
    @Json(name = "category_id") val categoryId: String?,
    @Json(name = "custom_sid") val customSid: String?,
    @Json(name = "tv_archive") val tvArchive: Int?,
    @Json(name = "direct_source") val directSource: String?,
    @Json(name = "tv_archive_duration") val tvArchiveDuration: Int?,
)
