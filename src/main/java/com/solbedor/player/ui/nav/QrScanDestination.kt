/*
 * Hosts the QR scanner: scanned credentials are stored in the shared pending state before opening
 * confirmation, which draws nothing without them, while cancelling pops back.
 */
package com.solbedor.player.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.qrscan.QrScanScreen

@Composable
fun AnimatedContentScope.QrScanDestination(
    nav: NavBackStackEntry,
    navController: NavHostController,
    pendingCredentials: MutableState<QrCredentials?>
) {
    QrScanScreen(
        onScanned = { creds ->
            pendingCredentials.value = creds
            navController.navigate(Routes.CONFIRMATION) {
                // The scanner is dropped from the back stack, so Back from confirmation returns
                // past it instead of reopening the camera.
                popUpTo(Routes.QR_SCAN) { inclusive = true }
            }
        },
        onCancel = { navController.popBackStack() }
    )
}
