/*
 * Models the three credential kinds as a sealed hierarchy, so a when over QrCredentials can cover
 * every case without an else.
 */
package com.solbedor.player.domain.model

sealed class QrCredentials {
    /**
     * Every subtype overrides this optional label.
     */
    abstract val label: String?

    data class M3uUrl(
        val url: String,
        override val label: String?,
    ) : QrCredentials()

    data class Stalker(
        val portal: String,
        val mac: String,
        override val label: String?,
    ) : QrCredentials()

    /**
     * expiresAt defaults to null and may be omitted.
     */
    data class Xtream(
        val server: String,
        val username: String,
        val password: String,
        override val label: String?,
        val expiresAt: Long? = null,
    ) : QrCredentials()
}
