/*
 * Hosts the live TV screen and turns a channel click into navigation to the player route, which is
 * built from the channel's URL and name.
 */
package com.solbedor.player.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solbedor.player.ui.livetv.LiveTvScreen

@Composable
fun AnimatedContentScope.LiveTvDestination(
    nav: NavBackStackEntry,
    navController: NavHostController
) {
    LiveTvScreen(
        onChannelClick = { url, name ->
            navController.navigate(Routes.player(url, name))
        }
    )
}
