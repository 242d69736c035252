/*
 * Hosts either the login screen or the create-account screen in one fragment container, chosen by
 * the "which" string extra. onCreate finishes at once when the extras, "which" or a known value is
 * missing. Otherwise it adds the chosen fragment only on a fresh start, because after recreation
 * the fragment manager restores the one that was showing. The two show functions let the screens
 * switch between each other by replacing the container contents without a back stack entry. The up
 * button, drawn as a close icon, ends the activity with result 0.
 */
package com.dalvino.parkguide.activities.account

import android.os.Bundle
import android.view.MenuItem
import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.fragments.account.CreateAccountFragment
import com.dalvino.parkguide.fragments.account.LoginFragment
import com.dalvino.parkguide.R

class LoginCreateAccountActivity : BaseActivity() {
    //====================================================================================================
    // Properties
    //====================================================================================================

    override fun getScreenName(): String? = null

    /**
     * Copied from the "inFlow" boolean extra in onCreate, and false when that key is absent. Other
     * classes can read it, but only this class can set it.
     */
    var inFlow: Boolean = false
        private set

    //====================================================================================================
    // Helper Functions
    //====================================================================================================

    fun showCreateAccountFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // No addToBackStack, so back leaves the activity instead of returning to the login form.
        transaction.replace(R.id.genericFragmentHolder, CreateAccountFragment.newInstance())
        transaction.commit()
    }

    fun showLoginFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.genericFragmentHolder, LoginFragment.newInstance())
        transaction.commit()
    }

    //====================================================================================================
    // Event Handlers
    //====================================================================================================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // 0 is the value of RESULT_CANCELED.
                setResult(0)
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //====================================================================================================
    // Lifecycle
    //====================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate already called finish, no layout or fragment is set up.
        if (isFinishing) return

        setContentView(R.layout.activity_generic_fragment)

        // Intent
        val extras = intent.extras
        if (extras == null) {
            finish()
            return
        }

        val which = extras.getString("which")
        inFlow = extras.getBoolean("inFlow")
        val fragmentManager = supportFragmentManager
        // This transaction is committed only on the fresh-start path; the early returns below
        // leave it uncommitted.
        val transaction = fragmentManager.beginTransaction()
        if (which == null) {
            finish()
            return
        }

        // Any other value, for example "register", ends the activity without showing anything.
        val fragment: BaseFragment = when (which) {
            "login" -> LoginFragment.newInstance()
            "createAccount" -> CreateAccountFragment.newInstance()
            else -> {
                finish()
                return
            }
        }

        // After recreation the new fragment is built but discarded, so the restored fragment keeps
        // its state.
        if (savedInstanceState == null) {
            transaction.replace(R.id.genericFragmentHolder, fragment)
            transaction.commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icons_nav_close)
    }
}
