/*
 * Adapts one stored object a to three callback interfaces. Each method casts a to the type it
 * expects, so an instance fits only the interface matching what it was built with.
 */
package androidx.camera.camera2.internal

import androidx.concurrent.futures.CallbackToFutureAdapter

class T_2 (
    @JvmField val a: Any?
    ) : CallbackToFutureAdapter.b_2, androidx.compose.ui.graphics.colorspace.i_2, O3.e_2 {

    override fun b(e: Exception) {
        val t = a as com.zalderex.app.utils.ResultListener
        t.onResult.invoke(null)
    }

    override fun c(completer: CallbackToFutureAdapter.a_2): Any {
        val control = a as K_2.f_2
        control.a.j.a(completer, true)
        return "TorchOn"
    }

    override fun g(value: Double): Double {
        val t = a as androidx.compose.ui.graphics.colorspace.o_2
        val b = t.b
        // This is a piecewise curve. At or above e it computes (b·x+c)^a+f, and below e the linear
        // d·x+g. For example, with d=2, g=0 and e=1, an input of 0.5 gives 1.0.
        return if (value >= t.e) {
            Math.pow(b * value + t.c, t.a) + t.f
        } else {
            t.d * value + t.g
        }
    }
}
