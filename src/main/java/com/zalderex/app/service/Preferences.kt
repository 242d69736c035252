package com.zalderex.app.service

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.tryOrNull
import java.time.ZonedDateTime

/**
 * The app's stored settings and data, kept in its default shared preferences. Objects and lists
 * are stored as JSON strings.
 */
class Preferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** A new editor on each read: changes made through it are kept once it is applied. */
    val editor: SharedPreferences.Editor get() = sharedPreferences.edit()

    private val flags = mutableMapOf<PreferencesKeys, MutableState<Boolean>>()

    private fun flag(key: PreferencesKeys) = flags.getOrPut(key) { mutableStateOf(sharedPreferences.getBoolean(key.value, false)) }

    val onboardingCompleted: State<Boolean> get() = flag(PreferencesKeys.ShowedOnboarding)

    val feedbackModuleShown: State<Boolean> get() = flag(PreferencesKeys.FeedbackModulePreference)

    fun setBoolean(key: PreferencesKeys, value: Boolean) {
        editor.putBoolean(key.value, value).apply()
        flag(key).value = value
    }

    fun putString(key: String, value: String?) = editor.putString(key, value).apply()

    /** Null when nothing is stored or the stored text is no date. */
    fun getDate(key: String): ZonedDateTime? = sharedPreferences.getString(key, null)?.let { tryOrNull { ZonedDateTime.parse(it) } }

    fun <T> getObject(key: String, type: Class<T>): T? =
        sharedPreferences.getString(key, null)?.let { tryOrNull { hfeApiMapper.readValue(it, type) } }

    fun putObject(value: Any?, key: String) = putString(key, hfeApiMapper.writeValueAsString(value))

    fun getList(key: String, type: Class<*>): List<*>? = sharedPreferences.getString(key, null)?.let {
        tryOrNull { hfeApiMapper.readValue<List<*>>(it, hfeApiMapper.typeFactory.constructCollectionType(List::class.java, type)) }
    }

    fun putList(key: String, list: List<*>) = putString(key, hfeApiMapper.writeValueAsString(list))
}
