/*
 * Draws one row of the category list for index i. It looks up the category and marks it selected
 * when its id matches the selected category's id. A selected row gets an accent tint, accent text
 * and a trailing dot. Clicking the row passes that category to onSelect.
 */
package com.solbedor.player.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solbedor.player.domain.model.Category
import com.solbedor.player.ui.components.tvClickable
import com.solbedor.player.ui.theme.LumenColors

internal class CategoryItemContent(
    private val items: List<Category>,
    private val selected: Category?,
    private val onSelect: (Category) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val cat = items[i]
        // A null selected matches no id, so no row is highlighted.
        val isSelected = cat.id == selected?.id
        val shape = RoundedCornerShape(8.dp)
        // The click action is rebuilt only when onSelect or the category changes, so recomposing
        // with the same inputs keeps the same callback instance.
        val onClick = remember(onSelect, cat) { CategorySelectAction(onSelect, cat) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isSelected) LumenColors.AccentMagenta.copy(alpha = 0.15f)
                    else Color.Transparent,
                )
                .tvClickable(shape = shape, onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = cat.name,
                modifier = Modifier.weight(1f),
                color = if (isSelected) LumenColors.AccentMagenta else LumenColors.TextPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            if (isSelected) {
                // RoundedCornerShape(50) rounds each corner by half the size, so the 8dp box
                // becomes a circle.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(50))
                        .background(LumenColors.AccentMagenta),
                )
            }
        }
    }
}
