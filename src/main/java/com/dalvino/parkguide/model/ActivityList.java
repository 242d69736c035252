/*
 * Jackson-mapped category of park activities, identified by id and styled by appCategoryIcon. Four
 * static maps, built once when the class loads, turn appCategoryIcon into drawable ids for map
 * pins, small and big placeholders and search filters, each with a generic fallback. The marker
 * methods combine those drawables into bitmaps and keep them in MarkerBitmapCache under the list
 * id, and the wait-time variant is built on top of the white pin. getTypes and getTypesFor gather
 * the distinct, sorted activity types that belong to this list, from Info.index or from one
 * ShowDay, and feed hasTypes and hasMoreThanOneType.
 */
package com.dalvino.parkguide.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.model.filters.FilterSectionDining;
import com.dalvino.parkguide.model.filters.FilterSectionRides;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.MarkerBitmapCache;
import com.dalvino.parkguide.utils.UIUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dalvino.parkguide.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityList implements Serializable {

  public String appCategoryIcon;
  public int sortOrder;
  public String id;
  public String title;
  public String filterTypesLabel = "";
  /**
   * getTypes fills this lazily, and it is also carried through parcelling, so a list restored from
   * a Parcel keeps its computed types without rescanning the index.
   */
  public List<String> typesCache = null; // for caching, not a real model attribute
  /**
   * All four maps are keyed by appCategoryIcon values such as "ride" or "dining".
   */
  private static HashMap<String, Integer> markers = getMarkers();
  private static HashMap<String, Integer> smallPlaceholders = getSmallPlaceholders();
  private static HashMap<String, Integer> bigPlaceholders = getBigPlaceholders();
  private static HashMap<String, Integer> searchFilters = getSearchFilters();

  public String getAppCategoryIcon() {
    return appCategoryIcon;
  }
  public int getSortOrder() { return sortOrder; }
  public String getId() {
    return id;
  }
  public String getTitle() {
    return title;
  }

  public int getMarker() {
    // A null or unlisted appCategoryIcon falls back to the blank pin, since no map holds a null
    // key.
    return markers.containsKey(appCategoryIcon) ? markers.get(appCategoryIcon) : R.drawable.map_pin_blank;
  }
  public int getPlaceholder(boolean small) {
    // Example: small=true with "ride" gives placeholder_img_small_ride, and small=false with an
    // unlisted icon gives placeholder_img_generic.
    HashMap<String, Integer> list = small ? smallPlaceholders : bigPlaceholders;
    return list.containsKey(appCategoryIcon) ? list.get(appCategoryIcon) : small ? R.drawable.placeholder_img_small_generic : R.drawable.placeholder_img_generic;
  }
  public int getSearchFilter() {
    return searchFilters.containsKey(appCategoryIcon) ? searchFilters.get(appCategoryIcon) : R.drawable.search_filter_generic;
  }

  /**
   * Draws the closed overlay on top of the category pin. The result is cached by list id alone, so
   * every call after the first returns the same Bitmap, whatever Context is passed.
   */
  public Bitmap getMarkerClosed(Context context) {
    if (MarkerBitmapCache.hasIconBitmap(getId())) {
      return  MarkerBitmapCache.getIconBitmap(getId());
    }
    Bitmap background = UIUtils.drawableToBitmap(context.getResources().getDrawable(getMarker()));
    Bitmap foreground = UIUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.map_pin_closed_overlay));
    Bitmap iconClosed = UIUtils.overlayBitmaps(background, foreground);
    MarkerBitmapCache.putIconBitmap(getId(), iconClosed);
    return iconClosed;
  }
  public Bitmap getMarkerWhite(Context context) {
    // Uses the pin slot of the cache, separate from the icon slot used by getMarkerClosed, so both
    // variants can be held for the same id.
    if (MarkerBitmapCache.hasPinBitmap(getId())) {
      return MarkerBitmapCache.getPinBitmap(getId());
    }
    Bitmap background = UIUtils.drawableToBitmap(context.getResources().getDrawable(getMarker()));
    Bitmap foreground = UIUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.map_pin_white_overlay));
    Bitmap res = UIUtils.overlayBitmaps(background, foreground);
    MarkerBitmapCache.putPinBitmap(getId(), res);
    return res;
  }
  /**
   * Draws the wait time and the localized "mins" label over the white pin. Each pair of id and
   * waitTime is cached separately, so 45 and 46 minutes make two bitmaps.
   */
  public Bitmap getMarkerWithWaitTime(Context context, int waitTime) {
    if (MarkerBitmapCache.hasSizedIconBitmap(getId(), waitTime)) {
      return MarkerBitmapCache.getSizedIconBitmap(getId(), waitTime);
    }
    // Going through getMarkerWhite also creates and caches the white pin for this id as a side
    // effect.
    Bitmap resBitmap = getMarkerWhite(context);
    // Both text passes use this colour; the number is drawn at size 15 when it has three digits or
    // more (e.g. 120) and at 17 otherwise (e.g. 45).
    int textColor = ContextCompat.getColor(context, R.color.chocolate_brown);
    // write the wait time text
    Bitmap textBitmap = UIUtils.drawTextOnBitmap(
      context,
      resBitmap,
      Integer.valueOf(waitTime).toString(),
      textColor,
      waitTime > 99 ? 15 : 17, // short text can be bigger size
      ResourcesCompat.getFont(context, R.font.titles),
      1,
      Color.WHITE,
      -8
    );
    // write the "mins" text
    textBitmap = UIUtils.drawTextOnBitmap(
      context,
      textBitmap,
      context.getString(R.string.markers_waittime_mins),
      textColor,
      6,
      ResourcesCompat.getFont(context, R.font.normal),
      1,
      Color.WHITE,
      Color.WHITE
    );
    MarkerBitmapCache.putSizedIconBitmap(getId(), waitTime, textBitmap);
    return textBitmap;
  }

  /**
   * Returns typesCache when it is set. Otherwise it scans every activity in Info.index, keeps
   * those whose activity list id equals this id, and merges their types without duplicates into a
   * list sorted in natural String order. Example: activities typed ["show","kids"] and ["kids"]
   * give ["kids","show"]. The returned list is the cached object itself, so any change a caller
   * makes persists into later calls.
   */
  public List<String> getTypes() {
    if (typesCache != null) {
      return typesCache;
    }
    List<String> types = new ArrayList<>();
    for (HFEActivity activity: Info.index.activities) {
      String listId = activity.getActivityListId();
      // If this list's own id is null, no activity matches and the result is empty.
      if (listId == null || !listId.equals(getId())) {
        continue;
      }
      List<String> activityTypes = activity.getType();
      if (activityTypes == null) {
        continue;
      }
      for (String type: activityTypes) {
        if (!types.contains(type)) {
          types.add(type);
        }
      }
    }
    Collections.sort(types);
    typesCache = types;
    return types;
  }
  /**
   * Uses the same collection rule as getTypes, but only over the activities reached through
   * calendarDay.allCalendarActivities(). The result is never cached, so each call rescans the day,
   * and entries with no activity are skipped.
   */
  public List<String> getTypesFor(ShowDay calendarDay) {
    List<String> types = new ArrayList<>();
    for (CalendarActivity calActivity: calendarDay.allCalendarActivities()) {
      HFEActivity activity = calActivity.getActivity();
      if (activity == null) continue;
      String listId = activity.getActivityListId();
      if (listId == null || !listId.equals(getId())) {
        continue;
      }
      List<String> activityTypes = activity.getType();
      if (activityTypes == null) {
        continue;
      }
      for (String type: activityTypes) {
        if (!types.contains(type)) {
          types.add(type);
        }
      }
    }
    Collections.sort(types);
    return types;
  }
  public boolean hasTypes() {
    return getTypes().size() > 0;
  }
  /**
   * With a day, only that day's types count. With null it falls back to the cached types from the
   * whole index. More than one means at least two distinct type strings.
   */
  public boolean hasMoreThanOneType(ShowDay calendarDay) {
    if (calendarDay != null) {
      return getTypesFor(calendarDay).size() > 1;
    }
    return getTypes().size() > 1;
  }

  public boolean isRides() {
    // Null-safe check; "ride" also selects the rides filter section and the ride pin.
    return appCategoryIcon != null && appCategoryIcon.equals("ride");
  }
  public boolean isDining() {
    return appCategoryIcon != null && appCategoryIcon.equals("dining");
  }
  /**
   * Dining and rides each get their own filter section, and filterId is passed through unchanged.
   * Any other category returns null, so callers must handle a missing section.
   */
  public FilterSection getSpecificFilter(int filterId) {
    if (isDining()) {
      return new FilterSectionDining(this, filterId);
    }
    if (isRides()) {
      return new FilterSectionRides(this, filterId);
    }
    return null;
  }

  /**
   * All four maps list the same eighteen keys, so an icon known to one map is known to every map;
   * here "show" reuses the venue pin.
   */
  private static HashMap<String, Integer> getMarkers() {
    HashMap<String, Integer> markers = new HashMap<>();
    markers.put("parking", R.drawable.map_pin_parking_transport);
    markers.put("venue", R.drawable.map_pin_venue);
    markers.put("guestservice", R.drawable.map_pin_guest_services);
    markers.put("accessibility", R.drawable.map_pin_accessibility);
    markers.put("firstaid", R.drawable.map_pin_first_aid);
    markers.put("restroom", R.drawable.map_pin_restrooms);
    markers.put("craft", R.drawable.map_pin_crafts);
    markers.put("shop", R.drawable.map_pin_shops);
    markers.put("dining", R.drawable.map_pin_restaurants);
    markers.put("show", R.drawable.map_pin_venue);
    markers.put("ride", R.drawable.map_pin_ride_attraction);
    markers.put("smoke", R.drawable.map_pin_smoking_area);
    markers.put("vaping", R.drawable.map_pin_vaping_area);
    markers.put("photo", R.drawable.map_pin_photo_opp);
    markers.put("aed", R.drawable.map_pin_aed);
    markers.put("pumpkin", R.drawable.map_pin_pumpkin);
    markers.put("christmas", R.drawable.map_pin_christmas);
    markers.put("flower", R.drawable.map_pin_flower);
    return markers;
  }
  /**
   * "show" again reuses the venue drawable, matching the pin map.
   */
  private static HashMap<String, Integer> getSearchFilters() {
    HashMap<String, Integer> filters = new HashMap<>();
    filters.put("parking", R.drawable.search_filter_parking_transport);
    filters.put("venue", R.drawable.search_filter_venue);
    filters.put("guestservice", R.drawable.search_filter_guest_services);
    filters.put("accessibility", R.drawable.search_filter_accessibility);
    filters.put("firstaid", R.drawable.search_filter_first_aid);
    filters.put("restroom", R.drawable.search_filter_restrooms);
    filters.put("craft", R.drawable.search_filter_crafts);
    filters.put("shop", R.drawable.search_filter_shops);
    filters.put("dining", R.drawable.search_filter_restaurants);
    filters.put("ride", R.drawable.search_filter_ride_attraction);
    filters.put("smoke", R.drawable.search_filter_smoking_area);
    filters.put("vaping", R.drawable.search_filter_vaping_area);
    filters.put("photo", R.drawable.search_filter_photo_opp);
    filters.put("aed", R.drawable.search_filter_aed);
    filters.put("show", R.drawable.search_filter_venue);
    filters.put("pumpkin", R.drawable.search_filter_pumpkin);
    filters.put("christmas", R.drawable.search_filter_christmas);
    filters.put("flower", R.drawable.search_filter_flower);
    return filters;
  }
  /**
   * "show" reuses the venue placeholder, in this size and in the big map below.
   */
  private static HashMap<String, Integer> getSmallPlaceholders() {
    HashMap<String, Integer> smallPlaceholders = new HashMap<>();
    smallPlaceholders.put("parking", R.drawable.placeholder_img_small_parking_transport);
    smallPlaceholders.put("venue", R.drawable.placeholder_img_small_venue);
    smallPlaceholders.put("guestservice", R.drawable.placeholder_img_small_guest_services);
    smallPlaceholders.put("accessibility", R.drawable.placeholder_img_small_accessibility);
    smallPlaceholders.put("firstaid", R.drawable.placeholder_img_small_first_aid);
    smallPlaceholders.put("restroom", R.drawable.placeholder_img_small_restrooms);
    smallPlaceholders.put("craft", R.drawable.placeholder_img_small_craft);
    smallPlaceholders.put("shop", R.drawable.placeholder_img_small_shops);
    smallPlaceholders.put("dining", R.drawable.placeholder_img_small_restaurant);
    smallPlaceholders.put("show", R.drawable.placeholder_img_small_venue);
    smallPlaceholders.put("ride", R.drawable.placeholder_img_small_ride);
    smallPlaceholders.put("smoke", R.drawable.placeholder_img_small_smoking_area);
    smallPlaceholders.put("vaping", R.drawable.placeholder_img_small_vaping_area);
    smallPlaceholders.put("photo", R.drawable.placeholder_img_small_photo_opp);
    smallPlaceholders.put("aed", R.drawable.placeholder_img_small_aed);
    smallPlaceholders.put("pumpkin", R.drawable.placeholder_img_small_pumpkin);
    smallPlaceholders.put("christmas", R.drawable.placeholder_img_small_christmas);
    smallPlaceholders.put("flower", R.drawable.placeholder_img_small_flower);
    return smallPlaceholders;
  }
  private static HashMap<String, Integer> getBigPlaceholders() {
    HashMap<String, Integer> bigPlaceholders = new HashMap<>();
    bigPlaceholders.put("parking", R.drawable.placeholder_img_parking_transport);
    bigPlaceholders.put("venue", R.drawable.placeholder_img_venue);
    bigPlaceholders.put("guestservice", R.drawable.placeholder_img_guest_services);
    bigPlaceholders.put("accessibility", R.drawable.placeholder_img_accessibility);
    bigPlaceholders.put("firstaid", R.drawable.placeholder_img_first_aid);
    bigPlaceholders.put("restroom", R.drawable.placeholder_img_restrooms);
    bigPlaceholders.put("craft", R.drawable.placeholder_img_craft);
    bigPlaceholders.put("shop", R.drawable.placeholder_img_shops);
    bigPlaceholders.put("dining", R.drawable.placeholder_img_restaurant);
    bigPlaceholders.put("show", R.drawable.placeholder_img_venue);
    bigPlaceholders.put("ride", R.drawable.placeholder_img_ride);
    bigPlaceholders.put("smoke", R.drawable.placeholder_img_smoking_area);
    bigPlaceholders.put("vaping", R.drawable.placeholder_img_vaping_area);
    bigPlaceholders.put("photo", R.drawable.placeholder_img_photo_opp);
    bigPlaceholders.put("aed", R.drawable.placeholder_img_aed);
    bigPlaceholders.put("pumpkin", R.drawable.placeholder_img_pumpkin);
    bigPlaceholders.put("christmas", R.drawable.placeholder_img_christmas);
    bigPlaceholders.put("flower", R.drawable.placeholder_img_flower);
    return bigPlaceholders;
  }

}
