package com.solbedor.player.ui.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.ConnectionResult
import com.solbedor.player.domain.model.QrCredentials
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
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

    private var testJob: Job? = null
    private var importJob: Job? = null

    fun testConnection(creds: QrCredentials) {
        // A retry replaces any test still running, so an older answer cannot overwrite the newer
        // one.
        testJob?.cancel()
        _state.value = ConfirmationUiState.Testing
        testJob = viewModelScope.launch {
            _state.value = when (val result = repo.testConnection(creds)) {
                is ConnectionResult.Ok -> ConfirmationUiState.Tested(result.expiresAt)
                is ConnectionResult.InvalidCredentials ->
                    ConfirmationUiState.Error("Identifiants incorrects")
                is ConnectionResult.NetworkError -> ConfirmationUiState.Error(result.message)
            }
        }
    }

    /**
     * Saves the account, then calls [onDone] on the main thread. A second tap while the first
     * import runs is ignored, so the account is stored once.
     */
    fun importAccount(creds: QrCredentials, expiresAt: Long?, onDone: () -> Unit) {
        if (importJob?.isActive == true) return
        importJob = viewModelScope.launch {
            try {
                repo.saveAccount(creds, expiresAt)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = ConfirmationUiState.Error(e.message ?: "Import impossible")
                return@launch
            }
            onDone()
        }
    }
}
