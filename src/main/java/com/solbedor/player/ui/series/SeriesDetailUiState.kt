/*
 * Holds the series detail screen state as one immutable value whose defaults describe an idle
 * screen with nothing loaded or selected and no error.
 */
package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.SeriesDetail

data class SeriesDetailUiState(
    val account: Account? = null,
    val detail: SeriesDetail? = null,
    val selectedSeasonNumber: Int? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)
