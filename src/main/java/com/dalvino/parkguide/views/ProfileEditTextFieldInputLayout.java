/*
 * A Material TextInputLayout version of the profile input, showing errors and hints through the
 * layout's own error and floating hint. Unlike the LinearLayout variant, the constructor does no
 * setup. initViews must be called once the child EditText is attached, because field and
 * inputHelper stay null until then. setValid only records the flag, so visual feedback comes from
 * the helper's icon and error text.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalvino.parkguide.interfaces.ProfileInput;
import com.dalvino.parkguide.interfaces.ProfileInputChangedListener;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditTextFieldInputLayout extends TextInputLayout implements ProfileInput {
    public EditText field;
    public ProfileInputHelper inputHelper;
    public boolean valid = true;
    public ProfileEditTextFieldInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isValid(){
        return valid;
    }

    /**
     * getEditText returns the layout's child EditText. The helper then attaches its watcher to it
     * and runs an initial validation that calls back into isEmpty, setValid and setError here.
     */
    public void initViews(Context context) {
        field = getEditText();
        setErrorEnabled(true);
        inputHelper = new ProfileInputHelper(this);
    }

    @Override
    public EditText getField() {
        return field;
    }

    public String getValue() {
        return field.getText().toString().trim();
    }

    @Override
    public boolean isEmpty() {
        return field.getText().toString().trim().length() == 0;
    }

    @Override
    public void setError(int messageRes) {
        if (messageRes == 0) {
            // A zero resource means no error. Disabling error mode clears the message instead of
            // showing an empty one.
            setErrorEnabled(false);
        } else {
            setErrorEnabled(true);
            // Calls TextInputLayout's setError(CharSequence) overload with the resolved string,
            // not this int override, so there is no recursion.
            setError(getResources().getString(messageRes));
        }
    }

    @Override
    public void setHint(int resId){
        // Resolves the string and hands it to the layout's own setHint(CharSequence), which drives
        // the floating label.
        setHint(getResources().getString(resId));
    }

    public void setListener(ProfileInputChangedListener listener) {
        inputHelper.setListener(listener);
    }

    public void setType(ProfileInputHelper.ProfileInputType type) {
        // Passes true, so a SEASONPASS field shows the label string as its hint instead of the
        // placeholder.
        inputHelper.applyInputType(type, true);
    }


    @Override
    public void setValid(boolean isValid) {
        valid = isValid;
    }

    public void setValue(String value) {
        field.setText(value);
    }
}
