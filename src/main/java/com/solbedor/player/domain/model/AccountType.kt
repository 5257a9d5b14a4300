/*
 * Lists the account kinds, each tied to a lowercase string key.
 */
package com.solbedor.player.domain.model

enum class AccountType(val key: String) {
    XTREAM("xtream"),
    M3U_URL("m3u_url"),
    STALKER("stalker");

    companion object {
        /**
         * The match is exact and case-sensitive, and any unmatched key yields XTREAM instead of an
         * exception.
         */
        fun fromKey(key: String): AccountType = values().firstOrNull { it.key == key } ?: XTREAM
    }
}
