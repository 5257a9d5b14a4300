/*
 * Groups a season's episodes with its number, name and optional cover.
 */
package com.solbedor.player.domain.model

/**
 * episodeCount is a separate field, not computed from episodes.
 */
data class Season(
    val number: Int,
    val name: String,
    val episodeCount: Int,
    val coverUrl: String?,
    val episodes: List<Episode>,
)
