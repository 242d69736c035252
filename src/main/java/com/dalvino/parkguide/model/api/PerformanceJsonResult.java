/*
 * Holds six string values that describe a performance selection: its id, two date fields, a time,
 * and a seat id and name. ShoppingCartLine keeps one of these for each line. Every value is an
 * unparsed string and stays null until set.
 */
package com.dalvino.parkguide.model.api;

public final class PerformanceJsonResult {
    /**
     * Stored apart from performanceDate; the two date strings are independent, and nothing here
     * relates one to the other.
     */
    private String performanceAKDate;
    private String performanceAKTime;
    private String performanceDate;
    /**
     * The id is a string here, while ProductPerformance stores performanceId as an int, so
     * comparing the two needs a conversion first.
     */
    private String performanceId;
    /**
     * The seat id and seat name are separate strings; setting one does not set the other.
     */
    private String seatId;
    private String seatName;

    public final String getPerformanceAKDate() {
        return this.performanceAKDate;
    }

    public final String getPerformanceAKTime() {
        return this.performanceAKTime;
    }

    public final String getPerformanceDate() {
        return this.performanceDate;
    }

    public final String getPerformanceId() {
        return this.performanceId;
    }

    public final String getSeatId() {
        return this.seatId;
    }

    public final String getSeatName() {
        return this.seatName;
    }

    public final void setPerformanceAKDate(String performanceAKDate) {
        this.performanceAKDate = performanceAKDate;
    }

    public final void setPerformanceAKTime(String performanceAKTime) {
        this.performanceAKTime = performanceAKTime;
    }

    public final void setPerformanceDate(String performanceDate) {
        this.performanceDate = performanceDate;
    }

    public final void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public final void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public final void setSeatName(String seatName) {
        this.seatName = seatName;
    }
}
