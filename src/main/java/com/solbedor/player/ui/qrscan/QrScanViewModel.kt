package com.solbedor.player.ui.qrscan

import androidx.lifecycle.ViewModel
import com.solbedor.player.domain.usecase.ParseQrUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel du scan QR.
 *
 * Reçoit le contenu brut du QR scanné, le passe au parser, et met à jour
 * l'état observable.
 *
 * Anti-multi-déclenchement : après une détection réussie et tant que l'état
 * n'est pas reset, on ignore les détections supplémentaires.
 */
class QrScanViewModel @Inject constructor(
    private val parseQr: ParseQrUseCase
) : ViewModel() {

    /**
     * Starts in Scanning so observers see a live scanner before any QR is read.
     */
    private val _state = MutableStateFlow<QrScanState>(QrScanState.Scanning)
    val state: StateFlow<QrScanState> = _state.asStateFlow()

    private var hasEmitted = false

    /**
     * Appelé à chaque détection de QR.
     */
    fun onQrDetected(raw: String) {
        // After a successful parse, later frames are dropped until reset(); this keeps repeated
        // camera detections from emitting Detected again.
        if (hasEmitted) return

        val parsed = parseQr(raw)
        if (parsed != null) {
            hasEmitted = true
            _state.value = QrScanState.Detected(parsed)
        } else {
            // A failed parse leaves hasEmitted false, so the next readable QR can still replace
            // this state.
            _state.value = QrScanState.UnrecognizedFormat(raw)
        }
    }

    /** Réinitialise le scanner pour permettre une nouvelle détection. */
    fun reset() {
        // Cleared together with the state so the next valid QR is accepted again.
        hasEmitted = false
        _state.value = QrScanState.Scanning
    }
}
