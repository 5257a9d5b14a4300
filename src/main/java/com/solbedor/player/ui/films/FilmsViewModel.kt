/*
 * Drives the films screen by loading the active account's VOD categories when the model is
 * created, selecting the first one and loading its movies; later picks go through selectCategory.
 * Every write goes through _state.update, so each change copies the latest snapshot instead of
 * overwriting fields set by another coroutine. The account that loadCategories stores in the state
 * is the one loadMovies reads, so movies can only load once categories have succeeded.
 */
package com.solbedor.player.ui.films

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.VodRepository
import com.solbedor.player.domain.model.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FilmsViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val vodRepo: VodRepository
) : ViewModel() {

    private val _state = MutableStateFlow(FilmsUiState())
    val state: StateFlow<FilmsUiState> = _state.asStateFlow()

    init { loadCategories() }

    /**
     * Each call clears the previous error first; a missing active account or a failed request ends
     * with isLoadingCategories false and a message, while the categories already in the state stay
     * as they were.
     */
    fun loadCategories() {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingCategories = true, error = null) }
            val account = accountRepo.getActiveAccount() ?: run {
                _state.update { it.copy(isLoadingCategories = false, error = "Aucun compte actif") }
                return@launch
            }
            vodRepo.getVodCategories(account).onSuccess { categories ->
                _state.update { it.copy(account = account, categories = categories, isLoadingCategories = false, selectedCategory = categories.firstOrNull()) }
                // This runs only after the update above has stored the account, which loadMovies
                // reads back from _state.value; an empty category list selects nothing and loads
                // no movies.
                categories.firstOrNull()?.let { loadMovies(it) }
            }.onFailure { e ->
                _state.update { it.copy(isLoadingCategories = false, error = e.message ?: "Erreur") }
            }
        }
    }

    fun selectCategory(category: Category) {
        // Clearing the old list first keeps the previous category's films from showing while the
        // new ones load.
        _state.update { it.copy(selectedCategory = category, movies = emptyList()) }
        loadMovies(category)
    }

    /**
     * Each call launches its own coroutine, so quick category changes can overlap; the guards
     * below compare the captured category with the selected one using equals, and whichever
     * response matches the current selection is the only one written.
     */
    private fun loadMovies(category: Category) {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingMovies = true) }
            val account = _state.value.account ?: return@launch
            // A response for a category that is no longer selected is dropped.
            vodRepo.getMovies(account, category.id).onSuccess { items ->
                _state.update { if (it.selectedCategory != category) it else it.copy(isLoadingMovies = false, movies = items) }
            }.onFailure { e ->
                _state.update { if (it.selectedCategory != category) it else it.copy(isLoadingMovies = false, error = e.message ?: "Erreur") }
            }
        }
    }
}
