/*
 * Holds a server's address, ports, protocol and clock values as parsed from JSON; every field may
 * be null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerInfoDto(
    val url: String?,
    val port: String?,
    val https_port: String?,
    val server_protocol: String?,
    val rtmp_port: String?,
    val timezone: String?,
    val timestamp_now: Long?,
    val time_now: String?,
)
