/*
 * Turns typed calls into HTTP requests against the app's API and delivers decoded results to
 * callbacks. Each public method packs an endpoint, vars, callbacks, a response type and an auth
 * flag into an APIRequest, then hands it to sendRequest along with a target class. sendRequest
 * enqueues the call on the shared OkHttp client. In the OkHttpMainThreadCallback it handles a 401
 * by refreshing the token and resending once, rejects non-successful statuses, parses the body as
 * an APIResponse envelope, and converts the envelope's data according to the response type. The
 * only mutable state is the resentRequests set, which every call in flight shares.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.config.Http
import com.dalvino.parkguide.extensions.JacksonHelper.apiMapper
import com.dalvino.parkguide.extensions.usDbFormat
import com.dalvino.parkguide.model.api.APIAuth
import com.dalvino.parkguide.model.api.APIResponse
import com.dalvino.parkguide.model.api.APIResponseBool
import com.dalvino.parkguide.model.api.APIResponseNullData
import com.dalvino.parkguide.model.api.APIResponseNullDataOrError
import com.dalvino.parkguide.model.api.APIResponseType
import com.dalvino.parkguide.model.api.Account
import com.dalvino.parkguide.model.api.AccountTickets
import com.dalvino.parkguide.model.api.DeliveryData
import com.dalvino.parkguide.model.api.DigitalTicket
import com.dalvino.parkguide.model.api.ListImport
import com.dalvino.parkguide.model.api.OrderConfirmation
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.PasswordResetAPIError
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.model.api.ProductPerformance
import com.dalvino.parkguide.model.api.ProductVariant
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.model.api.SubmitOrderPostObject
import com.dalvino.parkguide.utils.Errors
import com.dalvino.parkguide.utils.OkHttpMainThreadCallback
import com.dalvino.parkguide.utils.logDebug
import com.dalvino.parkguide.utils.logError
import okhttp3.Call
import okhttp3.Response
import org.threeten.bp.ZonedDateTime
import java.util.Collections
import java.util.IdentityHashMap

/**
 * A Kotlin object, so there is one instance per process and resentRequests is shared by all
 * callers.
 */
object APIClient {

    /**
     * The shared instance, for callers that name it
     */
    val instance = this

    /**
     * Fixed at false, so the logging of endpoint, vars, headers and raw body in sendRequest does
     * not run unless this value is edited.
     */
    private val debugEnabled = false

    /**
     * Requests already resent once after a token refresh; a further 401 on them is not refreshed.
     */
    private val resentRequests: MutableSet<APIRequest<*>> = Collections.newSetFromMap(IdentityHashMap())

    /**
     * Builds and enqueues one request. Apart from the 401 refresh path, each response ends in
     * exactly one call to request.success, request.successArray or request.failure. clazz is the
     * element type for ObjectArray responses and the whole result type otherwise.
     */
    private fun <T> sendRequest(request: APIRequest<T>, clazz: Class<T>) {
        // A resend after a refresh calls sendRequest again, so a fresh okhttp Request is built
        // from the same APIRequest object.
        val okRequest = request.buildRequest()

        if (debugEnabled) {
            logDebug("Making request to endpoint: ", request.endpoint)
            logDebug("With vars", request.vars)
            logDebug("Headers", okRequest.headers.toString())
        }

        // enqueue runs the call asynchronously, so sendRequest returns before any callback fires.
        val call = Http.getInstance().httpClient.newCall(okRequest)

        // onSuccess receives non-2xx statuses too, as the 401 and isSuccessful checks below show;
        // onError receives exceptions.
        call.enqueue(object : OkHttpMainThreadCallback() {

            override fun onSuccess(call: Call, code: Int, responseString: String, response: Response) {
                // The entry is removed on every response so the set does not keep the request. The
                // set compares by identity, so wasResent is true only for this exact APIRequest
                // object's send after a refresh.
                val wasResent = resentRequests.remove(request)
                if (code == 401) {
                    logDebug("Received 401 error")

                    // A refresh is tried only when a user is logged in, the failing call is not a
                    // token endpoint, and this request has not been resent yet. For example, a
                    // first 401 on GetCart refreshes, while a 401 on its resend falls through to
                    // logout.
                    if (UserManager.isLoggedIn && !request.isTokenEndpoint && !wasResent) {
                        logDebug("Attempting to refresh token…")
                        // The refresh goes through sendRequest with APIAuth as its class. On
                        // success it stores the received auth, marks the original request in
                        // resentRequests, and only then resends it; the marking must come before
                        // the resend so a second 401 sees wasResent. On failure it logs out and
                        // reports SessionExpired.
                        sendRequest(
                            APIRequest.refreshTokenRequest(
                                success = {
                                    UserManager.setAuth(this)
                                    resentRequests.add(request)
                                    sendRequest(request, clazz)
                                },
                                failure = {
                                    UserManager.logout()
                                    request.failure(APIError.fromException(Errors.API.SessionExpired()))
                                }
                            ),
                            APIAuth::class.java
                        )
                    } else {
                        // No refresh is possible here: the session is cleared in every case, then
                        // a login attempt reports Unauthorized and any other endpoint reports
                        // SessionExpired.
                        UserManager.logout()
                        if (request.endpoint == APIEndpoint.UserLogin) {
                            request.failure(APIError.fromException(Errors.API.Unauthorized()))
                        } else {
                            request.failure(APIError.fromException(Errors.API.SessionExpired()))
                        }
                    }

                    // Returns so a 401 body is never parsed as data.
                    return
                }

                // Any other non-2xx status fails without reading the body, so an error envelope
                // sent with such a status never reaches APIError.fromResponse.
                if (!response.isSuccessful) {
                    request.failure(APIError.fromException(Errors.API.ResponseUnsuccessful()))
                    return
                }

                if (debugEnabled)
                    logDebug(responseString)

                // The body must parse as the APIResponse envelope; a parse exception becomes null
                // and is reported as FailedToConvertToAPIResponse below.
                val json: APIResponse? = try {
                    apiMapper.readValue(responseString, APIResponse::class.java)
                } catch (tr: Throwable) {
                    tr.printStackTrace()
                    null
                }

                if (json != null) {

                    // success is the envelope's own flag, separate from the HTTP status, which is
                    // already known to be successful here.
                    if (json.success) {

                        // Shared by the branches below. A branch that delivers returns at once, so
                        // reaching the code after the when means no callback fired and the request
                        // fails with FailedToConvertJsonToObject.
                        var convertedObj: T? = null

                        // responseType picks how json.data becomes T: a single object, a list of
                        // T, a Boolean wrapped under value, or an empty map when data is not used.
                        // Any other type goes to the empty else branch and fails.
                        when (request.responseType) {
                            APIResponseType.Object -> {

                                // With no success callback set, this branch delivers nothing and
                                // the request ends in the conversion failure.
                                request.success?.let { success ->

                                    convertedObj = try {
                                        // convertValue maps the already parsed data tree onto
                                        // clazz; an exception or a null result falls through to
                                        // the conversion failure.
                                        apiMapper.convertValue(json.data, clazz)
                                    } catch (tr: Throwable) {
                                        tr.printStackTrace()
                                        null
                                    }

                                    if (convertedObj != null) {
                                        success(convertedObj!!)
                                        return
                                    }
                                }

                            }
                            APIResponseType.ObjectArray -> {

                                // List results go only to successArray; a request without one ends
                                // in the conversion failure.
                                request.successArray?.let { success ->
                                    convertedObj = try {
                                        // The List type is built from clazz at run time because T
                                        // is erased; converting to a plain List class would give
                                        // maps instead of T elements.
                                        val javaType = apiMapper.typeFactory.constructCollectionType(
                                            MutableList::class.java,
                                            clazz
                                        )
                                        apiMapper.convertValue(json.data, javaType)
                                    } catch (tr: Throwable) {
                                        tr.printStackTrace()
                                        null
                                    }

                                    if (convertedObj != null) {
                                        success(convertedObj as List<T>)
                                        return
                                    } else {
                                        // A failed or null list conversion is delivered as an
                                        // empty list rather than a failure, so a bad payload looks
                                        // the same as no items.
                                        success(listOf())
                                        return
                                    }
                                }

                            }
                            APIResponseType.Boolean -> {
                                // Anything that is not a real Boolean in data, including null,
                                // counts as false; for example, the string "true" gives false.
                                val bool = (json.data as? Boolean) ?: false

                                request.success?.let { success ->

                                    convertedObj = try {
                                        // The flag is wrapped as a map with the single key value
                                        // and converted to clazz, which is APIResponseBool in the
                                        // calls below.
                                        apiMapper.convertValue(mapOf("value" to bool), clazz)
                                    } catch (tr: Throwable) {
                                        tr.printStackTrace()
                                        null
                                    }

                                    if (convertedObj != null) {
                                        success(convertedObj!!)
                                        return
                                    }
                                }

                            }
                            APIResponseType.Null -> {

                                request.success?.let { success ->
                                    convertedObj =
                                        try {
                                            // data is ignored; an empty map is converted so the
                                            // caller still receives an instance of clazz, such as
                                            // APIResponseNullData.
                                            apiMapper.convertValue(mutableMapOf<String, Any?>(), clazz)
                                        } catch (tr: Throwable) {
                                            tr.printStackTrace()
                                            null
                                        }

                                    if (convertedObj != null) {
                                        success(convertedObj!!)
                                        return
                                    }
                                }
                            }
                            // Works like Null, but a data payload that converts to
                            // PasswordResetAPIError is also attached to the result before
                            // delivery.
                            APIResponseType.NullOrError -> {

                                request.success?.let { success ->
                                    convertedObj =
                                        try {
                                            apiMapper.convertValue(mutableMapOf<String, Any?>(), clazz)
                                        } catch (tr: Throwable) {
                                            tr.printStackTrace()
                                            null
                                        }

                                    if (convertedObj != null) {

                                        // A failed or null error conversion is not fatal: the
                                        // result is still delivered, just with no error attached.
                                        val error = try {
                                            apiMapper.convertValue(json.data, PasswordResetAPIError::class.java)
                                        } catch (tr: Throwable) {
                                            tr.printStackTrace()
                                            null
                                        }

                                        error?.let {

                                            // If clazz produced some other type, convert is null
                                            // and no error is attached.
                                            val convert =
                                                convertedObj as? APIResponseNullDataOrError<PasswordResetAPIError>
                                                    ?: convertedObj as? APIResponseNullDataOrError<PasswordResetAPIError>

                                            convert?.parseError(it, PasswordResetAPIError::class.java)
                                        }

                                        success(convertedObj!!)
                                        return
                                    }
                                }
                            }
                            else -> {
                            }
                        }

                        //Convert failed
                        request.failure(APIError.fromException(Errors.API.FailedToConvertJsonToObject()))
                        return
                    } else {

                        //Unsuccessful response: Boolean requests still receive a false value
                        val success = request.success

                        // This conversion runs for every responseType, but its result is used only
                        // by the Boolean check below.
                        val convertedObj: T? = try {
                            apiMapper.convertValue(mutableMapOf("value" to false), clazz)
                        } catch (tr: Throwable) {
                            tr.printStackTrace()
                            null
                        }

                        if (request.responseType == APIResponseType.Boolean) {
                            if (success != null && convertedObj != null) {
                                success(convertedObj!!)
                                return
                            }
                        }

                        // Every other unsuccessful envelope, including a Boolean one whose
                        // conversion failed, is handed to APIError.fromResponse.
                        request.failure(APIError.fromResponse(json))
                        return
                    }
                } else {
                    request.failure(APIError.fromException(Errors.API.FailedToConvertToAPIResponse()))
                    return
                }
            }

            // Exceptions such as network failures land here; the request is dropped from
            // resentRequests so a failed resend leaves no entry behind.
            override fun onError(call: Call, exception: Exception) {
                resentRequests.remove(request)
                logError(exception, "API Call failed")
                request.failure(APIError.fromException(exception))
            }
        })
    }

    /* ========================================================================== *\
           @Requests
    \* ========================================================================== */

    ////////////////////////////////////////////// { Account Information } ///////
    fun getAccountDetail(success: (Account) -> Unit, failure: (APIError) -> Unit) {
        // Authenticated fetch with no vars, decoded as one Account object.
        sendRequest(
            APIRequest(endpoint = APIEndpoint.GetAccountDetail, success = success, failure = failure, authenticated = true),
            Account::class.java
        )
    }

    fun updateAccount(vars: Map<String, Any?>, success: (APIResponseBool) -> Unit, failure: (APIError) -> Unit) {
        // Caller-built vars are sent as given. The reply is a Boolean envelope, so a server false
        // arrives in success with value false, not in failure.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.UpdateAccount,
                vars = vars,
                success = success,
                failure = failure,
                responseType = APIResponseType.Boolean,
                authenticated = true
            ), APIResponseBool::class.java
        )
    }

    ////////////////////////////////////////////// { Account Tickets } ///////////
    fun verifyAccount(emailAddress: String, success: (APIResponseBool) -> Unit, failure: (APIError) -> Unit) {
        // Passes no authenticated flag, unlike the account calls around it, and expects a Boolean
        // reply for the given email.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.VerifyAccount,
                vars = mapOf("EmailAddress" to emailAddress),
                success = success,
                failure = failure,
                responseType = APIResponseType.Boolean
            ),
            APIResponseBool::class.java
        )
    }

    fun linkSeasonPass(passId: String, phone: String, success: (DigitalTicket) -> Unit, failure: (APIError) -> Unit) {
        // Sends the pass id and phone number and decodes the reply as a single DigitalTicket.
        sendRequest(
            APIRequest(endpoint = APIEndpoint.LinkSeasonPass,
                vars = mapOf("PassId" to passId, "PhoneNumber" to phone),
                success = success,
                failure = failure,
                authenticated = true
            ), DigitalTicket::class.java
        )
    }

    fun getAccountTickets(success: (AccountTickets) -> Unit, failure: (APIError) -> Unit) {
        // Authenticated fetch with no vars, decoded as one AccountTickets object.
        sendRequest(
            APIRequest(endpoint = APIEndpoint.AccountTickets, success = success, failure = failure, authenticated = true),
            AccountTickets::class.java
        )
    }

    ////////////////////////////////////////////// { Authentication } ////////////
    fun userLogin(email: String, password: String, success: (APIAuth) -> Unit, failure: (APIError) -> Unit) {
        // When no refresh is tried, a 401 on this endpoint is reported as Unauthorized rather than
        // SessionExpired. The APIAuth result is passed to success, and this method itself does not
        // store it.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.UserLogin,
                vars = mapOf("UserName" to email, "Password" to password),
                success = success,
                failure = failure
            ),
            APIAuth::class.java
        )
    }

    fun requestPasswordReset(email: String, success: (APIResponseNullDataOrError<*>) -> Unit, failure: (APIError) -> Unit) {
        // Uses NullOrError, so success fires even when the envelope's data carries error details;
        // those details, if they convert, are attached to the delivered result.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.PasswordReset,
                vars = mapOf("EmailAddress" to email), success = success, failure = failure,
                responseType = APIResponseType.NullOrError
            ),
            APIResponseNullDataOrError::class.java
        )
    }

    fun createUserAccount(vars: Map<String, Any?>, success: (Account) -> Unit, failure: (APIError) -> Unit) {
        // Sends caller-built vars without the authenticated flag and decodes the reply as an
        // Account.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.CreateUserAccount,
                vars = vars,
                success = success,
                failure = failure
            ),
            Account::class.java
        )
    }

    ////////////////////////////////////////////// { Data Import } ///////////////
    fun getWebsiteItineraries(success: (List<ListImport>) -> Unit, failure: (APIError) -> Unit) {
        // List endpoint whose ListImport items go to successArray; a payload that cannot be
        // converted arrives as an empty list.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.GetWebsiteItineraries,
                vars = emptyMap(),
                successArray = success,
                failure = failure,
                authenticated = true,
                responseType = APIResponseType.ObjectArray
            ),
            ListImport::class.java
        )
    }

    ////////////////////////////////////////////// { Delivery } //////////////////
    fun getDeliveryData(success: (List<DeliveryData>) -> Unit, failure: (APIError) -> Unit) {
        // Uses the same list handling as the itinerary call, but without the authenticated flag.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.GetDeliveryData,
                vars = emptyMap(),
                successArray = success,
                failure = failure,
                responseType = APIResponseType.ObjectArray
            ),
            DeliveryData::class.java
        )
    }

    ////////////////////////////////////////////// { Shopping Cart } /////////////
    fun getCart(success: (ShoppingCart) -> Unit, failure: (APIError) -> Unit) {
        // Always requests the revised cart by sending IsRevised as true.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.GetCart,
                vars = mapOf("IsRevised" to true),
                success = success,
                failure = failure,
                authenticated = true
            ),
            ShoppingCart::class.java
        )
    }

    fun addToCart(item: OrderItem, success: (APIResponseNullData) -> Unit, failure: (APIError) -> Unit) {

        // Product, variant and quantity are always sent; the performance fields are optional.
        val vars = mutableMapOf<String, Any?>("ProductId" to item.product.productId, "VariantId" to item.variant.variantId, "Quantity" to item.quantity)

        val performance = item.performance
        val date = item.date

        // Performance id and date are added only when both exist; a performance without a date, or
        // a date without a performance, sends neither.
        if (performance != null && date != null) {
            vars["PerformanceId"] = performance.performanceId
            // usDbFormat is the same date formatting that showPerformances uses for its Date var.
            vars["PerformanceDateTime"] = date.usDbFormat()
        }

        // Because the response type is Null, success receives an empty APIResponseNullData
        // whatever data the server returns.
        sendRequest(
            APIRequest(endpoint = APIEndpoint.AddToCart, vars = vars, success = success, failure = failure, authenticated = true,
                responseType = APIResponseType.Null
            ),
            APIResponseNullData::class.java
        )
    }

    fun resetRevisedCart(success: (APIResponseNullData) -> Unit, failure: (APIError) -> Unit) {
        // Authenticated call with empty vars; as with addToCart, only the outcome matters, not the
        // data.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.ResetRevisedCart,
                vars = emptyMap(),
                success = success,
                failure = failure,
                authenticated = true,
                responseType = APIResponseType.Null
            ),
            APIResponseNullData::class.java
        )
    }

    ////////////////////////////////////////////// { Cart Items } ////////////////
    fun removeCartLine(lineNumber: String, success: (APIResponseNullData) -> Unit, failure: (APIError) -> Unit) {
        // Removes the single cart line named by the caller's LineNumber string.
        sendRequest(
            APIRequest(
                endpoint = APIEndpoint.RemoveCartLine,
                vars = mapOf("LineNumber" to lineNumber),
                success = success,
                failure = failure,
                authenticated = true,
                responseType = APIResponseType.Null
            ),
            APIResponseNullData::class.java
        )
    }

    ////////////////////////////////////////////// { Performances } //////////////
    fun showPerformances(product: Product, variant: ProductVariant, date: ZonedDateTime, success: (ProductPerformance) -> Unit, failure: (APIError) -> Unit) {
        // Not authenticated; the date is formatted with usDbFormat and the reply is decoded as one
        // ProductPerformance.
        sendRequest(
            APIRequest(endpoint = APIEndpoint.ShowPerformances, vars = mapOf("ProductId" to product.productId, "VariantId" to variant.variantId, "Date" to date.usDbFormat()), success = success, failure = failure),
            ProductPerformance::class.java
        )
    }

    ////////////////////////////////////////////// { Orders } ////////////////////
    fun submitOrder(obj: SubmitOrderPostObject, success: (OrderConfirmation) -> Unit, failure: (APIError) -> Unit) {
        // Converts the order object into a String-keyed map with the same apiMapper, so its
        // serialized property names become the request vars.
        val map = obj.run {
            val javaType = apiMapper.typeFactory.constructMapType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            )
            apiMapper.convertValue<MutableMap<String, Any>>(this, javaType)
        }

        // Authenticated submit whose reply is decoded as an OrderConfirmation.
        sendRequest(APIRequest(endpoint = APIEndpoint.SubmitOrder, vars = map, success = success, failure = failure, authenticated = true),
            OrderConfirmation::class.java
        )
    }
}
