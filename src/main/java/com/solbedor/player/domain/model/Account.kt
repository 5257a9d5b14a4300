/*
 * Immutable value holding one account's server credentials, type, active flag, creation time and
 * optional expiry.
 */
package com.solbedor.player.domain.model

data class Account(
    val id: String,
    val label: String,
    val type: AccountType,
    val server: String,
    val username: String,
    val password: String,
    val isActive: Boolean,
    val createdAt: Long,
    val expiresAt: Long?
)
