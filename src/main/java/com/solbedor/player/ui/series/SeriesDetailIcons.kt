/*
 * Supplies a shared composable lambda that draws the back arrow for the series detail screen.
 */
package com.solbedor.player.ui.series

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.solbedor.player.ui.theme.LumenColors

/**
 * Icône du bouton retour de l'écran de détail d'une série.
 */
internal object SeriesDetailIcons {
    /**
     * Kept as a lambda value so it can be passed directly as a composable slot; "Retour" is its
     * accessibility description.
     */
    val backIcon: @Composable () -> Unit = {
                    Icon(
                        Icons.Default.ArrowBack, contentDescription = "Retour",
                        tint = LumenColors.TextPrimary
                    )
                }
}
