/*
 * Mutable holder for five optional values tied to an order: a date, a reservation code, a site, a
 * station and a transaction id. OrderConfirmation keeps one of these. Every field is a reference
 * type, so a field that was never set reads as null. The date stays an unparsed string.
 */
package com.dalvino.parkguide.model.api;

public final class AdditionalDetail {
    private String date;
    private String reservationCode;
    private String site;
    private String station;
    /**
     * Boxed Integer rather than int, so an absent id stays null instead of reading as 0.
     */
    private Integer transactionId;

    public final String getDate() {
        return this.date;
    }

    public final String getReservationCode() {
        return this.reservationCode;
    }

    public final String getSite() {
        return this.site;
    }

    public final String getStation() {
        return this.station;
    }

    public final Integer getTransactionId() {
        return this.transactionId;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public final void setSite(String site) {
        this.site = site;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }
}
