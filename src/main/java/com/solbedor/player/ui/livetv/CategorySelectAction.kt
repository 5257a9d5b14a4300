/*
 * Click callback bound to one category; invoking it passes that category to onSelect.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.Category

internal class CategorySelectAction(
    private val onSelect: (Category) -> Unit,
    private val cat: Category,
) : () -> Unit {
    override fun invoke() { onSelect(cat) }
}
