/*
 * Tests AccountRepository, wired from the real modules, against the stub server. The first test
 * maps each kind of reply to a ConnectionResult: success carrying the expiry, refused credentials,
 * a body it cannot read, and failed connections. The second checks that saving keeps a single
 * active account and that deleting removes both the account and its stored credentials.
 */
package com.solbedor.player.data

import com.solbedor.player.AppTest
import com.solbedor.player.data.prefs.PrefsModule
import com.solbedor.player.data.repository.ConnectionResult
import com.solbedor.player.domain.model.QrCredentials
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountRepositoryTest : AppTest() {
    @Test
    fun testConnectionTellsSuccessRejectionAndBadReplies() = runBlocking {
        val repo = accountRepository()
        // exp_date is in seconds, the expiry in milliseconds.
        assertEquals(ConnectionResult.Ok(1_907_755_200_000), repo.testConnection(credentials()))
        assertEquals(ConnectionResult.InvalidCredentials, repo.testConnection(credentials("faux")))
        // An empty JSON object is not an answer the repository accepts, and it comes back as a
        // network error with its own message rather than as refused credentials.
        serving("{}") {
            assertEquals(ConnectionResult.NetworkError("Reponse serveur invalide"),
                repo.testConnection(QrCredentials.Xtream(it, USER, PASSWORD, null)))
        }
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // A wrong path under the server, a refused port and an M3U entry each give NetworkError;
        // only the type is checked, and the case's text names a failing case.
        listOf(
            QrCredentials.Xtream("${server.baseUrl}/live", USER, PASSWORD, null),
            QrCredentials.Xtream("http://127.0.0.1:$closedPort", USER, PASSWORD, null),
            QrCredentials.M3uUrl("${server.baseUrl}/list.m3u", null),
        ).forEach { assertTrue("$it", repo.testConnection(it) is ConnectionResult.NetworkError) }
    }

    @Test
    fun saveKeepsOneActiveAccountAndDeleteDropsItsCredentials() = runBlocking {
        val repo = accountRepository()
        val first = repo.saveAccount(credentials(), null)
        val second = repo.saveAccount(QrCredentials.Xtream(server.baseUrl, "lea", "lune", "Salon"), 42L)
        val active = repo.getActiveAccount()!!
        assertEquals(listOf(second, "lea", "lune", "Salon", 42L),
            listOf(active.id, active.username, active.password, active.label, active.expiresAt))
        // Saving the second account makes it the active one and clears the flag on the first.
        assertEquals(mapOf(first to false, second to true),
            repo.observeAllAccounts().first().associate { it.id to it.isActive })

        repo.delete(second)
        assertEquals(listOf(first), repo.observeAllAccounts().first().map { it.id })
        // A new credential store is built, so the check reads what is stored and not only what the
        // repository reports.
        assertNull(PrefsModule.provideSecureCredentialStore(context).getUsername(second))
    }
}
