/*
 * Holds an event's from and to times as Calendars and is filled from JSON, ignoring unknown
 * properties. The one-argument constructor sets only from, so to stays null until setTo is called.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public final class EventHours implements Serializable {

    private Calendar from;
    private Calendar to;

    public EventHours() {
    }

    public EventHours(Calendar calendar) {
        this.from = calendar;
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    public Calendar getTo() {
        return to;
    }

    public void setTo(Calendar to) {
        this.to = to;
    }
}
