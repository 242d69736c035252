/*
 * Holds one opening window read from JSON: a key string plus from and to times, with unknown JSON
 * fields ignored. The park counts as closed whenever either time is missing, and as open
 * otherwise.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ParkHours implements Serializable {

    private String cmsKey;
    private Calendar from;
    private Calendar to;

    public final String getCmsKey() {
        return cmsKey;
    }

    public final Calendar getFrom() {
        return from;
    }

    public final Calendar getTo() {
        return to;
    }

    /**
     * Example: from set and to null gives closed; both set gives open.
     */
    public final boolean isClosed() {
        return from == null || to == null;
    }

    public final boolean isOpen() {
        return !isClosed();
    }

    public final void setCmsKey(String cmsKey) {
        this.cmsKey = cmsKey;
    }

    public final void setFrom(Calendar from) {
        this.from = from;
    }

    public final void setTo(Calendar to) {
        this.to = to;
    }
}
