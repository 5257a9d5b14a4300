package com.solbedor.player.data.repository

import com.solbedor.player.data.api.XtreamApi
import com.solbedor.player.data.db.AccountDao
import com.solbedor.player.data.db.AccountEntity
import com.solbedor.player.data.prefs.SecureCredentialStore
import com.solbedor.player.domain.model.Account
import com.solbedor.player.domain.model.AccountType
import com.solbedor.player.domain.model.QrCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRepository @Inject constructor(
    private val dao: AccountDao,
    private val prefs: SecureCredentialStore,
    private val api: XtreamApi
) {

    /**
     * Holds the five per-type values so saveAccount can destructure them from one when; the field
     * order must match the destructuring order.
     */
    private data class Quint(
        val label: String,
        val type: String,
        val server: String,
        val username: String,
        val password: String
    )

    /** Test de connexion sans persistance. */
    suspend fun testConnection(creds: QrCredentials): ConnectionResult {
        /**
         * Other credential types get a NetworkError naming their class, not a separate result.
         */
        if (creds !is QrCredentials.Xtream) {
            return ConnectionResult.NetworkError("Type non supporte en v1: ${creds::class.simpleName}")
        }
        val base = creds.server.trimEnd('/') + "/player_api.php"
        return try {
            val resp = api.login(base, creds.username, creds.password)
            val ui = resp.userInfo
            val authInt = ui?.auth
            // Auth 1 means accepted and 0 means rejected; a null userInfo or any other value is
            // treated as an invalid server response.
            if (authInt == 1) {
                // exp_date est en secondes, converti en millisecondes
                val expMs = ui!!.exp_date?.toLongOrNull()?.times(1000)
                ConnectionResult.Ok(expMs)
            } else if (authInt == 0) {
                ConnectionResult.InvalidCredentials
            } else {
                ConnectionResult.NetworkError("Reponse serveur invalide")
            }
        } catch (e: Exception) {
            // Any exception from the login call or the response parsing becomes a NetworkError,
            // with a fixed text when the exception has no message.
            ConnectionResult.NetworkError(e.message ?: "Erreur reseau")
        }
    }

    /**
     * Sauvegarde le compte. Les identifiants vont dans le store securise, pas Room.
     * Disponible pour les 3 types.
     */
    suspend fun saveAccount(creds: QrCredentials, expiresAt: Long?): String {
        // M3U puts its URL in server and leaves both credentials empty; Stalker puts its portal in
        // server and its MAC in username.
        val (label, type, server, username, password) = when (creds) {
            is QrCredentials.Xtream -> Quint(
                creds.label ?: "Compte Lumen",
                AccountType.XTREAM.key,
                creds.server,
                creds.username,
                creds.password
            )
            is QrCredentials.M3uUrl -> Quint(
                creds.label ?: "Compte M3U",
                AccountType.M3U_URL.key,
                creds.url,
                "",
                ""
            )
            is QrCredentials.Stalker -> Quint(
                creds.label ?: "Compte Stalker",
                AccountType.STALKER.key,
                creds.portal,
                creds.mac,
                ""
            )
        }

        val id = UUID.randomUUID().toString()
        // The flag is cleared before the insert, so the new row ends up as the only active one.
        dao.clearActiveFlag()
        dao.insert(
            AccountEntity(
                id = id,
                label = label,
                type = type,
                server = server,
                isActive = true,
                createdAt = System.currentTimeMillis(),
                expiresAt = expiresAt
            )
        )
        prefs.saveCredentials(id, username, password)
        return id
    }

    fun observeActiveAccount(): Flow<Account?> =
        dao.observeActiveAccount().map { it?.toDomain() }

    suspend fun getActiveAccount(): Account? = dao.getActiveAccount()?.toDomain()

    fun observeAllAccounts(): Flow<List<Account>> =
        dao.observeAll().map { accounts -> accounts.map { it.toDomain() } }

    suspend fun setActive(accountId: String) {
        // The flag is cleared before the lookup, so an unknown id leaves no account active.
        dao.clearActiveFlag()
        val entity = dao.getById(accountId) ?: return
        dao.update(entity.copy(isActive = true))
    }

    suspend fun delete(accountId: String) {
        dao.deleteById(accountId)
        // Uses the same id as the DAO row, so the credentials are removed along with the account.
        prefs.deleteCredentials(accountId)
    }

    /**
     * Runs on each flow emission, reading the credentials again from the store for every entity.
     */
    private fun AccountEntity.toDomain(): Account {
        return Account(
            id = id,
            label = label,
            type = AccountType.fromKey(type),
            server = server,
            username = prefs.getUsername(id) ?: "",
            password = prefs.getPassword(id) ?: "",
            isActive = isActive,
            createdAt = createdAt,
            expiresAt = expiresAt
        )
    }
}
