/*
 * Lists five response shapes: an object, an object array, a boolean, null, and null-or-error.
 */
package com.dalvino.parkguide.model.api;

public enum APIResponseType {
    Object,
    ObjectArray,
    Boolean,
    Null,
    NullOrError,
}
