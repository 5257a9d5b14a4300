package com.solbedor.player.ui.qrscan

import com.solbedor.player.domain.model.QrCredentials

/**
 * États de la machine de scan QR.
 */
sealed class QrScanState {
    /** L'app scanne et n'a pas encore détecté de QR pertinent. */
    object Scanning : QrScanState()

    /** Un QR a été détecté et parsé avec succès. */
    data class Detected(val credentials: QrCredentials) : QrScanState()

    /** Un QR a été détecté mais sa structure n'est pas reconnue. */
    data class UnrecognizedFormat(val rawContent: String) : QrScanState()
}
