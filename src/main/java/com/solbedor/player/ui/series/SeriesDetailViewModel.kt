/*
 * Loads one series' detail for the active account into a single state flow the screen observes,
 * and builds episode stream URLs. The series id comes from saved navigation state, and loading
 * starts from init; calling load again retries. Season selection and URL building rely on what a
 * successful load stored.
 */
package com.solbedor.player.ui.series

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.SeriesRepository
import com.solbedor.player.domain.model.Episode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepo: AccountRepository,
    private val seriesRepo: SeriesRepository
) : ViewModel() {

    /**
     * Construction fails when the saved state has no "seriesId", so the screen must be opened with
     * that argument.
     */
    private val seriesId: Int = savedStateHandle["seriesId"]
        ?: throw IllegalStateException("seriesId required")

    /**
     * Starts in loading so the first frame shows progress before the coroutine in load runs.
     */
    private val _state = MutableStateFlow(SeriesDetailUiState(isLoading = true))
    val state: StateFlow<SeriesDetailUiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts clean.
            _state.update { it.copy(isLoading = true, error = null) }
            val account = accountRepo.getActiveAccount()
            if (account == null) {
                _state.update { it.copy(isLoading = false, error = "Aucun compte actif") }
                return@launch
            }
            seriesRepo.getSeriesDetail(account, seriesId)
                .onSuccess { detail ->
                    _state.update {
                        // The selected season is null when the series has no seasons.
                        it.copy(
                            account = account,
                            detail = detail,
                            // Auto-sélectionner la première saison
                            selectedSeasonNumber = detail.seasons.firstOrNull()?.number,
                            isLoading = false
                        )
                    }
                }
                .onFailure { e ->
                    _state.update {
                        // On failure, earlier detail stays in state because only loading and error
                        // change.
                        it.copy(isLoading = false, error = e.message ?: "Erreur")
                    }
                }
        }
    }

    fun selectSeason(seasonNumber: Int) {
        // The number is not checked against the loaded seasons.
        _state.update { it.copy(selectedSeasonNumber = seasonNumber) }
    }

    fun buildEpisodePlayUrl(episode: Episode): String? {
        // Null until a load has succeeded, because the account is stored only on success.
        val account = _state.value.account ?: return null
        return seriesRepo.buildEpisodeStreamUrl(account, episode.id, episode.containerExtension)
    }
}
