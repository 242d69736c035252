// Stand-in for the marketing SDK's hook through which the app hands it a token for the current user.
package com.galsavan.iterableapi;

public interface IterableAuthHandler {
    /** Blocks until the app has a token; throws when it has none. */
    String onAuthTokenRequested() throws Exception;
}
