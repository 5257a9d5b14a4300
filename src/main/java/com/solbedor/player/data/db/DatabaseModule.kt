/*
 * Hilt bindings for the Room database file accounts.db, built once as an app-wide singleton, and
 * for its AccountDao.
 */
package com.solbedor.player.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): LumenDatabase =
        Room.databaseBuilder(context, LumenDatabase::class.java, "accounts.db").build()

    /**
     * Unscoped, but every call takes the DAO from the one shared database.
     */
    @Provides
    fun provideAccountDao(database: LumenDatabase): AccountDao = database.accountDao()
}
