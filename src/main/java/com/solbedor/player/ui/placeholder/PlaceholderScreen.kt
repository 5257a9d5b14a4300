/*
 * Renders a full-screen centered placeholder, with the app logo, a title and a message stacked in
 * one column over the base background color. Callers supply only the two strings, while colors,
 * spacing and text styles are fixed here.
 */
package com.solbedor.player.ui.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solbedor.player.ui.components.LumenLogo
import com.solbedor.player.ui.theme.LumenColors

/**
 * Composable placeholder partagé : logo, titre et message centrés sur le fond de l'application.
 */
@Composable
fun PlaceholderScreen(title: String, message: String) {
    // fillMaxSize comes before padding, so the background covers the whole screen and the 24 dp
    // inset only shrinks the area the content is centered in.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LumenColors.BgBase)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        LumenLogo(fontSize = 36.sp)
        Spacer(Modifier.height(24.dp))
        Text(
            text = title,
            color = LumenColors.TextPrimary,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        // The title sits 24 dp below the logo but only 8 dp above the message, which groups the
        // two texts together.
        Spacer(Modifier.height(8.dp))
        Text(
            text = message,
            color = LumenColors.TextSecondary,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}
