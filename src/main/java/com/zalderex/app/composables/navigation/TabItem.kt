/*
 * Defines the four navigation tabs, each mapping to a route (its lowercase name, so Home gives
 * "home"), a title string resource, an icon drawable, an analytics name and its composable screen.
 * Every when expression here is exhaustive, so a new constant must be added to each of them.
 */
package com.zalderex.app.composables.navigation

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.zalderex.app.R
import com.zalderex.app.composables.screens.account.AccountHomeView
import com.zalderex.app.composables.screens.explore.ExploreScreen
import com.zalderex.app.composables.screens.home.HomeView
import com.zalderex.app.composables.screens.schedule.ScheduleView
import com.zalderex.app.config.Config

enum class TabItem {
    Home, Explore, Schedule, Account;

    val route: String
        get() = this.name.lowercase()

    val title: Int
        get() {
            return when (this) {
                Home -> R.string.home_title
                Explore -> R.string.explore_title
                Schedule -> R.string.schedule_title
                // The Account tab's title is the account title when Config.Commerce.usesAccount is
                // true and the subscribe title otherwise; its icon stays the same in both cases.
                Account -> if (Config.Commerce.usesAccount) R.string.account_title else R.string.subscribe_title
            }
        }

    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            Home -> R.drawable.homenav
            Explore -> R.drawable.explorenav
            Schedule -> R.drawable.schedulenav
            Account -> R.drawable.accountnav
        }

    val nameForAnalytics: String
        get() = this.toString()

    @SuppressLint("ComposableNaming")
    @Composable
    fun getScreen() {
        when (this) {
            Home -> HomeView()
            Explore -> ExploreScreen()
            Schedule -> ScheduleView()
            Account -> AccountHomeView()
        }
    }

    /**
     * Every tab returns the same "root" value.
     */
    val root: String
        get() = "root"
}
