package com.solbedor.player.domain.model

/**
 * id is a String but parentId an Int, so comparing them needs conversion.
 */
data class Category(
    val id: String,
    val name: String,
    /** Id da categoria-pai; null quando não aplicável. */
    val parentId: Int? = null
)
