/*
 * Checks the bottom bar of a launched app with a stored account: each of the four tabs shows its
 * own content, the live tab shows its channels again after a round trip, and the history tab shows
 * only its placeholder.
 */
package com.solbedor.player

import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertEquals
import org.junit.Test

class BottomBarTest : AppTest() {
    @Test
    fun bottomBarMovesBetweenTheFourTabs() {
        storeAccount()
        launch()
        // Waiting for a live channel first proves that the app opened on the live tab before any
        // tab is clicked.
        assertShown("Lumière 1")
        click("Films")
        assertShown("Le Dîner des Copains")
        click("Series")
        assertShown("Les Mystères de Lyon")
        click("Historique")
        assertShown("Bientot disponible. Le suivi de tes lectures arrivera tres vite.")
        click("Live TV")
        assertShown("Lumière 1")
    }

    @Test
    fun historiqueTabShowsItsPlaceholder() {
        storeAccount()
        launch()
        click("Historique")
        assertShown("Bientot disponible. Le suivi de tes lectures arrivera tres vite.")
        // The screen's title beside the tab's own label.
        assertEquals(2, compose.onAllNodesWithText("Historique").fetchSemanticsNodes().size)
    }
}
