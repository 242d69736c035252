/*
 * HTTP verbs an endpoint can use, each holding its upper-case method name.
 */
package com.dalvino.parkguide.service;

public enum APIMethod {
    post("POST"),
    get("GET");

    private final String rawValue;

    private APIMethod(String str) {
        this.rawValue = str;
    }
}
