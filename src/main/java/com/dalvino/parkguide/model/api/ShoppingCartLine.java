/*
 * Describes one line of a shopping cart: the product id and names, an image, the price and
 * quantity as strings, an optional PerformanceJsonResult for the chosen performance and seat, and
 * per-line success, error, warning and info details. It is a plain holder with getters and setters
 * and no logic. Each flag is a nullable Boolean stored separately from the message list that goes
 * with it.
 */
package com.dalvino.parkguide.model.api;

import java.util.List;

public final class ShoppingCartLine {
    private String displayName;
    private List<String> errors;
    private String externalCartLineId;
    private Boolean hasErrors;
    private Boolean hasInfo;
    private Boolean hasWarnings;
    private String image;
    private List<String> info;
    private Boolean isRevised;
    /**
     * The price and the quantity are strings, so they must be parsed before any arithmetic; a
     * quantity such as "2" is text here, not a number.
     */
    private String linePrice;
    /**
     * Stays null until set, so callers reading seat or performance values must check it first.
     */
    private PerformanceJsonResult performanceJsonResult;
    private String productFriendlyName;
    /**
     * The product id is a string, just like the productId in DeliveryData.
     */
    private String productId;
    private String quantity;
    private Boolean success;
    private List<String> warnings;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final List<String> getErrors() {
        return this.errors;
    }

    public final String getExternalCartLineId() {
        return this.externalCartLineId;
    }

    public final Boolean getHasErrors() {
        return this.hasErrors;
    }

    public final Boolean getHasInfo() {
        return this.hasInfo;
    }

    public final Boolean getHasWarnings() {
        return this.hasWarnings;
    }

    public final String getImage() {
        return this.image;
    }

    public final List<String> getInfo() {
        return this.info;
    }

    public final String getLinePrice() {
        return this.linePrice;
    }

    public final PerformanceJsonResult getPerformanceJsonResult() {
        return this.performanceJsonResult;
    }

    public final String getProductFriendlyName() {
        return this.productFriendlyName;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final List<String> getWarnings() {
        return this.warnings;
    }

    /**
     * Boolean getter with an "is" prefix; it returns null when the flag was never set.
     */
    public final Boolean isRevised() {
        return this.isRevised;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public final void setExternalCartLineId(String externalCartLineId) {
        this.externalCartLineId = externalCartLineId;
    }

    public final void setHasErrors(Boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public final void setHasInfo(Boolean hasInfo) {
        this.hasInfo = hasInfo;
    }

    public final void setHasWarnings(Boolean hasWarnings) {
        this.hasWarnings = hasWarnings;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setInfo(List<String> info) {
        this.info = info;
    }

    public final void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public final void setPerformanceJsonResult(PerformanceJsonResult performanceJsonResult) {
        this.performanceJsonResult = performanceJsonResult;
    }

    public final void setProductFriendlyName(String productFriendlyName) {
        this.productFriendlyName = productFriendlyName;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Writes isRevised; the setter name drops the "is" prefix that the getter keeps.
     */
    public final void setRevised(Boolean revised) {
        this.isRevised = revised;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    public final void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
