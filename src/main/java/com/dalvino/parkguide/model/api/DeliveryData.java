/*
 * Describes one delivery option with its cost, description, name, product and external
 * identifiers, and an address flag. toShippingMethod turns it into a ShippingMethod and reads only
 * the external id and the name. All fields start null and are filled only through the setters.
 */
package com.dalvino.parkguide.model.api;

public final class DeliveryData {
    private Price cost;
    private String description;
    private String externalId;
    private Boolean isAddress;
    private String name;
    private String productId;

    public final Price getCost() {
        return this.cost;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductId() {
        return this.productId;
    }

    /**
     * Returns the boxed flag, which is null until set; unboxing null in a boolean condition throws
     * NullPointerException.
     */
    public final Boolean isAddress() {
        return this.isAddress;
    }

    /**
     * Writes the isAddress field; this setter name drops the "is" prefix that the getter keeps.
     */
    public final void setAddress(Boolean address) {
        this.isAddress = address;
    }

    public final void setCost(Price cost) {
        this.cost = cost;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Builds a ShippingMethod from externalId and name and replaces either one that is null with
     * an empty string, so neither constructor argument is null. For example, a null externalId and
     * the name "Mail" give ("", "Mail").
     */
    public final ShippingMethod toShippingMethod() {
        String methodId;
        String methodName;
        String currentExternalId = this.externalId;
        if (currentExternalId == null) {
            methodId = "";
        } else {
            methodId = currentExternalId;
        }

        String currentName = this.name;
        if (currentName != null) {
            methodName = currentName;
        } else {
            methodName = "";
        }
        return new ShippingMethod(methodId, methodName);
    }
}
