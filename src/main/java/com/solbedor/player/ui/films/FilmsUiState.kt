package com.solbedor.player.ui.films

import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.Movie

/**
 * Single snapshot rendered by the films screen; categories and movies load independently, so each
 * has its own loading flag.
 */
data class FilmsUiState(
    val account: Account? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategory: Category? = null,
    val movies: List<Movie> = emptyList(),
    val isLoadingCategories: Boolean = false,
    val isLoadingMovies: Boolean = false,
    val error: String? = null
)
