/*
 * Shows one saved list, picked by index from Info.myLists, with a Places tab and a Shows tab.
 * onCreate resolves the list and sets the title and tab clicks, then selectTab updates the tab
 * headers and shows the matching fragment. Each tab's fragment is created on first use and added
 * once into the content frame. After that it is only shown or hidden, so switching tabs keeps each
 * fragment's state. selectedTab is the only field saved across recreation, through
 * MyListActivity$$Icepick.
 */
package com.dalvino.parkguide.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.fragments.MyListPlacesFragment;
import com.dalvino.parkguide.fragments.MyListScheduleFragment;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

import icepick.State;

import java.util.ArrayList;

public class MyListActivity extends BaseActivity {

	@BindView(R.id.content)
	public FrameLayout contentHolder;
	@BindView(R.id.myListTabs)
	public View tabs;
	@BindView(R.id.myListTabPlaces)
	public View tabPlaces;
	@BindView(R.id.myListTabPlacesTitle)
	public TextView tabPlacesTitle;
	@BindView(R.id.myListTabPlacesSubtitle)
	public TextView tabPlacesSubtitle;
	@BindView(R.id.myListTabShows)
	public View tabShows;
	@BindView(R.id.myListTabShowsTitle)
	public TextView tabShowsTitle;
	@BindView(R.id.myListTabShowsSubtitle)
	public TextView tabShowsSubtitle;

	public MyList myList;
	/**
	 * Holds every fragment added here, so showSelectedFragment can hide all but the chosen one.
	 */
	public ArrayList<Fragment> loadedFragments = new ArrayList<>();
	public MyListPlacesFragment placesFragment;
	public MyListScheduleFragment scheduleFragment;

	@State
	public int selectedTab = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_mylist);
		ButterKnife.bind(this);

		if (!getIntent().hasExtra("myList")) {
			finish();
			return;
		}

		// The extra is an index into Info.myLists; -1, or any index at or past the list size, ends
		// the activity below.
		int whichList = getIntent().getIntExtra("myList", -1);

		if (whichList != -1) {
			Info.getInstance();
			if (whichList < Info.myLists.size()) {
				Info.getInstance();
				myList = Info.myLists.get(whichList);

				setupHeader();
				selectTab(selectedTab);
				return;
			}
		}

		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each fragment created so far refreshes its adapter when the screen comes back to the
		// foreground.
		if (scheduleFragment != null) {
			scheduleFragment.notifyAdapterChanged();
		}
		if (placesFragment != null) {
			placesFragment.notifyAdapterChanged();
		}
		invalidateOptionsMenu();
	}

	@Override
	public String getScreenName() {
		return "MyListsMyList";
	}

	public final void setupHeader() {
		setTitle(myList.getName());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		bindTabClicks();
	}

	public void selectTab(int tab) {
		selectedTab = tab;
		updateTabs();
		showSelectedFragment(true);
	}

	public void selectPlacesTab() {
		// Reselecting the current tab does nothing, so no fragment transaction runs.
		if (selectedTab == 0) {
			return;
		}
		selectTab(0);
	}

	public void selectShowsTab() {
		if (selectedTab == 1) {
			return;
		}
		selectTab(1);
	}

	public void updateTabs() {
		tabPlaces.setSelected(selectedTab == 0);
		tabShows.setSelected(selectedTab == 1);

		// Both subtitles use the singular string only for exactly 1 item; 0 or 2 items use the
		// plural, e.g. 2 places fill the plural format with 2.
		int itemCount = myList.numberOfPlaces();
		int subtitleResId = 0;
		if (itemCount == 1) {
			subtitleResId = R.string.mylists_tab_subtitle_singular;
		} else {
			subtitleResId = R.string.mylists_tab_subtitle_plural;
		} 
		tabPlacesSubtitle.setText(String.format(getString(subtitleResId), itemCount));

		itemCount = myList.numberOfScheduled();
		if (itemCount != 1) {
			subtitleResId = R.string.mylists_tab_subtitle_plural;
		} else {
			subtitleResId = R.string.mylists_tab_subtitle_singular;
		} 
		tabShowsSubtitle.setText(String.format(getString(subtitleResId), itemCount));

		// The tab bar is hidden entirely while the list holds no items at all.
		if (myList.numberOfItems() > 0) {
			tabs.setVisibility(View.VISIBLE);
		} else {
			tabs.setVisibility(View.GONE);
		}
	}

	public final void showSelectedFragment(boolean animate) {
		Fragment fragment = null;

		if (selectedTab == 0) {
			if (placesFragment == null) {
				placesFragment = MyListPlacesFragment.newInstance(myList);
			}
			fragment = placesFragment;
		} else {
			if (scheduleFragment == null) {
				scheduleFragment = MyListScheduleFragment.newInstance(myList);
			}
			fragment = scheduleFragment;
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// The fragment is added with its class name as tag; from then on it is only hidden and
		// shown.
		if (!fragment.isAdded()) {
			loadedFragments.add(fragment);
			transaction.add(R.id.content, fragment, fragment.getClass().getName());
		}

		for (Fragment f : loadedFragments) {
			if (f != fragment && !f.isHidden()) {
				transaction.hide(f);
			}
		}

		// These animations apply only to the show queued after them, not to the add and the hides
		// queued above.
		if (animate) {
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		}
		transaction.show(fragment);
		transaction.commit();
	}

	private void onPlacesTabClick(View v) {
		selectPlacesTab();
	}

	private void onShowsTabClick(View v) {
		selectShowsTab();
	}

	public final void bindTabClicks() {
		tabPlaces.setOnClickListener(this::onPlacesTabClick);
		tabShows.setOnClickListener(this::onShowsTabClick);
	}

}
