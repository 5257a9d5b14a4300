package com.solbedor.player.domain.usecase

import com.solbedor.player.domain.model.QrCredentials
import com.squareup.moshi.Moshi
import java.net.URI
import java.net.URLDecoder
import javax.inject.Inject

/**
 * Parses a QR code data string into the appropriate [QrCredentials] variant.
 *
 * Handles three formats:
 * 1. **Lumen JSON** — objects tagged with `brand: "lumen"` and a `type`
 * 2. **Generic Xtream JSON** — standard `{ server, username, password }` blobs
 * 3. **Raw URL** — Xtream URL carrying `username`/`password` query params, or a direct M3U `.m3u`/`.m3u8` link
 *
 * Returns `null` if the data does not match any supported format.
 */
class ParseQrUseCase @Inject constructor(private val moshi: Moshi) {

    operator fun invoke(raw: String): QrCredentials? {
        val trimmed = raw.trim()
        return when {
            trimmed.startsWith("{") -> {
                // Lumen JSON is tried first so a tagged blob that also carries
                // server/username/password keeps its label and type; the generic parse runs only
                // when the Lumen parse yields null.
                tryParseLumenJson(trimmed) ?: tryParseGenericXtreamJson(trimmed)
            }
            trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true) -> {
                // A URL with both credential params becomes Xtream even if its path ends in .m3u;
                // only otherwise is the M3U suffix check applied.
                tryParseXtreamUrl(trimmed) ?: tryParseM3uUrl(trimmed)
            }
            else -> null
        }
    }

    private fun tryParseLumenJson(json: String): QrCredentials? { return try {
        val adapter = moshi.adapter(LumenQrJson::class.java)
        val parsed = adapter.fromJson(json) ?: return null
        // Any brand other than exactly "lumen", including a missing one, rejects the blob so the
        // generic Xtream parse can try it.
        if (parsed.brand != "lumen") return null
        when (parsed.type) {
            "m3u_url" -> parsed.url?.let { QrCredentials.M3uUrl(it, parsed.label) }
            "xtream" -> if (parsed.server != null && parsed.username != null && parsed.password != null)
                QrCredentials.Xtream(parsed.server, parsed.username, parsed.password, parsed.label)
            else null
            "stalker" -> if (parsed.portal != null && parsed.mac != null)
                QrCredentials.Stalker(parsed.portal, parsed.mac, parsed.label)
            else null
            else -> null
        }
    } catch (e: Exception) {
        null
    } }

    private fun tryParseGenericXtreamJson(json: String): QrCredentials? { return try {
        val adapter = moshi.adapter(GenericXtreamJson::class.java)
        val parsed = adapter.fromJson(json) ?: return null
        if (parsed.server == null || parsed.username == null || parsed.password == null) return null
        QrCredentials.Xtream(parsed.server, parsed.username, parsed.password, parsed.label)
    } catch (e: Exception) {
        null
    } }

    private fun tryParseXtreamUrl(url: String): QrCredentials? { return try {
        // Expects username and password in the query: http(s)://host:port/...?username=X&password=Y
        val uri = URI(url)
        val query = uri.rawQuery ?: return null
        // rawQuery is split first and each value decoded after, so an encoded '&' or '=' stays in
        // its value. A key with no "=" maps to an empty string, and a repeated key keeps its last value.
        val params = query.split("&").associate {
            val parts = it.split("=", limit = 2)
            parts[0] to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
        // An empty value still passes; only an absent key rejects the URL.
        val username = params["username"] ?: return null
        val password = params["password"] ?: return null
        val server = buildString {
            append(uri.scheme).append("://")
            append(uri.host)
            if (uri.port != -1) append(":").append(uri.port)
        }
        QrCredentials.Xtream(server, username, password, null)
    } catch (e: Exception) {
        null
    } }

    private fun tryParseM3uUrl(url: String): QrCredentials? {
        val lower = url.lowercase()
        return if (lower.endsWith(".m3u") || lower.endsWith(".m3u8") ||
                lower.contains(".m3u?") || lower.contains(".m3u8?")) {
            QrCredentials.M3uUrl(url, null)
        } else null
    }
}
