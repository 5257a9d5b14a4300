/*
 * Shows the start screen for a user without an account: a centered column with the logo, a tagline
 * and two buttons. The screen keeps no state of its own; each button only calls the lambda it was
 * given (onScanQr or onManualEntry), so the caller decides where navigation goes.
 */
package com.solbedor.player.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solbedor.player.ui.components.LumenButton
import com.solbedor.player.ui.components.LumenButtonStyle
import com.solbedor.player.ui.components.LumenLogo
import com.solbedor.player.ui.theme.LumenColors

/**
 * Ecran d accueil sans compte. Affiche le logo Lumen et deux CTAs :
 * scanner un QR code ou saisir manuellement les informations du compte.
 */
@Composable
fun OnboardingScreen(
    onScanQr: () -> Unit,
    onManualEntry: () -> Unit,
) {
    // The centered arrangement keeps the whole block in the middle of the screen whatever its
    // height, and the 32 dp padding keeps content away from the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LumenColors.BgBase)
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LumenLogo()
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Le luxe de regarder.",
            color = LumenColors.TextSecondary,
            textAlign = TextAlign.Center,
        )
        // The 48 dp gap sets the tagline apart from the buttons, while the 12 dp gap below keeps
        // the two buttons together as a group.
        Spacer(Modifier.height(48.dp))
        // Primary action with the default button style; its icon has a null content description
        // because the button text already names the action.
        LumenButton(
            text = "Scanner mon QR code",
            onClick = onScanQr,
            leading = {
                Icon(
                    imageVector = Icons.Default.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = LumenColors.TextPrimary,
                )
            },
        )
        Spacer(Modifier.height(12.dp))
        // The Secondary style shows manual entry as the lesser option after QR scanning.
        LumenButton(
            text = "Saisir manuellement",
            onClick = onManualEntry,
            style = LumenButtonStyle.Secondary,
        )
    }
}
