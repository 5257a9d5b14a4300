/*
 * Summarises a series; rating here is a Double.
 */
package com.solbedor.player.domain.model

/**
 * year defaults to null.
 */
data class Series(
    val seriesId: Int,
    val name: String,
    val posterUrl: String?,
    val genre: String?,
    val rating: Double?,
    val year: String? = null,
)
