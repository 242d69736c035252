package com.dalvino.parkguide.service

import android.util.Base64
import co.acoustic.mobile.push.sdk.api.MceSdk
import co.acoustic.mobile.push.sdk.api.attribute.Attribute
import co.acoustic.mobile.push.sdk.api.attribute.StringAttribute
import com.dalvino.parkguide.application.HFEApp
import com.dalvino.parkguide.config.Http
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.model.api.APIAuth
import com.dalvino.parkguide.model.api.Account
import com.dalvino.parkguide.model.api.DigitalTicket
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.model.api.PassStatus
import com.dalvino.parkguide.model.api.groupedAndSortedForPurchaseHistory
import com.dalvino.parkguide.model.api.groupedAndSortedForTicketCarousel
import com.dalvino.parkguide.utils.Event
import com.dalvino.parkguide.utils.EventManager
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.utils.logInfo
import com.dalvino.parkguide.R

object UserManager {

    enum class Keys(val rawValue: String) {
        Auth("userAuth"),
        Account("userAccount"),
        Email("userEmail"),
        Password("userPassword"),
        BiometricsEnabled("userBiometricsEnabled"),
        UserTickets("userTickets"),
        GuestTickets("guestTickets"),
    }

    private var auth: APIAuth?
    private var account: Account?

    private var guestTickets: MutableList<DigitalTicket>
    private var userTickets: MutableList<DigitalTicket>

    var carouselTickets = listOf<GroupedTicket>()
        private set
    var purchaseHistoryTickets = listOf<GroupedTicket>()
        private set

    val loginStatusEvents = EventManager(Event.LoginStatusChanged)
    val ticketsEvents = EventManager(Event.TicketsChanged)

    init {
        auth = Prefs.instance.getObject(Keys.Auth.rawValue, APIAuth::class.java)
        account = Prefs.instance.getObject(Keys.Account.rawValue, Account::class.java)

        guestTickets = Prefs.instance.getList(Keys.GuestTickets.rawValue, DigitalTicket::class.java)?.toMutableList() ?: mutableListOf()
        userTickets = Prefs.instance.getList(Keys.UserTickets.rawValue, DigitalTicket::class.java)?.toMutableList() ?: mutableListOf()
    }

    // region - Account

    fun clearInfo() {
        Info.instance.setProducts(emptyList())

        Info.instance.onSyncStarted()
    }
    
    fun getAccount(): Account? {
        return account
    }

    fun setAccount(newAccount: Account?) {
        account = newAccount

        Prefs.instance.putObject(Keys.Account.rawValue, account)

        syncMceAttributes()
    }

    fun refreshAccount(success: ((Account) -> Unit)?, failure: ((APIError) -> Unit)?) {
        // Store the fetched account locally, then report the result to the optional callbacks
        APIClient.instance.getAccountDetail({ fetched ->
            setAccount(fetched)
            success?.invoke(fetched)
        }, { error ->
            failure?.invoke(error)
        })
    }

    // endregion

    // region - Auth

    fun getAuth(): APIAuth? {
        return auth
    }

    fun setAuth(newAuth: APIAuth?) {
        auth = newAuth

        Prefs.instance.putObject(Keys.Auth.rawValue, auth)

        if (auth != null) {
            updateTicketsSilently()
        }

        clearInfo()

        // Notify listeners that the login status has changed
        loginStatusEvents.dispatch(auth != null)
    }

    fun getBasicAuthCredentials(): String? {
        val email = Prefs.getString(Keys.Email.rawValue)
        val password = Prefs.getString(Keys.Password.rawValue)

        return if (email != null && password != null) {
            Base64.encodeToString("$email:$password".toByteArray(), Base64.NO_WRAP)
        } else {
            null
        }
    }

    val isLoggedIn: Boolean
        get() = auth != null

    // endregion

    // region - Authentication

    fun login(email: String, password: String, success: (Account) -> Unit, failure: (APIError) -> Unit) {
// Call the login API and extract the auth
APIClient.instance.userLogin(email, password, { loginAuth ->
            // Immediately set the auth before requesting account info
            setAuth(loginAuth)

            // Request account info from the API
            refreshAccount({
                // Handle account info on success
                saveCredentials(email, password)
                success(it)
            }, {
                // Handle failure to retrieve the updated account info
                failure(it)
            })
        }, failure)
    }

    fun logout() {
        setAccount(null)
        setAuth(null)

        Http.getInstance().clearCookies()

        setUserTickets(mutableListOf())

        setBiometricsEnabled(false)
    }

    fun createAccount(
        email: String,
        password: String,
        vars: Map<String, Any?>,
        success: (Account) -> Unit,
        failure: (APIError) -> Unit,
    ) {
        APIClient.instance.createUserAccount(vars, { createdAccount ->
            // Set the auth if the created account carries a token
            createdAccount.token?.let { setAuth(it) }

            // Store the account locally
            setAccount(createdAccount)

            // Store the credentials
            saveCredentials(email, password)

            // Notify success listeners with account information
            success(createdAccount)
        }, failure)
    }

    fun updateAccount(vars: Map<String, Any?>, success: (Account) -> Unit, failure: (APIError) -> Unit) {
APIClient.instance.updateAccount(vars, { account ->
            // Refresh account information, then report the result
            refreshAccount(success, failure)
        }, failure)
    }

    // endregion

    // region - Tickets

    fun getAllTickets(): List<DigitalTicket> = guestTickets + userTickets

    fun getValidNonSeasonTickets(): List<DigitalTicket> = getAllTickets().filter {
        !it.isSeasonPass && it.isValid
    }

    fun updatePassStatuses() {
        val account = getAccount() ?: return

        getAllTickets().filter { it.isSeasonPass }.forEach { ticket ->
            val passData = account.passholderDetails?.firstOrNull() { it.digitalTicket?.passId == ticket.passId }
            if (passData != null) {
                ticket.passStatus = PassStatus.fromString(passData.passholderStatus)
            }
        }
    }

    fun updateTickets(success: (List<DigitalTicket>) -> Unit, failure: (APIError) -> Unit) {
logInfo("Updating user tickets")

        if (!isLoggedIn) {
            logInfo("User not logged in, nothing to update")
            success(listOf())
            return
        }

        // First, refresh account information
        refreshAccount({ account ->
            // Next, build a flattened list of tickets associated to each order
            APIClient.instance.getAccountTickets(
                success = { accountTickets ->
                    val tickets = mutableListOf<DigitalTicket>()

                    accountTickets.orders.forEach { tickets.addAll(it.associatedProducts) }

                    setUserTickets(tickets)

                    refreshTicketState()

                    logInfo("Received user tickets", userTickets.count())

                    refreshTicketState()

                    success(userTickets)
                },
                failure = failure
            )
        }, failure)
    }

    fun updateTicketsSilently() {
        updateTickets({
            logInfo("Updated tickets in the background")
        }, {
            logError("Failed to update tickets in the background", it.message)
        })
    }

    fun refreshTicketState() {
updatePassStatuses()

        // Create an updated, grouped list of tickets (using all tickets)
        carouselTickets = getAllTickets().groupedAndSortedForTicketCarousel()
        purchaseHistoryTickets = getAllTickets().groupedAndSortedForPurchaseHistory()

        // Notify listeners that the tickets list has been updated
        ticketsEvents.dispatch()
    }

    fun addTickets(tickets: List<DigitalTicket>) {
if (isLoggedIn) {
            // If logged in, add to user tickets
            userTickets.addAll(tickets)
            saveUserTickets()
        } else {
            // Add to guest tickets otherwise
            guestTickets.addAll(tickets)
            saveGuestTickets()
        }
    }

    // endregion

    // region - Convenience

    fun refreshOnStart() {
refreshTicketState()

        if (isLoggedIn) {
            updateTicketsSilently()
        }
    }

    // endregion

    // region - Saving

    fun saveGuestTickets() {
Prefs.instance.putList(Keys.GuestTickets.rawValue, guestTickets)
        refreshTicketState()
    }

    fun saveUserTickets() {
Prefs.instance.putList(Keys.UserTickets.rawValue, userTickets)
        refreshTicketState()
    }

    fun setUserTickets(tickets: MutableList<DigitalTicket>) {
userTickets = tickets
        saveUserTickets()
    }

    // endregion

    // region - Biometrics

    val isBiometricsEnabled: Boolean
        get() = Prefs.instance.getBoolean(Keys.BiometricsEnabled.rawValue)

    fun setBiometricsEnabled(enabled: Boolean) {
Prefs.instance.putBoolean2(Keys.BiometricsEnabled.rawValue, enabled)
    }

    fun saveCredentials(email: String, password: String) {
Prefs.putString2(Keys.Email.rawValue, email)
        Prefs.putString2(Keys.Password.rawValue, password)
    }

    // endregion

    // region - IBM Interact

    fun syncMceAttributes() {
// Get a reference to the application context
val context = HFEApp.context

        // Prepare attribute collections
        val attributes = mutableListOf<Attribute>()
        val attributesToRemove = mutableListOf<String>()

        // Build a dictionary of values to set and corresponding keys from string resources
        val data = mapOf(
            R.string.config_ibm_email_address_field.toResourceString() to account?.email,
            R.string.config_ibm_first_name_field.toResourceString() to account?.firstName,
            R.string.config_ibm_last_name_field.toResourceString() to account?.lastName,
            R.string.config_ibm_phone_field.toResourceString() to account?.phone,
        )

        // Iterate through values and add or remove attributes as appropriate
        data.forEach { (key, value) ->
            if (!value.isNullOrEmpty()) {
                attributes.add(StringAttribute(key, value))
            } else {
                attributesToRemove.add(key)
            }
        }

        // Always set the app key field
        attributes.add(
            StringAttribute(
                R.string.config_ibm_app_key_field.toResourceString(),
                MceSdk.getRegistrationClient().getAppKey(context)
            )
        )

        // Now, get the attribute client and perform the appropriate action
        val client = MceSdk.getAttributesClient(false)

        client.updateUserAttributes(context, attributes, null)

        if (attributesToRemove.size > 0) {
            client.deleteUserAttributes(context, attributesToRemove, null)
        }
    }

    // endregion
}
