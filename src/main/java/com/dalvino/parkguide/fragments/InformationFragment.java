/*
 * Shows the information tab's menu in a RecyclerView, using either rows handed in by the caller or
 * the default menu from InfoMenuGroup. Caller rows travel through the fragment arguments, are
 * unwrapped in onCreate, and take priority in buildMenuRows. A position listener registered in
 * onCreate rebuilds the rows on each location update. Taps try the item's inline action first and
 * fall back to the built-in Profile and ContactUs screens.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.GenericMenuActivity;
import com.dalvino.parkguide.activities.ProfileActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.MenuAdapter;
import com.dalvino.parkguide.model.InfoMenuGroup;
import com.dalvino.parkguide.model.InfoMenuItem;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.InfoMenuRow;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.R;

import java.util.ArrayList;

import org.parceler.Parcels;

public class InformationFragment extends BaseFragment {
  @BindView(R.id.infoList)
  public RecyclerView list;

  public MenuAdapter adapter;
  /**
   * Holds the caller-supplied rows unwrapped from the arguments. Null means the default menu is
   * built and the screen reports itself as Information.
   */
  public ArrayList<InfoMenuRow> menuRows = null;
  // The position manager holds its listeners weakly, so the fragment keeps its own.
  private final PositionListener positionListener = location -> onPositionChanged(location);

  public static InformationFragment newInstance() {
    return createWithMenu(null);
  }

  /**
   * A null menu leaves the arguments unset, which gives the default menu. Any other list travels
   * through the arguments as a Parcels wrapper under the menu key.
   */
  public static InformationFragment createWithMenu(ArrayList<InfoMenuRow> menu) {
    InformationFragment fragment = new InformationFragment();
    fragment.setHasOptionsMenu(true);

    if (menu != null) {
      Bundle args = new Bundle();
      args.putParcelable("menu", Parcels.wrap(menu));
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Bundle args = getArguments();
    // The rows are unwrapped here, before onCreateView, because setupList reads menuRows through
    // buildMenuRows.
    if (args != null && args.containsKey("menu")) {
      menuRows = Parcels.unwrap(args.getParcelable("menu"));
    }

    PositionManager.getInstance().addListener(positionListener);
  }

  public final void onPositionChanged(final Location location) {
    adapter.setRows(buildMenuRows());
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Update the toolbar
    Activity activity = getLifecycleActivity();
    if (activity instanceof TabsActivity) {
      final TabsActivity tabsActivity = (TabsActivity) activity;
      tabsActivity.showTitle(R.string.menu_information);
    } else {
      activity.setTitle(R.string.menu_information);
    }
  }

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_information, container, false);
    ButterKnife.bind(this, view);
    setupList();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Redraws the existing rows without rebuilding them.
    this.adapter.notifyDataSetChanged();
  }

  @Override public String getScreenName() {
    if (menuRows == null) {
      return "Information";
    }
    return "InformationContactUs";
  }

  //region Setup

  public final ArrayList<InfoMenuRow> buildMenuRows() {
    // A supplied menu is returned as the same list each time. Otherwise a fresh default menu is
    // built from the list's context, so the list must already be bound.
    if (menuRows != null) {
      return menuRows;
    }
    final Context context = list.getContext();
      return InfoMenuGroup.getDefaultMenu(context);
  }

  public final void setupList() {
    final ArrayList<InfoMenuRow> rows = buildMenuRows();
    this.adapter = new MenuAdapter(rows);
    LinearLayoutManager layout = new LinearLayoutManager(this.getLifecycleActivity());
    this.list.setLayoutManager(layout);
    this.list.setAdapter(this.adapter);

    this.adapter.setClickListener(view -> onMenuItemClicked(view));
  }

  //endregion

  //region Actions

  public final void openContactUs() {
    Intent intent = new Intent(getLifecycleActivity(), GenericMenuActivity.class);
    intent.putExtra("whichMenu", 1);
    startActivity(intent);
  }

  public final void openProfile() {
    Intent intent = new Intent(getLifecycleActivity(), ProfileActivity.class);
    startActivity(intent);
  }

  public final void onMenuItemClicked(View view) {
    InfoMenuItem item = (InfoMenuItem)view.getTag();

    // Inline actions take precedence over custom actions
    if (item.performAction(getLifecycleActivity()) == false) {
      // If there is no inline action, next get the built-in action and perform it
      InfoMenuItem.InfoMenuItemAction action = item.getAction();
      // Reached only when performAction returned false, meaning the item had no inline action.
      // Built-in actions other than Profile and ContactUs do nothing.
      switch (action) {
        case Profile:
          openProfile();
          break;
        case ContactUs:
          openContactUs();
          break;
      }
    }
  }

  //endregion
}
