package com.solbedor.player.ui.nav

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Onglet de la BottomNavBar.
 *
 * @param route Nom de la route de destination.
 * @param label Texte affiche sous l icone.
 * @param icon Icone de l onglet.
 */
data class BottomTab(
    val route: String,
    val label: String,
    val icon: ImageVector,
)
