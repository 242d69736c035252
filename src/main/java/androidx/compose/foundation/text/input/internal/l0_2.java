/*
 * Acts as a cancellation listener that, when its CancellationSignal fires, passes
 * androidx.compose.ui.text.B_2.b first to e and then to f of the selection manager's
 * LegacyTextFieldState d. Each call runs only when d is non-null at that moment.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class l0_2 implements CancellationSignal.OnCancelListener {
    public final TextFieldSelectionManager a;

    public l0_2(TextFieldSelectionManager textFieldSelectionManager) {
        this.a = textFieldSelectionManager;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        TextFieldSelectionManager textFieldSelectionManager = this.a;
        // A null manager turns cancellation into a no-op.
        if (textFieldSelectionManager != null) {
            LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
            if (legacyTextFieldState != null) {
                legacyTextFieldState.e(androidx.compose.ui.text.B_2.b);
            }
            // Field d is read again instead of reusing the earlier local, so if the e call leaves
            // d null, f is skipped.
            LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
            if (legacyTextFieldState2 != null) {
                legacyTextFieldState2.f(androidx.compose.ui.text.B_2.b);
            }
        }
    }
}
