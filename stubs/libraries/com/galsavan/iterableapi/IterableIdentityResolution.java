// Stand-in for the marketing SDK's identity-resolution setting: what happens to an unknown user's
// activity once the user becomes known. The stand-in keeps the two choices in the config.
package com.galsavan.iterableapi;

public class IterableIdentityResolution {
    public final boolean replayOnVisitorToKnown;
    public final boolean mergeOnUnknownUserToKnown;

    public IterableIdentityResolution(boolean replayOnVisitorToKnown, boolean mergeOnUnknownUserToKnown) {
        this.replayOnVisitorToKnown = replayOnVisitorToKnown;
        this.mergeOnUnknownUserToKnown = mergeOnUnknownUserToKnown;
    }
}
