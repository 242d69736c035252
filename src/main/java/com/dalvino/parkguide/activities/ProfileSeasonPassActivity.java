/*
 * Lets the user enter, check and save a season pass id. A TextWatcher restyles the input on every
 * edit (icon, background, error label) and then calls invalidateOptionsMenu, so
 * onCreateOptionsMenu runs the same check again and shows the save item only when the text is
 * empty or passes isValidSeasonPass. Saving writes the id to Prefs and sends it, together with the
 * push app key, as user attributes through the MceSdk attributes client, then closes the screen
 * without waiting for that update.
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

public class ProfileSeasonPassActivity extends BaseActivity {

    @BindView(R.id.personalizeTitle) public TextView title;
    @BindView(R.id.personalizeText) public TextView text;
    @BindView(R.id.personalizeError) public TextView error;
    @BindView(R.id.personalizeInput) public EditText input;
    @BindView(R.id.personalizeInputLayout) public TextInputLayout inputLayout;

    public MenuItem saveMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the activity is already finishing, so no layout is inflated and no
        // views are bound.
        if (isFinishing()) return;

        setContentView(R.layout.activity_profile_season_pass);
        // Fills the @BindView fields from the inflated layout, so it must come after
        // setContentView and before any use of those views.
        ButterKnife.bind(this);

        error.setVisibility(View.GONE);
        inputLayout.setHint(getString(R.string.personalize_seasonpass_placeholder));
        // From here on, every edit restyles the field and refreshes the menu.
        input.addTextChangedListener(textWatcher);
        textWatcher.afterTextChanged(input.getText());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.profile_seasonpass_edit_title);
    }

    /**
     * Runs when the menu is first built and again after each invalidateOptionsMenu from the
     * watcher. An empty field counts as valid so a stored pass can be cleared, while invalid text
     * hides the save item.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_detail, menu);

        saveMenuItem = menu.findItem(R.id.profileMenuSave);

        String input = this.input.getText().toString();
        boolean valid = input.isEmpty() || StringKtKt.isValidSeasonPass(input);
        saveMenuItem.setVisible(valid);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.profileMenuSave:
                saveSeasonPass();
                return true;
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override public String getScreenName() {
        return "ProfileSeasonPass";
    }


    // region Utils ----------------------------------------------------------------------------------------------------

    public void saveSeasonPass() {
        // The list always gets the app key attribute and gets the season pass attribute only when
        // the check below passes.
        List<Attribute> attributes = new ArrayList<>();

        // add app key
        attributes.add(new StringAttribute(getString(R.string.config_ibm_app_key_field), MceSdk.getRegistrationClient().getAppKey(this)));

        // add season pass
        String seasonPassId = input.getText().toString();
        // The check repeats the menu rule because this method is public. For invalid text, Prefs
        // is left unchanged and only the app key is sent.
        if (seasonPassId.isEmpty() || StringKtKt.isValidSeasonPass(seasonPassId)) {
            Prefs.setSeasonPassId(seasonPassId);
            attributes.add(new StringAttribute(getString(R.string.config_ibm_season_pass_id_field), seasonPassId));
        }

        MceSdk.getAttributesClient(false).updateUserAttributes(this, attributes, null);
        finish();
    }

    /**
     * Only onTextChanged acts. It reads the text from the field rather than from its arguments and
     * picks one of three styles.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void afterTextChanged(Editable s) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = ProfileSeasonPassActivity.this.input.getText().toString();
            if (input.length() == 0) {
                // Empty text gets the neutral style, with no icon and the error hidden.
                ProfileSeasonPassActivity.this.input.setCompoundDrawables(null, null, null, null);
                inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background);
                error.setVisibility(View.GONE);

            } else if (StringKtKt.isValidSeasonPass(input)) {
                ProfileSeasonPassActivity.this.input.setCompoundDrawables(null, null, loadDrawable(ProfileSeasonPassActivity.this, R.drawable.form_success), null);
                inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background_success);
                error.setVisibility(View.GONE);

            } else {
                // Non-empty text that fails isValidSeasonPass gets the error icon and background,
                // and the error label is shown.
                ProfileSeasonPassActivity.this.input.setCompoundDrawables(null, null, loadDrawable(ProfileSeasonPassActivity.this, R.drawable.form_error), null);
                inputLayout.setBackgroundResource(R.drawable.onboarding_input_layout_background_error);
                error.setVisibility(View.VISIBLE);
            }

            // Makes onCreateOptionsMenu run again, which updates whether the save item is visible.
            invalidateOptionsMenu();
        }
    };

    /**
     * setCompoundDrawables draws a drawable using the bounds it already has, so the bounds are set
     * here to the drawable's minimum width and height.
     */
    public final Drawable getScaledDrawable(int id) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), id, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Static helper that forwards to getScaledDrawable on the given activity, used by the watcher.
     */
    public static Drawable loadDrawable(ProfileSeasonPassActivity activity, int id) {
        return activity.getScaledDrawable(id);
    }

    // endregion
}
