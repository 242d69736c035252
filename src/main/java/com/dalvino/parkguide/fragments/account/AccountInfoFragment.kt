/*
 * Builds the rows for an account information screen: grouped entries for park information, help
 * and legal pages, followed by a single sign-out or sign-up link. It overrides AccountFragment
 * members to supply the title resource, screen name, two flags and the row list. Each row pairs a
 * string resource with a lambda that runs only when tapped, opening a web view, a menu or account
 * creation.
 */
package com.dalvino.parkguide.fragments.account

import com.dalvino.parkguide.extensions.launchCreateAccount
import com.dalvino.parkguide.extensions.webView
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.model.WebViewConfig
import com.dalvino.parkguide.model.ui.AccountGroupRow
import com.dalvino.parkguide.model.ui.AccountLinkRow
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountSimpleRow
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.R

class AccountInfoFragment : AccountFragment() {

    companion object {
        fun createInstance(): AccountInfoFragment {
            return AccountInfoFragment()
        }
    }

    /**
     * Both flags start false and nothing in this class assigns them, so isRefreshEnabled and
     * isMenuEnabled below report false.
     */
    private var headerVisible = false
    private var footerVisible = false

    override val titleRes: Int
        get() = R.string.info_title

    override fun getScreenName(): String = "MyAccountInformation"

    override val isRefreshEnabled: Boolean
        get() = footerVisible

    override val isMenuEnabled: Boolean
        get() = headerVisible

    /**
     * Rows come out in the order they are added: three groups, each a group row followed by its
     * entries, then one closing link row, for ten rows in all.
     */
    override fun buildRows(): List<AccountRow> {
        val profile: MutableList<AccountRow> = mutableListOf()

        with(profile) {
            addAll(listOf(
                    AccountGroupRow(R.string.info_group_park_information),
                    AccountSimpleRow(R.string.info_park_about, {
                        // The row passes its own title resource plus a config resource id to
                        // webView; the other two rows in this group follow the same pattern.
                        this@AccountInfoFragment.webView(
                                R.string.info_park_about,
                                R.string.config_webviews_about)
                    }),
                    AccountSimpleRow(R.string.info_park_dates, {
                        this@AccountInfoFragment.webView(
                                R.string.info_park_dates,
                                R.string.config_webviews_dates)
                    }),
                    AccountSimpleRow(R.string.info_park_faq, {
                        this@AccountInfoFragment.webView(
                                R.string.info_park_faq,
                                R.string.config_webviews_faq)
                    })
            ))

            addAll(listOf(
                    AccountGroupRow(R.string.info_group_park_information_help),
                    AccountSimpleRow(R.string.info_park_contact_us, {
                        // Unlike its neighbours, this row opens a generic menu, passing the fixed
                        // argument 1 instead of a web view config.
                        openGenericMenu(1)
                    })
            ))

            // The privacy and terms configs are built once for each buildRows call, so their
            // strings are resolved now rather than on tap. setEmail attaches a share subject and
            // body, and the lambdas below capture these same instances.
            val privacyConfig = WebViewConfig(R.string.info_legal_privacy.toResourceString(),
                    R.string.config_webviews_privacy.toResourceString()).apply {
                setEmail(R.string.info_legal_privacy_share_subject.toResourceString(),
                        R.string.info_legal_privacy_share_body.toResourceString())
            }
            val termsConfig = WebViewConfig(R.string.info_legal_terms.toResourceString(),
                    R.string.config_webviews_terms.toResourceString()).apply {
                setEmail(R.string.info_legal_terms_share_subject.toResourceString(),
                        R.string.info_legal_terms_share_body.toResourceString())
            }

            addAll(listOf(
                    AccountGroupRow(R.string.info_group_legal),
                    AccountSimpleRow(R.string.info_legal_privacy, {
                        this@AccountInfoFragment.webView(privacyConfig)
                    }),
                    AccountSimpleRow(R.string.info_legal_terms, {
                        this@AccountInfoFragment.webView(termsConfig)
                    })
            ))

            // last item in group
            add(if (UserManager.isLoggedIn) AccountLinkRow(R.string.account_info_sign_out, {
                // Which link appears depends on UserManager.isLoggedIn at the moment buildRows
                // runs, not when the row is tapped. This branch's lambda logs out, while the other
                // one starts account creation.
                UserManager.logout()
            }) else AccountLinkRow(R.string.account_info_sign_up, {
                this@AccountInfoFragment.launchCreateAccount()
            }))
        }

        return profile
    }

}
