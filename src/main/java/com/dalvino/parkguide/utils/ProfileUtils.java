package com.dalvino.parkguide.utils;

import com.dalvino.parkguide.R;
import com.dalvino.parkguide.service.Prefs;

/**
 * The profile kept in Prefs and sent as push attributes. Keys and fields pair by index, in the
 * order PersonalizeActivity saves them.
 */
public class ProfileUtils {
    public static final String[] PROFILE_KEYS = {"emailAddress", "firstName", "lastName", "phone", "zipCode", "seasonPassId"};

    public static final int[] PROFILE_FIELD_RES = {
            R.string.config_ibm_email_address_field,
            R.string.config_ibm_first_name_field,
            R.string.config_ibm_last_name_field,
            R.string.config_ibm_phone_field,
            R.string.config_ibm_zip_code_field,
            R.string.config_ibm_season_pass_id_field
    };

    public static boolean hasNoProfile() {
        for (String key : PROFILE_KEYS) {
            if (!isEmpty(Prefs.getString(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Complete when every field but the optional season pass id is filled.
     */
    public static boolean isProfileComplete() {
        for (int i = 0; i < PROFILE_KEYS.length - 1; i++) {
            if (isEmpty(Prefs.getString(PROFILE_KEYS[i]))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
