package com.solbedor.player.data.repository

import dagger.Module

// Repositories in this package use constructor injection with @Inject,
// so this module declares no providers.
@Module
object RepositoryModule
