/*
 * Builds the app's navigation: a Scaffold whose bottom bar appears only on the four tab routes,
 * and a NavHost that maps each route to its screen. The start route comes from NavStartViewModel,
 * and nothing is composed until it is known. The QR scan, manual entry and confirmation
 * destinations share pendingCredentials, a holder remembered above the NavHost, so a value set on
 * one of those screens is still there on the next. Detail and player screens get their arguments
 * through Routes builders and the back stack entry.
 */
package com.solbedor.player.ui.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.ui.films.FilmDetailScreen
import com.solbedor.player.ui.films.FilmsScreen
import com.solbedor.player.ui.onboarding.OnboardingScreen
import com.solbedor.player.ui.player.PlayerScreen
import com.solbedor.player.ui.series.SeriesDetailScreen
import com.solbedor.player.ui.series.SeriesScreen
import com.solbedor.player.ui.theme.LumenColors

/** Onglets de la BottomNavBar, dans leur ordre d affichage. */
private val bottomTabs = listOf(
    BottomTab(Routes.LIVE_TV, "Live TV", Icons.Default.LiveTv),
    BottomTab(Routes.FILMS, "Films", Icons.Default.Movie),
    BottomTab(Routes.SERIES, "Series", Icons.Default.VideoLibrary),
    BottomTab(Routes.HISTORIQUE, "Historique", Icons.Default.History),
)

/**
 * Graphe de navigation de l app. Rien n est affiche tant que NavStartViewModel n a pas choisi
 * l ecran de depart ; la barre du bas n apparait que sur les quatre onglets.
 */
@Composable
fun LumenNavHost(startViewModel: NavStartViewModel = hiltViewModel()) {
    // Null means the start screen has not been chosen yet.
    val startDestination by startViewModel.startDestination.collectAsState()
    // The early return skips everything below, so the nav controller and the Scaffold are only
    // created once a start route exists.
    val start = startDestination ?: return
    val navController = rememberNavController()
    // Remembered at this level rather than in one destination, so it lives as long as LumenNavHost
    // stays composed and is shared by the three destinations that receive it.
    val pendingCredentials = remember { mutableStateOf<QrCredentials?>(null) }
    // As state, so the bottom bar recomposes after each navigation; for routes with arguments,
    // destination.route is the route pattern, not the filled-in path.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // The bottom bar is shown only when the current route equals one of the bottomTabs routes;
    // onboarding, detail and player routes hide it.
    Scaffold(
        containerColor = LumenColors.BgBase,
        bottomBar = {
            if (bottomTabs.any { it.route == currentRoute }) BottomNavBar(navController, currentRoute)
        },
    ) { padding ->
        NavHost(navController, startDestination = start, modifier = Modifier.padding(padding)) {
            composable(Routes.ONBOARDING) {
                OnboardingScreen(
                    onScanQr = { navController.navigate(Routes.QR_SCAN) },
                    onManualEntry = { navController.navigate(Routes.MANUAL_ENTRY) },
                )
            }
            // These three destinations receive the same pendingCredentials holder and the nav
            // controller.
            composable(Routes.QR_SCAN) { QrScanDestination(it, navController, pendingCredentials) }
            composable(Routes.MANUAL_ENTRY) { ManualEntryDestination(it, navController, pendingCredentials) }
            composable(Routes.CONFIRMATION) { ConfirmationDestination(it, pendingCredentials, navController) }
            composable(Routes.LIVE_TV) { LiveTvDestination(it, navController) }
            composable(Routes.FILMS) {
                FilmsScreen(onFilmClick = { vodId -> navController.navigate(Routes.filmDetail(vodId)) })
            }
            // vodId is declared as an Int argument of the route; FilmDetailScreen itself receives
            // only its play and back callbacks here.
            composable(Routes.FILM_DETAIL, arguments = listOf(navArgument("vodId") { type = NavType.IntType })) {
                FilmDetailScreen(
                    onPlay = { url, title -> navController.navigate(Routes.player(url, title)) },
                    onBack = { navController.popBackStack() },
                )
            }
            composable(Routes.SERIES) {
                SeriesScreen(onSeriesClick = { seriesId -> navController.navigate(Routes.seriesDetail(seriesId)) })
            }
            // seriesId is declared as an Int in the same way as vodId above.
            composable(Routes.SERIES_DETAIL, arguments = listOf(navArgument("seriesId") { type = NavType.IntType })) {
                SeriesDetailScreen(
                    onPlayEpisode = { url, title -> navController.navigate(Routes.player(url, title)) },
                    onBack = { navController.popBackStack() },
                )
            }
            // orEmpty turns a missing url or name argument into an empty string rather than null
            // before it reaches PlayerScreen.
            composable(Routes.PLAYER) { entry ->
                PlayerScreen(
                    url = entry.arguments?.getString("url").orEmpty(),
                    name = entry.arguments?.getString("name").orEmpty(),
                    onBack = { navController.popBackStack() },
                )
            }
            // The content for this route is a value defined elsewhere rather than an inline
            // lambda.
            composable(Routes.HISTORIQUE, content = historiqueRoute)
        }
    }
}

@Composable
private fun BottomNavBar(navController: NavHostController, currentRoute: String?) {
    // Items are laid out in the order of bottomTabs.
    NavigationBar(containerColor = LumenColors.BgSurface) {
        bottomTabs.forEach { tab ->
            NavigationBarItem(
                selected = tab.route == currentRoute,
                onClick = {
                    // Live TV is the root of the tabs: each tab replaces the one above it, and keeps
                    // its state when it comes back.
                    navController.navigate(tab.route) {
                        // For example, on Films, tapping Series pops Films, saving its state, and
                        // pushes Series above Live TV, which is not popped because the pop is not
                        // inclusive; tapping Films again restores its saved state, and
                        // launchSingleTop keeps a reselected tab from being stacked twice.
                        popUpTo(Routes.LIVE_TV) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(tab.label) },
            )
        }
    }
}
