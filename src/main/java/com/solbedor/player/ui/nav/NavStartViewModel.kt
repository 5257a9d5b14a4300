package com.solbedor.player.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Determine l ecran de depart (Onboarding ou LiveTV) au lancement de
 * l app : si un compte actif existe on va direct a LiveTV.
 *
 * La requete s execute dans un viewModelScope ; tant qu elle n a pas
 * abouti, startDestination vaut null.
 */
@HiltViewModel
class NavStartViewModel @Inject constructor(
private val repo: AccountRepository,
) : ViewModel() {

    /**
     * Stays null until getActiveAccount returns; a null value means the start route is not decided
     * yet.
     */
    private val _startDestination = MutableStateFlow<String?>(null)
    /** null = loading, sinon route de depart decidee. */
    val startDestination: StateFlow<String?> = _startDestination.asStateFlow()

    /**
     * Runs once per ViewModel instance, so the account lookup is not repeated when the screen is
     * recreated.
     */
    init {
        viewModelScope.launch {
            val activeAccount = repo.getActiveAccount()
            _startDestination.value = if (activeAccount != null) Routes.LIVE_TV else Routes.ONBOARDING
        }
    }
}
