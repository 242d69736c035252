// Stand-in for the marketing SDK's configuration and its builder; IterableApi keeps what is set here.
package com.galsavan.iterableapi;

public class IterableConfig {
    public final String[] allowedProtocols;
    /** The app's own handler object, kept as handed over. */
    public final Object urlHandler;
    public final IterableAuthHandler authHandler;
    public final boolean enableUnknownUserActivation;
    public final IterableIdentityResolution identityResolution;

    private IterableConfig(Builder builder) {
        allowedProtocols = builder.allowedProtocols;
        urlHandler = builder.urlHandler;
        authHandler = builder.authHandler;
        enableUnknownUserActivation = builder.enableUnknownUserActivation;
        identityResolution = builder.identityResolution;
    }

    public static class Builder {
        private String[] allowedProtocols = new String[0];
        private Object urlHandler;
        private IterableAuthHandler authHandler;
        private boolean enableUnknownUserActivation;
        private IterableIdentityResolution identityResolution = new IterableIdentityResolution(true, true);

        public Builder setAllowedProtocols(String[] allowedProtocols) {
            this.allowedProtocols = allowedProtocols;
            return this;
        }

        public Builder setUrlHandler(Object urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public Builder setAuthHandler(IterableAuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Builder setEnableUnknownUserActivation(boolean enableUnknownUserActivation) {
            this.enableUnknownUserActivation = enableUnknownUserActivation;
            return this;
        }

        public Builder setIdentityResolution(IterableIdentityResolution identityResolution) {
            this.identityResolution = identityResolution;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
