package com.solbedor.player.domain.usecase

import com.squareup.moshi.JsonClass

/**
 * JSON shape for a Lumen QR code.
 *
 * All fields are nullable, so partial JSON is accepted.
 */
@JsonClass(generateAdapter = true)
internal data class LumenQrJson(
    val v: Int?,
    val brand: String?,
    val type: String?,
    val server: String?,
    val username: String?,
    val password: String?,
    val url: String?,
    val portal: String?,
    val mac: String?,
    val label: String?,
    val expires: String?,
)
