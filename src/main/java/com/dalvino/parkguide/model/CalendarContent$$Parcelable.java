/*
 * Carries a CalendarContent through an Android Parcel using Parceler's IdentityCollection, so each
 * instance is written once and later references reuse its integer id. writeToParcel and CREATOR
 * each begin with a new collection and delegate to the static write and read. Both sides use the
 * order featured, mobileAppContent, mobileAppDisplayDate, mobileAppTitle, and changing one side
 * alone shifts every later value.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarContent$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.CalendarContent>
{

    private com.dalvino.parkguide.model.CalendarContent calendarContent;
    @SuppressWarnings("unused")
    public final static Parcelable.Creator<CalendarContent$$Parcelable>
        CREATOR =
        new Parcelable.Creator<CalendarContent$$Parcelable>() {


            @Override
            public CalendarContent$$Parcelable createFromParcel(Parcel parcel) {
                return new CalendarContent$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public CalendarContent$$Parcelable[] newArray(int size) {
                return new CalendarContent$$Parcelable[size] ;
            }
        }
    ;

    public CalendarContent$$Parcelable(com.dalvino.parkguide.model.CalendarContent wrapped) {
        calendarContent = wrapped;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(calendarContent, parcel, flags, new IdentityCollection());
    }

    public static void write(CalendarContent content, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(content);
        // -1 from getKey means the content is new to this collection; a known instance is written
        // as its id only.
        if ((identity != -1)) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(content);
            parcel .writeInt(newIdentity);
            // featured is stored as the int 1 or 0, and read maps only 1 back to true.
            parcel .writeInt(content.featured ? 1 : 0);
            parcel .writeString(content.mobileAppContent);
            parcel .writeString(content.mobileAppDisplayDate);
            parcel .writeString(content.mobileAppTitle);
        }
    }

    public static CalendarContent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An id already seen returns the object read earlier; a still-reserved id means a loop and
        // stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CalendarContent) identityMap.get(identity));
        }
        // Reserving before the fields are read registers the new object while it is being built,
        // and it is stored again under the parcel's id once complete.
        int reservedIdentity = identityMap.reserve();
        CalendarContent content = new CalendarContent();
        identityMap.put(reservedIdentity, content);
        content.featured = parcel .readInt()==1;
        content.mobileAppContent = parcel .readString();
        content.mobileAppDisplayDate = parcel .readString();
        content.mobileAppTitle = parcel .readString();
        identityMap.put(identity, content);
        return content;
    }

    @Override
    public com.dalvino.parkguide.model.CalendarContent getParcel() {
        return calendarContent;
    }
}
