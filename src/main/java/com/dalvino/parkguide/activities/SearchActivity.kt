/*
 * Lets the user type a query or tap a filter, then hands a choice back to the caller through
 * setResult and finishes. The search field lives in the options menu. onCreateOptionsMenu expands
 * it and calls setupSearchView, whose listener feeds each text change into SearchAdapter.query.
 * Three result codes are used: 101 for a filter tap, 102 for a submitted search with its query and
 * non-show result ids, and 103 for a chosen show. The fromShows flag read in onCreate is passed to
 * both adapters and decides whether the show empty state appears. Collapsing the search field
 * closes the screen.
 */
package com.dalvino.parkguide.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.adapters.SearchAdapter
import com.dalvino.parkguide.adapters.SearchFiltersAdapter
import com.dalvino.parkguide.interfaces.AddsToList
import com.dalvino.parkguide.model.ActivityList
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.utils.Utils
import com.dalvino.parkguide.views.ShowSearchEmptyStateView
import com.dalvino.parkguide.R

class SearchActivity :
    BaseActivity(), View.OnClickListener, AddsToList {

    override fun getScreenName() = "Search"

    /**
     * The adapter is lazy, so it is built on first use in setupViews, after onCreate has read
     * fromShows. If it were built at construction time, it would capture false.
     */
    private val searchAdapterLazy = lazy { SearchAdapter(this, fromShows) }

    val searchAdapter: SearchAdapter by searchAdapterLazy

    /**
     * Any filter tap finishes with code 101. Only an ActivityList tag sends the analytics event
     * and adds filterId and filterTitle; any other tag returns an empty Intent.
     */
    private val searchFiltersAdapterLazy = lazy {

        SearchFiltersAdapter(View.OnClickListener { view ->

            val tag = view?.tag

            val result = Intent()

            if (tag is ActivityList) {

                val viewItemFilterEvent =
                    Analytics.Builder.forEvent("search_filter").also { b ->

                        b.withString("type", tag.title)

                    }

                viewItemFilterEvent.send()

                result.putExtra("filterId", tag.id)
                result.putExtra("filterTitle", tag.title)

            }

            setResult(101, result)

            finish()

        }, this@SearchActivity.fromShows)

    }

    val searchFiltersAdapter: SearchFiltersAdapter by searchFiltersAdapterLazy

    private var searchView: SearchView? = null

    private var searchMenuItem: MenuItem? = null

    /**
     * Set from the intent in onCreate. It is read by both adapters, by the submitSearch analytics
     * and by the empty-state visibility.
     */
    private var fromShows = false

    /**
     * The view is looked up again on every access.
     */
    val searchRoot: View
        get() = findViewById<FrameLayout>(R.id.searchRoot)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        if (isFinishing) {
            return
        }

        setContentView(R.layout.activity_search)

        fromShows = intent.getBooleanExtra("fromShows", false)

        setupViews()

    }

    fun setupViews() {

        setTitle(R.string.search_menu_title)

        findViewById<RecyclerView>(R.id.searchFilters).apply {

            adapter = searchFiltersAdapter

        }

        findViewById<RecyclerView>(R.id.searchFilters).apply {

            // Filters are laid out four per row.
            layoutManager = GridLayoutManager(
                this@SearchActivity,
                4
            )

        }

        findViewById<RecyclerView>(R.id.searchResults).apply {

            adapter = searchAdapter

        }

        findViewById<RecyclerView>(R.id.searchResults).apply {

            layoutManager = LinearLayoutManager(
                this@SearchActivity
            )

        }

        // Clearing empties the field without submitting. The text-change listener then resets the
        // adapter's query to "".
        findViewById<Button>(R.id.searchClearButton).setOnClickListener {

            searchView?.setQuery(
                "",
                false
            )

        }

        findViewById<ShowSearchEmptyStateView>(R.id.searchShowEmptyStateView).visibility = if (fromShows) View.VISIBLE else View.GONE

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.search, menu)

        menu?.let {

            searchMenuItem = it.findItem(R.id.action_search)

            // The item is expanded at once so the field is open on arrival. Because the listener
            // is attached afterwards, this first expansion does not pass through it.
            searchMenuItem?.let { smi ->

                smi.expandActionView()

                smi.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

                    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                        return true
                    }

                    // Collapsing the field closes the activity. Returning false stops the collapse
                    // itself while finish runs.
                    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {

                        finish()

                        return false

                    }

                })

                // If the action view is not a SearchView, searchView stays null and the later ?.
                // calls do nothing.
                searchView = smi.actionView as? SearchView

                setupSearchView()

            }

        }

        return true

    }

    fun setupSearchView() {
        searchView?.setOnQueryTextListener(object: SearchView.OnQueryTextListener {

            override fun onQueryTextChange(text: String?): Boolean {

                // A null text becomes "", which the adapter receives as a blank query.
                searchAdapter.query = text ?: ""

                return true

            }

            override fun onQueryTextSubmit(text: String?): Boolean {

                // Blank or whitespace-only text is ignored. Returning true marks the submit as
                // handled either way.
                if (text?.trim()?.isNotEmpty() == true) {
                    submitSearch()
                }

                return true

            }

        })
    }

    fun submitSearch() {

        // With no results nothing is returned and the screen stays open.
        if (searchAdapter.results.isEmpty()) {
            return
        }

        val viewItemSearchedEvent =
            Analytics.Builder.forEvent("searched").also { b ->

                b.withString("terms", searchAdapter.query)
                b.withBoolean("schedule", fromShows)

            }

        viewItemSearchedEvent.send()

        val result = Intent()

        result.putExtra("searchText", searchAdapter.query)
        // Results that are shows are dropped, and the remaining ids are joined by commas; for
        // example, ids 4 and 9 give "4,9".
        result.putExtra("searchResultsIds", searchAdapter.results.filter { !it.isShow }.map { it.id }.joinToString(","));

        setResult(102, result)

        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities started here are passed on to handleActivityResult.
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {

        // The tapped view's tag is passed on if it is an HFEActivity; any other tag gives null.
        Utils.openDetails(this@SearchActivity, view?.tag as? HFEActivity)

    }

    override fun refreshList() {
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Chooses between the filter grid, the result list and the no-results message from the
     * adapter's current query and results, then scrolls the list back to the top.
     */
    fun refreshResults() {

        val query = searchAdapter.query

        val isEmpty = query.trim().isEmpty()

        // Filters are shown while the query is blank, results otherwise
        findViewById<RecyclerView>(R.id.searchFilters).visibility = if (isEmpty) View.VISIBLE else View.GONE

        findViewById<RecyclerView>(R.id.searchResults).visibility = if (isEmpty) View.GONE else View.VISIBLE

        // A blank query never shows the no-results message, even when the result list is empty.
        val showNoResults = !isEmpty && searchAdapter.results.isEmpty()

        if (showNoResults) {
            // The query is inserted into the title template through format.
            findViewById<TextView>(R.id.searchEmptyStateTitle).text =
                getString(R.string.search_no_results_title).format(
                    query
                )
        }

        findViewById<LinearLayout>(R.id.searchEmptyState).visibility = if (showNoResults) View.VISIBLE else View.GONE

        (findViewById<RecyclerView>(R.id.searchResults).layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)

    }

    /**
     * Returns the chosen show to the caller as code 103 with its id, then closes.
     */
    fun returnSelectedShow(show: HFEActivity) {

        val result = Intent()

        result.putExtra("showId", show.id)

        setResult(103, result)

        finish()

    }

}
