package com.zalderex.app.composables.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavBackStackEntry
import com.zalderex.app.composables.screens.account.DeleteAccountConfirmationView
import com.zalderex.app.composables.screens.account.DeleteAccountOtherView
import com.zalderex.app.composables.screens.account.DeleteAccountReasonView
import com.zalderex.app.composables.screens.account.DeleteAccountReasonsView
import com.zalderex.app.composables.screens.account.ProfileAndSettingsView
import com.zalderex.app.composables.screens.commerce.AddCardView
import com.zalderex.app.composables.screens.commerce.CartView
import com.zalderex.app.composables.screens.commerce.CheckoutSuccessView
import com.zalderex.app.composables.screens.commerce.ProductDetailsView
import com.zalderex.app.composables.screens.commerce.ProductSelectionView
import com.zalderex.app.composables.screens.commerce.drawCheckoutScreen
import com.zalderex.app.composables.screens.commerce.productOrderView
import com.zalderex.app.composables.screens.details.IndoorMapView
import com.zalderex.app.composables.screens.details.POIDetailsView
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.entitlements.EntitlementsView
import com.zalderex.app.composables.screens.food.FoodOrderDetailsView
import com.zalderex.app.composables.screens.food.FoodOrdersView
import com.zalderex.app.composables.screens.food.PickupWindowSelectionView
import com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsView
import com.zalderex.app.composables.screens.food.RestaurantMenuView
import com.zalderex.app.composables.screens.lists.MyListView
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.screens.lists.MyListsView
import com.zalderex.app.composables.screens.media.MediaItemDetailsView
import com.zalderex.app.composables.screens.other.WebViewView
import com.zalderex.app.composables.screens.scavengerhunt.RewardView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntHomeView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntItemDetailsView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntOnboardingView
import com.zalderex.app.composables.screens.tickets.TicketGroupView
import com.zalderex.app.composables.screens.tickets.TicketsAndPassesView
import com.zalderex.app.composables.views.account.ChangePasswordView
import com.zalderex.app.composables.views.account.ForgotPasswordView
import com.zalderex.app.composables.views.account.LinkPassView
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.composables.views.account.ManageAlertsView
import com.zalderex.app.composables.views.explore.ViewOnMapView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.getBase64EncodedObject
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.service.APISessionType
import java.util.Base64

/**
 * A missing activityId becomes the placeholder "no id?", not null; deeplink stays null when
 * absent.
 */
@Suppress("ktlint:standard:filename")
val `lambda--1365440793` = ComposableLambdaImpl(-1365440793, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    POIDetailsView(
        entry.arguments?.getString("activityId") ?: "no id?",
        entry.arguments?.getString("deeplink"),
        composer,
        0,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--95361648` = ComposableLambdaImpl(-95361648, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    TicketsAndPassesView(composer, 0)
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-1130884143` = ComposableLambdaImpl(1130884143, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    LinkPassView(composer, 0)
}, false)

/**
 * Bundle.getBoolean yields false when "getDirections" is absent, so the map opens without
 * directions by default.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--1937837362` = ComposableLambdaImpl(-1937837362, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    // Nothing is shown when the entry carries no arguments.
    entry.arguments?.let { bundle ->
        ViewOnMapView(
            bundle.getString("activityId", "no id?"),
            bundle.getBoolean("getDirections"),
            composer,
            0,
        )
    }
}, false)

/**
 * A missing url becomes the placeholder "no url?", while title may reach the view as null.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--711591571` = ComposableLambdaImpl(-711591571, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    // Nothing is shown when the entry carries no arguments.
    entry.arguments?.let { bundle ->
        WebViewView(
            bundle.getString("url", "no url?"),
            bundle.getString("title"),
            composer,
            0,
            0,
        )
    }
}, false)

/**
 * "tickets" is a comma-separated id list, e.g. "a,b" gives ["a", "b"]. A missing value gives an
 * empty list, but an empty string gives [""], one blank id.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-514654220` = ComposableLambdaImpl(514654220, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    TicketGroupView(
        entry.arguments?.getString("tickets")?.split(",") ?: emptyList(),
        composer,
        8,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-1740900011` = ComposableLambdaImpl(1740900011, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ProfileAndSettingsView(composer, 0)
}, false)

/**
 * An unknown or missing tab code falls back to MyLists.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--1327821494` = ComposableLambdaImpl(-1327821494, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    MyListsView(
        MyListsTabs.Companion.fromCode(entry.arguments?.getString("selectedTab") ?: "") ?: MyListsTabs.MyLists,
        composer,
        0,
        0,
    )
}, false)

/**
 * An unknown or missing tab code falls back to WaitTimes when wait times are enabled in config,
 * otherwise ShowTimes. The flag is read when this destination composes.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--101575703` = ComposableLambdaImpl(-101575703, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ManageAlertsView(
        ManageAlertsTabs.Companion.fromCode(
            entry.arguments?.getString("selectedTab") ?: "",
        ) ?: if (Config.Others.hasWaitTimes.value) {
            ManageAlertsTabs.WaitTimes
        } else {
            ManageAlertsTabs.ShowTimes
        },
        composer,
        0,
        0,
    )
}, false)

/**
 * The two-argument getString already returns "" for a missing key; the outer fallback covers an
 * entry with no bundle.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1124670088` = ComposableLambdaImpl(1124670088, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    MyListView(
        entry.arguments?.getString("listId", "") ?: "",
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--714419206` = ComposableLambdaImpl(-714419206, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ChangePasswordView(composer, 0)
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-511826585` = ComposableLambdaImpl(511826585, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ForgotPasswordView(composer, 0)
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-1738072376` = ComposableLambdaImpl(1738072376, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ProductDetailsView(
        entry.arguments?.getString("productId") ?: "",
        composer,
        0,
    )
}, false)

/**
 * productTag is passed through as null when absent; no default is applied here.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--1330649129` = ComposableLambdaImpl(-1330649129, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ProductSelectionView(
        entry.arguments?.getString("productTag"),
        composer,
        0,
        0,
    )
}, false)

/**
 * A missing or unrecognised "type" id falls back to Tickets before the order view is built.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--104403338` = ComposableLambdaImpl(-104403338, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    val sessionType = APISessionType.Companion.fromId(entry.arguments?.getString("type")) ?: APISessionType.Tickets
    productOrderView(
        sessionType,
        entry.arguments?.getString("productId") ?: "",
        composer,
        0,
    )
}, false)

/**
 * Here composer is the third argument. Type has no fallback and may be null, and scan defaults to
 * false.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1121842453` = ComposableLambdaImpl(1121842453, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    AddCardView(
        0,
        0,
        composer,
        APISessionType.Companion.fromId(entry.arguments?.getString("type")),
        entry.arguments?.getBoolean("scan") ?: false,
    )
}, false)

/**
 * As in AddCardView, an unknown type reaches the view as null; only orderId gets a "" default.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--1946879052` = ComposableLambdaImpl(-1946879052, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    CheckoutSuccessView(
        APISessionType.Companion.fromId(entry.arguments?.getString("type")),
        entry.arguments?.getString("orderId") ?: "",
        composer,
        0,
    )
}, false)

/**
 * orderId stays nullable, and changeModally defaults to false when absent.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--720633261` = ComposableLambdaImpl(-720633261, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    PickupWindowSelectionView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.getString("orderId"),
        entry.arguments?.getBoolean("changeModally") ?: false,
        composer,
        0,
    )
}, false)

/**
 * isRootView defaults to false, so the menu is treated as pushed rather than root unless told
 * otherwise.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-505612530` = ComposableLambdaImpl(505612530, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    RestaurantMenuView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.getBoolean("isRootView") ?: false,
        composer,
        0,
    )
}, false)

/**
 * The menu item arrives Base64 encoded under "item" and is decoded into a VenueMenuItem. It is
 * null when the entry has no bundle.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1731858321` = ComposableLambdaImpl(1731858321, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    RestaurantMenuItemDetailsView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.let { getBase64EncodedObject(it, "item", VenueMenuItem::class.java) },
        composer,
        512,
    )
}, false)

/**
 * Both a missing type and an id that fromId does not recognise fall back to Tickets, so the cart
 * always gets a session type.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--1355505349` = ComposableLambdaImpl(-1355505349, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    CartView(
        entry.arguments?.getString("type")?.let { APISessionType.fromId(it) ?: APISessionType.Tickets } ?: APISessionType.Tickets,
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--129259558` = ComposableLambdaImpl(-129259558, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    FoodOrdersView(composer, 0)
}, false)

/**
 * Same Tickets fallback as the cart, so checkout and cart agree on the session type for a bad or
 * missing id.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1096986233` = ComposableLambdaImpl(1096986233, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    drawCheckoutScreen(
        entry.arguments?.getString("type")?.let { APISessionType.fromId(it) ?: APISessionType.Tickets } ?: APISessionType.Tickets,
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--1971735272` = ComposableLambdaImpl(-1971735272, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    FoodOrderDetailsView(
        entry.arguments?.getString("orderId", "") ?: "",
        composer,
        0,
    )
}, false)

/**
 * An unknown or missing tab code opens the Current tab.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--745489481` = ComposableLambdaImpl(-745489481, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    EntitlementsView(
        EntitlementsTabs.Companion.findByCode(entry.arguments?.getString("selectedTab") ?: "") ?: EntitlementsTabs.Current,
        composer,
        0,
    )
}, false)

/**
 * A missing hunt code is passed as "".
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-480756310` = ComposableLambdaImpl(480756310, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ScavengerHuntHomeView(
        entry.arguments?.getString("code") ?: "",
        composer,
        0,
    )
}, false)

/**
 * Both the hunt code and the item id default to "" when absent.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1707002101` = ComposableLambdaImpl(1707002101, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ScavengerHuntItemDetailsView(
        entry.arguments?.getString("code") ?: "",
        entry.arguments?.getString("id") ?: "",
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--1361719404` = ComposableLambdaImpl(-1361719404, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    RewardView(
        entry.arguments?.getString("code") ?: "",
        composer,
        0,
    )
}, false)

/**
 * All three lookup keys default to "", so the map view receives non-null strings even for an entry
 * with no bundle.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda--135473613` = ComposableLambdaImpl(-135473613, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    IndoorMapView(
        entry.arguments?.getString("sourceType") ?: "",
        entry.arguments?.getString("itemId") ?: "",
        entry.arguments?.getString("poiId") ?: "",
        composer,
        0,
    )
}, false)

/**
 * mediaId defaults to "" and isRootView to false; deeplink stays null when absent.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1090772178` = ComposableLambdaImpl(1090772178, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    MediaItemDetailsView(
        entry.arguments?.getString("mediaId") ?: "",
        entry.arguments?.getBoolean("isRootView") ?: false,
        entry.arguments?.getString("deeplink"),
        composer,
        0,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--1996591492` = ComposableLambdaImpl(-1996591492, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    ScavengerHuntOnboardingView(
        entry.arguments?.getString("code") ?: "",
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--770345701` = ComposableLambdaImpl(-770345701, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    DeleteAccountReasonsView(composer, 0)
}, false)

/**
 * A missing reasonId is passed as "".
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-455900090` = ComposableLambdaImpl(455900090, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    DeleteAccountReasonView(
        entry.arguments?.getString("reasonId") ?: "",
        composer,
        0,
    )
}, false)

/**
 * Unlike the reason screen, reasonId stays nullable here. "other" uses the URL-safe alphabet ('-'
 * and '_'), e.g. "Zm9v" decodes to "foo". Input that is not valid Base64 makes the decoder throw
 * IllegalArgumentException.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1682145881` = ComposableLambdaImpl(1682145881, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    DeleteAccountConfirmationView(
        entry.arguments?.getString("reasonId"),
        // The free-text reason is passed URL-safe Base64 encoded.
        entry.arguments?.getString("other")?.let { str ->
            String(
                Base64.getUrlDecoder().decode(str),
                Charsets.UTF_8,
            )
        },
        composer,
        0,
    )
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda--1386575624` = ComposableLambdaImpl(-1386575624, { it: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
    DeleteAccountOtherView(composer, 0)
}, false)
