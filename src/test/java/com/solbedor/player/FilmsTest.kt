/*
 * Checks the films tab against the stub server's catalogue: the first VOD category's films are
 * listed, a film opens its detail, Regarder requests the film's stream, and the back controls
 * return first to the detail and then to the list. openFilmsTab waits for the live tab before
 * switching, so every test starts from a loaded app.
 */
package com.solbedor.player

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test

class FilmsTest : AppTest() {
    private fun openFilmsTab() {
        storeAccount()
        launch()
        assertShown("Lumière 1")
        click("Films")
    }

    /** The first VOD category's films, and a film opens its detail. */
    @Test
    fun filmsTabListsFirstCategoryAndOpensDetail() {
        openFilmsTab()
        assertShown("Comédies")
        assertShown("Le Dîner des Copains")
        // The grid is lazy, so the later film may not be composed yet; scrolling the scrollable
        // node to it makes its text exist before click looks for it.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Vacances à Biarritz"))
        click("Vacances à Biarritz")
        assertShown("Sophie Aubry")
        assertGone("Le Dîner des Copains")
    }

    /** get_vod_info shown, "Regarder" plays /movie/user/pass/id.ext, back returns. */
    @Test
    fun filmDetailShowsInfoAndPlays() {
        openFilmsTab()
        click("Le Dîner des Copains")
        assertShown("2019")
        assertShown("Comédie")
        assertShown("Six amis d'enfance se retrouvent pour un dîner où chaque plat fait remonter un vieux secret.")
        compose.onNodeWithText("Regarder").performScrollTo().performClick()
        // The stream path joins user, password, stream id and container extension; waiting for
        // that request shows that playback really started.
        awaitStreamRequest("/movie/$USER/$PASSWORD/201.mp4")
        assertGone("Regarder")
        assertShown("Le Dîner des Copains")
        compose.onNodeWithContentDescription("Retour").performClick()
        assertShown("Regarder")
        // The detail screen's back control is found by its ‹ text, while the player's is found by
        // its content description.
        click("‹")
        assertShown("Comédies")
    }
}
