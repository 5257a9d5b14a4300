/*
 * Shows the confirmation screen for credentials that the QR scan or manual entry destinations
 * leave in a shared MutableState before navigating here. Importing clears that state and resets
 * navigation to live TV, while Back simply pops.
 */
package com.solbedor.player.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.confirmation.ConfirmationScreen

@Composable
fun AnimatedContentScope.ConfirmationDestination(
    nav: NavBackStackEntry,
    pendingCredentials: MutableState<QrCredentials?>,
    navController: NavHostController
) {
    // Nothing to show until credentials are pending
    val creds = pendingCredentials.value ?: return
    ConfirmationScreen(
        credentials = creds,
        onImported = {
            pendingCredentials.value = null
            navController.navigate(Routes.LIVE_TV) {
                // Popping up to id 0 inclusive clears the back stack, so live TV becomes the root
                // and Back cannot return here.
                popUpTo(0) { inclusive = true }
            }
        },
        onBack = { navController.popBackStack() }
    )
}
