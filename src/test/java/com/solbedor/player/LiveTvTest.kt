package com.solbedor.player

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.solbedor.player.data.repository.LiveTvRepository
import com.solbedor.player.ui.livetv.LiveTvViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveTvTest : AppTest() {
    /** Categories, the sheet and the channel list; the player plays the channel and back returns. */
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
        // Lumière 1 belongs to the first category, so its absence shows the list was replaced, not
        // added to.
        assertGone("Lumière 1")

        click("Info Continu")
        awaitStreamRequest("/live/$USER/$PASSWORD/104")
        // The player covers the channel list until back is pressed.
        assertGone("Sport Riviera")
        assertShown("Info Continu")
        compose.onNodeWithContentDescription("Retour").performClick()
        assertShown("Sport Riviera")
    }

    /** A catalog call the server refuses (wrong password, HTTP 401) shows its error, not a list. */
    @Test
    fun catalogErrorReplacesChannelList() {
        // The wrong password is stored directly, skipping the form's connection test that would
        // refuse it.
        runBlocking { accountRepository().saveAccount(credentials("mauvais"), null) }
        launch()
        // The error shown is the HTTP status line of the refused catalog call.
        assertShown("HTTP 401 Unauthorized")
    }

    /** The first category's channels, arriving after a second category was picked, are not shown under it. */
    @Test
    fun lateChannelsOfEarlierCategoryAreDropped() {
        storeAccount()
        val calls = HeldCategoryCalls("1", "2")
        // Built by hand around the held API, so this view model's requests can be paused.
        val viewModel = LiveTvViewModel(accountRepository(), LiveTvRepository(calls.api))
        idleMainUntil { calls.wasSent("1") }
        viewModel.selectCategory(viewModel.state.value.categories[1])
        // Category 1's reply is let through only after category 2 was picked, so it arrives late.
        calls.release("1")
        idleMainUntil { calls.wasSent("2") }
        // While category 2 is held, the late reply must not show up: the list stays empty and
        // still loading.
        assertEquals(emptyList<Any>(), viewModel.state.value.channels)
        assertTrue(viewModel.state.value.isLoadingChannels)

        calls.release("2")
        idleMainUntil { !viewModel.state.value.isLoadingChannels }
        assertEquals(listOf("Info Continu", "Sport Riviera"), viewModel.state.value.channels.map { it.name })
    }
}
