/*
 * Immutable live channel record with an integer stream id, where the logo, EPG id, category and
 * number are nullable.
 */
package com.solbedor.player.domain.model

data class LiveChannel(
    val streamId: Int,
    val name: String,
    val logoUrl: String?,
    val epgChannelId: String?,
    val categoryId: String?,
    val number: Int?
)
