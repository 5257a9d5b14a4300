package com.solbedor.player

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Test

class LiveTvTest : AppTest() {
    /** Jobs 6 (categories, sheet, channel list) and 11 (the player plays the channel, back returns). */
    @Test
    fun categorySheetSwitchesChannelsAndChannelPlays() {
        storeAccount()
        launch()
        assertShown("Lumière 1")
        assertShown("Horizon TV")
        // The header names the first category and opens the sheet.
        click("Généralistes")
        click("Info et Sport")
        assertShown("Info Continu")
        assertGone("Lumière 1")

        click("Info Continu")
        awaitStreamRequest("/live/$USER/$PASSWORD/104")
        assertGone("Sport Riviera")
        assertShown("Info Continu")
        compose.onNodeWithContentDescription("Retour").performClick()
        assertShown("Sport Riviera")
    }

    /** A catalog call the server refuses (wrong password, HTTP 401) shows its error, not a list. */
    @Test
    fun catalogErrorReplacesChannelList() {
        runBlocking { accountRepository().saveAccount(credentials("mauvais"), null) }
        launch()
        assertShown("HTTP 401 Unauthorized")
    }
}
