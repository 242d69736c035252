/*
 * Describes a page to open in a web view by title and URL, with optional email subject and message
 * and a flag saying whether to send it by email.
 */
package com.dalvino.parkguide.model;

public class WebViewConfig {
    public String title = "";
    public String url = "";
    public boolean sendByEmail = false;
    public String emailSubject = "";
    public String emailMessage = "";

    public WebViewConfig() {
    }

    public WebViewConfig(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getEmailMessage() {
        return emailMessage;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSendByEmail() {
        return sendByEmail;
    }

    /**
     * Sets the flag and both texts together, so turning on sendByEmail always comes with the
     * subject and message to use.
     */
    public void setEmail(String subject, String message) {
        sendByEmail = true;
        emailSubject = subject;
        emailMessage = message;
    }
}
