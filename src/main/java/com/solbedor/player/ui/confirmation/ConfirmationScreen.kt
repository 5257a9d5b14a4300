/*
 * Confirms an account read from QR credentials before it is imported. On entry it asks the view
 * model to test the connection, then shows an Xtream summary with the server partly masked and the
 * password reduced to dots. Below that it renders the view model's current state. A successful
 * test offers an import button that passes the credentials, the reported expiry and onImported to
 * the view model, and a failure offers a retry of the same test. Non-Xtream credentials get only
 * an unsupported notice, though the test still runs for them.
 */
package com.solbedor.player.ui.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.components.LumenButton
import com.solbedor.player.ui.theme.LumenColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ConfirmationScreen(
    credentials: QrCredentials,
    onImported: () -> Unit,
    onBack: () -> Unit,
    model: ConfirmationViewModel = hiltViewModel()
) {
    // Collecting turns the view model's state flow into Compose state, so each new state
    // recomposes the when block below.
    val state by model.state.collectAsState()

    // Keyed on credentials, the test runs when the screen enters composition and again only if a
    // different credentials value arrives; ordinary recompositions do not repeat it.
    LaunchedEffect(credentials) {
        model.testConnection(credentials)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LumenColors.BgBase)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = "Confirmation du compte",
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.headlineMedium
        )

        if (credentials is QrCredentials.Xtream) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Text("Type:", color = LumenColors.TextSecondary)
                Text("Xtream Codes", color = LumenColors.TextPrimary)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Text("Serveur:", color = LumenColors.TextSecondary)
                Text(maskServer(credentials.server), color = LumenColors.TextPrimary)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Text("Username:", color = LumenColors.TextSecondary)
                Text(credentials.username, color = LumenColors.TextPrimary)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Text("Password:", color = LumenColors.TextSecondary)
                // One dot per character but never more than 12, so a 20-character password shows
                // 12 dots and an empty one shows none.
                Text("•".repeat(credentials.password.length.coerceAtMost(12)), color = LumenColors.TextPrimary)
            }
            Text(
                text = credentials.label ?: "Compte Lumen",
                color = LumenColors.AccentMagenta,
                style = MaterialTheme.typography.titleLarge
            )
        } else {
            Text(
                text = "Type non Xtream non supporte en v1",
                color = LumenColors.ErrorRed
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Binding state to s lets each branch read its smart-cast fields, such as expiresAt or
        // message.
        when (val s = state) {
            is ConfirmationUiState.Idle -> Unit
            is ConfirmationUiState.Testing -> {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LumenColors.AccentMagenta)
                    Text("Test de la connexion...", color = LumenColors.TextSecondary)
                }
            }
            is ConfirmationUiState.Tested -> {
                Text("Connexion reussie", color = LumenColors.SuccessGreen)
                // The expiry line appears only when the test reported one.
                s.expiresAt?.let { Text("Abonnement valable jusqu'au ${formatDate(it)}", color = LumenColors.TextSecondary) }
                // The import passes the expiry held by this Tested state, so it matches the date
                // shown above.
                LumenButton(
                    text = "Importer ce compte",
                    onClick = { model.importAccount(credentials, s.expiresAt, onImported) }
                )
            }
            is ConfirmationUiState.Error -> {
                Text(s.message, color = LumenColors.ErrorRed)
                // Retrying reuses the same credentials and the same call as the initial effect.
                LumenButton(text = "Reessayer", onClick = { model.testConnection(credentials) })
            }
        }
    }
}

private fun maskServer(server: String): String {
    // Each run of six or more lowercase letters or digits keeps its first three and last two
    // characters, so "streamhost.tv" becomes "str***st.tv"; shorter runs, uppercase letters and
    // punctuation stay as they are.
    return Regex("([a-z0-9]{3})[a-z0-9]+([a-z0-9]{2})").replace(server, "$1***$2")
}

/**
 * ms is read as epoch milliseconds and printed as day/month/year in the default time zone.
 */
private fun formatDate(ms: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(ms))
