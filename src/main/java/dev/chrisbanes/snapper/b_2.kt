/*
 * Adapts a list item to e_2, with a() giving its index, b() its b() and c() its a().
 */
package dev.chrisbanes.snapper

import androidx.compose.foundation.lazy.i_2

class b_2(val lazyListItem: i_2) : e_2() {
    override fun a(): Int = lazyListItem.index
    override fun b(): Int = lazyListItem.b()
    override fun c(): Int = lazyListItem.a()
}
