package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.android.gms.internal.mlkit_vision_barcode.V7
import g0.ColorResources

// Each lambda skips its content when the composer reports it may skip.
val textButtonLambda1 = ComposableLambdaImpl(1103943341, { it: RowScope, composer: g_2, i2: Int ->
	if ((i2 and 0x51) != 0x10 || !composer.s()) {
		// Unlike the other texts, this one passes a color resource as its third argument.
		TextKt.b(
			V7.m(composer, 2131821043),
			null,
			ColorResources.a(composer, 2131099732),
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			null,
			composer,
			0,
			0,
			131066
		);
	} else {
		composer.x();
	}
}, false);

/**
 * Same shape as textButtonLambda1, but with the color argument left at 0L.
 */
val textButtonLambda2 = ComposableLambdaImpl(-683926481, { it: RowScope, composer: g_2, i2: Int ->
	if ((i2 and 0x51) != 0x10 || !composer.s()) {
		TextKt.b(
			V7.m(composer, 2131821120),
			null,
			0L,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			null,
			composer,
			0,
			0,
			131070
		);
	} else {
		composer.x();
	}
}, false);

/**
 * With no RowScope receiver, its skip test masks 0xB against 2 instead of 0x51 against 0x10.
 */
val textLambda3 = ComposableLambdaImpl(1575229044, { composer: g_2, i2: Int ->
	if ((i2 and 0xB) != 2 || !composer.s()) {
		TextKt.b(
			V7.m(composer, 2131821045),
			null,
			0L,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			null,
			composer,
			0,
			0,
			131070
		);
	} else {
		composer.x();
	}
}, false);

val textLambda4 = ComposableLambdaImpl(681294133, { composer: g_2, i2: Int ->
	if ((i2 and 0xB) != 2 || !composer.s()) {
		TextKt.b(
			V7.m(composer, 2131821044),
			null,
			0L,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			null,
			composer,
			0,
			0,
			131070
		);
	} else {
		composer.x();
	}
}, false);

/**
 * Draws nothing in either branch; only the skip path reaches composer.x().
 */
val sheetAlertLambda = ComposableLambdaImpl(-505809499, { it: o_2, composer: g_2, i2: Int ->
	if ((i2 and 0x51) != 0x10 || !composer.s()) {
		return@ComposableLambdaImpl;
	}

	composer.x();
}, false);
