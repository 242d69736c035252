package com.zalderex.app.composables.views.components

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.node.ComposeUiNode
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import composenode.KeyHashUpdater
import composeutil.ComposerHelper

/**
 * Each val here is created once, when its enclosing object is first accessed, and the same lambda
 * instance is handed to every caller.
 */
object ComposableSingletons {

    object PlaceholderKt {
        val PlaceholderContent: ComposableLambdaImpl = ComposableLambdaImpl(424234283, { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.s()) {
                composer.x()
            } else {
                // Emit a column layout node holding two text lines
                val modifier = Modifier
                val measurePolicy: ColumnMeasurePolicy = n_2.a(androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.b_2.a_2.m, composer, 0)
                val compositeKeyHash = composer.F()
                val localMap: CompositionLocalMap = composer.A()
                val materializedModifier: Modifier = ComposedModifierKt.c(composer, modifier)
                val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                if (composer.u() == null) {
                    ComposerHelper.invalidApplier()
                }
                composer.r()
                if (composer.m()) {
                    composer.N(factory)
                } else {
                    composer.B()
                }
                Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
                Updater.b(composer, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.j
                // The key hash is written only when m() is true or the stored value differs from
                // the one read on entry, so an unchanged hash is not rewritten.
                if (composer.m() || composer.f() != compositeKeyHash) {
                    KeyHashUpdater.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
                TextKt.b("This is content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                TextKt.b("with a subtitle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                composer.J()
            }
        }, false)
    }

    object SheetAlertKt {
        /**
         * Neither branch emits anything, so this slot always renders empty.
         */
        val EmptySheetContent: ComposableLambdaImpl = ComposableLambdaImpl(41329525, { columnScope: o_2, composer: Composer, changed: Int ->
            if ((changed and 0b0101_0001) == 0b0001_0000 && composer.s()) {
                composer.x()
            }
        }, false)

        val EmptySheetContentAlt: ComposableLambdaImpl = ComposableLambdaImpl(-2107210002, { columnScope: o_2, composer: Composer, changed: Int ->
            if ((changed and 0b0101_0001) == 0b0001_0000 && composer.s()) {
                composer.x()
            }
        }, false)

        val SheetArbitraryContent: ComposableLambdaImpl = ComposableLambdaImpl(1254992646, { columnScope: o_2, composer: Composer, changed: Int ->
            if ((changed and 0b0101_0001) == 0b0001_0000 && composer.s()) {
                composer.x()
            } else {
                TextKt.b("This can be arbitrary content", PaddingKt.f(BackgroundKt.b(Modifier, U_2.d, p0_2.a), 10.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
            }
        }, false)

        val SheetButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(293367431, { columnScope: o_2, composer: Composer, changed: Int ->
            if ((changed and 0b0101_0001) == 0b0001_0000 && composer.s()) {
                composer.x()
            } else {
                val size = HFEButtonSize.Standard
                // The click handler is empty, so pressing this button has no effect.
                ActionButton("This is a button", null, SizeKt.a, false, false, null, null, size, null, 0.0f, false, null, {}, composer, 12583302, 384, 3962)
            }
        }, false)

        val SheetAlertTestContent: ComposableLambdaImpl = ComposableLambdaImpl(1907564581, { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.s()) {
                composer.x()
            } else {
                SheetAlert(true, null, true, FontAwesomeRegularC.Icon.cake, "This is a test", "this is the subtitle", "This is a small disclaimer", SheetArbitraryContent, SheetButtonContent, composer, 115043718, 2)
            }
        }, false)
    }

    object SwitchKt {
        val RowOffContent: ComposableLambdaImpl = ComposableLambdaImpl(1807287509, { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.s()) {
                composer.x()
            } else {
                TextKt.b("Row off", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }, false)

        val RowOnContent: ComposableLambdaImpl = ComposableLambdaImpl(1575090366, { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.s()) {
                composer.x()
            } else {
                TextKt.b("Row on", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }, false)
    }

    object RadioButtonCheckboxKt {
        val RadioRowContentOne: ComposableLambdaImpl = ComposableLambdaImpl(929044928, { rowScope: RowScope, composer: Composer, changed: Int ->
            val dirty = if ((changed and 0b1110) == 0) changed or (if (composer.L(rowScope)) 4 else 2) else changed
            // This matches only with bits 1 and 4 set and bits 0, 3 and 6 clear. For example,
            // dirty = 0b0001_0010 (18) can match, but 0b0001_0100 masks to 0b0001_0000 and always
            // runs the body.
            if ((dirty and 0b0101_1011) == 0b0001_0010 && composer.s()) {
                composer.x()
            } else {
                // With weight 1 and fill true, "Bla" takes the row width left after "Ble" is
                // measured at its natural width. The last mask, 131068, is 131070 with bit 1
                // (value 2) cleared, matching the non-null modifier here.
                TextKt.b("Bla", with(rowScope) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                TextKt.b("Ble", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }, false)

        val RadioRowContentTwo: ComposableLambdaImpl = ComposableLambdaImpl(777694505, { rowScope: RowScope, composer: Composer, changed: Int ->
            val dirty = if ((changed and 0b1110) == 0) changed or (if (composer.L(rowScope)) 4 else 2) else changed
            if ((dirty and 0b0101_1011) == 0b0001_0010 && composer.s()) {
                composer.x()
            } else {
                TextKt.b("Bla", with(rowScope) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                TextKt.b("Ble", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }, false)
    }
}
