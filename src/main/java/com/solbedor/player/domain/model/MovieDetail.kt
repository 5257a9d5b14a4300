/*
 * Holds a movie stream's full details; only streamId, name and containerExtension are required.
 */
package com.solbedor.player.domain.model

/**
 * Year, rating and duration are kept as nullable strings, not numbers.
 */
data class MovieDetail(
    val streamId: Int,
    val name: String,
    val originalName: String?,
    val coverUrl: String?,
    val posterUrl: String?,
    val backdropUrl: String?,
    val year: String?,
    val rating: String?,
    val genre: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val durationMinutes: String?,
    val containerExtension: String,
)
