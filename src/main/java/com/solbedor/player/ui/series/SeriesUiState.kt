/*
 * Immutable snapshot of the series screen that the view model replaces through copy; separate
 * loading flags track the category and series requests, and error holds the latest failure text.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.Series

data class SeriesUiState(
    val account: Account? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategory: Category? = null,
    val seriesList: List<Series> = emptyList(),
    val isLoadingCategories: Boolean = false,
    val isLoadingSeries: Boolean = false,
    val error: String? = null
)
