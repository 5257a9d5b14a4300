/*
 * Wraps a Material 3 outlined field as a themed single-line input for forms. Callers own the text
 * state: they pass the current value in and receive every edit through onValueChange. Flags switch
 * the field to masked password entry, choose the soft-keyboard type, and mark an error with
 * optional helper text below it.
 */
package com.solbedor.player.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.solbedor.player.ui.theme.LumenColors

/** Campo de texto reutilizable */
@Composable
fun LumenTextField(
    value: String, onValueChange: (String) -> Unit,
    label: String, modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
    isError: Boolean = false, supportingText: String? = null
) {
    // fillMaxWidth is chained after the caller's modifier, so the field always spans the available
    // width. supportingText becomes a composable only when it is non-null, so null leaves no
    // helper slot. Masking changes only what is drawn, and value still holds the plain text. Focus
    // picks magenta for the border, label and cursor, and unfocused falls back to the divider and
    // secondary colors.
    OutlinedTextField(
        value = value, onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(), label = { Text(label) },
        supportingText = supportingText?.let { { Text(it) } },
        isError = isError,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = LumenColors.TextPrimary,
            unfocusedTextColor = LumenColors.TextPrimary,
            focusedBorderColor = LumenColors.AccentMagenta,
            unfocusedBorderColor = LumenColors.Divider,
            focusedLabelColor = LumenColors.AccentMagenta,
            unfocusedLabelColor = LumenColors.TextSecondary,
            cursorColor = LumenColors.AccentMagenta
        )
    )
}
