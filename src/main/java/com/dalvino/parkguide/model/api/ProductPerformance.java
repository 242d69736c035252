/*
 * Pairs a performance id with an available count, both stored as primitive ints.
 */
package com.dalvino.parkguide.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class ProductPerformance {
    /**
     * The annotation ties this field to the JSON key "available"; because the field is an int, a
     * value that was never set reads as 0 rather than null.
     */
    @JsonProperty("available")
    private int available;
    private int performanceId;

    public final int getAvailable() {
        return this.available;
    }

    public final int getPerformanceId() {
        return this.performanceId;
    }

    public final void setAvailable(int available) {
        this.available = available;
    }

    public final void setPerformanceId(int performanceId) {
        this.performanceId = performanceId;
    }
}
