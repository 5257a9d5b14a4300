/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.solbedor.player.ui.livetv

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?) = null
}
