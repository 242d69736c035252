/*
 * Represents a shopping cart: its current lines, the lines that were removed, the fee and tax
 * entries, the totals as display strings plus a numeric totalAmount, and lists of errors, warnings
 * and info with matching flags. Two derived checks read the line lists: isEmpty looks at lines and
 * getHasRemovedCartLines looks at removedCartLines. Both treat a null list as having zero entries.
 * The Boolean has* flags are stored values and are not computed from the message lists.
 */
package com.dalvino.parkguide.model.api;

import java.util.List;

public final class ShoppingCart {
    private String email;
    private List<String> errors;
    private List<FeeTaxBreakdownList> feeTaxBreakdownList;
    private String feeTotal;
    /**
     * Stored independently of the errors list, so a cart can report hasErrors while errors is null
     * or empty, or the reverse.
     */
    private Boolean hasErrors;
    private Boolean hasInfo;
    private Boolean hasWarnings;
    private List<String> info;
    private List<ShoppingCartLine> lines;
    private List<ShoppingCartLine> removedCartLines;
    /**
     * The subtotal and the fee, tax and overall totals are display strings; only totalAmount is
     * numeric, so arithmetic must use totalAmount or parse these strings.
     */
    private String subtotal;
    private Boolean success;
    private String taxTotal;
    private String total;
    private Double totalAmount;
    private List<String> warnings;

    public final String getEmail() {
        return this.email;
    }

    public final List<String> getErrors() {
        return this.errors;
    }

    public final List<FeeTaxBreakdownList> getFeeTaxBreakdownList() {
        return this.feeTaxBreakdownList;
    }

    public final String getFeeTotal() {
        return this.feeTotal;
    }

    public final Boolean getHasErrors() {
        return this.hasErrors;
    }

    public final Boolean getHasInfo() {
        return this.hasInfo;
    }

    /**
     * Derives its answer from removedCartLines instead of a stored field. A null list counts as
     * size 0, so a null or empty list gives false, and a list with one removed line gives true.
     */
    public final boolean getHasRemovedCartLines() {
        int size;
        // Reads the field once into a local, so the null check and the size call use the same
        // reference.
        List<ShoppingCartLine> travel = this.removedCartLines;
        if (travel == null) {
            size = 0;
        } else {
            size = travel.size();
        }
        if (size > 0) {
            return true;
        }
        return false;
    }

    public final Boolean getHasWarnings() {
        return this.hasWarnings;
    }

    public final List<String> getInfo() {
        return this.info;
    }

    public final List<ShoppingCartLine> getLines() {
        return this.lines;
    }

    public final List<ShoppingCartLine> getRemovedCartLines() {
        return this.removedCartLines;
    }

    public final String getSubtotal() {
        return this.subtotal;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final String getTaxTotal() {
        return this.taxTotal;
    }

    public final String getTotal() {
        return this.total;
    }

    public final Double getTotalAmount() {
        return this.totalAmount;
    }

    public final List<String> getWarnings() {
        return this.warnings;
    }

    /**
     * Returns true when lines is null or has no entries; for example, a cart with two lines
     * returns false. It ignores removedCartLines, so a cart whose only lines were removed still
     * counts as empty.
     */
    public final boolean isEmpty() {
        int size;
        List<ShoppingCartLine> travel = this.lines;
        if (travel == null) {
            size = 0;
        } else {
            size = travel.size();
        }

        if (size == 0) {
            return true;
        }
        return false;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public final void setFeeTaxBreakdownList(List<FeeTaxBreakdownList> feeTaxBreakdownList) {
        this.feeTaxBreakdownList = feeTaxBreakdownList;
    }

    public final void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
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

    public final void setInfo(List<String> info) {
        this.info = info;
    }

    /**
     * isEmpty reads this field on every call, so replacing lines changes its answer at once.
     */
    public final void setLines(List<ShoppingCartLine> lines) {
        this.lines = lines;
    }

    /**
     * getHasRemovedCartLines reads this list on every call; setting null or an empty list makes it
     * return false.
     */
    public final void setRemovedCartLines(List<ShoppingCartLine> removedCartLines) {
        this.removedCartLines = removedCartLines;
    }

    public final void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    public final void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
