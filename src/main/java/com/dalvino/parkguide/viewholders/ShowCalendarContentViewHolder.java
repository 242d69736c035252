/*
 * Shows-list row for a calendar entry with a title, a body and a date. create inflates the
 * calendar content cell, and bind writes the three strings and hides each view whose source string
 * is empty.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.model.CalendarContent;
import com.dalvino.parkguide.R;

public class ShowCalendarContentViewHolder extends ShowViewHolder<ShowCalendarContentViewHolder, CalendarContent> {

    @BindView(R.id.calendarContentTitle)
    public TextView contentTitle;
    @BindView(R.id.calendarContentText)
    public TextView contentText;
    @BindView(R.id.calendarContentDate)
    public TextView contentDate;

    public ShowCalendarContentViewHolder(View view) {
        super(view);
    }

    public static ShowCalendarContentViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_calendar_content, parent,
            false);
        return new ShowCalendarContentViewHolder(view);
    }

    @Override
    public void bind(
        ShowCalendarContentViewHolder vh, CalendarContent show,
        View.OnClickListener listener,
        View.OnClickListener dimissListener,
        View.OnClickListener infoListener, ShowsAdapter adapter) {
        contentTitle.setText(show.getTitle());
        contentText.setText(show.getHtmlText());
        contentDate.setText(show.getDate());
        // Visibility is set both ways on every bind, so a recycled row keeps no hidden view from
        // an earlier entry. For example, an empty date gives GONE and the date line takes no
        // space. The body's visibility follows getText, while its content comes from getHtmlText.
        contentTitle.setVisibility(show.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        contentText.setVisibility(show.getText().isEmpty() ? View.GONE : View.VISIBLE);
        contentDate.setVisibility(show.getDate().isEmpty() ? View.GONE : View.VISIBLE);
    }

}
