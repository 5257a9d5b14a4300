package com.solbedor.player.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solbedor.player.ui.placeholder.PlaceholderScreen

/**
 * Contenu de la route Historique : ecran d attente en place de l historique.
 */
val historiqueRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    PlaceholderScreen(
        title = "Historique",
        message = "Bientot disponible. Le suivi de tes lectures arrivera tres vite.",
    )
}
