/*
 * Declares the Xtream Codes player calls as Retrofit suspend GETs, each sending the account's
 * username and password as query parameters. The default value of the action parameter picks which
 * list or detail the server returns, while login sends no action at all. Category lists for live
 * TV, films and series share one DTO type; stream lists take a category id, and the info calls
 * take one item's numeric id.
 */
package com.solbedor.player.data.api

import com.solbedor.player.data.api.dto.LiveCategoryDto
import com.solbedor.player.data.api.dto.LiveStreamDto
import com.solbedor.player.data.api.dto.SeriesDto
import com.solbedor.player.data.api.dto.SeriesInfoResponse
import com.solbedor.player.data.api.dto.VodInfoResponse
import com.solbedor.player.data.api.dto.VodStreamDto
import com.solbedor.player.data.api.dto.XtreamLoginResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Xtream Codes player API. [baseUrl] is the full player_api.php URL of the account's server; the
 * action parameters come last so positional callers never bind them by mistake.
 */
interface XtreamApi {

    /**
     * With no action parameter, the reply is parsed as XtreamLoginResponse, whose user_info and
     * server_info parts are both nullable.
     */
    @GET
    suspend fun login(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String
    ): XtreamLoginResponse

    @GET
    suspend fun getLiveCategories(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories"
    ): List<LiveCategoryDto>

    /**
     * categoryId goes out as the category_id query value, which scopes the returned stream list to
     * that category.
     */
    @GET
    suspend fun getLiveStreams(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String,
        @Query("action") action: String = "get_live_streams"
    ): List<LiveStreamDto>

    /**
     * Film categories reuse LiveCategoryDto, so the three category calls share one parsing path.
     */
    @GET
    suspend fun getVodCategories(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_categories"
    ): List<LiveCategoryDto>

    @GET
    suspend fun getVodStreams(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String,
        @Query("action") action: String = "get_vod_streams"
    ): List<VodStreamDto>

    /**
     * vodId is sent as the vod_id query value, and the reply is one film's detail rather than a
     * list.
     */
    @GET
    suspend fun getVodInfo(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int,
        @Query("action") action: String = "get_vod_info"
    ): VodInfoResponse

    @GET
    suspend fun getSeriesCategories(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_categories"
    ): List<LiveCategoryDto>

    @GET
    suspend fun getSeries(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String,
        @Query("action") action: String = "get_series"
    ): List<SeriesDto>

    /**
     * Same shape as getVodInfo, keyed by series_id and returning one series' detail.
     */
    @GET
    suspend fun getSeriesInfo(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int,
        @Query("action") action: String = "get_series_info"
    ): SeriesInfoResponse
}
