/*
 * Works out snapping measures from a LazyListState by reading the visible entries from
 * lazyListState.j().h() on every call. The current item is the last entry, wrapped in b_2, whose
 * b() is at or before its snap offset. e() turns a target index into a distance, and f() supplies
 * the average size it uses for items that are off screen.
 */
package dev.chrisbanes.snapper

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.W0_2
import kotlin.math.roundToInt

class LazyListSnapperLayoutInfo(
    val lazyListState: LazyListState,
    val snapOffsetForItem: (layoutInfo: d_2, item: e_2) -> Int
) : d_2() {

    val c = O0_2.g(0, W0_2.a)


    /**
     * Stays null when no visible item has reached its snap offset.
     */
    val currentItemState = O0_2.e {
        lazyListState.j().h().asSequence()
            .map { b_2(it) }
            .lastOrNull { it.b() <= snapOffsetForItem(this, it) }
    }

    // Always fails: a list state is required.
    constructor() : this(throw NullPointerException(), { _, _ -> 0 })

    /**
     * Subtracts the Int held in c from lazyListState.j().i().
     */
    override fun a(): Int = lazyListState.j().i() - (c.value as Int)

    override fun b(): Int = lazyListState.j().g()

    /**
     * True when the last visible index is below g() - 1, or its b() + a() passes a(); false when
     * nothing is visible.
     */
    fun c(): Boolean {
        return lazyListState.j().h().lastOrNull()?.let { lastVisible ->
            lastVisible.index < lazyListState.j().g() - 1 ||
                    (lastVisible.b() + lastVisible.a()) > a()
        } ?: false
    }

    /**
     * True when the first visible index is above 0 or its b() is negative.
     */
    fun d(): Boolean {
        return lazyListState.j().h().firstOrNull()?.let { firstVisible ->
            firstVisible.index > 0 || firstVisible.b() < 0
        } ?: false
    }

    fun currentItem(): e_2? = currentItemState.value as e_2?

    /**
     * Distance to the item at [index]. For an item that is not visible, the distance is
     * estimated from the current item and the average item size.
     */
    fun e(index: Int): Int {
        val visibleItem = lazyListState.j().h().asSequence()
            .map { b_2(it) }
            .find { it.a() == index }
        if (visibleItem != null) {
            return visibleItem.b() - snapOffsetForItem(this, visibleItem)
        }

        val currentItem = currentItem() ?: return 0

        val averageSize = f()
        val indexesDiff = index - currentItem.a()
        // Example: with f() = 100, current index 2, target 5 and b() = -30, the distance is 300,
        // and the method returns 270 minus the snap offset.
        val distance = (indexesDiff * averageSize).roundToInt()

        return (distance + currentItem.b() - snapOffsetForItem(this, currentItem))
    }

    // Average size of the visible items including spacing, or -1 when it cannot be determined.
    fun f(): Float {
        if (lazyListState.j().h().isEmpty()) return -1f

        val firstOffset = lazyListState.j().h().minByOrNull {
            it.b()
        }?.b() ?: return -1f

        val lastOffset = lazyListState.j().h().maxByOrNull {
            it.b() + it.a()
        }?.let {
            it.b() + it.a()
        } ?: return -1f

        val diff = lastOffset - firstOffset

        // Example: items (b, a) of (0,100), (110,100) and (220,100) give diff 320 and spacing 10,
        // so the average is 330 / 3 = 110.
        val spacing = if (lazyListState.j().h().size >= 2) {
            val firstItem = lazyListState.j().h()[0]
            val secondItem = lazyListState.j().h()[1]
            secondItem.b() - (firstItem.b() + firstItem.a())
        } else 0

        val sizeWithSpacings = diff + spacing

        // When diff is zero, the method returns -1 instead of dividing.
        return diff.takeIf { it != 0 }?.let {
            sizeWithSpacings.toFloat() / lazyListState.j().h().size
        } ?: -1F
    }
}
