package com.solbedor.player.ui.series

import com.solbedor.player.domain.model.Series

/** Stable, non-capturing lambda for input: (index, series) -> series.seriesId */
internal val SeriesIdKey: (Int, Series) -> Any = { _, series -> series.seriesId }
