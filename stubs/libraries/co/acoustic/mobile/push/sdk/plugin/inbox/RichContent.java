// Stand-in for the push SDK inbox plug-in's message: a subject, the date it expires and
// whether the user has opened it.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import java.util.Date;

public class RichContent {
    private final String subject;
    private final Date expirationDate;
    private boolean isRead;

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

    public boolean getIsRead() {
        return isRead;
    }

    void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
