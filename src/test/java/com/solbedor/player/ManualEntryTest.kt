/*
 * Walks the manual-entry form through each validation message in turn, supplying one more field
 * after each refusal. A complete form then opens the confirmation screen, showing the server and
 * user and masking the password.
 */
package com.solbedor.player

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class ManualEntryTest : AppTest() {
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    @Test
    fun formRefusesMissingFieldsThenOpensConfirmation() {
        launch()
        click("Saisir manuellement")
        click("Valider")
        assertShown("Le serveur est requis")
        type("Serveur", "127.0.0.1")
        click("Valider")
        assertShown("Le serveur doit etre une URL http:// ou https://")
        // performTextInput appends to what the field holds, so the rejected address is cleared
        // before the stub server's full URL is typed.
        compose.onNodeWithText("Serveur").performTextClearance()
        type("Serveur", server.baseUrl)
        click("Valider")
        assertShown("Le nom d'utilisateur est requis")
        type("Nom d'utilisateur", USER)
        click("Valider")
        assertShown("Le mot de passe est requis")
        type("Mot de passe", PASSWORD)
        click("Valider")

        assertShown("Confirmation du compte")
        assertShown(server.baseUrl)
        assertShown(USER)
        // The password appears as one bullet per character, so its length shows but its text does
        // not.
        assertShown("•".repeat(PASSWORD.length))
    }
}
