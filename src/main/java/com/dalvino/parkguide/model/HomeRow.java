/*
 * One row of the home screen list. Each static factory returns a new row with a single kind set,
 * either as a true flag or as one non-null object field. The featured, group(InfoMenuGroup) and
 * link factories set no flag, so those rows are told apart only by which field is non-null.
 */
package com.dalvino.parkguide.model;

public class HomeRow {

    public boolean isHours = false;
    public boolean isCarousel = false;
    public boolean is3Buttons = false;
    public boolean isSocial = false;
    public boolean isMap = false;
    public boolean isPlanMyVisit = false;
    public boolean isGroupWithSubtitle = false;
    public boolean isDynamicButtons = false;
    public boolean isCreateAccount = false;
    public boolean isCommerceCTA = false;
    public FeaturedActivity featured = null;
    public InfoMenuGroup group = null;
    public LinkAction link = null;
    public ParkHours hours = null;
    /**
     * String resource ids for a titled group row; 0 means the row has none.
     */
    public int groupTitle = 0;
    public int groupText = 0;

    public static HomeRow hours(ParkHours hours) {
        HomeRow homeRow = new HomeRow();
        homeRow.isHours = true;
        homeRow.hours = hours;
        return homeRow;
    }

    public static HomeRow buttons() {
        HomeRow homeRow = new HomeRow();
        homeRow.is3Buttons = true;
        return homeRow;
    }

    public static HomeRow carousel() {
        HomeRow homeRow = new HomeRow();
        homeRow.isCarousel = true;
        return homeRow;
    }

    public static HomeRow social() {
        HomeRow homeRow = new HomeRow();
        homeRow.isSocial = true;
        return homeRow;
    }

    public static HomeRow map() {
        HomeRow homeRow = new HomeRow();
        homeRow.isMap = true;
        return homeRow;
    }

    public static HomeRow planMyVisit() {
        HomeRow homeRow = new HomeRow();
        homeRow.isPlanMyVisit = true;
        return homeRow;
    }

    public static HomeRow featured(FeaturedActivity featuredActivity) {
        HomeRow homeRow = new HomeRow();
        homeRow.featured = featuredActivity;
        return homeRow;
    }

    public static HomeRow group(InfoMenuGroup infoMenuGroup) {
        HomeRow homeRow = new HomeRow();
        homeRow.group = infoMenuGroup;
        return homeRow;
    }

    /**
     * Marks the row as a titled group and stores both resource ids; the single-argument form
     * passes 0 as the subtitle.
     */
    public static HomeRow group(int title, int subtitle) {
        HomeRow row = new HomeRow();
        row.groupTitle = title;
        row.groupText = subtitle;
        row.isGroupWithSubtitle = true;
        return row;
    }

    public static HomeRow group(int title) {
        return group(title, 0);
    }

    public static HomeRow link(LinkAction link) {
        HomeRow row = new HomeRow();
        row.link = link;
        return row;
    }

    public static HomeRow dynamicButtons() {
        HomeRow row = new HomeRow();
        row.isDynamicButtons = true;
        return row;
    }

    public static HomeRow createAccount() {
        HomeRow row = new HomeRow();
        row.isCreateAccount = true;
        return row;
    }

    public static HomeRow commerceCTA() {
        HomeRow row = new HomeRow();
        row.isCommerceCTA = true;
        return row;
    }
}
