package com.solbedor.player.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO de respuesta al login.
 */
@JsonClass(generateAdapter = true)
data class XtreamLoginResponse(
    @Json(name = "user_info") val userInfo: UserInfoDto?,
    @Json(name = "server_info") val serverInfo: ServerInfoDto?
)
