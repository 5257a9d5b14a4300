/*
 * Checks the first screen of a fresh install and that its buttons lead to the QR scanner, which
 * Annuler leaves again, and to the manual-entry form.
 */
package com.solbedor.player

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class OnboardingTest : AppTest() {
    @Test
    fun onboardingOpensScannerAndForm() {
        launch()
        assertShown("Le luxe de regarder.")
        compose.onNodeWithText("IPTV", substring = true).assertExists() // the logo
        click("Scanner mon QR code")
        assertShown("Scanner le QR code")
        click("Annuler")
        click("Saisir manuellement")
        assertShown("Saisie manuelle")
    }
}
