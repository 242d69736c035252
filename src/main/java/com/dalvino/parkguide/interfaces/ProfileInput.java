/*
 * Abstraction over one profile form field: it exposes its EditText and lets callers set its error,
 * validity and hint, using resource ids for the error and hint.
 */
package com.dalvino.parkguide.interfaces;

import android.widget.EditText;

public interface ProfileInput
{
    EditText getField();

    void setError(int errorResourceId);

    void setValid(boolean isValid);

    boolean isEmpty();

    void setHint(int customHintResourceId);
}
