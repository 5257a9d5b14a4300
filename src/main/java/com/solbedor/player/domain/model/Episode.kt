/*
 * Immutable episode record in which the duration is an optional string and the container extension
 * is required.
 */
package com.solbedor.player.domain.model

data class Episode(
    val id: String,
    val number: Int,
    val title: String,
    val thumbnailUrl: String?,
    val plot: String?,
    val durationMinutes: String?,
    val containerExtension: String,
    val season: Int
)
