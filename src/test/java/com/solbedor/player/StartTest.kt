/*
 * Checks where the app opens: onboarding on a fresh install, and the live tab when an active
 * account is already stored.
 */
package com.solbedor.player

import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun freshInstallOpensOnboarding() {
        launch()
        assertShown("Le luxe de regarder.")
        assertShown("Scanner mon QR code")
    }

    @Test
    fun storedActiveAccountOpensLiveTv() {
        storeAccount()
        launch()
        // The first live category's channels.
        assertShown("Lumière 1")
    }
}
