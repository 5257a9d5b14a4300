/*
 * Immutable movie record whose genre and year default to null, so callers may leave them out.
 */
package com.solbedor.player.domain.model

data class Movie(
    val streamId: Int,
    val name: String,
    val posterUrl: String?,
    val containerExtension: String,
    val rating: Double?,
    val genre: String? = null,
    val year: String? = null
)
