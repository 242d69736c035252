/*
 * Runnable that switches on a to run one deferred action on b and c. The actions are: release a
 * Surface and then its SurfaceTexture, report a failed session configuration, apply an operation's
 * state to its view, or pass an audio sink value to a nested object's field.
 */
package androidx.camera.camera2.internal

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import android.view.View

import androidx.fragment.app.SpecialEffectsController
import androidx.media3.exoplayer.audio.AudioSink

class v_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
)  : Runnable {
    override fun run() {
        val c = this.c
        val b1 = b
        // Any a other than 0, 1 or 2 takes the audio branch.
        when (a) {
            0 -> {
                val surface = b1 as Surface
                surface.release()
                val s = c as SurfaceTexture
                s.release()
            }
            1 -> {
                val t = b1 as androidx.camera.camera2.internal.compat.g_2.c_2
                val session = (c) as CameraCaptureSession
                t.a.onConfigureFailed(session)
            }
            2 -> {
                val that = b1 as SpecialEffectsController
                val op: SpecialEffectsController.Operation = c as SpecialEffectsController.b_2
                // The state is applied only while the operation is still in that.b, so an
                // operation removed before this runs is skipped.
                if (that.b.contains(op)) {
                    val a1 = op.a
                    val v: View = op.c.X
                    a1.applyState(v, that.a)
                }
            }
            else -> {
                val that = b1 as androidx.media3.exoplayer.audio.a_2
                val b = that.b
                val source = (c) as AudioSink.a_2
                val f = b.`this$0`.r
                f.z(source)
            }
        }
    }
}
