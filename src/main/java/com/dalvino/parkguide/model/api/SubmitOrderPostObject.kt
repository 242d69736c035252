/*
 * Groups delivery, payment and optional contact input into one order submission. The delivery data
 * is turned into a shipping-method request when the object is built.
 */
package com.dalvino.parkguide.model.api

class SubmitOrderPostObject(deliveryData: DeliveryData,
                            paymentInputModel: PaymentInputModel,
                            contactInfoInputModel: ContactInfoInputModel?) {
    var setShippingMethodsInputModel: SetShippingMethodsInputModel? = SetShippingMethodsInputModel(deliveryData)
    var paymentInputModel: PaymentInputModel? = paymentInputModel
    var contactInfoInputModel: ContactInfoInputModel? = contactInfoInputModel
}
