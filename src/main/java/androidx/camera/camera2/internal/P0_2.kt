/*
 * Runnable that picks one of two actions by a. With 0, it hands c as an M0_2 to the f field of the
 * Q0_2 in b. With any other value, it selects c as an activity on the ExploreViewModel in b.
 */
package androidx.camera.camera2.internal

import com.zalderex.app.composables.screens.explore.ExploreViewModel
import com.zalderex.app.model.HFEActivity

import java.util.Objects

class P0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    override fun run() {
        when (a) {
            0   -> {
                val t = b as Q0_2
                Objects.requireNonNull(t.f)
                t.f.q(c as M0_2)
            }
            else -> {
                val t = b as ExploreViewModel
                t.selectActivity(c as HFEActivity)
            }
        }
    }
}
