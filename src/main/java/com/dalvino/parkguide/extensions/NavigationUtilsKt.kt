/*
 * Routes screens and fragments to other activities. Fragment helpers forward to their hosting
 * BaseActivity or to the activity returned by lifecycleActivity, and do nothing when it is null.
 * Screens that reuse GenericFragmentActivity are picked by the integer value of a Which entry in
 * the "fragment" extra, with their arguments in named extras. Flows whose result matters start
 * with startActivityForResult and a fixed request code, so the caller's onActivityResult must
 * check that same code. Some entry points send an Analytics event before navigating, and ticket
 * links pick their URL by whether the device is inside the dynamic geofence.
 */
@file:JvmName("NavigationUtilsKt")

package com.dalvino.parkguide.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.activities.GenericFragmentActivity
import com.dalvino.parkguide.activities.WebViewActivity
import com.dalvino.parkguide.activities.account.BiometricsActivity
import com.dalvino.parkguide.activities.account.LoginCreateAccountActivity
import com.dalvino.parkguide.activities.purchase.PurchaseActivity
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.WebViewConfig
import com.dalvino.parkguide.model.api.CardInformation
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.service.PositionManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.R
import org.parceler.Parcels

/**
 * Does nothing if the fragment has no baseActivity; the same holds for every BaseFragment helper
 * that goes through baseActivity.
 */
fun BaseFragment.webView(config: WebViewConfig) {
    baseActivity?.webView(config)
}

fun BaseFragment.webView(title: String?, url: String?) {
    baseActivity?.webView(WebViewConfig(title, url))
}

/**
 * Nothing starts if lifecycleActivity is null; the caller must match request code 900 when reading
 * the result.
 */
fun BaseFragment.addEditCard(information: CardInformation?, startScan: Boolean = false) {
    lifecycleActivity?.let {
        val intent = Intent(it, GenericFragmentActivity::class.java)
        intent.putExtra("fragment", GenericFragmentActivity.Which.AddEditCard.value)
        intent.putAPIObject("argCard", information)
        intent.putExtra("argStartScan", startScan)

        // The card is attached with putAPIObject and may be null.
        startActivityForResult(intent, 900)
    }
}

fun BaseFragment.editAccount() = genericFragment(GenericFragmentActivity.Which.EditAccount)

fun BaseActivity.forgotPassword() = genericFragment(GenericFragmentActivity.Which.PasswordReset)

/**
 * Passes only the screen id in the "fragment" extra and asks for no result.
 */
fun BaseActivity.genericFragment(which: GenericFragmentActivity.Which) {
    val intent = Intent(this, GenericFragmentActivity::class.java)
    intent.putExtra("fragment", which.value)

    startActivity(intent)
}

fun BaseFragment.genericFragment(which: GenericFragmentActivity.Which) {
    baseActivity?.genericFragment(which)
}

/**
 * The result comes back under request code 5000; nothing starts if lifecycleActivity is null.
 */
fun BaseFragment.launchBiometric() {
    lifecycleActivity?.let {
        startActivityForResult(Intent(it, BiometricsActivity::class.java), 5000)
    }
}

fun BaseFragment.launchCreateAccount(inFlow: Boolean = false) = loginOrCreateAccount(false, inFlow)

fun BaseFragment.launchLogin(inFlow: Boolean = false) = loginOrCreateAccount(true, inFlow)

fun BaseFragment.linkPass() = genericFragment(GenericFragmentActivity.Which.LinkPass)

/**
 * The "which" extra is the string "login" or "createAccount", and the request code also differs
 * (3100 for login, 3101 for account creation), so onActivityResult can tell which flow finished;
 * inFlow is passed through unchanged.
 */
fun BaseFragment.loginOrCreateAccount(login: Boolean, inFlow: Boolean) {
    lifecycleActivity?.let {
        val intent = Intent(it, LoginCreateAccountActivity::class.java)
                .putExtra("which", if (login) "login" else "createAccount")
                .putExtra("inFlow", inFlow)

        val requestCode = if (login) {
            3100
        } else {
            3101
        }
        startActivityForResult(intent, requestCode)
    }
}

/**
 * Opens the system details page for this app, addressed by a package: URI built from the running
 * package name.
 */
fun BaseActivity.openSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}

/**
 * For a season pass only the first ticket's state is checked, in the order expired, blocked,
 * inactive, and the first match ends the call without opening the tickets screen. Non-season
 * groups, an empty tickets list or an active pass fall through to the Tickets screen, with the
 * whole group as argTickets.
 */
fun BaseActivity.openTickets(ticket: GroupedTicket) {
    val firstTicket = ticket.tickets.firstOrNull()
    if (ticket.isSeasonPass && firstTicket != null) {
        when {
            firstTicket.isSeasonPassExpired -> {
                // An expired pass opens the renew-pass web page in place of the tickets.
                webView(R.string.account_tickets_pass_expired_action.toResourceString(), getConfigUrl(R.string.config_commerce_webview_renew_pass_url))
                return
            }
            firstTicket.isSeasonPassBlocked -> {
                Alerts.showResourceAlert(this, R.string.account_tickets_pass_blocked_title, R.string.account_tickets_pass_blocked_text)
                return
            }
            firstTicket.isSeasonPassInactive -> {
                // Inactive pass tap is currently non interactive
                return
            }
        }
    }
    val intent = Intent(this, GenericFragmentActivity::class.java)
    intent.putExtra("fragment", GenericFragmentActivity.Which.Tickets.value)
    intent.putAPIObject("argTickets", ticket)
    startActivity(intent)
}

fun BaseFragment.openTickets(ticket: GroupedTicket) {
    baseActivity?.openTickets(ticket)
}

fun BaseFragment.openTicketsWebView(source: String) {
    // The geofence is read once, so the analytics flag and the chosen URL always agree.
    val inPark = PositionManager.isInDynamicGeofence()

    val builder = Analytics.Builder.forEvent("open_tickets_webview")
    builder.withString("source", source)
    builder.withBoolean("inpark", inPark)
    builder.send()

    // getConfigUrl turns the chosen config resource into the actual URL.
    val urlConfigKey = if (inPark) R.string.config_commerce_webview_tickets_on_park else R.string.config_commerce_webview_tickets_off_park
    val url = getConfigUrl(urlConfigKey)
    // Line breaks in the title resource become spaces, so the web view title is a single line.
    val title = R.string.home_tickets_and_passes.toResourceString().replace("\n", " ")
    webView(WebViewConfig(title, url))
}

/**
 * Logs start_purchase with the source, then starts PurchaseActivity for a result under request
 * code 1000.
 */
fun BaseActivity.purchase(source: String) {
    val builder = Analytics.Builder.forEvent("start_purchase")
    builder.withString("source", source)
    builder.send()

    startActivityForResult(Intent(this, PurchaseActivity::class.java), 1000)
}

fun BaseFragment.purchaseHistory() = genericFragment(GenericFragmentActivity.Which.PurchaseHistory)

fun BaseFragment.purchaseInOrOffPark(source: String) {
    // Both conditions must hold for purchase. For example, inside the geofence with the upsell
    // banner turned off, the ticket web view opens instead.
    if (PositionManager.isInDynamicGeofence() && Info.instance.shouldShowUpsellBanner()) {
        purchase(source)
    } else {
        openTicketsWebView(source)
    }
}

/**
 * title and message are string resource ids. The event named by analytics, carrying
 * previousStatus, is sent only when the user takes the positive settings action, and the app's
 * settings page opens right after.
 */
fun BaseFragment.showSettingsPrompt(title: Int, message: Int, previousStatus: Boolean, analytics: String) {
    Alerts.showPromptResources(context, title, message, R.string.info_prompt_settings, positiveAction = {
        val builder = Analytics.Builder.forEvent(analytics)
        builder.withBoolean("previousStatus", previousStatus)
        builder.send()
        baseActivity?.openSettings()
    })
}

fun BaseActivity.text(number: String) {
    // Non-digits are dropped first, so "(555) 123-4567" gives smsto:5551234567; the message body
    // starts empty.
    val uri = Uri.parse("smsto:${number.digits()}")
    val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
    sendIntent.putExtra("sms_body", "")
    startActivity(sendIntent)
}

/**
 * Both arguments are string resource ids, resolved with getString before the config is built.
 */
fun BaseActivity.webView(title: Int, url: Int) = webView(WebViewConfig(getString(title), getString(url)))

fun BaseActivity.webView(config: WebViewConfig) {
    val intent = Intent(this, WebViewActivity::class.java)
    // The config travels wrapped with Parceler under the "webViewConfig" key, so WebViewActivity
    // must unwrap that same key.
    intent.putExtra("webViewConfig", Parcels.wrap(config))
    startActivity(intent)
}

fun BaseActivity.webView(title: String?, url: String?) = webView(WebViewConfig(title, url))

fun BaseFragment.webView(title: Int, url: Int) {
    baseActivity?.webView(title, url)
}
