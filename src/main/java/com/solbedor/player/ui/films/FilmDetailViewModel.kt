/*
 * Loads one film's detail for the active account, keeps it in a StateFlow, and builds its stream
 * URL on demand. The film id comes from the saved-state arguments. load runs once at construction
 * and can be called again, and each run clears the error and shows loading first. A missing
 * account or a failed fetch ends in an error text, and only a success stores the account alongside
 * the detail.
 */
package com.solbedor.player.ui.films

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FilmDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepo: AccountRepository,
    private val vodRepo: VodRepository
) : ViewModel() {

    /**
     * Read once at construction; a missing "vodId" argument fails the ViewModel creation instead
     * of loading an unknown film.
     */
    private val vodId: Int = savedStateHandle.get<Int>("vodId")
        ?: throw IllegalStateException("vodId required")

    /**
     * Starts in loading, so the screen shows a spinner rather than an empty state before init's
     * load updates it.
     */
    private val _state = MutableStateFlow(FilmDetailUiState(isLoading = true))
    val state: StateFlow<FilmDetailUiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            // A retry clears the old error but keeps any earlier detail, since copy replaces only
            // these two fields.
            _state.update { it.copy(isLoading = true, error = null) }
            val account = accountRepo.getActiveAccount()
            if (account == null) {
                _state.update { it.copy(isLoading = false, error = "Aucun compte actif") }
                return@launch
            }
            // An exception without a message falls back to the generic "Erreur" text.
            vodRepo.getMovieDetail(account, vodId)
                .onSuccess { detail ->
                    _state.update { it.copy(account = account, detail = detail, isLoading = false) }
                }
                .onFailure { e ->
                    _state.update { it.copy(isLoading = false, error = e.message ?: "Erreur") }
                }
        }
    }

    /**
     * Returns null until a load has succeeded, since only the success path stores the account and
     * the detail.
     */
    fun buildPlayUrl(): String? {
        val account = _state.value.account ?: return null
        val detail = _state.value.detail ?: return null
        return vodRepo.buildStreamUrl(account, detail.streamId, detail.containerExtension)
    }
}
