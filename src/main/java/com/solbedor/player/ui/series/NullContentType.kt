package com.solbedor.player.ui.series

/** Stable, non-capturing lambda for input: item -> null content type */
val NullContentType: (Any?) -> Any? = { null }
