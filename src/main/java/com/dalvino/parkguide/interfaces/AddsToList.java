/*
 * Contract for screens that host an activity list. Each default method forwards to a static helper
 * in AddsToListDefaults, passing the implementing instance, so implementers only have to supply
 * refreshList.
 */
package com.dalvino.parkguide.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.dalvino.parkguide.model.HFEActivity;

import unnamed.AddsToListDefaults;

public interface AddsToList
{
    default void addActivityToList(HFEActivity activity, boolean save) {
        AddsToListDefaults.addActivityToList(this, activity, save);
    }
    void refreshList();
    default Activity getHostActivity() {
        return AddsToListDefaults.getHostActivity(this);
    }
    default void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AddsToListDefaults.handleActivityResult(this, requestCode, resultCode, data);
    }
}
