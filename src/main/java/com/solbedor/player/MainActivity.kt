/*
 * The activity, once injected by its base class, sets Compose content that wraps the navigation
 * host in the app theme.
 */
package com.solbedor.player

import android.os.Bundle
import androidx.activity.compose.setContent
import com.solbedor.player.ui.nav.LumenNavHost
import com.solbedor.player.ui.theme.LumenTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LumenTheme { LumenNavHost() }
        }
    }
}
