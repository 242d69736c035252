/*
 * Holds one nullable flag that tells whether an email was valid; it is read through isValidEmail
 * and written through setValidEmail.
 */
package com.dalvino.parkguide.model.api;

public final class PasswordResetAPIError {
    private Boolean isValidEmail;

    public final Boolean isValidEmail() {
        return this.isValidEmail;
    }

    public final void setValidEmail(Boolean validEmail) {
        this.isValidEmail = validEmail;
    }
}
