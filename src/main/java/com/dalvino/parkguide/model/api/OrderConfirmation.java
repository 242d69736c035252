/*
 * Carries the details of a completed order: the buyer's name, contact details and username, the
 * order id and date, the shipping method as text, the print button text and target, a list of
 * DigitalTicket entries, several flags and an AdditionalDetail. The class has only getters and
 * setters and does no checks, so each field reads null until it is set. The hasTicketsToPrint flag
 * and the ticketsToPrint list are stored separately, and nothing here keeps them in agreement.
 */
package com.dalvino.parkguide.model.api;

import java.util.List;

public final class OrderConfirmation {
    /**
     * Nested holder for the reservation code, site, station, date and transaction id.
     */
    private AdditionalDetail additionalDetail;
    private String email;
    private String firstName;
    private Boolean hasTicketsToPrint;
    private Boolean isInstallmentPayment;
    private Boolean isRevisedSeasonPassInfo;
    private String lastName;
    private Boolean mailSent;
    private String orderDate;
    private String orderID;
    private String phoneNumber;
    private String printButtonText;
    private String printButtonUrl;
    /**
     * The shipping method is kept only as plain text here, not as the ShippingMethod object that
     * DeliveryData produces.
     */
    private String shippingMethod;
    /**
     * The setter stores the caller's list reference, and the getter returns that same reference,
     * so changes made through either side show up here.
     */
    private List<DigitalTicket> ticketsToPrint;
    private String username;

    public final AdditionalDetail getAdditionalDetail() {
        return this.additionalDetail;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    /**
     * Returns a Boolean that is null when unset; unboxing it in a condition would throw
     * NullPointerException.
     */
    public final Boolean getHasTicketsToPrint() {
        return this.hasTicketsToPrint;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Boolean getMailSent() {
        return this.mailSent;
    }

    public final String getOrderDate() {
        return this.orderDate;
    }

    public final String getOrderID() {
        return this.orderID;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPrintButtonText() {
        return this.printButtonText;
    }

    public final String getPrintButtonUrl() {
        return this.printButtonUrl;
    }

    public final String getShippingMethod() {
        return this.shippingMethod;
    }

    public final List<DigitalTicket> getTicketsToPrint() {
        return this.ticketsToPrint;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Boolean getter with an "is" prefix; it may return null like the other flags.
     */
    public final Boolean isInstallmentPayment() {
        return this.isInstallmentPayment;
    }

    public final Boolean isRevisedSeasonPassInfo() {
        return this.isRevisedSeasonPassInfo;
    }

    public final void setAdditionalDetail(AdditionalDetail additionalDetail) {
        this.additionalDetail = additionalDetail;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setHasTicketsToPrint(Boolean hasTicketsToPrint) {
        this.hasTicketsToPrint = hasTicketsToPrint;
    }

    /**
     * Writes isInstallmentPayment; the setter name drops the "is" prefix that the getter keeps.
     */
    public final void setInstallmentPayment(Boolean installmentPayment) {
        this.isInstallmentPayment = installmentPayment;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMailSent(Boolean mailSent) {
        this.mailSent = mailSent;
    }

    public final void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public final void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPrintButtonText(String printButtonText) {
        this.printButtonText = printButtonText;
    }

    public final void setPrintButtonUrl(String printButtonUrl) {
        this.printButtonUrl = printButtonUrl;
    }

    /**
     * Writes isRevisedSeasonPassInfo under a setter name without the "is" prefix.
     */
    public final void setRevisedSeasonPassInfo(Boolean revisedSeasonPassInfo) {
        this.isRevisedSeasonPassInfo = revisedSeasonPassInfo;
    }

    public final void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    /**
     * Stores the given list as is, without copying it, so a caller can still change its contents
     * later.
     */
    public final void setTicketsToPrint(List<DigitalTicket> ticketsToPrint) {
        this.ticketsToPrint = ticketsToPrint;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
