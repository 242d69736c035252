/*
 * Info menu group heading holding a string resource id as its title, plus static builders that
 * assemble InfoMenuRow lists for each menu section. Each builder returns a new list that starts
 * with its heading and continues with InfoMenuItem rows configured by chained calls.
 * getDefaultMenu joins the sections in display order. It puts the security section first only
 * while PositionManager reports the device inside the geofence.
 */
package com.dalvino.parkguide.model;

import android.content.Context;

import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.R;

import java.util.ArrayList;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
public class InfoMenuGroup extends InfoMenuRow {

    /**
     * A string resource id, not text; it needs a Context to resolve.
     */
    public int title;

    public InfoMenuGroup() {
    }

    public InfoMenuGroup(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    public static ArrayList<InfoMenuRow> getAboutGroup() {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        rows.add(new InfoMenuGroup(R.string.info_group_park_information));
        rows.add(new InfoMenuItem(R.string.info_park_about).url(R.string.config_webviews_about));
        rows.add(new InfoMenuItem(R.string.info_park_dates).url(R.string.config_webviews_dates));
        rows.add(new InfoMenuItem(R.string.info_park_faq).url(R.string.config_webviews_faq));
        rows.add(new InfoMenuItem(R.string.info_park_contact_us).contactUs());

        return rows;
    }

    public static ArrayList<InfoMenuRow> getContactUs() {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        // The contact list opens with an InfoMenuHeader before its group heading.
        rows.add(new InfoMenuHeader(R.string.info_contactus_header));
        rows.add(new InfoMenuGroup(R.string.info_contactus_generalinfo));
        // The same phone resource is passed as the subtitle and to call.
        rows.add(new InfoMenuItem(R.string.info_contactus_generalinfo_call).subtitle(R.string.config_phone_numbers_general_info).icon(R.drawable.icons_phone).call(R.string.config_phone_numbers_general_info));
        rows.add(new InfoMenuItem(R.string.info_contactus_generalinfo_contact).icon(R.drawable.icons_messages).url(R.string.config_webviews_contact_form));

        return rows;
    }

    public static ArrayList<InfoMenuRow> getDefaultMenu(Context context) {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        // The geofence is checked once when the list is built, so the security rows appear or
        // disappear only when the menu is rebuilt.
        if (PositionManager.isCurrentlyInGeofence()) {
            rows.addAll(getSecurityGroup());
        }
        rows.addAll(getAboutGroup());
        rows.addAll(getProfileGroup());
        rows.addAll(getLegalGroup(context));

        return rows;
    }

    /**
     * Unlike the other builders this one needs a Context, because WebViewConfig takes resolved
     * strings rather than resource ids.
     */
    public static ArrayList<InfoMenuRow> getLegalGroup(Context context) {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        rows.add(new InfoMenuGroup(R.string.info_group_legal));

        InfoMenuItem privacyPolicy = new InfoMenuItem(R.string.info_legal_privacy).url(R.string.config_webviews_privacy);
        // Each legal item gets its url plus a WebViewConfig holding the resolved title, the same
        // url, and an email share subject and body.
        WebViewConfig privacyConfig = new WebViewConfig(context.getString(R.string.info_legal_privacy), context.getString(R.string.config_webviews_privacy));
        privacyConfig.setEmail(context.getString(R.string.info_legal_privacy_share_subject), context.getString(R.string.info_legal_privacy_share_body));
        privacyPolicy.setWebviewConfig(privacyConfig);
        rows.add(privacyPolicy);

        InfoMenuItem termsOfUse = new InfoMenuItem(R.string.info_legal_terms).url(R.string.config_webviews_terms);
        WebViewConfig termsOfUseConfig = new WebViewConfig(context.getString(R.string.info_legal_terms), context.getString(R.string.config_webviews_terms));
        termsOfUseConfig.setEmail(context.getString(R.string.info_legal_terms_share_subject), context.getString(R.string.info_legal_terms_share_body));
        termsOfUse.setWebviewConfig(termsOfUseConfig);
        rows.add(termsOfUse);

        return rows;
    }

    public static ArrayList<InfoMenuRow> getProfileGroup() {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        rows.add(new InfoMenuGroup(R.string.info_group_profile));
        rows.add(new InfoMenuItem(R.string.info_profile_add_edit).profile());
        rows.add(new InfoMenuItem(R.string.info_profile_location).location());
        rows.add(new InfoMenuItem(R.string.info_profile_learnmore).onboarding());

        return rows;
    }

    public static ArrayList<InfoMenuRow> getSecurityGroup() {
        ArrayList<InfoMenuRow> rows = new ArrayList<>();

        rows.add(new InfoMenuGroup(R.string.info_group_security));
        // The emergency text resource serves as both the subtitle and the text target.
        rows.add(new InfoMenuItem(R.string.info_emergency_text).subtitle(R.string.config_phone_numbers_emergency_text).icon(R.drawable.icons_messages).text(R.string.config_phone_numbers_emergency_text));

        return rows;
    }

}
