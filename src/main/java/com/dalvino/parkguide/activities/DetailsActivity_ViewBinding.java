/*
 * Binds each view field of DetailsActivity to its view in the layout, using the field's resource
 * id. ButterKnife.bind in DetailsActivity.onCreate builds this class with the activity's root view
 * as the source. Every field is looked up through the butterknife Utils "required" helpers. The
 * quoted field name is used in the error raised when a view is missing or has the wrong type, so
 * binding fails at once instead of leaving a null field.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.views.HeightRequirementView;
import com.dalvino.parkguide.R;

/**
 * Unbinder for DetailsActivity. Its constructor does all the work of filling the target's public
 * view fields.
 */
public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Looks up each view in source by id and assigns it to the matching field of target. This must
     * run after the layout is inflated, or the required lookups fail.
     */
    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        // findRequiredView is used for fields typed as plain View, such as rootView,
        // cardRideWaitTime, typesPrimary, typesSecondary, videoHolder and commerceCTA. The other
        // fields use findRequiredViewAsType with the field's class, so a layout view of another
        // type fails here.
        target.rootView = Utils.findRequiredView(source, R.id.detailsRootView, "field 'rootView'");
        target.backButton = Utils.findRequiredViewAsType(source, R.id.detailsBackButton, "field 'backButton'", ImageButton.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.detailsImage, "field 'image'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.detailsScrollView, "field 'scrollView'", ScrollView.class);
        // The height-requirement card is checked against the custom HeightRequirementView class,
        // so the layout must use that view for this id.
        target.cardHeightRequirement = Utils.findRequiredViewAsType(source, R.id.cardHeightRequirement, "field 'cardHeightRequirement'", HeightRequirementView.class);
        target.cardRideStatusImage = Utils.findRequiredViewAsType(source, R.id.cardRideStatusImage, "field 'cardRideStatusImage'", ImageView.class);
        target.cardRideWaitTime = Utils.findRequiredView(source, R.id.cardRideWaitTime, "field 'cardRideWaitTime'");
        target.cardRideWaitTimeValue = Utils.findRequiredViewAsType(source, R.id.cardRideWaitTimeValue, "field 'cardRideWaitTimeValue'", TextView.class);
        target.typesPrimary = Utils.findRequiredView(source, R.id.detailsTypesPrimary, "field 'typesPrimary'");
        target.typePrimary = Utils.findRequiredViewAsType(source, R.id.detailsTypePrimary, "field 'typePrimary'", TextView.class);
        target.typesSecondary = Utils.findRequiredView(source, R.id.detailsTypesSecondary, "field 'typesSecondary'");
        target.typesSecondaryHolder = Utils.findRequiredViewAsType(source, R.id.detailsTypesSecondaryHolder, "field 'typesSecondaryHolder'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.detailsTitle, "field 'title'", TextView.class);
        target.height = Utils.findRequiredViewAsType(source, R.id.detailsHeight, "field 'height'", TextView.class);
        target.times = Utils.findRequiredViewAsType(source, R.id.detailsTimes, "field 'times'", TextView.class);
        target.timesRow = Utils.findRequiredViewAsType(source, R.id.detailsTimesRow, "field 'timesRow'", LinearLayout.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.detailsDuration, "field 'duration'", TextView.class);
        target.dates = Utils.findRequiredViewAsType(source, R.id.detailsDates, "field 'dates'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.detailsLocation, "field 'location'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.detailsDescription, "field 'description'", TextView.class);
        target.descriptionReadMore = Utils.findRequiredViewAsType(source, R.id.detailsDescriptionReadMore, "field 'descriptionReadMore'", Button.class);
        target.getDirections = Utils.findRequiredViewAsType(source, R.id.detailsGetDirections, "field 'getDirections'", Button.class);
        target.viewOnMap = Utils.findRequiredViewAsType(source, R.id.detailsViewOnMap, "field 'viewOnMap'", Button.class);
        target.fastPassButton = Utils.findRequiredViewAsType(source, R.id.detailsFastPassButton, "field 'fastPassButton'", Button.class);
        target.looseArticlePolicies = Utils.findRequiredViewAsType(source, R.id.detailsLooseArticlePolicies, "field 'looseArticlePolicies'", LinearLayout.class);
        target.addToList = Utils.findRequiredViewAsType(source, R.id.detailsAddToList, "field 'addToList'", ImageButton.class);
        target.diningCategories = Utils.findRequiredViewAsType(source, R.id.detailsDiningCategories, "field 'diningCategories'", TextView.class);
        target.dietaryOptions = Utils.findRequiredViewAsType(source, R.id.detailsDietaryOptionsHolder, "field 'dietaryOptions'", LinearLayout.class);
        target.videoHolder = Utils.findRequiredView(source, R.id.detailsVideoHolder, "field 'videoHolder'");
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.detailsVideoImage, "field 'videoImage'", ImageView.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.detailsVideoButton, "field 'videoButton'", ImageButton.class);
        target.linksHolder = Utils.findRequiredViewAsType(source, R.id.detailsLinksHolder, "field 'linksHolder'", LinearLayout.class);
        target.waitTimeAlertButton = Utils.findRequiredViewAsType(source, R.id.detailsWaitTimeAlertButton, "field 'waitTimeAlertButton'", Button.class);
        target.scheduleAlertButton = Utils.findRequiredViewAsType(source, R.id.detailsScheduleAlertButton, "field 'scheduleAlertButton'", Button.class);
        target.waitTimeMin = Utils.findRequiredViewAsType(source, R.id.cardRideWaitTimeMin, "field 'waitTimeMin'", TextView.class);
        target.waitTimeScheduleNext = Utils.findRequiredViewAsType(source, R.id.cardRideTrainScheduleNext, "field 'waitTimeScheduleNext'", TextView.class);
        target.waitTimeScheduleValue = Utils.findRequiredViewAsType(source, R.id.cardRideTrainScheduleValue, "field 'waitTimeScheduleValue'", TextView.class);
        target.commerceCTA = Utils.findRequiredView(source, R.id.commerceCTA, "field 'commerceCTA'");
    }

    /**
     * Empty, so unbinding leaves every field assigned to DetailsActivity in place.
     */
    @Override
    public void unbind() {
    }
}
