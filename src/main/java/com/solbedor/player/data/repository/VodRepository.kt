/*
 * Fetches VOD categories, movie lists and movie details per account from the server's
 * player_api.php, maps the responses into domain models, and keeps successful results in in-memory
 * maps. All three fetch methods run entirely under one shared Mutex, so the cache check, network
 * call and cache write happen as one step, and concurrent callers queue instead of sending
 * duplicate requests. Failures come back as Result.failure and are not stored, so a later call
 * tries the network again. buildStreamUrl makes no request and builds the playback address from
 * the same account fields.
 */
package com.solbedor.player.data.repository

import com.solbedor.player.data.api.XtreamApi
import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.Movie
import com.solbedor.player.domain.model.MovieDetail
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class VodRepository @Inject constructor(
    private val api: XtreamApi
) {
    /**
     * Keyed by account id alone, since categories do not depend on any other argument.
     */
    private val categoriesCache = mutableMapOf<String, List<Category>>()
    /**
     * Keys join the account id and category id, so account "a1" with category "5" gives "a1_5".
     */
    private val moviesCache = mutableMapOf<String, List<Movie>>()
    private val detailsCache = mutableMapOf<String, MovieDetail>()
    private val mutex = Mutex()

    suspend fun getVodCategories(account: Account): Result<List<Category>> = mutex.withLock {
        // A cached list, even an empty one, is returned without contacting the server.
        categoriesCache[account.id]?.let { return@withLock Result.success(it) }

        try {
            val base = account.server.trimEnd('/')
            val url = "$base/player_api.php"
            val list = api.getVodCategories(url, account.username, account.password)
                .map { Category(id = it.categoryId, name = it.categoryName, parentId = it.parentId) }
            categoriesCache[account.id] = list
            Result.success(list)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMovies(account: Account, categoryId: String): Result<List<Movie>> =
        mutex.withLock {
            val cacheKey = "${account.id}_$categoryId"
            moviesCache[cacheKey]?.let { return@withLock Result.success(it) }

            try {
                val base = account.server.trimEnd('/')
                val url = "$base/player_api.php"
                // Missing names get a placeholder title, blank icons become null, and a missing
                // extension becomes an empty string.
                val list = api.getVodStreams(url, account.username, account.password, categoryId)
                    .map { dto ->
                        Movie(
                            streamId = dto.streamId,
                            name = dto.name ?: "Sans titre",
                            posterUrl = dto.streamIcon?.takeIf { it.isNotBlank() },
                            containerExtension = dto.containerExtension ?: "",
                            rating = dto.rating5based,
                        )
                    }
                moviesCache[cacheKey] = list
                Result.success(list)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    suspend fun getMovieDetail(account: Account, vodId: Int): Result<MovieDetail> =
        mutex.withLock {
            // Uses the same key format as the movie lists, but in its own map.
            val cacheKey = "${account.id}_$vodId"
            detailsCache[cacheKey]?.let { return@withLock Result.success(it) }

            try {
                val base = account.server.trimEnd('/')
                val url = "$base/player_api.php"
                val response = api.getVodInfo(url, account.username, account.password, vodId)
                val info = response.info
                val data = response.movieData

                // Cover and poster fall back on each other's image, and streamId falls back to the
                // requested vodId. The result is cached only after construction succeeds.
                Result.success(
                    MovieDetail(
                        streamId = data?.streamId ?: vodId,
                        name = info?.name ?: data?.name ?: "Sans titre",
                        originalName = info?.originalName,
                        coverUrl = info?.coverBig?.takeIf { it.isNotBlank() } ?: info?.movieImage,
                        posterUrl = info?.movieImage?.takeIf { it.isNotBlank() } ?: info?.coverBig,
                        backdropUrl = info?.backdrop_path?.firstOrNull()?.takeIf { it.isNotBlank() },
                        year = info?.releasedate,
                        rating = info?.rating,
                        genre = info?.genre,
                        plot = info?.plot,
                        cast = info?.cast,
                        director = info?.director,
                        durationMinutes = info?.duration,
                        containerExtension = data?.containerExtension ?: ""
                    ).also { detailsCache[cacheKey] = it }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    fun buildStreamUrl(account: Account, streamId: Int, containerExtension: String): String {
        val base = account.server.trimEnd('/')
        return "$base/movie/${account.username}/${account.password}/$streamId.$containerExtension"
    }
}
