/*
 * Composable body of the checkout screen, drawn in a fixed top-to-bottom order: cart header and
 * item row, a pickup window for food sessions, a header for the customer's information, the
 * information fields and payment method, then the order summary. The cart header's action and the
 * item row both receive openAllItems, so tapping either calls the same callback. Cart figures are
 * read from model.currentCart() each time and may be null; null values go through to
 * OrderSummaryView as they are. The last step copies the surrounding form's overall validity into
 * model.isFormValid.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.views.commerce.OrderSummaryView
import com.zalderex.app.composables.views.commerce.PickupWindowDisplayView
import com.zalderex.app.composables.views.components.forms.FormValidity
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            SimpleHeader(
                FontAwesomeRegularS.Icon.shoppingCart,
                stringResource(2131820700),
                stringResource(2131821150),
                openAllItems,
            )

            drawCheckoutItemsRow(
                model,
                openAllItems,
            )

            // Other session types go straight from the item row to the information header.
            if (type == APISessionType.Food) {
                PickupWindowDisplayView(
                    false,
                    false,
                )
            }

            SimpleHeader(
                FontAwesomeRegularU.Icon.user,
                stringResource(2131820727),
                null,
                null,
            )

            drawYourInformation(
                model,
            )

            drawPaymentMethod(
                model,
            )

            // Display order summary
            with(thisColumn) {
            // The total passed here is cartTotal plus additionalTotal, with either one counted as
            // 0.0 when missing. For example, a cart total of 20.0 and an additional total of 2.5
            // give 22.5, and a null cart gives only the additional amount.
            OrderSummaryView(
                stringResource(2131820702),
                FontAwesomeRegularR.Icon.receipt,
                model.currentCart()?.cartTotals?.cartTotalNetTaxesAndFees,
                model.currentCart()?.cartTotals?.taxTotal,
                model.currentCart()?.cartTotals?.feeTotal,
                (
                        (model.currentCart()?.cartTotals?.cartTotal ?: 0.0)
                                + (model.additionalTotal() ?: 0.0)
                        ),
                modelForTip = model,
                adjustments = model.currentCart()?.adjustments,
            )
            }

            // Keep the view model's form validity in sync with the form
            val form: FormValidity = LocalForm.current
            // Keying the effect on form.isAllValid() restarts it whenever validity changes, so the
            // model's flag is rewritten on each change and not only on first composition.
            LaunchedEffect(form.isAllValid()) {
                model.isFormValid.value = form.isAllValid()
            }
    }
}
