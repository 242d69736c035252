// Stand-in for the push SDK inbox plug-in's message: a subject and the date it expires.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import java.util.Date;

public class RichContent {
    private final String subject;
    private final Date expirationDate;

    public RichContent(String subject, Date expirationDate) {
        this.subject = subject;
        this.expirationDate = expirationDate;
    }

    public String getSubject() {
        return subject;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
