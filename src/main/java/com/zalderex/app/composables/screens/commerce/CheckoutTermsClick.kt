/*
 * Click handler for the annotated terms text: given the tapped character offset, it looks for
 * "terms" and "privacy" string annotations covering that offset and navigates to the matching
 * page.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.service.Info
import kotlinx.coroutines.CoroutineScope

internal class CheckoutTermsClick(
    private val termsText: AnnotatedString,
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val context: Context,
    private val info: Info,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (termsText.getStringAnnotations("terms", index, index).firstOrNull() != null) {
            nav.navigateToTermsOfService(scope, context, info)
        }
        // This check is independent of the one above, so an offset covered by both annotations
        // triggers both navigations.
        if (termsText.getStringAnnotations("privacy", index, index).firstOrNull() != null) {
            nav.navigateToPrivacyPolicy(scope, context, info)
        }
    }
}
