/*
 * Builds a row of buttons from Info.index.appHomeButtons at bind time. Each LinkAction becomes one
 * inflated Button inside the holder's LinearLayout, in list order.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.model.LinkAction;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.R;

public class HomeDynamicButtonsViewHolder extends HomeViewHolder<HomeDynamicButtonsViewHolder, HomeRow> {

    @BindView(R.id.homeDynamicButtonsHolder)
    public LinearLayout buttonHolder;

    public HomeDynamicButtonsViewHolder(View itemView) {
        super(itemView);
    }

    public static HomeDynamicButtonsViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View         view     = inflater.inflate(R.layout.cell_home_dynamic_buttons, parent, false);
        return new HomeDynamicButtonsViewHolder(view);
    }

    @Override
    public void bind(HomeDynamicButtonsViewHolder vh, HomeRow row, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(buttonHolder.getContext());
        // Clearing first stops a recycled holder from piling up buttons: three entries bound twice
        // leave three buttons, not six.
        buttonHolder.removeAllViews();

        for (final LinkAction button : Info.index.appHomeButtons) {
            // Inflated with the holder as parent but not attached, so the button gets LinearLayout
            // params; addView below then attaches it.
            Button buttonView = (Button) inflater.inflate(R.layout.single_home_dynamic_button, buttonHolder, false);
            buttonView.setText(button.getLinkText().toUpperCase());
            if (clickListener != null) {
                // The tag is the LinkAction itself, not the row, so the listener learns which
                // entry was clicked from the button's tag.
                buttonView.setTag(button);
                buttonView.setOnClickListener(clickListener);
            }
            buttonHolder.addView(buttonView);
        }
    }
}
