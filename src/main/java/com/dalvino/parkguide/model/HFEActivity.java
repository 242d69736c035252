/*
 * Holds one park activity as loaded from JSON and turns its raw fields into display values:
 * plain-text titles, HTML descriptions without tappable links, seasonal date ranges, map
 * coordinates and marker images. Live data comes from the Info singleton and the shared
 * Info.index. rideWaitTimeRideId keys every wait-time and status lookup, and activityListId
 * resolves the owning ActivityList. That list is cached in cachedActivityList and decides dining
 * versus ride behaviour. Alert texts and intervals fall back from the activity's own fields to
 * index-wide values and then to Config defaults, and three static comparators order activities for
 * lists.
 */
package com.dalvino.parkguide.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.dalvino.parkguide.extensions.StringKtKt;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.UIUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.android.gms.maps.model.LatLng;
import com.dalvino.parkguide.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Jackson skips JSON properties with no matching field instead of failing, and fields the JSON
 * omits keep the defaults declared below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HFEActivity implements Serializable {
    /**
     * Compares the HTML-decoded titles from getTitle with String.compareTo, so ordering is
     * case-sensitive.
     */
    public static Comparator<HFEActivity> sortByAlpha = (o1, o2) -> o1.getTitle().compareTo(o2.getTitle());
    /**
     * When PositionManager has a location inside the geofence, orders by the difference of the two
     * rounded distances, cut toward zero by intValue. For example 2.7 against 2.1 gives 0.6 and
     * then 0, so the two count as equal. Without such a location it falls back to title order.
     */
    public static Comparator<HFEActivity> sortByDistance = (o1, o2) -> {
        if (PositionManager.getLocationInGeofence() != null) {
            return ((Float) ((float) PositionManager.getRoundedDistance(o1.getLocation(), true) -
                    PositionManager.getRoundedDistance(o2.getLocation(), true))).intValue();
        } else {
            return sortByAlpha.compare(o1, o2);
        }
    };
    /**
     * A value of -1 means no wait time, and an activity with a value sorts ahead of one without.
     * Two different values sort ascending: 10 and 25 give 10 - 25 = -15, so the 10-minute entry
     * comes first. Equal values and pairs where both lack a value fall through to distance order.
     */
    public static Comparator<HFEActivity> sortByWaitTimes = (o1, o2) -> {
        int o1Val = o1.getWaitTimesValueForSort();
        int o2Val = o2.getWaitTimesValueForSort();
        if (o1Val == -1 || o2Val == -1) {
            if (o1Val != -1) return -1;
            if (o2Val != -1) return 1;
        } else if (o1Val != o2Val) {
            return o1Val - o2Val;
        }
        return sortByDistance.compare(o1, o2);
    };
    public List<TitleAndIcon> diningCategories;
    public String id = "";
    public ArrayList<String> type;
    public ActivityLocation location;
    public String title = "";
    public String longDescription = "";
    public String thumbnailImageUrl = "";
    public String duration = "";
    public List<DietaryOption> dietaryRestrictions;
    /**
     * Key for every wait-time and status lookup in Info; when null, those lookups return their
     * no-data results of -1, null or false.
     */
    public String rideWaitTimeRideId = "";
    public String poiCardDescription = "";
    public String appImage = "";
    public String activityListId = "";
    /**
     * Hides the activity from the map in hasLocation, and makes isShow true even when coordinates
     * exist.
     */
    public boolean appMapDoNotShow = false;
    /**
     * Kept as raw strings; each location method rebuilds a MapLocation from this pair through
     * MapLocation.fromLatLonStrings rather than storing one.
     */
    public String latitudeForDirections = null;
    public String longitudeForDirections = null;
    public String appVideoThumbnail = "";
    public String appVideoUrl = "";
    public String fastPassLinkText = "";
    public String fastPassLinkUrl = "";
    public String fastPassLinkIcon = "";
    /**
     * Zero or less means the index-wide interval is used instead; see getWaitTimeAlertMinValue.
     * showAlertInterval follows the same rule in getScheduleAlertMinValue.
     */
    public int rideWaitTimeAlertInterval = 0;
    public String rideWaitTimeAlertDescription = "";
    public int showAlertInterval = 0;
    public String showAlertDescription = "";
    public String showAlertDisclaimer = "";
    public Calendar seasonalStartDate;
    public Calendar seasonalEndDate;
    /**
     * Filled lazily by getActivityList, and also written and restored by the parcel wrapper
     * through reflection under this exact field name.
     */
    private ActivityList cachedActivityList;
    public HeightRequirement heightRequirement;
    public List<LooseArticlePolicy> looseArticlesPolicies;
    public List<LinkAction> links;
    public boolean isFestival = false;
    public String legacyId = "";

    /**
     * Resolves the owning list through Info.index once and caches it. While the index is not
     * loaded or the id is null, the field stays null and the lookup is retried on the next call.
     */
    public ActivityList getActivityList() {
        if (cachedActivityList == null) {
            Index index = Info.index;
            String activityListId = getActivityListId();
            if (index != null && activityListId != null) {
                cachedActivityList = index.getActivityListById(activityListId);
            }
        }
        return cachedActivityList;
    }

    public String getId() {
        return id;
    }

    public String getActivityListId() {
        return activityListId;
    }

    public String getCompanionData() {
        return heightRequirement != null && heightRequirement.getCompanionInfo() != null ? heightRequirement.getCompanionInfo() : "";
    }

    public boolean hasCompanionData() {
        return heightRequirement != null && heightRequirement.getCompanionInfo() != null && !heightRequirement.getCompanionInfo().isEmpty();
    }

    /**
     * Builds a Location from the direction coordinates when they form a MapLocation; otherwise it
     * returns null.
     */
    public Location getCoordinateForDirections() {
        MapLocation mapLocation;
        Location location = new Location("");
        if ((mapLocation = getMapLocation()) == null) {
            if (!hasCoordinates())
                return null;

            LatLng latLng = getLocation();

            if (latLng == null)
                return null;

            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
        } else {
            location.setLatitude(mapLocation.latitude);
            location.setLongitude(mapLocation.longitude);
        }
        return location;
    }

    /**
     * Parses longDescription as HTML, in legacy mode on API 24 and up, then removes every
     * ClickableSpan so links show as plain text that cannot be tapped. A null description gives an
     * empty Spanned.
     */
    public Spanned getDescription() {
        if (longDescription == null) {
            //noinspection deprecation
            return Html.fromHtml("");
        }
        String text = longDescription.trim();
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            spanned = Html.fromHtml(text);
        }
        // The spans are removed from this mutable copy, and the parsed Spanned is left as it is.
        SpannableString spannableString = new SpannableString(spanned);
        Object[] spans = spanned.getSpans(0, spannableString.length(), ClickableSpan.class);
        for (Object span : spans) {
            spannableString.removeSpan(span);
        }
        return spannableString;
    }

    public String getDiningCategoriesAsString() {
        // Joins categories with ", " using each element's string form; both a null list and an
        // empty list give an empty string.
        return diningCategories == null ? "" : StringUtils.join(diningCategories, ", ");
    }

    public List<TitleAndIcon> getDiningCategories() {
        return diningCategories;
    }

    public boolean hasDiningCategories() {
        return diningCategories != null && diningCategories.size() > 0;
    }

    public String getDuration() {
        return duration == null ? "" : StringKtKt.stripHtml(duration);
    }

    public List<DietaryOption> getDietaryRestrictions() {
        return dietaryRestrictions;
    }

    /**
     * Maps the three known icon keys to drawables; any other value, including empty or null, gives
     * 0, meaning no icon resource.
     */
    public int getFastPassIcon() {
        if (fastPassLinkIcon != null && fastPassLinkIcon.equals("timesaver")) {
            return R.drawable.icons_timesaver;
        } else if (fastPassLinkIcon != null && fastPassLinkIcon.equals("showlover")) {
            return R.drawable.icons_showlovers;
        } else if (fastPassLinkIcon != null && fastPassLinkIcon.equals("trailblazer")) {
            return R.drawable.icons_trailblazer;
        }
        return 0;
    }

    public String getFastPassLinkText() {
        return fastPassLinkText;
    }

    public String getFastPassLinkUrl() {
        return fastPassLinkUrl;
    }

    public List<LinkAction> getLinks() {
        return links;
    }

    public LatLng getLocation() {
        MapLocation location = getMapLocation();
        return location != null ? location.getLocation() : null;
    }

    public String getLocationText() {
        return location == null ? null : location.title;
    }

    public List<LooseArticlePolicy> getLooseArticlesPolicies() {
        return looseArticlesPolicies;
    }

    public MapLocation getMapLocation() {
        return MapLocation.fromLatLonStrings(latitudeForDirections, longitudeForDirections);
    }

    /**
     * Marker priority is a wait-time marker when a valid wait time exists, then a closed marker,
     * then the list's default marker resource from the index. Both live checks need the activity
     * list; without it the default marker is used directly.
     */
    public Bitmap getMarker(Context context) {
        ActivityList activityList = getActivityList();
        if (activityList != null) {
            int waitTime = getWaitTimesValue();

            if (waitTime != -1) {
                return activityList.getMarkerWithWaitTime(context, waitTime);
            }

            if (isClosed()) {
                return activityList.getMarkerClosed(context);
            }
        }

        int markerRes = Info.index.getActivityListMarker(getActivityListId());
        return UIUtils.getBitmapFromResource(context, markerRes);
    }

    public String getPoiCardDescription() {
        return StringKtKt.stripHtml(poiCardDescription);
    }

    /**
     * Takes the first non-blank text among the activity's own disclaimer, the index-wide one and
     * the Config default, strips HTML, then fills {title} and {interval}. With an interval of 15,
     * "{interval} min before {title}" becomes "15 min before " followed by the decoded title.
     */
    public String getScheduleAlertDisclaimer() {
        Index index = Info.index;
        String text;
        if (showAlertDisclaimer != null && !showAlertDisclaimer
                .trim().isEmpty()) {
            text = showAlertDisclaimer;

        } else if (index != null && !index.getShowAlertDisclaimerValue()
                .trim().isEmpty()) {
            text = index.getShowAlertDisclaimer();

        } else {
            text = com.dalvino.parkguide.config.Config.scheduleAlertDisclaimerDefault;

        }
        return StringKtKt.stripHtml(text)
                .replace("{title}", getTitle())
                .replace("{interval}", ((Integer) getScheduleAlertMinValue()).toString());
    }

    /**
     * Same fallback and placeholder rules as getScheduleAlertDisclaimer, applied to the
     * description fields.
     */
    public String getScheduleAlertMessage() {
        Index index = Info.index;
        String text;
        if (showAlertDescription != null && !showAlertDescription
                .trim().isEmpty()) {
            text = showAlertDescription;

        } else if (index != null && !index.getShowAlertDescriptionValue()
                .trim().isEmpty()) {
            text = index.getShowAlertDescription();

        } else {
            text = com.dalvino.parkguide.config.Config.scheduleAlertTextDefault;

        }
        return StringKtKt.stripHtml(text)
                .replace("{title}", getTitle())
                .replace("{interval}", ((Integer) getScheduleAlertMinValue()).toString());
    }

    /**
     * Uses the activity's own interval when it is positive and otherwise the index default, so
     * Info.index must be loaded for that fallback.
     */
    public int getScheduleAlertMinValue() {
        return showAlertInterval > 0
                ? showAlertInterval : Info.index.getShowAlertInterval();
    }

    /**
     * Live wait-time entry used for scheduled activities; null when there is no ride id.
     */
    public WaitTime getScheduledActivityWaitTime() {
        if(rideWaitTimeRideId ==  null)
            return null;

        return Info.getInstance().findLiveWaitTime(rideWaitTimeRideId);
    }

    /**
     * Both dates on the same day give one month-day, and the same year gives a month-day range.
     * Different years give full dates on both sides. With only an end date the result is the
     * "until" label plus that date, and with only a start date the "from" label. With neither date
     * it returns an empty string.
     */
    public String getSeasonalDates(Context context) {
        if (seasonalStartDate != null && seasonalEndDate != null) {
            if (DateUtils.isSameDay(seasonalStartDate.getTime(), seasonalEndDate.getTime())) {
                return DateFormat.formatMonthDay(seasonalStartDate);
            }

            if (seasonalStartDate.get(Calendar.YEAR) == seasonalEndDate.get(Calendar.YEAR)) {
                return DateFormat.formatMonthDay(seasonalStartDate) + " - " +
                        DateFormat.formatMonthDay(seasonalEndDate);
            } else {
                return DateFormat.formatFullDate(seasonalStartDate) + " - " +
                        DateFormat.formatFullDate(seasonalEndDate);
            }
        } else if (seasonalStartDate == null && seasonalEndDate != null) {
            return context.getString(R.string.dates_until) + " " + DateFormat.formatFullDate(seasonalEndDate);
        } else if (seasonalStartDate != null) {
            return context.getString(R.string.dates_from) + " " + DateFormat.formatFullDate(seasonalStartDate);
        } else {
            return "";
        }
    }

    /**
     * Prefixes the dates with a bold label and a space; with no dates it returns an empty
     * Spannable, which callers can test for.
     */
    public Spannable getSeasonalDatesWithTitle(Context context) {
        String seasonalDates = getSeasonalDates(context);
        if (seasonalDates.isEmpty())
            return new SpannableString(seasonalDates);

        SpannableStringBuilder builder = new SpannableStringBuilder("");
        UIUtils.appendSpan(builder, context.getString(R.string.details_seasondates),
                new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.append(" ").append(seasonalDates);
    }

    /**
     * Status image resource of the current wait-time entry, or -1 when there is no ride id or no
     * entry.
     */
    public int getSpecialStatusImage() {
        if (rideWaitTimeRideId == null)
            return -1;

        WaitTime waitTime = Info.getInstance().findWaitTime(isRestaurant(), rideWaitTimeRideId);
        if (waitTime != null) {
            return waitTime.getStatusImage();
        }
        return -1;
    }

    /**
     * Decodes HTML tags and entities in the trimmed title to plain text, so "&amp;" displays as
     * "&".
     */
    public String getTitle() {
        if (title == null)
            return null;

        @SuppressWarnings("deprecation") String title = Html.fromHtml(this.title.trim()).toString();
        return title;
    }

    public ArrayList<String> getType() {
        return type;
    }

    /**
     * Fallback order is the activity's own text, then the index value, then
     * Config.alertTextDefault. {interval} comes from getWaitTimeAlertMinValue.
     */
    public String getWaitTimeAlertMessage() {
        String text;
        if (rideWaitTimeAlertDescription != null && !rideWaitTimeAlertDescription.trim().isEmpty()) {
            text = rideWaitTimeAlertDescription;
        } else if (Info.index != null && Info.index
                .getRideWaitTimeAlertDescription() != null && !Info.index
                .getRideWaitTimeAlertDescription().trim().isEmpty()) {
            text = Info.index.getRideWaitTimeAlertDescription();
        } else {
            text = com.dalvino.parkguide.config.Config.alertTextDefault;
        }

        return StringKtKt.stripHtml(text)
                .replace("{title}", getTitle())
                .replace("{interval}", ((Integer) getWaitTimeAlertMinValue()).toString());
    }

    /**
     * Uses the activity's own interval when it is positive and otherwise the index default, which
     * needs Info.index to be loaded.
     */
    public int getWaitTimeAlertMinValue() {
        return rideWaitTimeAlertInterval > 0
                ? rideWaitTimeAlertInterval : Info.index.getRideWaitTimeAlertInterval();
    }

    /**
     * Here -1 means no usable wait time, for sorting, markers and alert checks. isRestaurant is
     * passed so Info can tell dining entries apart.
     */
    public int getWaitTimesValue() {
        if (rideWaitTimeRideId == null)
            return -1;

        WaitTime waitTime = Info.getInstance().findValidWaitTime(isRestaurant(), rideWaitTimeRideId);
        if(waitTime != null) {
            return waitTime.getWaitTime();
        }
        return -1;
    }

    /**
     * A placeholder value from the scheduled entry wins when it is not -1; otherwise the real wait
     * time, or -1, is used.
     */
    public int getWaitTimesValueForSort() {
        WaitTime waitTime = getScheduledActivityWaitTime();
        if(waitTime != null) {
            int fakeWaitTimeValue = waitTime.getFakeWaitTimeValue();
            if(fakeWaitTimeValue != -1) {
                return fakeWaitTimeValue;
            }
        }
        return getWaitTimesValue();
    }

    public boolean hasDates() {
        return seasonalStartDate != null || seasonalEndDate != null;
    }

    public boolean hasDescription() {
        // Markup with no visible text counts as no description, because emptiness is tested after
        // HTML is stripped.
        return !(longDescription == null || StringKtKt.stripHtml(longDescription).isEmpty());
    }

    public boolean hasDietaryOptions() {
        return dietaryRestrictions != null && dietaryRestrictions.size() > 0;
    }

    public boolean hasFastPass() {
        // Fast pass is offered only when the icon, the text and the URL are all non-empty.
        return !(fastPassLinkIcon == null || fastPassLinkIcon.isEmpty())  && !(fastPassLinkText == null || fastPassLinkText.isEmpty())  && !(fastPassLinkUrl == null || fastPassLinkUrl.isEmpty()) ;
    }

    public boolean hasLinks() {
        return links != null && links.size() > 0;
    }

    /**
     * Same as hasCoordinates, but false when appMapDoNotShow hides the activity from the map.
     */
    public boolean hasLocation() {
        return !appMapDoNotShow && getMapLocation() != null && getMapLocation().getLocation() != null;
    }

    public boolean hasCoordinates() {
        return getMapLocation() != null && getMapLocation().getLocation() != null;
    }

    public boolean hasLocationText() {
        return getLocationText() != null && getLocationText().trim().length() > 0;
    }

    public boolean hasLooseArticlePolicies() {
        return looseArticlesPolicies != null && looseArticlesPolicies.size() > 0;
    }

    public boolean hasNoTypes() {
        return type == null || type.size() == 0;
    }

    public boolean hasVideo() {
        return appVideoThumbnail != null && appVideoUrl != null && !appVideoThumbnail.isEmpty() && !appVideoUrl.isEmpty() ;
    }

    /**
     * An unknown status counts as open: with no ride id or no wait-time entry it returns false.
     */
    public boolean isClosed() {
        if (rideWaitTimeRideId == null)
            return false;

        WaitTime waitTime = Info.getInstance().findWaitTime(isRestaurant(), rideWaitTimeRideId);
        if (waitTime != null) {
            return waitTime.isClosed();
        }
        return false;
    }

    /**
     * True only when the owning list exists and is a dining list; wait-time lookups pass this flag
     * to Info.
     */
    public boolean isRestaurant() {
        ActivityList activityList = getActivityList();
        return activityList != null && activityList.isDining();
    }

    /**
     * Exactly the negation of hasLocation: true when hidden from the map or lacking coordinates.
     */
    public boolean isShow() {
        return appMapDoNotShow || !hasCoordinates();
    }

    /**
     * Picks the thumbnail or the full image URL. The placeholder comes from the owning list, or
     * from a generic drawable, small when text is set and thumbnail is not. Nothing is loaded when
     * the index or activityListId is null.
     */
    public void loadImageInto(ImageView imageView, boolean text, boolean thumbnail) {
        String url;
        url = thumbnail ? thumbnailImageUrl : appImage;

        Index index = Info.index;
        if (index != null && activityListId != null) {
            int placeholderRes;
            ActivityList activityList = index.getActivityListById(activityListId);
            if (activityList != null) {
                placeholderRes = activityList.getPlaceholder(text && !thumbnail);
            } else if (text && !thumbnail) {
                placeholderRes = R.drawable.placeholder_img_small_generic;
            } else {
                placeholderRes = R.drawable.placeholder_img_generic;
            }

            UIUtils.loadImage(url, placeholderRes, imageView);
        }
    }

    /**
     * A timed calendar entry that can still take an alert today is enough. Otherwise the scheduled
     * wait-time entry is turned into a calendar activity and asked the same question.
     */
    public boolean shouldShowScheduleAlertOption(CalendarActivity calendarActivity) {
        if(calendarActivity != null && !calendarActivity.isAllDayEvent()) {
            if(calendarActivity.canStillSetAlertForThisDay()) return true;
        }
        WaitTime scheduledWaitTime = getScheduledActivityWaitTime();
        return scheduledWaitTime != null && scheduledWaitTime.toFakeCalendarActivity(this).canStillSetAlertForThisDay();
    }

    /**
     * Only ride lists with a known wait above the alert threshold qualify. With a threshold of 30,
     * a 45-minute wait shows the option, while exactly 30 does not.
     */
    public boolean shouldShowWaitTimeAlertOption() {
        final ActivityList activityList = getActivityList();
        final int waitTime = getWaitTimesValue();

        return  activityList != null && activityList.isRides() && waitTime != -1
                && waitTime > getWaitTimeAlertMinValue();
    }

    public String getAppVideoThumbnail() {
        return appVideoThumbnail;
    }

    public String getAppVideoUrl() {
        return appVideoUrl;
    }
}
