package com.dalvino.parkguide.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dalvino.parkguide.extensions.JacksonHelper.apiMapper
import com.orhanobut.hawk.Hawk
import com.dalvino.parkguide.R
import java.util.Date

/**
 * Handles shared preference storage and retrieval. Also handles the migration
 * from the old Hawk-based and unencrypted storage to encrypted shared preferences.
 */
object Prefs {

    /**
     * The shared instance, for callers that name it
     */
    @JvmField
    val instance = this

    // Lateinit instances for storage. These are initialized in init()
    private lateinit var encryptedPrefs: SharedPreferences
    /**
     * Nothing here writes to legacyPrefs or Hawk; they are only read as fallbacks. Every put goes
     * to encryptedPrefs, so the first write of a key hides any older Hawk or legacy value for it.
     */
    private lateinit var legacyPrefs: SharedPreferences

    /**
     * Initialize the shared preference helper
     * @param context, activity context to read preference file from system
     */
    @JvmStatic
    fun init(context: Context) {
        // Initialize Hawk since it's used to fetch fallback values
        Hawk.init(context).build()

        // Grab the shared preference file name from the string resources
        val preferenceFileKey = context.getString(R.string.config_preferences_file_key)

        // Use an added suffix on the encrypted shared preferences to make sure there's no conflicts
        // with existing shared preferences for legacy data.
        val encryptedPreferenceFileKey = preferenceFileKey + "_esp"

        // Initialize legacy shared preferences
        legacyPrefs = context.getSharedPreferences(preferenceFileKey, Context.MODE_PRIVATE)

        // Initialize encrypted preferences
        encryptedPrefs = EncryptedSharedPreferences.create(
                context,
                encryptedPreferenceFileKey,
                createMasterKey(context),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    /**
     * Create the master key, using an explicit KeyGenParameterSpec on android M and above
     */
    private fun createMasterKey(context: Context): MasterKey {
        var builder: MasterKey.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // KeyGenParameterSpec exists only from API 23, so it is built only inside this branch.
            // GCM needs ENCRYPTION_PADDING_NONE, and the key is a 256-bit AES key under the
            // library's default alias.
            builder =
                    KeyGenParameterSpec.Builder(
                            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(256)
                            .build()
                            .let {
                                MasterKey.Builder(context).apply {
                                    setKeyGenParameterSpec(it)
                                }
                            }
        } else {
            // Below M, fall back to the default AES256_GCM key scheme
            builder =
                    MasterKey.Builder(context).apply {
                        // Below API 23 the library chooses the key parameters itself from this
                        // scheme.
                        setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    }
        }
        var key = builder.build()
        return key
    }

    /**
     * Gets an object from shared preferences. For consistent retrieval, always store with the
     * corresponding helper from this class.
     * @param key, String key for the preference file
     * @param tClass, Class object that the value corresponds to
     * @return T, object to return
     */
    fun <T> getObject(key: String, tClass: Class<T>): T? {
        val jsonString = getString(key)
        var instance: T? = null

        // Missing keys come back as "" from the fallbacks, so an empty string counts as nothing
        // stored.
        if (jsonString != null && jsonString.isNotEmpty()) {
            // Any deserialization failure, such as stored JSON that no longer fits tClass, gives
            // null instead of throwing.
            try {
                instance = apiMapper.readValue(jsonString, tClass)
            } catch (throwable: Throwable) {
                // Stored value could not be deserialized
                throwable.printStackTrace()
            }
        }
        return instance
    }

    /**
     * Gets a list of objects from shared preferences. For consistent retrieval, always store with the
     * corresponding putList function from this class.
     * Generic type
     * @param key, String key for the preference file
     * @param tClass, Class object that the value corresponds to
     * @return List<T>, a list of T objects
     */
    fun <T> getList(key: String, tClass: Class<T>): List<T>? {
        val jsonString = getString(key)
        var list: List<T>? = null

        if (jsonString != null && jsonString.isNotEmpty()) {
            try {
                // The element type is passed explicitly because generic erasure would otherwise
                // make Jackson return a list of maps.
                list =
                        apiMapper
                                .readValue(jsonString, apiMapper.typeFactory.constructCollectionType(List::class.java, tClass))
            } catch (throwable: Throwable) {
                // Stored value could not be deserialized
                throwable.printStackTrace()
            }
        }
        return list
    }

    /**
     * Gets a boolean value from preference storage
     * @param key, String key associated with the boolean
     * @return Boolean, default false
     */
    fun getBoolean(key: String): Boolean {
        // contains() is used instead of relying on the default, so a false stored in encrypted
        // storage still overrides a true left in Hawk or the legacy file.
        return if (encryptedPrefs.contains(key)) {
            encryptedPrefs.getBoolean(key, false)
        } else {
            getBooleanFallback(key)
        }
    }

    /**
     * Fallback function for smooth transition to migrating user preferences holding booleans
     * @param key, a key to lookup the value
     * @return Boolean, default false
     */
    fun getBooleanFallback(key: String): Boolean {
        // Hawk is checked first, then the plain legacy file. A key absent from both gives false.
        return if (Hawk.contains(key)) Hawk.get(key, false) else legacyPrefs.getBoolean(key, false)
    }

    /**
     * Gets a String value from shared preference storage
     * @param key, String key associated with the string value
     * @return String, default empty string
     */
    @JvmStatic
    fun getString(key: String?): String? {
        // The encrypted value wins whenever the key exists there, even if it is an empty string.
        return if (encryptedPrefs.contains(key)) {
            encryptedPrefs.getString(key, "")
        } else {
            getStringFallback(key)
        }
    }

    /**
     * Fallback function for smooth transition to migrating user preferences holding strings
     * @param key, a key to lookup the value
     * @return String, default empty string
     */
    @JvmStatic
    fun getStringFallback(key: String?): String? {
        // A key absent everywhere gives "", not null, which getObject and getList treat as nothing
        // stored.
        return if (Hawk.contains(key)) Hawk.get(key, "") else legacyPrefs.getString(key, "")
    }

    /**
     * Stores a object in shared preference storage. All objects stored using this
     * method use Jackson to serialize objects to a string form to store in the
     * shared preferences file. To retrieve the object, always use the corresponding getter.
     * @param key, String to hold object value
     * @param value, Generic type object to store
     */
    fun <T> putObject(key: String, value: T) {
        val jsonString = apiMapper.writeValueAsString(value)
        // The value is written to encrypted storage only. From then on the old fallback copy for
        // this key is never read.
        putString2(key, jsonString)
    }

    /**
     * Stores a list of objects to shared preference storage. All list objects stored using this
     * method use Jackson to serialize list to a string form to store in the
     * shared preferences file. To retrieve the list, always use the corresponding getter.
     * @param key, String to hold object value
     * @param obj, list of generic type objects to store
     */
    fun <T> putList(key: String, obj: List<T>) {
        val jsonString = apiMapper.writeValueAsString(obj)
        putString2(key, jsonString)
    }

    /**
     * Stores a boolean value in shared preference storage
     * @param key, String associated with the boolean value
     * @param value, Boolean to store
     */
    fun putBoolean2(key: String, value: Boolean) {
        // apply() persists asynchronously, but a read right after it already sees the new value in
        // memory.
        encryptedPrefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Stores a string value to shared preference storage
     * @param key, String associated with the string value
     * @param value, String value to store
     */
    @JvmStatic
    fun putString2(key: String?, value: String) {
        encryptedPrefs.edit().putString(key, value).apply()
    }

    /**
     * Sets the current Date for a given key
     * @param key, key associated with the date
     */
    @JvmStatic
    fun setDateNow(key: String) {
        putDate(key, Date())
    }

    /**
     * Fetches a Date object from shared preference storage
     * @param key, String associated with the date value stored
     * @return Date object
     */
    @JvmStatic
    fun getDate(key: String): Date {
        return getStoredDate(key)
    }

    /**
     * Reads a Date from the encrypted storage, falling back to the legacy storage
     * @param key, String associated with the date value stored
     * @return Date object
     */
    fun getStoredDate(key: String?): Date {
        return if (encryptedPrefs.contains(key)) {
            // putDate stores the value as epoch milliseconds. The 0 default does not apply here
            // because contains() has already matched.
            Date(encryptedPrefs.getLong(key, 0))
        } else {
            getDateFallback(key)
        }
    }

    /**
     * Fallback function for smooth transition to migrating user preferences holding calendar
     * @param key, a key to lookup the value
     * @return Date object, the epoch by default
     */
    fun getDateFallback(key: String?): Date {
        // Hawk holds a Date object, while the legacy file holds epoch milliseconds as a long. A
        // key missing everywhere gives Date(0), so an unset date reads as the epoch.
        return if (Hawk.contains(key)) Hawk.get(key, Date(0)) else Date(legacyPrefs.getLong(key, 0))
    }

    /**
     * Stores a Date object into shared preference storage
     * @param key, String associated with the Date object
     * @param date, the new Date to store
     */
    fun putDate(key: String, date: Date) {
        // The date is saved as milliseconds since the epoch. For example, Date(1500) is stored as
        // 1500L.
        encryptedPrefs.edit().putLong(key, date.time).apply()
    }

    /**
     * Stays false until setShowedOnboarding runs. Nothing here clears the flag again.
     */
    @JvmStatic
    fun hasShowedOnboarding() = getBoolean("showedOnboarding")

    @JvmStatic
    fun setShowedOnboarding() = putBoolean2("showedOnboarding", true)

    @JvmStatic
    fun hasShowedMapTutorial() = getBoolean("showedMapTutorial")

    @JvmStatic
    fun setShowedMapTutorial() = putBoolean2("showedMapTutorial", true)

    @JvmStatic
    fun setSeasonPassId(id: String) = putString2("seasonPassId", id)

    @JvmStatic
    fun saveEmailAddress(email: String) {
        putString2("emailAddress", email)
    }

    @JvmStatic
    fun setScheduleAlerts(alerts: String) = putString2("scheduleAlerts", alerts)

    @JvmStatic
    fun setWaitTimeAlerts(alerts: String) = putString2("waitTimeAlerts", alerts)

    @JvmStatic
    fun setMyLists(myLists: String) = putString2("myLists", myLists)

    /**
     * Returns "" when nothing was ever stored under this key.
     */
    @JvmStatic
    fun getScheduleAlerts() = getString("scheduleAlerts")

    @JvmStatic
    fun getWaitTimeAlerts() = getString("waitTimeAlerts")

    @JvmStatic
    fun getMyLists() = getString("myLists")

}
