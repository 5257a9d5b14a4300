package com.solbedor.player.ui.manualentry

/**
 * Contenu du formulaire de saisie manuelle ; [error] est le message de validation affiche, null
 * tant qu aucune soumission n a ete refusee.
 */
data class ManualEntryUiState(
    val server: String = "",
    val username: String = "",
    val password: String = "",
    val error: String? = null,
)
