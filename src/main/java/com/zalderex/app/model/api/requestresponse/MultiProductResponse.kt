package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.model.api.Product

/**
 * A plural entity where we are returning multiple products.
 */
class MultiProductResponse(
    var requiresLoginChallenge: Boolean? = null, var pageTitle: String? = null, var pageDescription: String? = null,
    var products: List<Product>? = null
)
