/*
 * A vertical LinearLayout that inflates a layout holding an EditText and an error TextView, and
 * implements ProfileInput so a ProfileInputHelper can drive it. The helper, created last in
 * initViews, watches the field's text and calls back into setValid, setError and setHint. setValid
 * swaps the field's background between neutral, success and error drawables, and setError shows or
 * hides the error line. The type and listener setters pass straight through to the helper.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvino.parkguide.interfaces.ProfileInput;
import com.dalvino.parkguide.interfaces.ProfileInputChangedListener;
import com.dalvino.parkguide.R;

public class ProfileEditTextField extends LinearLayout implements ProfileInput {
    public EditText field;
    public TextView errorView;
    public ProfileInputHelper inputHelper;
    /**
     * Starts false, but the helper's constructor calls updateValidState(true), so the flag is
     * already true once initViews returns.
     */
    public boolean valid = false;
    public ProfileEditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setWeightSum(1.0f);
        LayoutInflater.from(context).inflate(R.layout.profile_edit_field, this, true);
        field = findViewById(R.id.profileEditFieldField);
        errorView = findViewById(R.id.profileEditFieldError);
        // Must come after both findViewById calls, because the helper's constructor reads
        // getField() and then calls isEmpty, setValid and setError on this view.
        inputHelper = new ProfileInputHelper(this);
    }

    public boolean isValid(){
        return valid;
    }

    public EditText getField() {
        return field;
    }

    public ProfileInputHelper.ProfileInputType getType() {
        return inputHelper.getInputType();
    }

    public String getValue() {
        return field.getText().toString().trim();
    }

    @Override
    public boolean isEmpty() {
        return field.getText().toString().trim().length() == 0;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Redirects to the inner EditText rather than this layout, so the drawables chosen in
        // setValid style the text box itself.
        field.setBackgroundResource(resId);
    }

    @Override
    public void setError(int messageRes) {
        if (messageRes == 0) {
            // invisible takes up the space, gone will not
            errorView.setVisibility(View.INVISIBLE);
            errorView.setText("");
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(messageRes);
        }
    }

    @Override
    public void setHint(int resId){
        field.setHint(resId);
    }

    public void setListener(ProfileInputChangedListener listener) {
        inputHelper.setListener(listener);
    }

    public void setType(ProfileInputHelper.ProfileInputType type) {
        // Goes through the helper's setType, which applies the type without the forced label hint.
        // A season pass field therefore shows the placeholder string as its hint.
        inputHelper.setType(type);
    }


    @Override
    public void setValid(boolean isValid) {
        valid = isValid;
        // An empty or whitespace-only field always gets the neutral background, whatever isValid
        // is. For example, "x" marked invalid gets the error drawable, while "" gets the neutral
        // one.
        int resId = isEmpty() ? R.drawable.onboarding_input_layout_background : valid ? R.drawable.onboarding_input_layout_background_success : R.drawable.onboarding_input_layout_background_error;
        setBackgroundResource(resId);
    }

    public void setValue(String value) {
        field.setText(value);
    }
}
