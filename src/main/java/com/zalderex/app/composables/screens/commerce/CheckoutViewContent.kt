package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F_2
import com.google.android.gms.internal.mlkit_vision_barcode.V7
import com.zalderex.app.composables.views.commerce.OrderSummaryView
import com.zalderex.app.composables.views.commerce.PickupWindowDisplayView
import com.zalderex.app.composables.views.components.forms.FormState
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.composables.views.shared.SimpleHeader
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.service.APISessionType

internal class CheckoutViewContent(
    private val openAllItems: () -> Unit,
    private val model: CheckoutViewModel,
    private val type: APISessionType,
    private val thisColumn: ColumnScope,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        // Masking with 11 keeps bits 1, 2 and 8; the body is skipped only when just bit 2 remains
        // and composer.s() is true.
        if (value and 11 != 2 || !composer.s()) {
            // The cart header receives openAllItems, the same action handed to the items row
            // below.
            SimpleHeader(
                FontAwesomeRegularS.Icon.shoppingCart,
                V7.m(composer, 2131820700),
                V7.m(composer, 2131821150),
                openAllItems,
                composer,
                6,
                0,
            )

            drawCheckoutItemsRow(
                model,
                openAllItems,
                composer,
                8,
            )

            // M here and D after the if must stay paired whether or not the Food view is drawn.
            composer.M(-1563499153)
            // The pickup window is only shown for Food sessions; other types go straight to the
            // information header.
            if (type == APISessionType.Food) {
                PickupWindowDisplayView(
                    false,
                    false,
                    composer,
                    48,
                    1,
                )
            }
            composer.D()

            // Unlike the cart header, this one passes null for both its second string and its
            // action.
            SimpleHeader(
                FontAwesomeRegularU.Icon.user,
                V7.m(composer, 2131820727),
                null,
                null,
                composer,
                6,
                12,
            )

            drawYourInformation(
                model,
                composer,
                8
            )

            drawPaymentMethod(
                model,
                composer,
                8
            )

            // Display order summary
            OrderSummaryView(
                thisColumn,
                V7.m(composer, 2131820702),
                FontAwesomeRegularR.Icon.receipt,
                model.currentCart()?.cartTotals?.cartTotalNetTaxesAndFees,
                model.currentCart()?.cartTotals?.taxTotal,
                model.currentCart()?.cartTotals?.feeTotal,
                (
                        (model.currentCart()?.cartTotals?.cartTotal ?: 0.0)
                                + (model.additionalTotal() ?: 0.0)
                        ),
                null,
                null,
                null,
                model,
                null,
                model.currentCart()?.adjustments,
                composer,
                384,
                520,
                1472
            )

            // Keep the view model's form validity in sync with the form
            val form: FormState = composer.y(LocalForm)
            F_2.e(composer, form.isAllValid()) {
                // Reads isAllValid() again here, so the view model gets the form's validity at the
                // moment this block runs.
                model.isFormValid.value = form.isAllValid()
            }
        } else {
            composer.x()
        }
    }
}
