/*
 * Keeps the session as Compose snapshot state, so screens reading these fields recompose when they
 * change. initialize must run before use: it restores the stored tokens and starts a watcher that
 * re-arms food-order alerts whenever foodOrders changes. login stores the tokens and calls
 * refresh, which reloads account data on a main-thread scope. Most other getters combine account
 * and guest data.
 */
package com.zalderex.app.service

import android.app.PendingIntent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.application.HFEApp
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.OrderSummary
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketType
import com.zalderex.app.model.api.requestresponse.LoginRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The signed-in user (or the guest) with their tickets, entitlements and food orders. The
 * tokens are kept in the preferences, so a login lasts across starts.
 */
object UserManager : UserSessionState {
    private const val AUTH_KEY = "auth"

    /**
     * The handler prints and swallows the failure of any launched job, so a failing load ends that
     * job without crashing. Main keeps the state writes on the main thread.
     */
    private val scope = CoroutineScope(CoroutineExceptionHandler { _, e -> e.printStackTrace() } + Dispatchers.Main)

    /**
     * Looked up on each access rather than held.
     */
    private val preferences get() = ApiServiceProvider.provide().preferences

    override var auth: APIAuth? by mutableStateOf(null)
    override var account: Account? by mutableStateOf(null)
    override var isLoading: Boolean by mutableStateOf(false)
    override var entitlements: List<List<Entitlement>> by mutableStateOf(emptyList())
    override var entitlementProducts: List<EntitlementProduct> by mutableStateOf(emptyList())
    val isLoadedState = mutableStateOf(false)
    var accountTickets: List<Ticket> by mutableStateOf(emptyList())
    var guestTickets: List<Ticket> by mutableStateOf(emptyList())
    var accountFoodOrders: List<OrderSummary> by mutableStateOf(emptyList())
    var guestFoodOrders: List<OrderDetails> by mutableStateOf(emptyList())
    val hasFoodOrdersState = mutableStateOf(false)
    override var isDirty: Boolean by mutableStateOf(false)

    fun initialize() {
        // Null when no tokens are stored or the stored JSON does not parse, which leaves the user
        // logged out.
        auth = preferences.getObject(AUTH_KEY, APIAuth::class.java)
        // The food orders' local alerts follow the orders: each change arms them anew.
        scope.launch { snapshotFlow { foodOrders }.collect { resetFoodOrderAlerts() } }
    }

    /** Takes back the alarms of the kept food-order alerts, then arms those of the current orders. */
    private fun resetFoodOrderAlerts() {
        // Without a loaded index, no alarm is cancelled or armed.
        val index = ApiServiceProvider.provide().info.index ?: return
        val context = HFEApp.context
        // FLAG_NO_CREATE makes getBroadcast return null unless a matching pending intent exists,
        // so only alarms that were armed get cancelled. The lookup matches only if notificationId
        // and createAlertIntent give the same request code and intent as when the alarm was armed.
        FoodOrderAlerts.alerts.filter(ClearAlertsPredicate).forEach { alert ->
            PendingIntent.getBroadcast(context, alert.notificationId(), alert.createAlertIntent(context, index),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)?.let { FoodOrderAlerts.alarmManager.cancel(it) }
        }
        // Drops the same alerts from the kept list once their alarms are gone.
        FoodOrderAlerts.alerts.removeIf { ClearAlertsPredicate(it) }
        ResetFoodOrderAlertsAction(foodOrders, index)()
    }

    override val isLoggedIn: Boolean get() = auth != null
    override val hasEntitlements: Boolean get() = isLoggedIn
    override val tickets: List<Ticket> get() = accountTickets + guestTickets
    override val pendingTickets: List<Ticket> get() = guestTickets
    override val foodOrders: List<FoodOrderSummary> get() = accountFoodOrders + guestFoodOrders
    override val hasTickets: Boolean get() = tickets.isNotEmpty()
    /**
     * A single ticket of type Pass makes isGuest, isEligible and isPremium all true. A ticket of
     * type Ticket makes only isGuest true.
     */
    override val isGuest: Boolean get() = tickets.any { it.type == TicketType.Ticket || it.type == TicketType.Pass }
    override val isEligible: Boolean get() = tickets.any { it.type == TicketType.Pass }
    override val isPremium: Boolean get() = isEligible
    override val isReady: Boolean get() = hasFoodOrders()
    override val state: Unit get() = Unit

    /** Whole days since the app was installed. */
    override val count: Int
        get() {
            // Seconds since the epoch, or 0 when never stored, which makes count the days since
            // the epoch. Example: 2.9 days after install, toDays truncates the count to 2.
            val installed = preferences.sharedPreferences.getInt(PreferencesKeys.InstallTimestamp.value, 0)
            return TimeUnit.SECONDS.toDays(Date().time / 1000 - installed).toInt()
        }

    fun hasFoodOrders(): Boolean = foodOrders.isNotEmpty()

    override fun getCachedEntitlements(): List<List<Entitlement>> = entitlements

    override fun setFlag(value: Boolean) {
        isDirty = value
    }

    /** Stores the tokens of a login, or forgets them on logout (null). */
    fun updateAuth(value: APIAuth?) {
        auth = value
        // Null is written as JSON null, which getObject reads back as null on the next start.
        preferences.putObject(value, AUTH_KEY)
    }

    fun login(email: String, password: String, completion: (Boolean) -> Unit) {
        LoginEndpoint(LoginRequest(email, password), "account/login",
            object : TypeReference<APIResponse<APIAuth>>() {}, APISessionType.Any).call { result ->
            when (result) {
                is Result2.Success -> {
                    // A success with a null value still runs these steps: the stored tokens are
                    // cleared, refresh runs as a guest, and completion gets false.
                    updateAuth(result.value)
                    IterableSupport.setIterableEmail(null)
                    refresh()
                    completion(result.value != null)
                }
                is Result2.Failure -> completion(false)
            }
        }
    }

    /** Reloads the account, tickets, entitlements and food orders in the background. */
    override fun refresh() {
        scope.launch {
            if (isLoggedIn) {
                updateAccount(this@UserManager)
                IterableSupport.setIterableEmail(account)
                updateEntitlements(this@UserManager)
                // Only the food-order load is guarded here. A throw from updateAccount or
                // updateEntitlements ends the job before updateTickets runs.
                try { updateAccountFoodOrders() } catch (e: Throwable) { e.printStackTrace() }
            }
            updateTickets(true)
        }
    }

    /** Forgets the tokens and everything of the account, as a sign-out or a deleted account does. */
    fun logout() {
        // guestTickets and guestFoodOrders are kept, so tickets and foodOrders still hold guest
        // items. The change to foodOrders re-arms alerts through the watcher.
        updateAuth(null)
        account = null
        accountTickets = emptyList()
        entitlements = emptyList()
        entitlementProducts = emptyList()
        accountFoodOrders = emptyList()
        AnalyticsService.trackEvent(AnalyticsEvent.LoggedOut)
    }

    fun refreshTicketsInBackground() {
        // Unlike refresh, this reloads only tickets, and passes false where refresh passes true.
        scope.launch { updateTickets(false) }
    }
}
