/*
 * Key function that returns a category's id and ignores its other fields.
 */
package com.solbedor.player.ui.livetv

import com.solbedor.player.domain.model.Category

internal object CategoryIdSelector : (Category) -> Any {
    override fun invoke(it: Category): Any = it.id
}
