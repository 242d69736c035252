/*
 * Builds the rows for an account preferences screen: one group header followed by a location
 * switch. When tapped, the switch checks fine location permission and shows a settings prompt
 * whose title and text match the current state, passing that state along as well.
 */
package com.dalvino.parkguide.fragments.account

import com.dalvino.parkguide.extensions.showSettingsPrompt
import com.dalvino.parkguide.model.ui.AccountGroupRow
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountSwitchRow
import com.dalvino.parkguide.service.PositionManager
import com.dalvino.parkguide.R

class AccountPreferencesFragment : AccountFragment() {

    companion object {
        fun createInstance(): AccountPreferencesFragment {
            return AccountPreferencesFragment()
        }
    }

    /**
     * Both flags start false and are never assigned here, so refresh and menu are reported as
     * disabled.
     */
    private var headerVisible = false
    private var footerVisible = false

    override val titleRes: Int
        get() = R.string.account_group_preferences

    override fun getScreenName(): String = "MyAccountPreferences"

    override val isRefreshEnabled: Boolean
        get() = footerVisible

    override val isMenuEnabled: Boolean
        get() = headerVisible

    /**
     * Two rows in all: the header, which reuses the screen title resource, and the switch.
     */
    override fun buildRows(): List<AccountRow> {
        val profile: MutableList<AccountRow> = mutableListOf()

        with(profile) {
            addAll(listOf(
                    AccountGroupRow(R.string.account_group_preferences),
                    AccountSwitchRow(R.string.info_profile_location, {
                        // Permission is read at tap time, not when the rows are built, so the
                        // prompt follows the current grant.
                        val canChange: Boolean = PositionManager.hasFineLocationPermission(context)
                        // Example: if permission is granted, canChange is true, so the on title
                        // and text are shown and true is passed; otherwise the off pair and false
                        // are passed.
                        this@AccountPreferencesFragment.showSettingsPrompt(
                                if (canChange) R.string.info_allowlocation_on_title else R.string.info_allowlocation_off_title,
                                if (canChange) R.string.info_allowlocation_on_text else R.string.info_allowlocation_off_text,
                                canChange,
                                "information_clicked_allow_location")
                    })
            ))
        }

        return profile
    }

}
