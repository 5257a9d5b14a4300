package com.solbedor.player.data.repository

/**
 * Outcome of a connection test. The sealed class lets callers branch on the
 * exact failure mode (bad credentials vs. network failure).
 */
sealed class ConnectionResult {
    /** Login succeeded. [expiresAt] may be null. */
    data class Ok(val expiresAt: Long?) : ConnectionResult()

    /** The username/password were rejected. */
    object InvalidCredentials : ConnectionResult()

    /** The connection failed; [message] describes the error. */
    data class NetworkError(val message: String) : ConnectionResult()
}
