/*
 * Base class for the app-level tests: a Robolectric runner, an empty Compose rule that attaches to
 * whichever activity is launched, and helpers that wire the real repository modules by hand. A
 * test usually stores an account through storeAccount, then calls launch to start MainActivity,
 * then drives the UI with click and assertShown, both of which first wait for their text to
 * appear. The stub server in the companion object starts on first use and is shared by every
 * subclass, and the fake keystore is installed before any test of a class runs.
 */
package com.solbedor.player

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solbedor.player.data.api.NetworkModule
import com.solbedor.player.data.db.DatabaseModule
import com.solbedor.player.data.prefs.PrefsModule
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.domain.model.QrCredentials
import com.solbedor.player.stubs.FakeAndroidKeyStore
import com.solbedor.player.stubs.XtreamStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the tests that run the app as its manifest starts it, against the stub Xtream server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * createEmptyComposeRule starts no activity of its own, so launch must run before any lookup
     * can find nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Null until launch; closeActivity then closes it after each test and does nothing when the
     * test never launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /** The app's own modules, joined as Hilt joins them. */
    protected fun accountRepository(): AccountRepository {
        // Each call builds a new Moshi, OkHttp client and Retrofit chain from the modules' provide
        // functions.
        val moshi = NetworkModule.provideMoshi()
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), moshi)
        return AccountRepository(
            DatabaseModule.provideAccountDao(DatabaseModule.provideDatabase(context)),
            PrefsModule.provideSecureCredentialStore(context),
            NetworkModule.provideXtreamApi(retrofit),
        )
    }

    /**
     * Any password other than the default makes the stub server refuse the login, which the
     * rejection tests rely on.
     */
    protected fun credentials(password: String = PASSWORD) =
        QrCredentials.Xtream(server.baseUrl, USER, password, null)

    /** Stores the stub server's account as the active one, as an import does. */
    protected fun storeAccount(): String = runBlocking { accountRepository().saveAccount(credentials(), null) }

    protected fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun closeActivity() {
        scenario?.close()
    }

    /**
     * Polls the semantics tree until at least one node has exactly this text, failing the test
     * after timeoutMs, ten seconds by default.
     */
    protected fun waitForText(text: String, timeoutMs: Long = 10_000) {
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    protected fun click(text: String) {
        waitForText(text)
        // Clicks the first node found, so text shown more than once, like a tab label beside a
        // screen title, resolves to one node instead of failing.
        compose.onAllNodesWithText(text)[0].performClick()
    }

    protected fun assertShown(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text)[0].assertExists()
    }

    companion object {
        const val USER = "camille"
        const val PASSWORD = "soleil2030"
        val server: XtreamStubServer by lazy { XtreamStubServer().start() }

        /**
         * Runs once per test class before any of its tests, so the fake keystore is in place
         * before a test stores credentials.
         */
        @BeforeClass
        @JvmStatic
        fun installKeystore() = FakeAndroidKeyStore.install()
    }
}
