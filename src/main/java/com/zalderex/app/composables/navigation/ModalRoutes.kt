package com.zalderex.app.composables.navigation

/**
 * Routes of the flows that open on their own (ModalActivity's graph). They are registered
 * un-prefixed; placeholders are filled with replaceArgs, and nullable arguments are query
 * parameters.
 */
enum class ModalRoutes(val route: String) {
    ProductDetails("product/id/{productId}"),
    ProductList("product/tag?productTag={productTag}"),
    ProductOrder("product/order/{productId}/{type}"),
    AddCard("addCard/{type}/{scan}"),
    CheckoutSuccess("checkoutSuccess/{type}/{orderId}"),
    FoodWindowSelection("food/window/{restaurantId}/{venueId}/{changeModally}?orderId={orderId}"),
    FoodRestaurantMenu("food/menu/{restaurantId}/{venueId}/{isRootView}"),
    FoodRestaurantMenuItem("food/menu/{restaurantId}/{venueId}/item/{item}"),
    CartView("cart/{type}"),
    Checkout("checkout/{type}"),
    ScavengerHuntHome("scavengerHunt/{code}"),
    ScavengerHuntItemDetails("scavengerHunt/{code}/{id}"),
    ScavengerHuntReward("scavengerHunt/{code}/reward"),
    ScavengerHuntOnboarding("scavengerHuntOnboarding/{code}"),
}

/**
 * Routes of screens registered under every tab, after the tab's prefix.
 */
enum class BaseRoutes(val route: String) {
    IndoorMap("indoorMap/{sourceType}/{itemId}?poiId={poiId}"),
    MediaItemDetails("mediaItemDetails/{mediaId}?isRootView={isRootView}&deeplink={deeplink}"),
    DeleteAccountReasons("deleteAccountReasons"),
    DeleteAccountReason("deleteAccountReason/{reasonId}"),
    DeleteAccountConfirmation("deleteAccountConfirmation?reasonId={reasonId}&other={other}"),
    DeleteAccountOther("deleteAccountOther"),
}
