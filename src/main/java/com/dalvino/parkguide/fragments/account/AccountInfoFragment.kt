package com.dalvino.parkguide.fragments.account

import com.dalvino.parkguide.extensions.openSignUp
import com.dalvino.parkguide.extensions.openWebView
import com.dalvino.parkguide.extensions.openWebViewFromFragmentResources
import com.dalvino.parkguide.extensions.resolveString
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
     * Rows show in list order. Each group header is added just before its own rows, so moving an
     * addAll call moves that whole group on screen.
     */
    override fun buildRows(): List<AccountRow> {
        val profile: MutableList<AccountRow> = mutableListOf()

        with(profile) {
            addAll(listOf(
                    AccountGroupRow(R.string.info_group_park_information),
                    AccountSimpleRow(R.string.info_park_about, {
                        // Inside with(profile), a plain this is the list, so the fragment has to
                        // be named as this@AccountInfoFragment here and in the other tap handlers.
                        openWebViewFromFragmentResources(this@AccountInfoFragment,
                                R.string.info_park_about,
                                R.string.config_webviews_about)
                    }),
                    AccountSimpleRow(R.string.info_park_dates, {
                        openWebViewFromFragmentResources(this@AccountInfoFragment,
                                R.string.info_park_dates,
                                R.string.config_webviews_dates)
                    }),
                    AccountSimpleRow(R.string.info_park_faq, {
                        openWebViewFromFragmentResources(this@AccountInfoFragment,
                                R.string.info_park_faq,
                                R.string.config_webviews_faq)
                    })
            ))

            addAll(listOf(
                    AccountGroupRow(R.string.info_group_park_information_help),
                    AccountSimpleRow(R.string.info_park_contact_us, {
                        openGenericMenu(1)
                    })
            ))

            // Both configs are built once per buildRows call. Their strings are resolved at that
            // point, and every tap reuses the same config object.
            val privacyConfig = WebViewConfig(resolveString(R.string.info_legal_privacy),
                    resolveString(R.string.config_webviews_privacy)).apply {
                setEmail(resolveString(R.string.info_legal_privacy_share_subject),
                        resolveString(R.string.info_legal_privacy_share_body))
            }
            val termsConfig = WebViewConfig(resolveString(R.string.info_legal_terms),
                    resolveString(R.string.config_webviews_terms)).apply {
                setEmail(resolveString(R.string.info_legal_terms_share_subject),
                        resolveString(R.string.info_legal_terms_share_body))
            }

            addAll(listOf(
                    AccountGroupRow(R.string.info_group_legal),
                    AccountSimpleRow(R.string.info_legal_privacy, {
                        openWebView(this@AccountInfoFragment, privacyConfig)
                    }),
                    AccountSimpleRow(R.string.info_legal_terms, {
                        openWebView(this@AccountInfoFragment, termsConfig)
                    })
            ))

            // last item in group
            add(if (UserManager.isLoggedIn) AccountLinkRow(R.string.account_info_sign_out, {
                UserManager.logout()
            }) else AccountLinkRow(R.string.account_info_sign_up, {
                openSignUp(this@AccountInfoFragment)
            }))
        }

        return profile
    }

}
