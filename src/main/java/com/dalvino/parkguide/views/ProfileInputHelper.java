/*
 * Holds the validation shared by both profile input views. The constructor attaches a TextWatcher
 * to the input's EditText, and every text change is checked against the current ProfileInputType
 * and passed to updateValidState. That method sets a success or error icon at the right of the
 * field, or clears it when the field is empty. It then calls setValid on the input, shows the
 * type's error message only for non-empty invalid text, and notifies the listener. applyInputType
 * sets the keyboard type, the error message and usually a hint, and the input reads the type back
 * through getInputType.
 */
package com.dalvino.parkguide.views;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.dalvino.parkguide.interfaces.ProfileInput;
import com.dalvino.parkguide.interfaces.ProfileInputChangedListener;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.extensions.StringKtKt;

import java.util.Iterator;

public class ProfileInputHelper{

    public EditText editText;
    public ProfileInput input;
    public ProfileInputHelper.ProfileInputType inputType;
    public ProfileInputChangedListener listener;
    public int errorMessageRes;

    /**
     * The field must already return a non-null EditText. The final updateValidState(true) runs
     * with type ANY, errorMessageRes 0 and no listener, so it only resets the icon, marks the
     * input valid and hides any error.
     */
    public ProfileInputHelper(ProfileInput field) {
        input = field;
        editText = field.getField();
        // textWatcher is initialised by its field initializer, which Java runs before this
        // constructor body, so it is not null here.
        editText.addTextChangedListener(textWatcher);
        inputType = ProfileInputType.ANY;
        updateValidState(true);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The raw text is checked, including surrounding spaces, even though the inputs'
            // getValue trims.
            String val = charSequence.toString();
            boolean isValid = false;
            switch (inputType) {
                case EMAIL:
                    isValid = StringKtKt.isValidEmail(val);
                    break;
                case PHONE:
                    isValid = StringKtKt.isValidPhoneNumber(val);
                    break;
                case ZIP:
                    isValid = StringKtKt.isValidZipCode(val);
                    break;
                case NAME:
                    isValid = StringKtKt.isValidName(val);
                    break;
                case LIST_NAME:
                    // a list name must be non-empty and not used by an existing list
                    if (val.trim().length() != 0) {
                        // Re-reads the lists on every text change and replaces the shared
                        // Info.myLists with the result. The name match below is an exact,
                        // case-sensitive equals, so "trip" does not clash with "Trip".
                        Info.myLists = MyList.readLists(false);
                        isValid = true;
                        Iterator<MyList> iterator = Info.myLists.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getName().equals(val)) {
                                isValid = false;
                                break;
                            }
                        }
                    }
                    break;
                case SEASONPASS:
                    isValid = StringKtKt.isValidSeasonPass(val);
                    break;
                // ANY, and any other unhandled type, accepts all text.
                default:
                    isValid = true;
            }
            // Runs on every change, even when validity is unchanged, so the listener fires once
            // per edit.
            updateValidState(isValid);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The bounds are required because setCompoundDrawables uses the drawable's own bounds; without
     * them the icon would be drawn with zero size.
     */
    public final Drawable loadIconDrawable(int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(editText.getResources(), resId, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public void clearIcon() {
        editText.setCompoundDrawables(null, null, null, null);
    }

    public void setIcon(int resId) {
        // Only the right slot is filled, which also removes any left, top or bottom drawables.
        editText.setCompoundDrawables(null, null, loadIconDrawable(resId), null);
    }

    public final void showError(int errorRes) {
        input.setError(errorRes);
    }

    public final void showHint(int hintRes) {
        input.setHint(hintRes);
    }

    public ProfileInputHelper.ProfileInputType getInputType() {
        return inputType;
    }

    public void setListener(ProfileInputChangedListener changeListener) {
        listener = changeListener;
    }

    public void setType(ProfileInputHelper.ProfileInputType type) {
        applyInputType(type, false);
    }

    /**
     * Only SEASONPASS reads forceLabellHint. NAME keeps whatever hint the field already had, and
     * the default case sets errorMessageRes to 0, so no error text is ever shown. The current text
     * is not re-validated here, so the icon and valid state change only on the next edit.
     */
    public void applyInputType(ProfileInputHelper.ProfileInputType type, boolean forceLabellHint) {
        inputType = type;
        switch (type) {
            case EMAIL:
                editText.setInputType(                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                errorMessageRes = R.string.profile_email_error;
                showHint(R.string.personalize_email_placeholder);
                break;
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                errorMessageRes = R.string.personalize_phone_error;
                showHint(R.string.personalize_phone_placeholder);
                break;
            case ZIP:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                errorMessageRes = R.string.personalize_zip_error;
                showHint(R.string.personalize_zip_placeholder);
                break;
            case NAME:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                errorMessageRes = R.string.personalize_name_error;
                break;
            case LIST_NAME:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                errorMessageRes = R.string.mylists_same_name_error;
                showHint(R.string.mylists_name_placeholder);
                break;
            case SEASONPASS:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                errorMessageRes = R.string.profile_seasonpass_error;
                showHint(forceLabellHint ? R.string.profile_seasonpass : R.string.personalize_seasonpass_placeholder);
                break;

            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                errorMessageRes = 0;
        }
    }

    public final void updateValidState(boolean isValid) {
        // isEmpty trims, so whitespace-only text counts as empty. With EMAIL, "   " gets no icon
        // and no error, though setValid still receives the watcher's false.
        if (!input.isEmpty()) {
            setIcon(isValid ? R.drawable.form_success : R.drawable.form_error);
        } else {
            clearIcon();
        }

        // update the input's valid state
        input.setValid(isValid);

        // show the error only for a non-empty invalid value
        showError(!isValid && !input.isEmpty() ? errorMessageRes : 0);

        // notify the listener
        if (listener != null)
            listener.onProfileInputChanged(input, isValid);
    }

    /**
     * ANY is set in the constructor. It has no case of its own in either switch, so it takes both
     * default branches.
     */
    public enum ProfileInputType {
        EMAIL,
        SEASONPASS,
        PHONE,
        ZIP,
        NAME,
        ANY,
        LIST_NAME
    }
}
