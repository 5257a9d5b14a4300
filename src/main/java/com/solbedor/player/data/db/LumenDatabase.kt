/*
 * Room database holding only the accounts table, at schema version 1, with no schema file
 * exported.
 */
package com.solbedor.player.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AccountEntity::class], version = 1, exportSchema = false)
abstract class LumenDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
}
