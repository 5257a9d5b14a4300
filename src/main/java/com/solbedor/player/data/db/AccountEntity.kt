package com.solbedor.player.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved account. Credentials are not stored here: they live in the secure store under [id].
 */
@Entity(tableName = "accounts")
data class AccountEntity(
    @PrimaryKey val id: String,
    val label: String,
    val type: String,
    val server: String,
    val isActive: Boolean,
    val createdAt: Long,
    val expiresAt: Long?
)
