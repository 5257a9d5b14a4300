/*
 * Holds one immutable snapshot of the live TV screen; the defaults describe the state before any
 * loading, and updates replace it with copies.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.LiveChannel

data class LiveTvUiState(
    val account: Account? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategory: Category? = null,
    val channels: List<LiveChannel> = emptyList(),
    val isLoadingCategories: Boolean = false,
    val isLoadingChannels: Boolean = false,
    val error: String? = null,
)
