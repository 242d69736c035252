/*
 * Hosts one of several screens, chosen by a string code in the launching intent's "fragment"
 * extra. onCreate looks that code up with Which.findByCode, builds the matching fragment and puts
 * it into the holder view. Some fragments receive the whole extras bundle and others take no
 * arguments. A missing bundle or an unknown code finishes the activity instead, and the toolbar's
 * home button closes it.
 */
package com.dalvino.parkguide.activities

import android.os.Bundle
import android.view.MenuItem
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.fragments.MyListsCreateListFragment
import com.dalvino.parkguide.fragments.account.EditAccountFragment
import com.dalvino.parkguide.fragments.account.LinkPassFragment
import com.dalvino.parkguide.fragments.account.PasswordResetFragment
import com.dalvino.parkguide.fragments.account.PurchaseHistoryFragment
import com.dalvino.parkguide.fragments.account.TicketsFragment
import com.dalvino.parkguide.fragments.purchase.AddEditCardFragment
import com.dalvino.parkguide.R

class GenericFragmentActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the base class has already started finishing, layout and fragment setup are skipped.
        if (isFinishing) {
            return
        }

        setContentView(R.layout.activity_generic_fragment)

        // With no extras there is no code to read, so the activity finishes; `return finish()`
        // returns the Unit that finish() gives back.
        val bundle = intent.extras ?: run { return finish() }

        // A missing key gives "", which matches no entry, so findByCode returns null and the
        // activity finishes.
        val which = bundle.getString("fragment", "").let { Which.findByCode(it) } ?: return finish()

        supportFragmentManager.beginTransaction().apply {

            // The when covers every Which entry, so adding an entry needs a branch here too.
            val fragment: BaseFragment = when (which) {
                Which.CreateList -> MyListsCreateListFragment.newInstance(bundle)
                Which.AddEditCard -> AddEditCardFragment.newInstance(bundle)
                Which.LinkPass -> LinkPassFragment.newInstance()
                Which.EditAccount -> EditAccountFragment.newInstance()
                Which.PurchaseHistory -> PurchaseHistoryFragment.newInstance()
                Which.Tickets -> TicketsFragment.newInstance(bundle)
                Which.PasswordReset -> PasswordResetFragment.newInstance()
            }

            // This runs on every onCreate, including after recreation, so whatever sits in the
            // holder is swapped for a newly built fragment.
            replace(R.id.genericFragmentHolder, fragment)

            commit()

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenName(): String? {
        return null
    }

    /**
     * Ties each screen to the string that callers put in the "fragment" extra.
     */
    enum class Which(private val code: String) {

        CreateList("createList"),
        AddEditCard("addEditCard"),
        LinkPass("linkPass"),
        EditAccount("editAccount"),
        PurchaseHistory("purchaseHistory"),
        Tickets("tickets"),
        PasswordReset("passwordReset");

        val value: String
            get() = code

        companion object {

            /**
             * Does a linear, case-sensitive scan: "tickets" finds Tickets, but "Tickets" gives
             * null.
             */
            fun findByCode(code: String): Which? = values().firstOrNull { it.value == code }

        }

    }

}
