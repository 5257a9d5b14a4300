/*
 * Holds a shared back-arrow icon, tinted with the primary text color.
 */
package com.solbedor.player.ui.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.solbedor.player.ui.theme.LumenColors

/**
 * Stored as a composable lambda so it can be passed wherever a composable slot is expected, and
 * "Retour" is the label accessibility services read.
 */
internal val backIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Retour", tint = LumenColors.TextPrimary) }
