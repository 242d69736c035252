/*
 * Acts as a cancellation listener that, on cancel, takes buffer a and value b from its K0_2. It
 * then calls e on a.b.b and sets a.b.e to null before passing the buffer and value to i_2.a with
 * flag true and MergeIfPossible undo behavior.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.b_2;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;

public final class m0_2 implements CancellationSignal.OnCancelListener {
    /**
     * Must be non-null, because onCancel reads its fields without a null check.
     */
    public final K0_2 a;

    public m0_2(K0_2 undoController) {
        this.a = undoController;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        K0_2 undoController = this.a;
        androidx.compose.foundation.text.input.i_2 mainBuffer = undoController.a;
        b_2 stableValue = undoController.b;
        TextFieldEditUndoBehavior textFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible;
        mainBuffer.b.b.e();
        mainBuffer.b.e = null;
        androidx.compose.foundation.text.input.i_2.a(mainBuffer, stableValue, true, textFieldEditUndoBehavior);
    }
}
