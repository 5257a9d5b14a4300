/*
 * Both keys of an account are changed in one editor and committed synchronously, so the pair lands
 * together and the call blocks until the write ends. Reads return null when no value is stored for
 * that id.
 */
package com.solbedor.player.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Keeps each account's username and password, keyed by account id, in encrypted preferences whose
 * master key lives in the Android keystore.
 */
class SecureCredentialStore(context: Context) {

    /**
     * Opening the file builds or loads the master key, so constructing this class does keystore
     * and disk work.
     */
    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "secure_credentials",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun saveCredentials(id: String, username: String, password: String) {
        prefs.edit()
            .putString(usernameKey(id), username)
            .putString(passwordKey(id), password)
            .commit()
    }

    fun deleteCredentials(id: String) {
        prefs.edit()
            .remove(usernameKey(id))
            .remove(passwordKey(id))
            .commit()
    }

    fun getUsername(id: String): String? = prefs.getString(usernameKey(id), null)

    fun getPassword(id: String): String? = prefs.getString(passwordKey(id), null)

    /**
     * For id "a1" the keys are "a1.username" and "a1.password".
     */
    private fun usernameKey(id: String) = "$id.username"

    private fun passwordKey(id: String) = "$id.password"
}
