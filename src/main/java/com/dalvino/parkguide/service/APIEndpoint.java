/*
 * Lists the backend endpoints the app calls. Each constant holds a relative path, returned by
 * getPath, and an HTTP method, returned by getMethod. The path is stored exactly as given and can
 * differ from the constant name: ProductList, for example, maps to catalog/GetProductList.
 */
package com.dalvino.parkguide.service;

public enum APIEndpoint {
    UserLogin("account/UserLogin"),
    PasswordReset("account/PasswordReset"),
    RefreshToken("account/RefreshToken"),
    GetAccountDetail("account/GetAccountDetail"),
    CreateUserAccount("account/CreateUserAccount"),
    VerifyAccount("account/VerifyAccount"),
    LinkSeasonPass("account/LinkSeasonPass"),
    AccountTickets("account/AccountTickets"),
    UpdateAccount("account/UpdateAccount"),
    CheckPassStatus("account/checkPassStatus"),
    GetWebsiteItineraries("itinerary/GetWebsiteItineraries"),
    ProductList("catalog/GetProductList"),
    ShowPerformances("products/ShowPerformances"),
    GetCart("cart/GetCart"),
    RemoveCartLine("cart/RemoveCartLine"),
    AddToCart("cart/AddToCart"),
    GetDeliveryData("cart/GetDeliveryData"),
    SubmitOrder("cart/SubmitOrder"),
    ResetRevisedCart("cart/ResetRevisedCart");

    private final String rawValue;

    private APIEndpoint(String str) {
        this.rawValue = str;
    }

    public final APIMethod getMethod() {
        // Only GetWebsiteItineraries maps to GET; every other constant falls through to POST,
        // including any constant added without its own case.
        switch (this) {
            case GetWebsiteItineraries:
                return APIMethod.get;
            default:
                return APIMethod.post;
        }
    }

    public final String getPath() {
        return this.rawValue;
    }
}
