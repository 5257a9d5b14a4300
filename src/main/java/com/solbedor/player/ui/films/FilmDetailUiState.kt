/*
 * Film detail screen state; account and detail are filled together by a successful load.
 */
package com.solbedor.player.ui.films

import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.MovieDetail

data class FilmDetailUiState(
    val account: Account? = null,
    val detail: MovieDetail? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)
