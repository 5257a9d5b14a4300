/*
 * Shows the manual Xtream entry form: three text fields bound to ManualEntryViewModel.state, an
 * error line, and the validate and cancel buttons. Each field writes back through its own change
 * handler on the view model, which also clears the last error. Valider calls submit() and passes
 * credentials to onSubmit only when validation succeeds; otherwise the error message set by the
 * view model is shown above the buttons.
 */
package com.solbedor.player.ui.manualentry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.components.LumenButton
import com.solbedor.player.ui.components.LumenButtonStyle
import com.solbedor.player.ui.components.LumenTextField
import com.solbedor.player.ui.theme.LumenColors

/**
 * Formulaire de saisie manuelle d un compte Xtream : serveur, nom d utilisateur et mot de passe.
 * Les identifiants ne partent vers [onSubmit] qu une fois valides.
 */
@Composable
fun ManualEntryScreen(
    onSubmit: (QrCredentials.Xtream) -> Unit,
    onCancel: () -> Unit,
    vm: ManualEntryViewModel = hiltViewModel(),
) {
    // Reading this Compose state property during composition subscribes the screen to it, so each
    // change handler call redraws the fields.
    val state = vm.state

    // Scrolls so the buttons stay reachable when the soft keyboard takes half the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LumenColors.BgBase)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = "Saisie manuelle",
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.headlineMedium,
        )
        LumenTextField(
            value = state.server,
            onValueChange = vm::onServerChange,
            label = "Serveur",
            keyboardType = KeyboardType.Uri,
        )
        LumenTextField(
            value = state.username,
            onValueChange = vm::onUsernameChange,
            label = "Nom d'utilisateur",
        )
        // Masking is left to LumenTextField; the value still reaches the view model exactly as
        // typed, and submit() keeps it untrimmed.
        LumenTextField(
            value = state.password,
            onValueChange = vm::onPasswordChange,
            label = "Mot de passe",
            keyboardType = KeyboardType.Password,
            isPassword = true,
        )
        // Only the first problem found is shown, one message at a time.
        state.error?.let { Text(text = it, color = LumenColors.ErrorRed) }

        Spacer(Modifier.height(8.dp))
        // submit() returns null on the first failing check and stores its message, so onSubmit is
        // skipped; for example, an empty server shows "Le serveur est requis" and nothing
        // navigates.
        LumenButton(
            text = "Valider",
            onClick = { vm.submit()?.let(onSubmit) },
        )
        // Cancel leaves the form state untouched and only calls onCancel.
        LumenButton(
            text = "Annuler",
            onClick = onCancel,
            style = LumenButtonStyle.Secondary,
        )
    }
}
