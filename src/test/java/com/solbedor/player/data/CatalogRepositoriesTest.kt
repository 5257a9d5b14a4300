/*
 * Checks how the live, VOD and series repositories turn the stub server's Xtream replies into
 * domain models and build stream URLs, using the real network modules. The class does not extend
 * AppTest and builds its accounts directly, so it needs neither the keystore nor the database.
 * serving stands up a short-lived JDK HTTP server for a reply that the stub server does not give,
 * here a series detail whose seasons and episodes come out of order.
 */
package com.solbedor.player.data

import com.solbedor.player.AppTest.Companion.PASSWORD
import com.solbedor.player.AppTest.Companion.USER
import com.solbedor.player.AppTest.Companion.server
import com.solbedor.player.data.api.NetworkModule
import com.solbedor.player.data.repository.LiveTvRepository
import com.solbedor.player.data.repository.SeriesRepository
import com.solbedor.player.data.repository.VodRepository
import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.AccountType
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Runs [block] with the URL of a server that answers every request with [body]. */
inline fun <T> serving(body: String, block: (String) -> T): T {
    // Port 0 lets the system pick a free port, read back from http.address; a backlog of 0 leaves
    // the queue length to the system default.
    val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // A length of 0 in sendResponseHeaders means chunked encoding, so the body is written without
    // a declared size; closing the stream ends the exchange.
    http.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write(body.toByteArray()) } }
    http.start()
    // The finally stops the server even when block throws, such as on a failed assertion inside
    // it, and stop(0) does not wait for open exchanges.
    try {
        return block("http://127.0.0.1:${http.address.port}")
    } finally {
        http.stop(0)
    }
}

class CatalogRepositoriesTest {
    /**
     * Built from NetworkModule's providers as the app builds it, so the mapping runs through the
     * same Moshi setup.
     */
    private val api = NetworkModule.provideXtreamApi(
        NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), NetworkModule.provideMoshi()))
    private val base = server.baseUrl

    /**
     * Uses the shared user and password; url defaults to the stub server and is overridden for the
     * trailing-slash and serving cases.
     */
    private fun account(url: String = base) =
        Account("a1", "Compte", AccountType.XTREAM, url, USER, PASSWORD, true, 0, null)

    @Test
    fun liveTvMapsCategoriesAndChannels() = runBlocking {
        val repo = LiveTvRepository(api)
        // A server typed with a trailing slash gives no double slash.
        val account = account("$base/")
        assertEquals(listOf("1" to "Généralistes", "2" to "Info et Sport"),
            repo.getLiveCategories(account).getOrThrow().map { it.id to it.name })
        val channels = repo.getLiveChannels(account, "2").getOrThrow()
        assertEquals(listOf("Info Continu", "Sport Riviera"), channels.map { it.name })
        assertEquals(listOf(104, 105), channels.map { it.streamId })
        assertEquals(listOf(4, 5), channels.map { it.number })
        assertEquals(listOf("2", "2"), channels.map { it.categoryId })
        assertNull(channels[0].logoUrl)
        // Live stream URLs join base, live, user, password and stream id with no extension.
        assertEquals("$base/live/$USER/$PASSWORD/104", repo.buildStreamUrl(account, 104))
    }

    @Test
    fun vodMapsMoviesAndDetail() = runBlocking {
        val repo = VodRepository(api)
        val movies = repo.getMovies(account(), "11").getOrThrow()
        assertEquals(listOf("Nuit Blanche à Marseille", "L'Affaire du Pont-Neuf"), movies.map { it.name })
        // Each film carries its own container extension, which buildStreamUrl then takes as an
        // argument.
        assertEquals(listOf(203 to "mp4", 204 to "mkv"), movies.map { it.streamId to it.containerExtension })
        // The rating is compared as a Double with a tolerance of 0.001.
        assertEquals(3.9, movies[0].rating!!, 0.001)
        assertNull(movies[0].posterUrl)
        with(repo.getMovieDetail(account(), 203).getOrThrow()) {
            // Detail fields keep the reply's text: year, rating and durationMinutes stay strings
            // as given, and the missing backdrop is null.
            assertEquals(
                listOf(203, "Nuit Blanche à Marseille", "Marseille by Night", "2018", "7.8", "Policier, Thriller",
                    "Nadia Ferrand, Karim Benali", "Olivier Masson", "01:52:00", "mp4", null),
                listOf(streamId, name, originalName, year, rating, genre, cast, director, durationMinutes,
                    containerExtension, backdropUrl))
            assertTrue(plot!!.startsWith("Une commissaire"))
        }
        // Movie URLs add a dot and the extension after the stream id, and the account's trailing
        // slash again gives a single slash.
        assertEquals("$base/movie/$USER/$PASSWORD/203.mp4", repo.buildStreamUrl(account("$base/"), 203, "mp4"))
    }

    @Test
    fun seriesMapsListAndDetail() = runBlocking {
        val repo = SeriesRepository(api)
        val shows = repo.getSeriesList(account(), "20").getOrThrow()
        assertEquals(listOf(301 to "Les Mystères de Lyon", 302 to "Brigade Côte d'Opale"), shows.map { it.seriesId to it.name })
        assertNull(shows[0].posterUrl)
        val detail = repo.getSeriesDetail(account(), 301).getOrThrow()
        assertEquals("Les Mystères de Lyon", detail.name)
        assertEquals(listOf("Saison 1", "Saison 2"), detail.seasons.map { it.name })
        val episode = detail.seasons[1].episodes[0]
        // The episode id stays a string, and the episode carries its season number, 2 for the
        // second season.
        assertEquals(listOf("5004", 1, "Les Canuts", "mp4", 2), episode.run { listOf(id, number, title, containerExtension, season) })
        assertEquals("$base/series/$USER/$PASSWORD/5004.mp4", repo.buildEpisodeStreamUrl(account("$base/"), "5004", "mp4"))
    }

    @Test
    fun seriesDetailSortsSeasonsAndEpisodesByNumber() = runBlocking {
        // Season keys come as 10 then 2 and the episodes as 2 then 1, an order that both reply
        // order and string sorting would keep; numeric sorting gives seasons 2 and 10 and episodes
        // a then b.
        val reply = """{"info":{"name":"X"},"episodes":{"10":[{"id":"b","episode_num":2},{"id":"a","episode_num":1}],"2":[{"id":"c","episode_num":1}]}}"""
        val detail = serving(reply) { SeriesRepository(api).getSeriesDetail(account(it), 9).getOrThrow() }
        assertEquals(listOf(2, 10), detail.seasons.map { it.number })
        // seasons[1] is season 10, whose episodes were reversed in the reply.
        assertEquals(listOf("a", "b"), detail.seasons[1].episodes.map { it.id })
        // Names missing from the reply get their defaults.
        assertEquals(listOf("Saison 10", "Episode 1"), listOf(detail.seasons[1].name, detail.seasons[1].episodes[0].title))
    }
}
