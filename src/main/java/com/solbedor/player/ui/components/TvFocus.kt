/*
 * Gives any element a remote- and keyboard-friendly focus look. A focus listener flips a local
 * flag, and that flag drives an animated scale and a magenta border before the click handler is
 * attached. Using composed lets each element that applies the modifier keep its own remembered
 * focus state.
 */
package com.solbedor.player.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.solbedor.player.ui.theme.LumenColors

/**
 * Modificador estandarizado para elementos clicables en Android TV.
 *  - Añade borde magenta y escala suave al recibir foco (mando / teclado).
 *  - Registra el estado de foco internamente.
 */
fun Modifier.tvClickable(
    shape: Shape = RoundedCornerShape(12.dp),
    scaleOnFocus: Float = 1.05f,
    onClick: () -> Unit
): Modifier = composed {
    // The flag starts false and is remembered per call site, so it survives recomposition but
    // resets when the element leaves composition.
    var focused by remember { mutableStateOf(false) }
    // Animates toward scaleOnFocus when focused (1.05 by default, about 5% larger) and back to 1
    // when focus leaves.
    val scale by animateFloatAsState(if (focused) scaleOnFocus else 1f, label = "tvFocusScale")
    // onFocusChanged sits before clickable, so it observes the focus target that clickable adds
    // further down the chain. Scale and border come first, so they wrap the whole element, and the
    // border is 0 dp wide while unfocused.
    this
        .scale(scale)
        .border(
            width = if (focused) 2.5.dp else 0.dp,
            color = if (focused) LumenColors.AccentMagenta else Color.Transparent,
            shape = shape
        )
        .onFocusChanged { focused = it.isFocused }
        .clickable(onClick = onClick)
}
