package com.solbedor.player.domain.usecase

import com.squareup.moshi.JsonClass

/**
 * JSON shape for a generic Xtream QR payload.
 *
 * Example payload (all fields are String?, so partial JSON is accepted):
 * ```json
 * { "server": "http://host.example:8080", "username": "user", "password": "pass", "label": "My Provider" }
 * ```
 */
@JsonClass(generateAdapter = true)
internal data class GenericXtreamJson(
    val server: String?,
    val username: String?,
    val password: String?,
    val label: String?,
)
