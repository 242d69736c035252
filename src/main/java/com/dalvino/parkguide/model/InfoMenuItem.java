/*
 * Describes one row of an info menu and what tapping it does. A row is built fluently: a
 * constructor sets the title, then methods such as call, url or location choose the action and its
 * value and return the same instance for chaining. The int fields are passed to Context.getString,
 * so they hold string resource IDs. At tap time, performAction turns the chosen action into an
 * Android Intent or a web view.
 */
package com.dalvino.parkguide.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalvino.parkguide.activities.OnboardingActivity;
import com.dalvino.parkguide.extensions.StringKtKt;
import com.dalvino.parkguide.utils.Utils;

public class InfoMenuItem extends InfoMenuRow {

    /**
     * This is the action kind stored in the action field. Each action setter overwrites that
     * field, so the last one called wins.
     */
    public enum InfoMenuItemAction {
        WebView,
        Text,
        Profile,
        ContactUs,
        Call,
        Location,
        Onboarding
    }

    /**
     * Zero means unset. Passing zero to getString throws Resources.NotFoundException, so a WebView
     * row without a webviewConfig needs both a title and a url.
     */
    public int title = 0;
    public int url = 0;
    public int icon = 0;
    public int subtitle = 0;
    public int number = 0;
    public InfoMenuItemAction action;
    public WebViewConfig webviewConfig;
    public boolean isSwitch = false;

    public InfoMenuItem() {
        super();
    }

    public InfoMenuItem(int title) {
        super();
        this.title = title;
    }

    /**
     * Sets the action and the string resource that holds the phone number. text writes the same
     * number field.
     */
    public InfoMenuItem call(int number) {
        this.action = InfoMenuItemAction.Call;
        this.number = number;
        return this;
    }

    public InfoMenuItem text(int number) {
        this.action = InfoMenuItemAction.Text;
        this.number = number;
        return this;
    }

    public InfoMenuItem url(int url) {
        this.action = InfoMenuItemAction.WebView;
        this.url = url;
        return this;
    }

    public InfoMenuItem onboarding() {
        this.action = InfoMenuItemAction.Onboarding;
        return this;
    }

    public InfoMenuItem profile() {
        this.action = InfoMenuItemAction.Profile;
        return this;
    }

    /**
     * Also marks the row as a switch; no other action setter does this.
     */
    public InfoMenuItem location() {
        this.action = InfoMenuItemAction.Location;
        isSwitch = true;
        return this;
    }

    public InfoMenuItem contactUs() {
        this.action = InfoMenuItemAction.ContactUs;
        return this;
    }

    public InfoMenuItem icon(int icon) {
        this.icon = icon;
        return this;
    }

    public InfoMenuItem subtitle(int subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public InfoMenuItemAction getAction() {
        return action;
    }

    public int getTitle() {
        return title;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public int getUrl() {
        return url;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public WebViewConfig getWebviewConfig() {
        return webviewConfig;
    }

    /**
     * Returns the stored config if there is one. Otherwise it builds a config from the title and
     * url strings without storing it, so each call creates a new object.
     */
    public WebViewConfig getWebviewConfig(Context context) {
        if (webviewConfig != null) {
            return webviewConfig;
        }
        return new WebViewConfig(
                context.getString(title),
                context.getString(url));
    }

    public void setWebviewConfig(WebViewConfig webviewConfig) {
        this.webviewConfig = webviewConfig;
    }

    /**
     * Returns true when it started something. Profile and ContactUs fall through to default and
     * return false, leaving those actions to the caller.
     */
    public boolean performAction(Context context) {
        switch (getAction()) {
            case Call: {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:" + StringKtKt.digits(context.getString(getNumber())));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(intent);
                return true;
            }

            case Text: {
                // The smsto: scheme with ACTION_SENDTO opens a messaging app addressed to the
                // number, with an empty body.
                Uri uri = Uri.parse("smsto:" + StringKtKt.digits(context.getString(getNumber())));
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                context.startActivity(smsIntent);
                return true;
            }

            case WebView: {
                // Uses the same fallback as getWebviewConfig(Context): a stored config wins,
                // otherwise one is built from title and url.
                WebViewConfig webViewConfig = getWebviewConfig();
                if (webViewConfig == null) {
                    webViewConfig = new WebViewConfig(
                            context.getString(getTitle()),
                            context.getString(getUrl()));
                }
                Utils.openWebView(context, webViewConfig);
                return true;
            }

            case Location: {
                // Opens the system details screen for this app, found by its package name.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return true;
            }
            case Onboarding: {
                Intent intent = new Intent(context, OnboardingActivity.class);
                // Adds the boolean extra fromMenu so OnboardingActivity can tell this launch
                // apart.
                intent.putExtra("fromMenu", true);
                context.startActivity(intent);
                return true;
            }

            default:
                return false;
        }
    }
}
