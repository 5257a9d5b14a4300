/*
 * Loads the active account's series categories on creation, selects the first and fetches its
 * series, exposing everything as one read-only state flow. Every step runs in viewModelScope and
 * writes through atomic update on the private mutable flow. loadSeries reads the account that
 * loadCategories stores, so series requests depend on categories having loaded first.
 */
package com.solbedor.player.ui.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.SeriesRepository
import com.solbedor.player.domain.model.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val seriesRepo: SeriesRepository
) : ViewModel() {

    private val _state = MutableStateFlow(SeriesUiState())
    val state: StateFlow<SeriesUiState> = _state.asStateFlow()

    init { loadCategories() }

    fun loadCategories() {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingCategories = true, error = null) }
            // Without an active account, loading stops with an error before any request is made.
            val account = accountRepo.getActiveAccount() ?: run {
                _state.update { it.copy(isLoadingCategories = false, error = "Aucun compte actif") }
                return@launch
            }
            // On success the first category, or null for an empty list, becomes selected, and the
            // account is stored here for loadSeries to reuse.
            seriesRepo.getSeriesCategories(account).onSuccess { categories ->
                _state.update { it.copy(account = account, categories = categories, isLoadingCategories = false, selectedCategory = categories.firstOrNull()) }
                categories.firstOrNull()?.let { loadSeries(it) }
            }.onFailure { e ->
                _state.update { it.copy(isLoadingCategories = false, error = e.message ?: "Erreur") }
            }
        }
    }

    fun selectCategory(category: Category) {
        // Emptying the list first keeps series from the previous category off screen while the new
        // request runs.
        _state.update { it.copy(selectedCategory = category, seriesList = emptyList()) }
        loadSeries(category)
    }

    private fun loadSeries(category: Category) {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingSeries = true) }
            // Returns without a request when no account has been stored by loadCategories.
            val account = _state.value.account ?: return@launch
            // Each selection launches its own request; a response for a category that is no longer
            // selected is dropped, so rapid switching cannot let an older one overwrite a newer one.
            seriesRepo.getSeriesList(account, category.id).onSuccess { items ->
                _state.update { if (it.selectedCategory != category) it else it.copy(isLoadingSeries = false, seriesList = items) }
            }.onFailure { e ->
                _state.update { if (it.selectedCategory != category) it else it.copy(isLoadingSeries = false, error = e.message ?: "Erreur") }
            }
        }
    }
}
