/*
 * Picks the button look: Primary gets the gradient, Secondary a flat bordered fill.
 */
package com.solbedor.player.ui.components

enum class LumenButtonStyle {
    Primary,
    Secondary,
}
