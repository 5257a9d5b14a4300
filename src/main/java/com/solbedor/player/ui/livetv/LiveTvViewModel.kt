/*
 * Loads live TV categories for the active account, then channels for the chosen category,
 * publishing every step through one state flow. Category loading stores the account in state, and
 * channel loading and stream URL building read it back from there. Neither of those can reach the
 * repository until categories have loaded once. Each load runs in its own coroutine in the view
 * model's scope.
 */
package com.solbedor.player.ui.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbedor.player.data.repository.AccountRepository
import com.solbedor.player.data.repository.LiveTvRepository
import com.solbedor.player.domain.model.Category
import com.solbedor.player.domain.model.LiveChannel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveTvViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val liveRepo: LiveTvRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(LiveTvUiState())
    val state: StateFlow<LiveTvUiState> = _state.asStateFlow()

    /**
     * Starts loading as soon as the view model is created, so the screen needs no explicit first
     * call.
     */
    init { loadCategories() }

    fun loadCategories() {
        viewModelScope.launch {
            // Clearing the error here lets a retry through this public method hide the message of
            // the previous failure.
            _state.update { it.copy(isLoadingCategories = true, error = null) }
            val account = accountRepo.getActiveAccount()
            if (account == null) {
                _state.update { it.copy(isLoadingCategories = false, error = "Aucun compte actif") }
                return@launch
            }
            val result = liveRepo.getLiveCategories(account)
            result.onSuccess { cats ->
                _state.update {
                    it.copy(
                        account = account,
                        categories = cats,
                        selectedCategory = cats.firstOrNull(),
                        isLoadingCategories = false,
                    )
                }
                // Called only after the update above, because loadChannels reads the account from
                // state; an empty list selects nothing and loads no channels.
                cats.firstOrNull()?.let { loadChannels(it) }
            }.onFailure { e ->
                _state.update { it.copy(isLoadingCategories = false, error = e.message ?: "Erreur") }
            }
        }
    }

    fun selectCategory(category: Category) {
        // Emptying the list at once keeps the previous category's channels from showing while the
        // new ones load.
        _state.update { it.copy(selectedCategory = category, channels = emptyList()) }
        loadChannels(category)
    }

    private fun loadChannels(category: Category) {
        viewModelScope.launch {
            _state.update { it.copy(isLoadingChannels = true) }
            // Without a stored account no request is made.
            val account = _state.value.account ?: return@launch
            liveRepo.getLiveChannels(account, category.id)
                // A result that arrives after another category was picked is dropped, so it neither
                // shows its channels under the new selection nor ends that one's loading.
                .onSuccess { channels ->
                    _state.update { if (it.selectedCategory != category) it else it.copy(channels = channels, isLoadingChannels = false) }
                }
                .onFailure { e ->
                    _state.update { if (it.selectedCategory != category) it else it.copy(isLoadingChannels = false, error = e.message ?: "Erreur") }
                }
        }
    }

    /**
     * Returns null until categories have loaded, since the account is taken from state.
     */
    fun buildStreamUrl(channel: LiveChannel): String? {
        val account = _state.value.account ?: return null
        return liveRepo.buildStreamUrl(account, channel.streamId)
    }
}
