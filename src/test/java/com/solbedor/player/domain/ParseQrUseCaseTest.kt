/*
 * Checks how ParseQrUseCase reads scanned QR text: lumen JSON maps by its type to Xtream, M3uUrl
 * or Stalker, other JSON with server, username and password becomes Xtream, and http(s) URLs
 * become Xtream when they carry both credentials or M3uUrl for a list file. Any incomplete or
 * unknown input must give null.
 */
package com.solbedor.player.domain

import com.solbedor.player.data.api.NetworkModule
import com.solbedor.player.domain.model.QrCredentials.M3uUrl
import com.solbedor.player.domain.model.QrCredentials.Stalker
import com.solbedor.player.domain.model.QrCredentials.Xtream
import com.solbedor.player.domain.usecase.ParseQrUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParseQrUseCaseTest {
    private val parse = ParseQrUseCase(NetworkModule.provideMoshi())

    @Test
    fun readsJsonCodes() {
        assertEquals(Xtream("http://h:8080", "u", "p", "Salon"),
            parse("""{"v":1,"brand":"lumen","type":"xtream","server":"http://h:8080","username":"u","password":"p","label":"Salon"}"""))
        assertEquals(M3uUrl("http://h/l.m3u", "Liste"),
            parse("""{"brand":"lumen","type":"m3u_url","url":"http://h/l.m3u","label":"Liste"}"""))
        assertEquals(Stalker("http://portal", "00:1A:79:00:00:01", "Box"),
            parse("""{"brand":"lumen","type":"stalker","portal":"http://portal","mac":"00:1A:79:00:00:01","label":"Box"}"""))
        // Another brand is read as generic Xtream JSON.
        assertEquals(Xtream("http://h", "u", "p", "Autre"),
            parse("""{"brand":"autre","type":"m3u_url","url":"http://h/l.m3u","server":"http://h","username":"u","password":"p","label":"Autre"}"""))
        // Leading and trailing whitespace is tolerated, and JSON with no brand or type still reads
        // as Xtream, with a null label.
        assertEquals(Xtream("http://h", "u", "p", null), parse(""" {"server":"http://h","username":"u","password":"p"}""" + "\n"))
    }

    @Test
    fun readsUrls() {
        // Only scheme, host and port become the server; the path and query, type=m3u_plus
        // included, are dropped.
        assertEquals(Xtream("https://tv.example:8443", "u", "p", null),
            parse("https://tv.example:8443/get.php?username=u&password=p&type=m3u_plus"))
        assertEquals(Xtream("http://tv.example", "u", "p", null), parse("http://tv.example/player_api.php?password=p&username=u"))
        assertEquals(M3uUrl("http://h/list.m3u8", null), parse("http://h/list.m3u8"))
        assertEquals(M3uUrl("https://h/tv.m3u?token=x", null), parse("https://h/tv.m3u?token=x"))
    }

    @Test
    fun refusesOtherCodes() {
        // Each input is also the assertion message, so a failure names it; cases include lumen
        // JSON missing a required field, an ftp URL and a URL with only the username.
        listOf(
            """{"brand":"lumen","type":"xtream","server":"http://h","username":"u"}""",
            """{"brand":"lumen","type":"stalker","portal":"http://p"}""",
            """{"server":"http://h","password":"p"}""",
            "{pas du json",
            "bonjour",
            "ftp://h/get.php?username=u&password=p",
            "http://h/get.php?username=u",
            "http://h/live/chaine",
        ).forEach { assertNull(it, parse(it)) }
    }
}
