/*
 * Drives the confirmation screen through one StateFlow. testConnection moves it to Testing at
 * once, then to Tested or Error from the repository's result, while importAccount saves through
 * the repository before calling back. Both run in viewModelScope, so they stop if the ViewModel is
 * cleared.
 */
package com.solbedor.player.ui.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.ConnectionResult
import com.solbedor.player.domain.model.QrCredentials
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Teste les identifiants avant import, puis enregistre le compte comme compte actif.
 */
@HiltViewModel
class ConfirmationViewModel @Inject constructor(
    private val repo: AccountRepository
) : ViewModel() {

    private val _state = MutableStateFlow<ConfirmationUiState>(ConfirmationUiState.Idle)
    val state: StateFlow<ConfirmationUiState> = _state.asStateFlow()

    fun testConnection(creds: QrCredentials) {
        // Set synchronously, so observers see Testing before the coroutine has started.
        _state.value = ConfirmationUiState.Testing
        viewModelScope.launch {
            // The when expression has no else branch, so it must cover every ConnectionResult
            // case; a new case must be mapped here for this to compile.
            _state.value = when (val result = repo.testConnection(creds)) {
                is ConnectionResult.Ok -> ConfirmationUiState.Tested(result.expiresAt)
                is ConnectionResult.InvalidCredentials ->
                    ConfirmationUiState.Error("Identifiants incorrects")
                is ConnectionResult.NetworkError -> ConfirmationUiState.Error(result.message)
            }
        }
    }

    /** Saves the account as the active one, then calls [onDone] on the main thread. */
    fun importAccount(creds: QrCredentials, expiresAt: Long?, onDone: () -> Unit) {
        viewModelScope.launch {
            repo.saveAccount(creds, expiresAt)
            onDone()
        }
    }
}
