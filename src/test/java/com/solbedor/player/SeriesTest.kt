/*
 * Exercises the series tab. The UI tests list the first series category, open a series detail,
 * switch seasons and play an episode against the stub server. The last test drives SeriesViewModel
 * directly, with HeldCategoryCalls holding the category requests at the network so that their
 * replies can be released in a chosen order.
 */
package com.solbedor.player

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.solbedor.player.data.repository.SeriesRepository
import com.solbedor.player.ui.series.SeriesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SeriesTest : AppTest() {
    private fun openSeriesTab() {
        storeAccount()
        launch()
        assertShown("Lumière 1")
        click("Series")
    }

    /** The first series category's shows, and a series opens its detail. */
    @Test
    fun seriesTabListsFirstCategoryAndOpensDetail() {
        openSeriesTab()
        assertShown("Séries policières")
        assertShown("Les Mystères de Lyon")
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Brigade Côte d'Opale"))
        click("Brigade Côte d'Opale")
        assertShown("E1  Marée Basse")
        // One season: no season chips.
        compose.onNodeWithText("Saisons").assertDoesNotExist()
    }

    /** Season chips, the chosen season's episodes, an episode plays with its title. */
    @Test
    fun seasonChipShowsEpisodesAndEpisodePlays() {
        openSeriesTab()
        click("Les Mystères de Lyon")
        assertShown("E3  Fourvière")
        compose.onNodeWithText("Saison 2").performScrollTo().performClick()
        assertShown("E1  Les Canuts")
        // The first season's opening episode must be gone, which shows that season 2's episodes
        // replaced the list and were not added to it.
        compose.onNodeWithText("E1  La Traboule").assertDoesNotExist()
        compose.onNodeWithText("E1  Les Canuts").performScrollTo().performClick()
        awaitStreamRequest("/series/$USER/$PASSWORD/5004.mp4")
        assertGone("E1  Les Canuts")
        // The player's title joins the series name, season and episode numbers, and the episode
        // title.
        assertShown("Les Mystères de Lyon - S2E1 Les Canuts")
        compose.onNodeWithContentDescription("Retour").performClick()
        assertShown("E1  Les Canuts")
    }

    /** The first category's series, arriving after a second category was picked, are not shown under it. */
    @Test
    fun lateSeriesOfEarlierCategoryAreDropped() {
        storeAccount()
        val calls = HeldCategoryCalls("20", "21")
        val viewModel = SeriesViewModel(accountRepository(), SeriesRepository(calls.api))
        // The view model fetches the first category's series by itself; once that request is held,
        // the categories are loaded, so categories[1] can be read.
        idleMainUntil { calls.wasSent("20") }
        viewModel.selectCategory(viewModel.state.value.categories[1])
        // Releasing the earlier reply only after the new pick is what makes it late; the asserts
        // below check that it was dropped and that the screen still waits for category 21.
        calls.release("20")
        idleMainUntil { calls.wasSent("21") }
        assertEquals(emptyList<Any>(), viewModel.state.value.seriesList)
        assertTrue(viewModel.state.value.isLoadingSeries)

        calls.release("21")
        idleMainUntil { !viewModel.state.value.isLoadingSeries }
        // Once category 21's reply is released, only its series are shown.
        assertEquals(listOf("Chez Mamie Odette"), viewModel.state.value.seriesList.map { it.name })
    }
}
