/*
 * Drives the manual-entry form to the confirmation screen against the stub server. submit launches
 * the app, opens the form, fills in server, user name and password, and validates them. One test
 * follows a successful import, which stores the account and leaves the live tab as the only
 * screen; the other follows a refused login, whose retry sends a new request.
 */
package com.solbedor.player

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfirmationTest : AppTest() {
    /** Types the stub server's account with [password] in the form and submits it. */
    private fun submit(password: String) {
        launch()
        click("Saisir manuellement")
        compose.onNodeWithText("Serveur").performTextInput(server.baseUrl)
        compose.onNodeWithText("Nom d'utilisateur").performTextInput(USER)
        compose.onNodeWithText("Mot de passe").performTextInput(password)
        click("Valider")
    }

    @Test
    fun importStoresAccountAndOpensLiveTv() {
        submit(PASSWORD)
        assertShown("Connexion reussie")
        assertShown("Abonnement valable jusqu'au 15/06/2030")
        compose.onNodeWithText("Importer ce compte").performScrollTo().performClick()
        assertShown("Lumière 1")

        // Reads the stored account back through the repository, so the check covers what was saved
        // and not only what the screen shows.
        val active = runBlocking { accountRepository().getActiveAccount() }!!
        assertEquals(listOf(server.baseUrl, USER, PASSWORD), listOf(active.server, active.username, active.password))
        // The back stack was cleared: back leaves the app.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        Espresso.pressBackUnconditionally()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsErrorAndRetries() {
        submit("mauvais")
        assertShown("Identifiants incorrects")
        // Counts the server's requests before the retry, so the wait below passes only once the
        // retry has reached the server and not on the error still shown from the first attempt.
        val logins = server.requests.size
        click("Reessayer")
        compose.waitUntil(10_000) { server.requests.size > logins }
        assertShown("Identifiants incorrects")
    }
}
