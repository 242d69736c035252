package com.zalderex.app.model.api.requestresponse

/**
 * Encapsulates constraints for multiple products.
 */
class MultiProductRequest(public var specificPromotionTypeId: Int, public var saleFlowId: Int, public var tagsCsv: String)
