/*
 * Hosts manual credential entry: a submitted Xtream credential is stored in the shared pending
 * state, then the app opens confirmation, while cancelling pops back.
 */
package com.solbedor.player.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.manualentry.ManualEntryScreen

@Composable
fun AnimatedContentScope.ManualEntryDestination(
    nav: NavBackStackEntry,
    navController: NavHostController,
    pendingCredentials: MutableState<QrCredentials?>
) {
    // The state is set before navigating because confirmation draws nothing while it is null.
    ManualEntryScreen(
        onSubmit = { creds: QrCredentials.Xtream ->
            pendingCredentials.value = creds
            navController.navigate(Routes.CONFIRMATION) {
                // Removing this form from the stack makes Back from confirmation skip it.
                popUpTo(Routes.MANUAL_ENTRY) { inclusive = true }
            }
        },
        onCancel = { navController.popBackStack() }
    )
}
