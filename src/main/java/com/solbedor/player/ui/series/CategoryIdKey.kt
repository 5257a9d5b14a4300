package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Category

/** Stable, non-capturing lambda for input: category -> category.id. */
internal val CategoryIdKey: (Category) -> Any = { category -> category.id }
