/*
 * Models a tappable action read from JSON or a parcel: a lowercase action string, decoded into an
 * ActionType, plus a URL, activity id or activity-list id as its target. performAction switches on
 * the type and opens the matching screen through Utils or the static open helpers. It then sends
 * an analytics event, named by the caller, carrying the type and target. The map, list, my-lists
 * and schedule helpers act only when the calling Activity is a TabsActivity and silently do
 * nothing otherwise. actionType must stay in step with action, which the string constructors and
 * setAction ensure through getActionType.
 */
package com.dalvino.parkguide.model;

import android.app.Activity;
import android.content.Intent;

import com.dalvino.parkguide.activities.ProfileActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.ListViewAdapter;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An action that opens a part of the app, a video or a web page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action implements Serializable
{
    /**
     * Each constant matches one lowercase action string accepted by getActionType, e.g. MAP for
     * "map".
     */
    public static enum ActionType
    {
        WEBVIEW, MAP, LIST, VIDEO, SCHEDULE, ACTIVITY, PROFILE
    }

    /**
     * Targets start as empty strings rather than null. Which of them is used depends on
     * actionType.
     */
    public String action = "";
    public String actionTargetUrl = "";         // Web URL
    public String actionTargetActivity = "";    // Activity id
    public String actionTargetActivityList = "";    // Activity list id
    /**
     * Null means the action string was not recognised or was never decoded; in that case
     * performAction only logs.
     */
    public ActionType actionType = null;

    /**
     * Leaves actionType null, so code that fills the fields directly must also set actionType, as
     * the parcel reader does.
     */
    public Action()
    {
    }


    /**
     * Derives actionType from the string, so action must not be null, since equals is called on
     * it.
     */
    public Action(String action)
    {
        this.action = action;
        this.actionType = getActionType();
    }

    public Action(String action, String actionTargetUrl, String actionTargetActivity, String actionTargetActivityList)
    {
        this.action = action;
        this.actionTargetUrl = actionTargetUrl;
        this.actionTargetActivity = actionTargetActivity;
        this.actionTargetActivityList = actionTargetActivityList;
        this.actionType = getActionType();
    }

    /**
     * Opens the details screen for an activity id, returning quietly when the id is null or empty
     * or is not found in Info.index.
     */
    public static void openActivity(Activity activity, String hfeActivityId)
    {
        if (hfeActivityId == null || hfeActivityId.isEmpty())
        {
            return;
        }
        HFEActivity tappedHfeActivity = Info.index.getActivityById(hfeActivityId);
        if (tappedHfeActivity == null)
        {
            return;
        }

        // Check to see whether we have a calendar activity too
        ShowDay showDay = Info.showsByDay.getTodayShowDay();
        // When there is no ShowDay for today, no calendar entry is looked up and the plain details
        // screen opens.
        CalendarActivity tappedCalendarActivity = (showDay != null) ? showDay.getCalendarActivityByActivityId(hfeActivityId) : null;
        if (tappedCalendarActivity != null)
        {
            // It's a calendar activity so pass it along
            Utils.openDetailsWithCalendar(activity, tappedHfeActivity, tappedCalendarActivity);
        }
        else
        {
            Utils.openDetails(activity, tappedHfeActivity);
        }
    }

    /**
     * Performs this action and sends an analytics event under the given name.
     *
     * @param activity An Activity reference.
     */
    public void performAction(Activity activity, String eventName)
    {
        // This guard runs before the switch, so every case can assume a non-null, recognised type.
        // For example, an action of "Map" decodes to null and is only logged.
        if (action == null || action.isEmpty() || actionType == null)
        {
            MyLog.log("Got an action I couldn't perform. " + this.action);
            return;
        }

        Analytics.Builder builder;
        // Every ActionType constant has a case. Each case opens its target first and then sends
        // one event with a "type" value plus, where the type has one, the URL or id it used.
        switch (actionType)
        {
            case WEBVIEW:
                Utils.openWebViewUrl(activity, "", actionTargetUrl);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "webview");
                builder.withString("url", actionTargetUrl);
                builder.send();
                break;

            case LIST:
                openList(activity, actionTargetActivityList);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "list");
                builder.withString("activityListId", actionTargetActivityList);
                builder.send();
                break;

            case MAP:
                openMap(activity, actionTargetActivityList);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "map");
                builder.withString("activityListId", actionTargetActivityList);
                builder.send();
                break;

            case VIDEO:
                Utils.openVideo(activity, actionTargetUrl);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "video");
                builder.withString("url", actionTargetUrl);
                builder.send();
                break;

            case SCHEDULE:
                openShows(activity);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "schedule");
                builder.send();
                break;

            case ACTIVITY:
                openActivity(activity, actionTargetActivity);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "activity");
                builder.withString("activityId", actionTargetActivity);
                builder.send();
                break;

            case PROFILE:
                openProfileEdit(activity);
                builder = Analytics.Builder.forEvent(eventName);
                builder.withString("type", "profile");
                builder.send();
                break;
        }
    }


    /**
     * The overloads pass null for a missing list id and sort mode. openMapOrList treats a null or
     * empty list id as a request for the generic map or list.
     */
    public static void openList(Activity activity)
    {
        openList(activity, null, null);
    }

    public static void openList(Activity activity, String activityListId)
    {
        openList(activity, activityListId, null);
    }

    public static void openList(Activity activity, String activityListId, ListViewAdapter.SortBy initialSortMode)
    {
        openMapOrList(false, activity, activityListId, initialSortMode);
    }

    public static void openMap(Activity activity)
    {
        openMap(activity, null);
    }

    public static void openMap(Activity activity, String activityListId)
    {
        openMap(activity, activityListId, null);
    }

    public static void openMap(Activity activity, String activityListId, ListViewAdapter.SortBy initialSortMode)
    {
        openMapOrList(true, activity, activityListId, initialSortMode);
    }

    /**
     * Shared entry for the map and list overloads: isMap chooses between them, and sortBy applies
     * only when a specific activity list is shown.
     */
    public static void openMapOrList(boolean isMap, Activity activity, String actionTargetActivityList, ListViewAdapter.SortBy sortBy)
    {
        // Only a TabsActivity hosts these tabs; from any other Activity the call does nothing, not
        // even clearing the search.
        if (!(activity instanceof TabsActivity))
        {
            return;
        }
        TabsActivity tabsActivity = (TabsActivity) activity;
        tabsActivity.clearSearch();
        // If an Activity List was passed, open that list. Otherwise, open the generic map or list.
        if (actionTargetActivityList != null && !actionTargetActivityList.isEmpty())
        {
            // For example, list id "x" with isMap false shows the activities of list "x" as a list
            // in the given sort order. The return keeps the generic tab below from also opening.
            tabsActivity.showFilteredActivities(isMap, actionTargetActivityList, sortBy);
            return;
        }
        // Open generic map or list
        if (isMap)
        {
            tabsActivity.showMapTab();
        }
        else
        {
            tabsActivity.showListAsMap();
        }
    }

    /**
     * Like the other tab helpers, this does nothing outside a TabsActivity.
     */
    public static void openMyLists(Activity activity)
    {
        if (!(activity instanceof TabsActivity))
        {
            return;
        }
        ((TabsActivity) activity).openMyListsTab();
    }

    /**
     * Unlike the tab helpers, this starts ProfileActivity from any Activity.
     */
    public static void openProfileEdit(Activity activity)
    {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    /**
     * Calls openShows with true on the TabsActivity host; any other host gets no response.
     */
    public static void openShows(Activity activity)
    {
        if (!(activity instanceof TabsActivity))
        {
            return;
        }
        TabsActivity tabsActivity = (TabsActivity) activity;
        tabsActivity.openShows(true);
    }

    /**
     * Maps the action string to its type by exact, case-sensitive comparison, and returns null for
     * any other string. action must be non-null.
     */
    public ActionType getActionType()
    {
        if (action.equals("webview"))
        {
            return ActionType.WEBVIEW;
        }
        if (action.equals("map"))
        {
            return ActionType.MAP;
        }
        if (action.equals("list"))
        {
            return ActionType.LIST;
        }
        if (action.equals("video"))
        {
            return ActionType.VIDEO;
        }
        if (action.equals("schedule"))
        {
            return ActionType.SCHEDULE;
        }
        if (action.equals("activity"))
        {
            return ActionType.ACTIVITY;
        }
        if (action.equals("profile"))
        {
            return ActionType.PROFILE;
        }
        return null;
    }

    /**
     * Use this instead of assigning the field so that actionType is recomputed; for example,
     * setAction("video") makes actionType VIDEO.
     */
    public void setAction(String action)
    {
        this.action = action;
        this.actionType = getActionType();
    }
}
