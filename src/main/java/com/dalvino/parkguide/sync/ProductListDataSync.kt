/*
 * Fills DataSync's steps for the product catalog: build the request, parse the body into a list of
 * Product, and store it in Info. Config decides whether the sync runs and its timing. Info reports
 * when the data is missing.
 */
package com.dalvino.parkguide.sync

import com.dalvino.parkguide.config.Config
import com.dalvino.parkguide.extensions.JacksonHelper.apiMapper
import com.dalvino.parkguide.model.api.APIResponse
import com.dalvino.parkguide.model.api.Product
import com.dalvino.parkguide.service.APIEndpoint
import com.dalvino.parkguide.service.APIRequest
import com.dalvino.parkguide.service.Info
import okhttp3.Request

/**
 * The commerce catalog (catalog/GetProductList), which product selection and the tickets' product
 * details read from Info; synced only when commerce is on.
 */
class ProductListDataSync : DataSync() {
    override fun createRequest(): Request = APIRequest<Product>(APIEndpoint.ProductList, failure = {}).buildRequest()

    override fun parseData(json: String): Any {
        // The body is read as a generic APIResponse first. Its data field is then converted with
        // an explicit collection type, because a List class literal does not carry Product.
        val data = apiMapper.readValue(json, APIResponse::class.java).data
        return apiMapper.convertValue<List<Product>>(data, apiMapper.typeFactory.constructCollectionType(List::class.java, Product::class.java))
    }

    /**
     * The cast is unchecked and relies on parseData having produced this list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun applyData(data: Any?) = Info.instance.setProducts(data as List<Product>)

    override fun isDataMissing() = !Info.instance.hasValidProducts()

    override fun isEnabled() = Config.commerceEnabled

    override fun getSyncName() = "productList"

    override fun getStaleAfter() = Config.syncCommerceProductListUpdate

    override fun getRefreshInterval() = Config.syncCommerceProductListMaxAge
}
