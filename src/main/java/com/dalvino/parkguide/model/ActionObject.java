/*
 * Holds an action description as a type string plus a URL and optional activity and activity-list
 * targets, and keeps a derived Action built from them. Each of the four setters for those inputs
 * calls updateAction, which rebuilds the Action whenever a type is present. setAction and direct
 * field writes leave the Action untouched. performAction delegates to that Action, so nothing
 * happens while no Action has been built or set.
 */
package com.dalvino.parkguide.model;

import android.app.Activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Wraps an Action that is built from an action type and its targets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionObject implements Serializable
{
    public String actionTargetUrl = "";    // Web URL
    public ActionTargetObject actionTargetActivity = null;    // Target activity, or null
    public ActionTargetObject actionTargetActivityList = null;    // Target activity list, or null
    public String actionType;
    /**
     * Stays null until a type is set or an Action is assigned; while it is null, performAction
     * does nothing.
     */
    public Action action = null;

    public Action getAction()
    {
        return action;
    }

    public ActionTargetObject getActionTargetActivity()
    {
        return this.actionTargetActivity;
    }

    public ActionTargetObject getActionTargetActivityList()
    {
        return this.actionTargetActivityList;
    }

    public String getActionTargetUrl()
    {
        return this.actionTargetUrl;
    }

    public String getActionType()
    {
        return this.actionType;
    }

    /**
     * Performs the wrapped action, if there is one.
     *
     * @param activity An Activity reference.
     */
    public void performAction(Activity activity, String eventName)
    {
        if (action != null)
        {
            action.performAction(activity, eventName);
        }
    }

    /**
     * Replaces the Action directly. The next setter that calls updateAction overwrites it.
     */
    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setActionTargetActivity(ActionTargetObject actionTargetActivity)
    {
        this.actionTargetActivity = actionTargetActivity;
        updateAction();
    }

    public void setActionTargetActivityList(ActionTargetObject actionTargetActivityList)
    {
        this.actionTargetActivityList = actionTargetActivityList;
        updateAction();
    }

    public void setActionTargetUrl(String actionTargetUrl)
    {
        this.actionTargetUrl = actionTargetUrl;
        updateAction();
    }

    /**
     * The type can be set first or last, since each later setter rebuilds the Action from all
     * fields set so far.
     */
    public void setActionType(String actionType)
    {
        this.actionType = actionType;
        updateAction();
    }

    /**
     * For example, type "list" with a list target whose id is "x" builds Action("list", url, null,
     * "x"), whose performAction opens list "x". A null target passes a null id. A null type leaves
     * any previous action in place.
     */
    public void updateAction()
    {
        String activityId = (this.actionTargetActivity != null) ? this.actionTargetActivity.id : null;
        String listId = (this.actionTargetActivityList != null) ? this.actionTargetActivityList.id : null;
        if (actionType != null)
        {
            this.action = new Action(actionType, actionTargetUrl, activityId, listId);
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActionTargetObject implements Serializable
    {
        /**
         * Starts as an empty string, which updateAction passes on as the id. Only a null target
         * produces a null id.
         */
        public String id = "";
    }

}
