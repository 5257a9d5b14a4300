// Stands in for the IPTV provider's Xtream Codes server, which tests cannot reach: a small working
// server on the loopback interface that answers player_api.php (login and the catalog actions) and
// the /live, /movie and /series stream paths, computing every answer from catalog.json.
@file:Suppress("UNCHECKED_CAST")

package com.solbedor.player.stubs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Listens on the loopback address at [port] (0 picks a free one) once [start] is called. Bad
 * credentials get `{"user_info":{"auth":0}}`: with status 200 for a login, 401 for an action.
 */
class XtreamStubServer(port: Int = 0) {

    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)
    private val catalog: Map<String, Any?> = loadCatalog()
    private val users = catalog.objs("users")
    private val live = catalog.obj("live")
    private val vod = catalog.obj("vod")
    private val series = catalog.obj("series")

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "xtream-stub").apply { isDaemon = true }
    }
    private val received = CopyOnWriteArrayList<String>()

    /** Every request URI received (path, plus `?query` when there is one), in arrival order. */
    val requests: List<String> get() = received

    val port: Int get() = server.address.port

    /** `http://127.0.0.1:<port>`, the server address to type or scan. */
    val baseUrl: String
        get() {
            val host = server.address.address.hostAddress
            return if (':' in host) "http://[$host]:$port" else "http://$host:$port"
        }

    init {
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): XtreamStubServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            received.add(exchange.requestURI.toString())
            val path = exchange.requestURI.path
            val segments = path.trim('/').split('/')
            when {
                exchange.requestMethod != "GET" && exchange.requestMethod != "HEAD" ->
                    sendText(exchange, 405, "Method not allowed")
                path == "/player_api.php" -> playerApi(exchange)
                segments.size == 4 && segments[0] in STREAM_KINDS -> stream(exchange, segments)
                else -> sendText(exchange, 404, "Not found")
            }
        } catch (e: Exception) {
            runCatching { sendText(exchange, 500, e.toString()) }
        } finally {
            exchange.close()
        }
    }

    private fun playerApi(exchange: HttpExchange) {
        val query = queryOf(exchange)
        val user = findUser(query["username"], query["password"])
        val action = query["action"].orEmpty()
        if (action.isEmpty()) {
            sendJson(exchange, 200, if (user != null) loginReply(user) else rejected())
            return
        }
        if (user == null) {
            sendJson(exchange, 401, rejected())
            return
        }
        val categoryId = query["category_id"]?.takeIf { it.isNotEmpty() }
        val reply: Any? = when (action) {
            "get_live_categories" -> categories(live)
            "get_live_streams" -> liveStreams(categoryId)
            "get_vod_categories" -> categories(vod)
            "get_vod_streams" -> vodStreams(categoryId)
            "get_vod_info" -> vodInfo(query["vod_id"])
            "get_series_categories" -> categories(series)
            "get_series" -> seriesList(categoryId)
            "get_series_info" -> seriesInfo(query["series_id"])
            else -> null
        }
        if (reply == null) {
            sendJson(exchange, 404, mapOf("error" to "unknown action or id"))
        } else {
            sendJson(exchange, 200, reply)
        }
    }

    private fun rejected(): Map<String, Any?> = mapOf("user_info" to mapOf("auth" to 0))

    private fun loginReply(user: Map<String, Any?>): Map<String, Any?> {
        val info = catalog.obj("server")
        val now = System.currentTimeMillis() / 1000
        val timeZone = TimeZone.getTimeZone(info.text("timezone"))
        val timeNow = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
            .apply { this.timeZone = timeZone }
            .format(Date(now * 1000))
        val expired = user.long("exp_date") in 1 until now
        // Here active_cons is always "0", message is blank and https_port and rtmp_port are empty
        // for every account, whereas a real Xtream server reports the account's open connections
        // in active_cons.
        return linkedMapOf(
            "user_info" to linkedMapOf(
                "username" to user.text("username"),
                "password" to user.text("password"),
                "message" to "",
                "auth" to 1,
                "status" to if (expired) "Expired" else user.text("status"),
                "exp_date" to user.text("exp_date"),
                "is_trial" to user.text("is_trial"),
                "active_cons" to "0",
                "created_at" to user.text("created_at"),
                "max_connections" to user.text("max_connections"),
                "allowed_output_formats" to user["allowed_output_formats"]
            ),
            "server_info" to linkedMapOf(
                "url" to server.address.address.hostAddress,
                "port" to port.toString(),
                "https_port" to "",
                "server_protocol" to info.text("server_protocol"),
                "rtmp_port" to "",
                "timezone" to timeZone.id,
                "timestamp_now" to now,
                "time_now" to timeNow
            )
        )
    }

    private fun categories(section: Map<String, Any?>): List<Map<String, Any?>> =
        section.objs("categories").map { category ->
            linkedMapOf(
                "category_id" to category.text("id"),
                "category_name" to category.text("name"),
                "parent_id" to 0
            )
        }

    /**
     * Every channel gets tv_archive 0 and empty custom_sid and direct_source, so no catch-up is
     * ever offered, unlike a real server, which sets tv_archive for channels that keep an archive.
     */
    private fun liveStreams(categoryId: String?): List<Map<String, Any?>> =
        live.objs("channels").withIndex()
            .filter { categoryId == null || it.value.text("category") == categoryId }
            .map { (index, channel) ->
                linkedMapOf(
                    "num" to index + 1,
                    "name" to channel.text("name"),
                    "stream_type" to "live",
                    "stream_id" to channel.int("id"),
                    "stream_icon" to channel.text("icon"),
                    "epg_channel_id" to channel.text("epg"),
                    "added" to channel.text("added"),
                    "category_id" to channel.text("category"),
                    "custom_sid" to "",
                    "tv_archive" to 0,
                    "direct_source" to "",
                    "tv_archive_duration" to 0
                )
            }

    private fun vodStreams(categoryId: String?): List<Map<String, Any?>> =
        vod.objs("films").withIndex()
            .filter { categoryId == null || it.value.text("category") == categoryId }
            .map { (index, film) ->
                linkedMapOf(
                    "num" to index + 1,
                    "name" to film.text("name"),
                    "stream_type" to "movie",
                    "stream_id" to film.int("id"),
                    "stream_icon" to film.text("cover_big"),
                    "rating" to film.text("rating"),
                    "rating_5based" to fiveBased(film.text("rating")),
                    "added" to film.text("added"),
                    "category_id" to film.text("category"),
                    "container_extension" to film.text("container_extension"),
                    "custom_sid" to "",
                    "direct_source" to ""
                )
            }

    private fun vodInfo(vodId: String?): Map<String, Any?>? {
        val film = vod.objs("films").firstOrNull { it.text("id") == vodId } ?: return null
        return linkedMapOf(
            "info" to linkedMapOf(
                "name" to film.text("name"),
                "o_name" to film.text("o_name"),
                "cover_big" to film.text("cover_big"),
                "movie_image" to film.text("cover_big"),
                "releasedate" to film.text("releasedate"),
                "rating" to film.text("rating"),
                "genre" to film.text("genre"),
                "plot" to film.text("plot"),
                "cast" to film.text("cast"),
                "director" to film.text("director"),
                "duration" to film.text("duration"),
                "duration_secs" to seconds(film.text("duration")),
                "backdrop_path" to emptyList<String>(),
                "youtube_trailer" to ""
            ),
            "movie_data" to linkedMapOf(
                "stream_id" to film.int("id"),
                "name" to film.text("name"),
                "added" to film.text("added"),
                "category_id" to film.text("category"),
                "container_extension" to film.text("container_extension"),
                "custom_sid" to "",
                "direct_source" to ""
            )
        )
    }

    private fun seriesList(categoryId: String?): List<Map<String, Any?>> =
        series.objs("shows").withIndex()
            .filter { categoryId == null || it.value.text("category") == categoryId }
            .map { (index, show) -> linkedMapOf<String, Any?>("num" to index + 1) + showFields(show) }

    private fun showFields(show: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "name" to show.text("name"),
        "series_id" to show.int("id"),
        "cover" to show.text("cover"),
        "plot" to show.text("plot"),
        "cast" to show.text("cast"),
        "director" to show.text("director"),
        "genre" to show.text("genre"),
        "releaseDate" to show.text("releaseDate"),
        "last_modified" to show.text("last_modified"),
        "rating" to show.text("rating"),
        "rating_5based" to fiveBased(show.text("rating")),
        "backdrop_path" to emptyList<String>(),
        "youtube_trailer" to "",
        "episode_run_time" to episodeRunTime(show),
        "category_id" to show.text("category")
    )

    private fun seriesInfo(seriesId: String?): Map<String, Any?>? {
        val show = series.objs("shows").firstOrNull { it.text("id") == seriesId } ?: return null
        val seasons = show.objs("seasons")
        return linkedMapOf(
            "seasons" to seasons.map { season ->
                linkedMapOf(
                    "id" to show.int("id") * 100 + season.int("number"),
                    "air_date" to season.text("air_date"),
                    "episode_count" to season.objs("episodes").size,
                    "name" to "Saison ${season.int("number")}",
                    "overview" to season.text("overview"),
                    "season_number" to season.int("number"),
                    "cover" to show.text("cover"),
                    "cover_big" to show.text("cover")
                )
            },
            "info" to showFields(show) - "series_id",
            "episodes" to seasons.associate { season ->
                season.text("number") to season.objs("episodes").mapIndexed { index, episode ->
                    linkedMapOf(
                        "id" to episode.text("id"),
                        "episode_num" to index + 1,
                        "title" to episode.text("title"),
                        "container_extension" to episode.text("container_extension"),
                        "info" to linkedMapOf(
                            "movie_image" to show.text("cover"),
                            "plot" to episode.text("plot"),
                            "duration" to episode.text("duration"),
                            "duration_secs" to seconds(episode.text("duration")),
                            "season" to season.int("number")
                        ),
                        "custom_sid" to "",
                        "added" to show.text("last_modified"),
                        "season" to season.int("number"),
                        "direct_source" to ""
                    )
                }
            }
        )
    }

    private fun stream(exchange: HttpExchange, segments: List<String>) {
        val (kind, username, password, file) = segments
        if (findUser(username, password) == null) {
            sendText(exchange, 401, "Unauthorized")
            return
        }
        val id = file.substringBefore('.')
        val extension = file.substringAfter('.', "")
        val known = when (kind) {
            "live" -> live.objs("channels").any { it.text("id") == id }
            "movie" -> vod.objs("films").any {
                it.text("id") == id && it.text("container_extension") == extension
            }
            else -> series.objs("shows").flatMap { it.objs("seasons") }
                .flatMap { it.objs("episodes") }
                .any { it.text("id") == id && it.text("container_extension") == extension }
        }
        if (!known) {
            sendText(exchange, 404, "Not found")
            return
        }
        // Every known stream, live, film or episode, gets the same body of MPEG-TS null packets,
        // which carry no audio or video, whereas a real server sends the media itself; only its
        // length comes from the catalog's stream_bytes.
        send(exchange, 200, "video/mp2t", transportStream(catalog.obj("server").int("stream_bytes")))
    }

    /** MPEG-TS null packets: sync byte 0x47, PID 0x1FFF, payload only, stuffed with 0xFF. */
    private fun transportStream(size: Int): ByteArray {
        val packets = maxOf(1, size / TS_PACKET_SIZE)
        val bytes = ByteArray(packets * TS_PACKET_SIZE) { 0xFF.toByte() }
        for (p in 0 until packets) {
            val offset = p * TS_PACKET_SIZE
            bytes[offset] = 0x47
            bytes[offset + 1] = 0x1F
            bytes[offset + 2] = 0xFF.toByte()
            bytes[offset + 3] = (0x10 or (p and 0x0F)).toByte()
        }
        return bytes
    }

    private fun findUser(username: String?, password: String?): Map<String, Any?>? =
        users.firstOrNull { it.text("username") == username && it.text("password") == password }

    private fun episodeRunTime(show: Map<String, Any?>): String {
        val first = show.objs("seasons").firstOrNull()?.objs("episodes")?.firstOrNull()
            ?: return ""
        return (seconds(first.text("duration")) / 60).toString()
    }

    private fun fiveBased(rating: String): Double =
        rating.toDoubleOrNull()?.let { Math.round(it * 5.0) / 10.0 } ?: 0.0

    private fun seconds(duration: String): Int =
        duration.split(':').fold(0) { total, part -> total * 60 + (part.toIntOrNull() ?: 0) }

    private fun queryOf(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }

    private fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    private fun sendJson(exchange: HttpExchange, status: Int, body: Any) =
        send(exchange, status, "application/json; charset=utf-8",
            json.toJson(body).toByteArray(Charsets.UTF_8))

    private fun sendText(exchange: HttpExchange, status: Int, body: String) =
        send(exchange, status, "text/plain; charset=utf-8", body.toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, status: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        if (exchange.requestMethod == "HEAD" || body.isEmpty()) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.write(body)
        }
    }

    private fun loadCatalog(): Map<String, Any?> {
        val stream = XtreamStubServer::class.java.classLoader?.getResourceAsStream(CATALOG)
            ?: Thread.currentThread().contextClassLoader?.getResourceAsStream(CATALOG)
            ?: error("$CATALOG is not on the classpath")
        val text = stream.use { it.readBytes().toString(Charsets.UTF_8) }
        return json.fromJson(text) as Map<String, Any?>
    }

    private companion object {
        const val CATALOG = "catalog.json"
        const val TS_PACKET_SIZE = 188
        val STREAM_KINDS = setOf("live", "movie", "series")

        fun Map<String, Any?>.obj(key: String): Map<String, Any?> =
            this[key] as? Map<String, Any?> ?: emptyMap()

        fun Map<String, Any?>.objs(key: String): List<Map<String, Any?>> =
            (this[key] as? List<*>).orEmpty().map { it as Map<String, Any?> }

        /** Moshi reads every JSON number as a Double; whole ones are written back without ".0". */
        fun Map<String, Any?>.text(key: String): String = when (val value = this[key]) {
            null -> ""
            is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
            else -> value.toString()
        }

        fun Map<String, Any?>.long(key: String): Long = (this[key] as? Number)?.toLong() ?: 0L

        fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0
    }
}
