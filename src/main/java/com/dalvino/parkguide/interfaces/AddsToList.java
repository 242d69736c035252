package com.dalvino.parkguide.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.dalvino.parkguide.model.HFEActivity;

/**
 * Contract for a screen that keeps a list of HFEActivity items and can forward activity results.
 */
public interface AddsToList
{
    void addActivityToList(HFEActivity activity, boolean save);
    void refreshList();
    Activity getHostActivity();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
