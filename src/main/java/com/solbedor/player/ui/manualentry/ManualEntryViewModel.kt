package com.solbedor.player.ui.manualentry

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.solbedor.player.domain.model.QrCredentials
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Tient le formulaire de saisie manuelle d un compte Xtream et le valide a la soumission.
 */
@HiltViewModel
class ManualEntryViewModel @Inject constructor() : ViewModel() {

    /**
     * Compose state rather than a flow, so each keystroke reaches the text fields in the same
     * frame.
     */
    var state by mutableStateOf(ManualEntryUiState())
        /**
         * Only the change handlers and submit replace the state.
         */
        private set

    // Editing a field clears the last refusal message.
    fun onServerChange(value: String) {
        state = state.copy(server = value, error = null)
    }

    fun onUsernameChange(value: String) {
        state = state.copy(username = value, error = null)
    }

    fun onPasswordChange(value: String) {
        state = state.copy(password = value, error = null)
    }

    /**
     * Returns the credentials when every field is valid; otherwise sets [ManualEntryUiState.error]
     * to the first problem found and returns null. Server and username are trimmed, the password is
     * kept as typed.
     */
    fun submit(): QrCredentials.Xtream? {
        val s = state
        val server = s.server.trim()
        // Checks run in this order and the first failing one wins: an empty server with an empty
        // password reports only the server.
        val error = when {
            server.isEmpty() -> "Le serveur est requis"
            !SERVER_URL.matches(server) -> "Le serveur doit etre une URL http:// ou https://"
            s.username.isBlank() -> "Le nom d'utilisateur est requis"
            // An all-space password is refused, but spaces around a real password are kept.
            s.password.isBlank() -> "Le mot de passe est requis"
            else -> null
        }
        if (error != null) {
            state = s.copy(error = error)
            return null
        }
        return QrCredentials.Xtream(server, s.username.trim(), s.password, label = null)
    }

    private companion object {
        /** http or https, a host, then anything without spaces (port, path). */
        val SERVER_URL = Regex("^https?://[^\\s/?#]+\\S*$", RegexOption.IGNORE_CASE)
    }
}
