/*
 * Holds the string key under which each stored preference is saved, read through value.
 */
package com.zalderex.app.service

enum class PreferencesKeys(val value: String) {
    ShowedOnboarding("showedOnboarding"),
    InstallTimestamp("installTimestamp"),
    MyLists("myLists2"),
    MyListsDefault("myListsDefault"),
    LegacyLists("myLists"),
    FeedbackModulePreference("feedbackModule1240"),
    ScavengerHuntStatus("scavengerHuntStatus"),
}
