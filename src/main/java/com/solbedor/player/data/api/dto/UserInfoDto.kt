/*
 * Holds a user record parsed from JSON, nullable throughout; dates and counts are strings, auth an
 * Int, allowed_output_formats a list.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoDto(
    val username: String?,
    val password: String?,
    val message: String?,
    val auth: Int?,
    val status: String?,
    val exp_date: String?,
    val is_trial: String?,
    val active_cons: String?,
    val created_at: String?,
    val max_connections: String?,
    val allowed_output_formats: List<String>?,
)
