/*
 * Draws one row of a lazy category list, taking its category from items by index and highlighting
 * it when it matches the selected category. A selected row gets a faint magenta background,
 * magenta text and a trailing dot. Activating the row through tvClickable passes that row's
 * category to onSelect.
 */
package com.solbedor.player.ui.series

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

@Composable
fun LazyItemScope.CategoryListItem(
    index: Int,
    items: List<Category>,
    selected: Category?,
    onSelect: (Category) -> Unit
) {
    // This reads items directly, so the index must be within the list's bounds.
    val category = items[index]
    // Ids are compared, not object identity, so a different instance with the same id still counts
    // as selected.
    val isSelected = category.id == selected?.id
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isSelected) LumenColors.AccentMagenta.copy(alpha = 0.15f) else Color.Transparent)
            .tvClickable(RoundedCornerShape(8.dp), onClick = remember(onSelect, category) { { onSelect(category) } })
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = category.name,
            style = MaterialTheme.typography.bodyLarge,
            color = if (isSelected) LumenColors.AccentMagenta else LumenColors.TextPrimary,
            modifier = Modifier.weight(1f)
        )
        // The dot marks selection in addition to the background tint and text colour.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(RoundedCornerShape(50))
                    .background(LumenColors.AccentMagenta)
            )
        }
    }
}
