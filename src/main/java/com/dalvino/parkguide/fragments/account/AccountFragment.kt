/*
 * Shows the account screen as a RecyclerView of rows whose content depends on whether the user is
 * logged in and whether PositionManager reports a geofence hit. onCreate registers for position
 * updates and for UserManager ticket and login-status events, and each of these rebuilds the rows
 * through buildRows and the adapter's setRows. The adapter exists only after onViewCreated runs
 * setupContent, so updates that arrive earlier are dropped by the null-safe calls. Subclasses can
 * turn off pull-to-refresh or the menu, change the title, or supply their own rows by overriding
 * the open members.
 */
package com.dalvino.parkguide.fragments.account

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvino.parkguide.R
import com.dalvino.parkguide.activities.GenericMenuActivity
import com.dalvino.parkguide.activities.TabsActivity
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.extensions.editAccount
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.launchCreateAccount
import com.dalvino.parkguide.extensions.launchLogin
import com.dalvino.parkguide.extensions.linkPass
import com.dalvino.parkguide.extensions.purchaseHistory
import com.dalvino.parkguide.extensions.purchaseInOrOffPark
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.text
import com.dalvino.parkguide.extensions.openTickets
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.interfaces.PositionListener
import com.dalvino.parkguide.model.ui.AccountButtonRow
import com.dalvino.parkguide.model.ui.AccountGroupRow
import com.dalvino.parkguide.model.ui.AccountIconRow
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountSimpleRow
import com.dalvino.parkguide.model.ui.AccountTicketsRow
import com.dalvino.parkguide.service.PositionManager
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Event
import com.dalvino.parkguide.utils.EventCallback

open class AccountFragment : BaseFragment(), EventCallback {

    /**
     * When false, setupContent disables the SwipeRefreshLayout and attaches no refresh listener.
     */
    open val isRefreshEnabled: Boolean = true
    open val isMenuEnabled: Boolean = true

    open val titleRes: Int
        get() = R.string.account_tab_title

    /**
     * Null until setupContent runs; the rebuild paths use safe calls, so they do nothing before
     * then.
     */
    open var adapter: AccountAdapter? = null

    // The position manager holds its listeners weakly, so the fragment keeps its own.
    private lateinit var positionListener: PositionListener

    /**
     * Looked up on every access through requireView, so reading it before onCreateView or after
     * the view is destroyed throws IllegalStateException.
     */
    val accountList: RecyclerView
        get() = requireView().findViewById(R.id.accountList)

    override fun getScreenName(): String = "MyAccount"

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The received location is ignored; the rows are rebuilt because the geofence section of
        // buildRows depends on the current position.
        positionListener = object : PositionListener {

            override fun onPositionChanged(location: Location) {

                onPositionUpdated()
            }
        }
        PositionManager.getInstance().addListener(positionListener)

        setHasOptionsMenu(isMenuEnabled)

        UserManager.ticketsEvents.addListener(this)
        UserManager.loginStatusEvents.addListener(this)

        // This later call is the one in effect, so onCreateOptionsMenu still runs and sets the
        // title even when isMenuEnabled is false; only the menu inflation there checks the flag.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)

        // A TabsActivity host shows the title through its own showTitle; any other host gets the
        // plain activity title.
        val tabsActivity = lifecycleActivity as? TabsActivity

        if (tabsActivity != null) {

            tabsActivity.showTitle(titleRes)
        }
        else {

            lifecycleActivity?.setTitle(titleRes)
        }

        if (isMenuEnabled) {

            // Clearing first drops items already added to this menu, so only the info menu
            // remains.
            menu.clear()
            inflater.inflate(R.menu.info, menu)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }

    fun setupContent() {

        adapter = AccountAdapter(buildRows())

        accountList.run {

            layoutManager = LinearLayoutManager(this@AccountFragment.lifecycleActivity)
            // Qualified because inside run the bare name refers to the RecyclerView's own adapter
            // property.
            adapter = this@AccountFragment.adapter
        }

        with(requireView().findViewById<SwipeRefreshLayout>(R.id.accountSwipeToRefresh)) {

            isEnabled = isRefreshEnabled

            if (isRefreshEnabled) {

                setOnRefreshListener { onRefreshRequested() }
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.menuInfo -> {

                openInfoMenu()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun openGenericMenu(menu: Int) {

        val intent = Intent(lifecycleActivity, GenericMenuActivity::class.java).also {

            // The int is handed to GenericMenuActivity under this key; this fragment passes 2 for
            // the info menu and 3 for preferences.
            it.putExtra("whichMenu", menu)
        }

        startActivity(intent)
    }

    fun openInfoMenu() {

        openGenericMenu(2)
    }

    override fun onResume() {

        super.onResume()

        // Only redraws the current rows without rebuilding them, so a state change that fired no
        // event shows up only on the next rebuild.
        adapter?.notifyDataSetChanged()
    }

    private fun onPositionUpdated() {

        adapter?.setRows(buildRows())
    }

    private fun onRefreshRequested() {

        // Both outcomes only stop the spinner; view may be null if the callback arrives after the
        // view is gone, which the safe calls tolerate.
        UserManager.updateTickets(

                success = { _ ->

                    view?.findViewById<SwipeRefreshLayout>(R.id.accountSwipeToRefresh)?.isRefreshing = false
                },

                failure = {

                    view?.findViewById<SwipeRefreshLayout>(R.id.accountSwipeToRefresh)?.isRefreshing = false
                }
        )
    }

    fun reloadAccountRows() {

        adapter?.setRows(buildRows())
    }

    /**
     * Name and data are ignored, so every ticket or login-status event triggers a full rebuild.
     */
    override fun onEvent(name: Event, data: Any?) {

        reloadAccountRows()
    }

    /**
     * Rows are appended in display order. For example, a logged-out user outside the geofence gets
     * seven rows: tickets group, tickets row, account group, sign in, preferences, purchase
     * history and the login button. A logged-in user inside the geofence gets eight rows: profile
     * replaces sign in, there is no login button, and the security group and emergency row follow
     * purchase history.
     */
    open fun buildRows(): List<AccountRow> {

        val rows = ArrayList<AccountRow>()

        if (UserManager.isLoggedIn) {

            rows.add(
                    AccountGroupRow(
                            title = R.string.account_group_tickets_passes,
                            button = R.string.account_link_pass,
                            action = { linkPass() }))
        }
        else {

            rows.add(AccountGroupRow(title = R.string.account_group_tickets_passes))
        }

        rows.add(
                AccountTicketsRow(
                        { tickets -> openTickets(tickets) },

                        { purchaseInOrOffPark("account") }))

        rows.add(AccountGroupRow(title = R.string.account_group_account))

        if (UserManager.isLoggedIn) {

            rows.add(
                    AccountSimpleRow(
                            R.string.account_group_profile,
                            { editAccount() }))
        }
        else {

            rows.add(
                    AccountSimpleRow(
                            R.string.account_group_sign_in,
                            { launchLogin() }))
        }

        rows.addAll(listOf(
                AccountSimpleRow(R.string.account_group_preferences, { openGenericMenu(3) }),
                AccountSimpleRow(R.string.account_group_purchase_history, { purchaseHistory() })
        ))

        if (PositionManager.isCurrentlyInGeofence()) {

            rows.add(AccountGroupRow(title = R.string.info_group_security))
            rows.add(
                    AccountIconRow(
                            R.string.info_emergency_text,
                            R.string.config_phone_numbers_emergency_text,
                            R.drawable.icons_messages,
                            { baseActivity?.text(R.string.config_phone_numbers_emergency_text.toResourceString()) }))
        }

        if (!UserManager.isLoggedIn) {

            rows.add(AccountButtonRow(R.string.account_login_button, { launchCreateAccount() }))
        }

        return rows
    }

    companion object {

        /**
         * Creates the fragment with no arguments, so the open defaults apply.
         */
        fun newInstance() = AccountFragment()
    }
}
