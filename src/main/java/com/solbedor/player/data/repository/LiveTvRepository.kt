/*
 * Fetches live TV categories and channels for an account from its server's player_api.php
 * endpoint, maps the responses to domain models, and caches them in memory; it also builds live
 * playback URLs. Both fetch methods and invalidate share one Mutex, so every cache check and its
 * network fill run as one step and all fetches are serialized. Failures come back as
 * Result.failure and are not cached, so the next call retries.
 */
package com.solbedor.player.data.repository

import com.solbedor.player.data.api.XtreamApi
import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.LiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveTvRepository @Inject constructor(
    private val api: XtreamApi
) {
    // In-memory caches, cleared by invalidate()
    private val categoriesCache = mutableMapOf<String, List<Category>>()
    /**
     * Keyed by account id and category id joined with an underscore, so each account's categories
     * are cached separately, e.g. account "a1" with category "5" gives "a1_5".
     */
    private val channelsCache = mutableMapOf<String, List<LiveChannel>>()
    private val mutex = Mutex()

    suspend fun getLiveCategories(account: Account): Result<List<Category>> {
        mutex.withLock {
            categoriesCache[account.id]?.let { return Result.success(it) }
            return try {
                val url = "${account.server.trimEnd('/')}/player_api.php"
                val dtos = api.getLiveCategories(url, account.username, account.password)
                val categories = dtos.map { Category(it.categoryId, it.categoryName, it.parentId) }
                categoriesCache[account.id] = categories
                Result.success(categories)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun getLiveChannels(account: Account, categoryId: String): Result<List<LiveChannel>> {
        mutex.withLock {
            val cacheKey = "${account.id}_$categoryId"
            channelsCache[cacheKey]?.let { return Result.success(it) }
            return try {
                val url = "${account.server.trimEnd('/')}/player_api.php"
                val dtos = api.getLiveStreams(url, account.username, account.password, categoryId)
                // A missing name becomes an empty string and a blank icon becomes null, so callers
                // only ever see a usable logo URL or none.
                val channels = dtos.map { dto ->
                    LiveChannel(
                        streamId = dto.streamId,
                        name = dto.name ?: "",
                        logoUrl = dto.streamIcon?.takeIf { it.isNotBlank() },
                        epgChannelId = dto.epgChannelId,
                        categoryId = dto.categoryId,
                        number = dto.num
                    )
                }
                channelsCache[cacheKey] = channels
                Result.success(channels)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    fun buildStreamUrl(account: Account, streamId: Int): String {
        val server = account.server.trimEnd('/')
        return "$server/live/${account.username}/${account.password}/$streamId"
    }

    /**
     * Clears the cached data of every account at once, not just one.
     */
    suspend fun invalidate() = mutex.withLock {
        categoriesCache.clear()
        channelsCache.clear()
    }
}
