/*
 * Home-screen row holding one button. create inflates the plan-your-visit cell without attaching
 * it, the base constructor fills button through ButterKnife, and bind routes the button's clicks
 * to the caller's listener.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.R;

public class HomePlanMyVisitViewHolder extends HomeViewHolder<HomePlanMyVisitViewHolder, HomeRow> {

    @BindView(R.id.homePlanMyVisitButton)
    public Button button;

    public HomePlanMyVisitViewHolder(View view) {
        super(view);
    }

    public static HomePlanMyVisitViewHolder create(ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_home_plan_your_visit, parent, false);
        return new HomePlanMyVisitViewHolder(view);
    }

    @Override
    public void bind(HomePlanMyVisitViewHolder vh, HomeRow row, View.OnClickListener listener) {
        // The listener is set without a null check, so passing null clears any click handler left
        // from the row's previous use.
        button.setOnClickListener(listener);
    }

}
