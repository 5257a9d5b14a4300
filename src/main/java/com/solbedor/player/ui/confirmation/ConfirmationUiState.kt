package com.solbedor.player.ui.confirmation

/**
 * Etats de l ecran de confirmation : rien de lance, test en cours, test reussi (avec la date
 * d expiration quand le serveur en donne une), ou erreur a afficher.
 */
sealed class ConfirmationUiState {
    /**
     * Idle holds before any test; Testing lasts until the repository answers.
     */
    object Idle : ConfirmationUiState()

    object Testing : ConfirmationUiState()

    /** [expiresAt] is in epoch milliseconds, null when the server gave no expiry. */
    data class Tested(val expiresAt: Long?) : ConfirmationUiState()

    /**
     * The message is shown to the user exactly as given.
     */
    data class Error(val message: String) : ConfirmationUiState()
}
