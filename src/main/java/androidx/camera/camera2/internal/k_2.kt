/*
 * Tag a chooses how the stored object b is used. For the future-adapter callback, it either queues
 * an m_2 task on q_2's executor or submits a P_2 completer. invoke passes b to its argument, and
 * b() routes a permission result to a BaseActivity.
 */
package androidx.camera.camera2.internal

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.zalderex.app.activities.BaseActivity

class k_2 : CallbackToFutureAdapter.b_2, h1.j_2.a_2, androidx.activity.result.b_2 {
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    constructor(owner: K_2.c_2, request: androidx.camera.core.impl.x_2.a_2) {
        // The request constructor fixes a at 1, so c() takes the submitStillCapture branch.
        a = 1
        this.b = request
    }

    constructor(o: Any?, i: Int) {
        a = i
        b = o
    }

    override fun c(it: CallbackToFutureAdapter.a_2) : Any {
        // A value of 0 picks the session-config path, and every other value the still-capture
        // path. Each branch returns a fixed string naming its operation.
        return when (a) {
            0 -> {
                val t = this.b as q_2
                val task = m_2(0, t, it)
                t.c.execute(task)
                "updateSessionConfigAsync"
            }
            else -> {
                val completer = P_2(it)
                (this.b as androidx.camera.core.impl.x_2.a_2).b(completer)
                "submitStillCapture"
            }
        }
    }

    override fun invoke(p1: Any?) {
        val r = p1 as androidx.media3.common.w_2.c_2
        r.b(this.b as androidx.media3.common.G_2)
    }

    override fun b(p0: Any?) {
        val granted = p0 as Boolean
        val t = this.b as BaseActivity
        // Both branches make the same call with the granted flag as given.
        if (granted) {
            t.position.onPermissionResult(t, true)
        } else {
            t.position.onPermissionResult(t, false)
        }
    }
}
