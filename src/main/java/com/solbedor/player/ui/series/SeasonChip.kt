/*
 * Renders one season entry as a rounded card with a folder icon, the season label and its episode
 * count. The content lambda gets a focus flag from TvCard and combines it with the caller's
 * selection flag. A chip that is selected or focused switches all three elements to dark navy.
 * Otherwise the label and icon use the primary text color and the count uses the muted color.
 */
package com.solbedor.player.ui.series

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solbedor.player.domain.model.Season
import com.solbedor.player.ui.theme.LumenColors

@Composable
private fun SeasonChip(season: Season, isSelected: Boolean, onClick: () -> Unit) {
    TvCard(
        onClick = onClick,
        shape = RoundedCornerShape(10.dp),
        selectedBg = MaterialTheme.colorScheme.secondary,
        modifier = Modifier.focusable(),
    ) { focused ->
        val isActive = isSelected || focused
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.FolderOpen,
                contentDescription = null,
                tint = if (isActive) LumenColors.NavyDeep else LumenColors.TextPrimary,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            // A blank or whitespace-only season name falls back to "Saison" plus the number, so
            // season 2 with an empty name shows "Saison 2".
            Text(
                text = season.name.ifBlank { "Saison ${season.number}" },
                color = if (isActive) LumenColors.NavyDeep else LumenColors.TextPrimary,
                fontSize = 15.sp,
                maxLines = 1
            )
            Spacer(Modifier.width(6.dp))
            // The count comes from the episode list size, so an empty season reads "(0 ép.)". When
            // the chip is active, navy at 70% alpha keeps the count visually secondary to the
            // label.
            Text(
                text = "(${season.episodes.size} ép.)",
                color = if (isActive) LumenColors.NavyDeep.copy(alpha = 0.7f) else LumenColors.TextMuted,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
    }
}
