/*
 * Loads series categories, per-category series lists and full series details from an account's
 * player_api.php endpoint, maps the responses to domain models and keeps them in in-memory maps
 * keyed by account. Each suspend fetch runs under one shared Mutex, checks its cache, calls the
 * API and stores the result only after mapping succeeds. A thrown exception is returned as
 * Result.failure and nothing is cached, so the next call tries the network again.
 * buildEpisodeStreamUrl builds a playback URL from the same account fields and touches neither the
 * network nor the caches.
 */
package com.solbedor.player.data.repository

import com.solbedor.player.data.api.XtreamApi
import com.solbedor.player.data.api.dto.SeriesDto
import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.Episode
import com.solbedor.player.domain.model.Season
import com.solbedor.player.domain.model.Series
import com.solbedor.player.domain.model.SeriesDetail
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class SeriesRepository @Inject constructor(
    private val api: XtreamApi
) {
    private val categoriesCache = mutableMapOf<String, List<Category>>()
    private val seriesCache = mutableMapOf<String, List<Series>>()
    private val detailsCache = mutableMapOf<String, SeriesDetail>()
    /**
     * One lock covers all three fetches for every account, so the plain mutable maps are never
     * written concurrently and two callers cannot fetch the same key at once, though one slow
     * request delays all others.
     */
    private val mutex = Mutex()

    suspend fun getSeriesCategories(account: Account): Result<List<Category>> = mutex.withLock {
        try {
            // return@withLock leaves the lambda with the cached list and skips the request;
            // entries have no expiry and stay until the singleton is gone.
            categoriesCache[account.id]?.let { return@withLock Result.success(it) }

            // trimEnd stops a trailing slash from doubling, so servers given with or without a
            // final "/" build the same endpoint.
            val baseUrl = account.server.trimEnd('/') + "/player_api.php"
            val result = api.getSeriesCategories(
                baseUrl = baseUrl,
                username = account.username,
                password = account.password
            ).map { Category(it.categoryId, it.categoryName, it.parentId) }
            
            categoriesCache[account.id] = result
            Result.success(result)
        } catch (e: Exception) {
            // Covers failures from the request and from mapping, which run before the cache write,
            // so a failed fetch leaves no entry.
            Result.failure(e)
        }
    }

    suspend fun getSeriesList(account: Account, categoryId: String): Result<List<Series>> = mutex.withLock {
        try {
            // Account "a1" with category "5" gives key "a1_5"; detail keys share this format but
            // live in a separate map.
            val cacheKey = "${account.id}_$categoryId"
            seriesCache[cacheKey]?.let { return@withLock Result.success(it) }

            val baseUrl = account.server.trimEnd('/') + "/player_api.php"
            val result = api.getSeries(
                baseUrl = baseUrl,
                username = account.username,
                password = account.password,
                categoryId = categoryId
            ).map { it.toSeries() }
            
            seriesCache[cacheKey] = result
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getSeriesDetail(account: Account, seriesId: Int): Result<SeriesDetail> = mutex.withLock {
        try {
            val cacheKey = "${account.id}_$seriesId"
            detailsCache[cacheKey]?.let { return@withLock Result.success(it) }

            val baseUrl = account.server.trimEnd('/') + "/player_api.php"
            val info = api.getSeriesInfo(
                baseUrl = baseUrl,
                username = account.username,
                password = account.password,
                seriesId = seriesId
            )

            val seriesInfo = info.info
            // Season metadata is looked up by number; a missing seasonNumber counts as 0, and
            // associateBy keeps the last of any duplicates.
            val seasonsMap = info.seasons?.associateBy { it.seasonNumber ?: 0 } ?: emptyMap()
            // Episode groups are keyed by season number strings and sorted as integers, so "10"
            // follows "2"; non-numeric keys become season 0 and sort first.
            val seasons = info.episodes?.entries?.sortedBy { it.key.toIntOrNull() ?: 0 }?.map { (seasonNumStr, episodes) ->
                val seasonNum = seasonNumStr.toIntOrNull() ?: 0
                val seasonInfo = seasonsMap[seasonNum]
                // A blank or missing season name falls back to "Saison N", and the large cover is
                // preferred over the regular one.
                Season(
                    number = seasonNum,
                    name = seasonInfo?.name?.takeIf { it.isNotBlank() } ?: "Saison $seasonNum",
                    episodeCount = episodes.size,
                    coverUrl = seasonInfo?.coverBig?.takeIf { it.isNotBlank() } 
                        ?: seasonInfo?.cover?.takeIf { it.isNotBlank() },
                    episodes = episodes.sortedBy { it.episodeNum ?: 0 }.map { ep ->
                        val epNum = ep.episodeNum ?: 0
                        // A missing id or extension becomes an empty string; both are later joined
                        // into the stream URL.
                        Episode(
                            id = ep.id ?: "",
                            number = epNum,
                            title = ep.title ?: "Episode $epNum",
                            thumbnailUrl = ep.info?.movieImage?.takeIf { it.isNotBlank() },
                            plot = ep.info?.plot,
                            durationMinutes = ep.info?.duration,
                            containerExtension = ep.containerExtension ?: "",
                            season = seasonNum
                        )
                    }
                )
            } ?: emptyList()

            // The backdrop uses only the first entry of backdrop_path, and a blank entry there
            // yields no backdrop.
            val result = SeriesDetail(
                seriesId = seriesId,
                name = seriesInfo?.name ?: "Sans titre",
                posterUrl = seriesInfo?.cover?.takeIf { it.isNotBlank() },
                backdropUrl = seriesInfo?.backdrop_path?.firstOrNull()?.takeIf { it.isNotBlank() },
                plot = seriesInfo?.plot,
                cast = seriesInfo?.cast,
                director = seriesInfo?.director,
                genre = seriesInfo?.genre,
                rating = seriesInfo?.rating,
                year = seriesInfo?.releaseDate,
                seasons = seasons
            )
            
            detailsCache[cacheKey] = result
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds server/series/username/password/episodeId.extension; episode "42" with extension
     * "mkv" ends the path in "42.mkv".
     */
    fun buildEpisodeStreamUrl(account: Account, episodeId: String, containerExtension: String): String {
        val baseUrl = account.server.trimEnd('/')
        return "$baseUrl/series/${account.username}/${account.password}/$episodeId.$containerExtension"
    }

    /**
     * Rating comes from the 5-based field; a missing name shows "Sans titre" and a blank cover
     * yields no poster.
     */
    private fun SeriesDto.toSeries() = Series(
        seriesId = seriesId,
        name = name ?: "Sans titre",
        posterUrl = cover?.takeIf { it.isNotBlank() },
        genre = genre,
        rating = rating5based,
        year = releaseDate
    )
}
