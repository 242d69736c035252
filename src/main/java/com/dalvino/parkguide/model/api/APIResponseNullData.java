/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.dalvino.parkguide.model.api;

public final class APIResponseNullData {
}
