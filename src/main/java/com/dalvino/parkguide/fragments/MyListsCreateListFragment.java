/*
 * Shows a form for naming a new list, optionally with an activity to put into it, and saves the
 * list into the shared Info.myLists collection. The arguments read in onCreate decide the button
 * label in setupViews and whether onCreateClick adds the activity. onCreateView binds the views
 * before setupViews, so the listeners find their fields. A name that exactly matches an existing
 * list's name is flagged while typing and refused on submit. In a TabsActivity host the tabs
 * switch to the lists; any other host finishes with RESULT_OK and a "resultToast" extra that the
 * lists screen shows.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.application.HFEApp;
import com.dalvino.parkguide.extensions.IntKt;
import com.dalvino.parkguide.extensions.MyListKt;
import com.dalvino.parkguide.forks.spanner.Spanner;
import com.dalvino.parkguide.forks.spanner.Spans;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.APIError;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.Alerts;
import com.dalvino.parkguide.views.FormField;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.extensions.ViewKtKt;

import java.util.Date;

import kotlin.Unit;

public class MyListsCreateListFragment extends BaseFragment {

    @BindView(R.id.myListsCreateListTitle)
    public TextView title;

    @BindView(R.id.myListsCreateListText)
    public TextView text;

    @BindView(R.id.myListsCreateListNameField)
    public FormField listName;

    @BindView(R.id.myListsImport)
    public TextView importText;

    @BindView(R.id.myListsCreateButton)
    public Button createButton;

    /**
     * Activity passed in the "activityToAdd" argument. When non-null, the button reads as
     * add-to-list and the new list is created with this activity inside.
     */
    public HFEActivity activityToAdd = null;
    /**
     * Passed along with activityToAdd to MyList.addActivity. It stays false unless the
     * "activityToAddIsShow" argument sets it.
     */
    public boolean activityToAddIsShow = false;

    /**
     * Builds an instance with no arguments, so activityToAdd stays null and a plain empty list is
     * created.
     */
    public static MyListsCreateListFragment newInstance() {
        return newInstance(null);
    }

    /**
     * The options menu is enabled here so that onCreateOptionsMenu and the home handling run. A
     * null bundle leaves the arguments unset, and onCreate then keeps both fields at their
     * defaults.
     */
    public static MyListsCreateListFragment newInstance(Bundle intentExtra) {
        MyListsCreateListFragment instance = new MyListsCreateListFragment();
        instance.setHasOptionsMenu(true);
        if (intentExtra != null) {
            instance.setArguments(intentExtra);
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            // Each key is read only if it is present, so a bundle holding just one of them leaves
            // the other field at its default.
            if (args.containsKey("activityToAdd")) {
                activityToAdd = (HFEActivity) args.getSerializable("activityToAdd");
            }
            if (args.containsKey("activityToAddIsShow")) {
                activityToAddIsShow = args.getBoolean("activityToAddIsShow");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        Activity activity = getLifecycleActivity();
        // The tab host sets the title through its own showTitle; any other host gets the title on
        // its window.
        if (activity instanceof TabsActivity) {
            ((TabsActivity) activity).showTitle(R.string.mylists_title);
        } else {
            activity.setTitle(R.string.mylists_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mylists_create_list, container, false);

        // Binding has to happen before setupViews, which uses createButton, listName and
        // importText.
        ButterKnife.bind(this, root);

        setupViews();

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, home or not, is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            Activity activity = getLifecycleActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header wording depends on whether any list exists yet: zero lists gives the
        // onboarding text, otherwise the new-list text. It is redone on every resume so it follows
        // lists added or removed elsewhere.
        if (Info.myLists.size() == 0) {
            title.setText(R.string.mylists_onboarding_title);
            text.setText(R.string.mylists_onboarding_text);
        } else {
            title.setText(R.string.mylists_newlist_title);
            text.setText(R.string.mylists_newlist_text);
        }

        setupImportText();
    }


    @Override
    public String getScreenName() {
        return "MyListsCreateList";
    }


    public final void setupViews() {
        // onCreate runs before onCreateView, so activityToAdd already reflects the arguments here.
        if (activityToAdd == null) {
            createButton.setText(R.string.mylists_create_button);
        } else {
            createButton.setText(R.string.mylists_addtolist_create);
        }

        FragmentActivity fragmentActivity = getLifecycleActivity();
        // The up arrow is shown only outside the tab host. It casts the host to AppCompatActivity
        // for its support action bar, and the home press is then handled in onOptionsItemSelected
        // by finishing.
        if (fragmentActivity != null && !(fragmentActivity instanceof TabsActivity)) {
            ((AppCompatActivity) fragmentActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        createButton.setOnClickListener(this::onCreateClick);

        listName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Does an exact, case-sensitive compare against each list's name on every change.
                // With an existing "Hikes", typing "Hikes" flags the field, while "hikes" or
                // "Hikes " does not. Blank text skips the check.
                String text = listName.getText();
                if (text != null && !text.trim().isEmpty()) {
                    for (MyList list : Info.myLists) {
                        if (list.getName().equals(text)) {
                            listName.setValid(false);
                            listName.setError(getString(R.string.mylists_same_name_error));
                            break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupImportText();
    }

    /**
     * Checks for a duplicate name first and then for emptiness. Either failure shows an alert and
     * returns with nothing stored.
     */
    public void onCreateClick(View v) {
        String name = listName.getText();

        if (name != null && !name.trim().isEmpty()) {
            // Uses the same exact equals test as the text watcher, so a name differing only in
            // case or spaces passes.
            for (MyList list : Info.myLists) {
                if (list.getName().equals(name)) {
                    Alerts.INSTANCE.showResourceAlert(getLifecycleActivity(), R.string.generic_error_title, R.string.mylists_same_name_error);
                    return;
                }
            }
        }

        // A null, zero-length or whitespace-only name is rejected here.
        if (name == null || name.trim().isEmpty()) {
            Alerts.INSTANCE.showResourceAlert(getLifecycleActivity(), R.string.generic_error_title, R.string.mylists_empty_name_error);
            return;
        }

        // Hides the keyboard before the screen switches tabs or finishes.
        ViewKtKt.hideKeyboard(getView());

        // The name is read from the field again, untrimmed, so surrounding spaces stay in the
        // stored name. The creation time is now.
        MyList list = new MyList(listName.getText(), new Date());

        Analytics.Builder createdBuilder = Analytics.Builder.forEvent("created_list");
        createdBuilder.withString("name", list.getName());
        createdBuilder.send();

        // The list is registered before the activity is added below. Because the same object is
        // filled afterwards, the stored list ends up holding the activity.
        Info.getInstance().addMyList(list);

        FragmentActivity activity = getLifecycleActivity();

        // In the tab host this opens the lists tab, and activityToAdd is not used on this path.
        if (activity instanceof TabsActivity) {
            ((TabsActivity) activity).openMyListsAndScroll(true);
        } else {
            // The default toast formats the list name into the created message. It is replaced by
            // the added-to-new-list message when an activity was passed.
            String toast = String.format(getString(R.string.mylists_create_toast), list.getName());

            if (activityToAdd != null) {
                list.addActivity(activityToAdd, activityToAddIsShow);

                toast = String.format(getString(R.string.mylists_addedtonewlist_toast), list.getName());

                Analytics.Builder addedBuilder = Analytics.Builder.forEvent("added_to_list");
                addedBuilder.withString("name", activityToAdd.getTitle());
                addedBuilder.send();
            }

            // MyListsListFragment.onActivityResult reads "resultToast" for request 201, shows it
            // as a snackbar and rebuilds its rows.
            Intent i = new Intent();
            i.putExtra("resultToast", toast);
            getLifecycleActivity().setResult(Activity.RESULT_OK, i);
            getLifecycleActivity().finish();
        }
    }

    /**
     * Success callback for the website import; only a tab host reacts, by opening the lists tab.
     * It returns null for the Kotlin Unit type.
     */
    private Unit onCreateSuccess() {
        FragmentActivity activity = getLifecycleActivity();

        if (activity instanceof TabsActivity) {
            ((TabsActivity) activity).openMyListsAndScroll(true);
        }

        return null;
    }

    /**
     * Error callback for the import; the error shows its own alert in this fragment's context.
     */
    private Unit showError(APIError err) {
        err.showAlert(getContext());

        return null;
    }

    /**
     * Hands this fragment and both callbacks to the import routine, which calls one of them when
     * it is done.
     */
    private void onImportClick(View v) {
        MyListKt.importListsFromWebsite(this, this::onCreateSuccess, this::showError);
    }

    /**
     * Builds the label from two strings, giving every occurrence of the highlight string inside
     * the full label an orange colour and bold. The view is then set GONE, so the label and its
     * click listener do not appear on screen.
     */
    public final void setupImportText() {
        String fullText = HFEApp.context.getString(R.string.mylists_import_label);
        String highlightedText = HFEApp.context.getString(R.string.mylists_import_label_highlight);

        Spanner spanner = new Spanner();
        spanner.appendSequence(fullText);
        spanner.applySpansToAll(highlightedText, Spans.colored(IntKt.resolveColor(R.color.orange)));
        spanner.applySpansToAll(highlightedText, Spans.bold());

        importText.setVisibility(View.GONE);
        importText.setText(spanner);
        importText.setClickable(true);
        importText.setOnClickListener(this::onImportClick);
    }
}
