/*
 * Exposes the views of a search-result entry so shared code can fill its text, action button and
 * toggle.
 */
package com.dalvino.parkguide.interfaces;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public interface DisplaysSearchResults
{
    View getContainerView();

    TextView getResultTextView();

    Button getActionButton();

    ToggleButton getToggleButton();
}
