/*
 * Wraps one boolean result in an object; the annotated constructor parameter lets Jackson build it
 * from a JSON object's "value" key.
 */
package com.dalvino.parkguide.model.api;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class APIResponseBool {
    private boolean value;

    public APIResponseBool(@JsonProperty("value") boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    public final void setValue(boolean value) {
        this.value = value;
    }
}
