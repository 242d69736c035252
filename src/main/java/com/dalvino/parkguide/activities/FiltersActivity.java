/*
 * Lists all filter sections and returns the edited list to its caller. The list arrives
 * Parceler-wrapped under "filters", and the screen closes without it. An optional serializable
 * ShowDay under "showDay" changes the analytics screen name and is passed to the adapter.
 * openFilterTypes starts FilterTypesActivity with request 201, and the "newSection" it returns is
 * swapped into the adapter. Saving wraps filterSections under "newFilters" with RESULT_OK, while
 * the close button returns RESULT_CANCELED.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FiltersAdapter;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.model.filters.FilterSectionActivityListType;
import com.dalvino.parkguide.R;

import java.util.List;

import org.parceler.Parcels;

public class FiltersActivity extends BaseActivity {

	@BindView(R.id.filtersList)
	public RecyclerView list;

	public List<FilterSection> filterSections;
	public FiltersAdapter adapter;
	/**
	 * Set in onCreate when a ShowDay was passed; it only chooses which screen name getScreenName
	 * reports.
	 */
	public boolean fromShowDay = false;
	public ShowDay showDay = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results of the request made by openFilterTypes are handled; a cancelled
		// pick leaves the adapter unchanged.
		if (requestCode == 201 && resultCode == RESULT_OK) {
			final Bundle extras = data.getExtras();
			if (extras != null && extras.containsKey("newSection")) {
				FilterSectionActivityListType newSection = Parcels.unwrap(extras.getParcelable("newSection"));
				adapter.replaceSection(newSection);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_filters);
		ButterKnife.bind(this);

		final Bundle extras = getIntent().getExtras();
		// showDay stays null when the screen is opened without a day, and the adapter receives
		// that null.
		if (extras != null && extras.containsKey("showDay")) {
			fromShowDay = true;
			showDay = (ShowDay) extras.getSerializable("showDay");
		}
		if (extras != null && extras.containsKey("filters")) {
			filterSections = Parcels.unwrap(extras.getParcelable("filters"));
			setupViews();
		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.filters, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			setResult(RESULT_CANCELED);
		} else if (id == R.id.filtersSave) {
			Intent intent = new Intent();
			intent.putExtra("newFilters", Parcels.wrap(filterSections));
			setResult(RESULT_OK, intent);
		} else {
			// Other items are consumed without finishing, so the screen stays open.
			return true;
		}

		finish();
		return true;
	}

	@Override
	public String getScreenName() {
		return fromShowDay ? "ShowFilters" : "MapAndListFilters";
	}

	public final void setupViews() {
		adapter = new FiltersAdapter(this, filterSections, showDay);

		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);

		DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		dividerDecoration.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.default_divider));
		list.addItemDecoration(dividerDecoration);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_nav_close);
		setTitle(R.string.filters_title);
	}

	public void openFilterTypes(FilterSectionActivityListType section) {
		Intent intent = new Intent(this, FilterTypesActivity.class);
		intent.putExtra("filterSection", Parcels.wrap(section));
		startActivityForResult(intent, 201);
	}

}
