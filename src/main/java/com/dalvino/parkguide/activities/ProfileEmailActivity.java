/*
 * Edits only the email address. A text watcher restyles the input on each change, with an icon, a
 * background and an error label, and it refreshes the menu. The Save item is shown only while the
 * text is empty or a valid email. Saving stores the value through `Prefs`, sends it with the app
 * key as attributes, and closes the screen.
 */
package com.dalvino.parkguide.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.acoustic.mobile.push.sdk.api.MceSdk;
import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.attribute.StringAttribute;

import com.dalvino.parkguide.service.Prefs;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.extensions.StringKtKt;

import java.util.ArrayList;
import java.util.List;

public class ProfileEmailActivity extends BaseActivity {

	public MenuItem saveMenuItem;

	@BindView(R.id.personalizeTitle)
	public TextView title;
	@BindView(R.id.personalizeText)
	public TextView text;
	@BindView(R.id.personalizeError)
	public TextView error;
	@BindView(R.id.personalizeInput)
	public EditText input;
	@BindView(R.id.personalizeInputLayout)
	public TextInputLayout inputLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}
		setContentView(R.layout.activity_profile_email);

		ButterKnife.bind(this);

		error.setVisibility(View.GONE);

		inputLayout.setHint(getString(R.string.personalize_email_placeholder));
		input.addTextChangedListener(emailTextWatcher);

		emailTextWatcher.afterTextChanged(input.getText());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.profile_email);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.profile_detail, menu);
		saveMenuItem = menu.findItem(R.id.profileMenuSave);
		String value = input.getText().toString();
		// Empty text counts as savable, which lets the user clear the stored email.
		saveMenuItem.setVisible(value.isEmpty() || StringKtKt.isValidEmail(value));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				finish();
				return true;
			}
			case R.id.profileMenuSave: {
				saveEmail();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getScreenName() {
		return "ProfileEmail";
	}

	public void saveEmail() {
		final List<Attribute> attribs = new ArrayList<>();
		attribs.add(new StringAttribute(
			getString(R.string.config_ibm_app_key_field),
			MceSdk.getRegistrationClient().getAppKey(this)));
		String value = input.getText().toString();
		// An invalid value is neither stored nor sent. The update then carries only the app key,
		// and the screen still closes.
		if (value.isEmpty() || StringKtKt.isValidEmail(value)) {
			Prefs.saveEmailAddress(value);
			attribs.add(new StringAttribute(getString(R.string.config_ibm_email_address_field), value));
		}
		MceSdk.getAttributesClient(false).updateUserAttributes(this, attribs, null);
		finish();
	}

	public final Drawable loadDrawableWithBounds(int id) {
		Drawable drawable = ResourcesCompat.getDrawable(getResources(), id, null);
		// `setCompoundDrawables` draws a drawable at its own bounds, so they are set to its
		// minimum size first. Without this the bounds stay empty and no icon shows.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public TextWatcher emailTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the text from the field itself. There are three outcomes: empty shows the
			// neutral look, a valid email shows success, and anything else shows the error state
			// with its label.
			String text = input.getText().toString();
			// Empty input shows no icon and the neutral background, and hides the error text.
			if (text.length() == 0) {
				input.setCompoundDrawables(null, null, null, null);
				inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background);
				error.setVisibility(View.GONE);
			} else if (StringKtKt.isValidEmail(text)) {
				input.setCompoundDrawables(null, null, loadDrawableWithBounds(R.drawable.form_success), null);
				inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background_success);
				error.setVisibility(View.GONE);
			} else {
				input.setCompoundDrawables(null, null, loadDrawableWithBounds(R.drawable.form_error), null);
				inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background_error);
				error.setVisibility(View.VISIBLE);
			}
			// Rebuilding the menu re-runs `onCreateOptionsMenu`, so Save visibility follows the
			// current text.
			invalidateOptionsMenu();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
