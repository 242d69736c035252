/*
 * Moves an ActivityLocation through an Android Parcel with Parceler's identity tracking.
 * writeToParcel and CREATOR start a fresh IdentityCollection and call the static write and read,
 * which store an integer identity followed by the title string. An instance met again under the
 * same collection is written as its identity alone and is read back as the same object.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityLocation$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.ActivityLocation>
{

    private com.dalvino.parkguide.model.ActivityLocation activityLocation;
    @SuppressWarnings("unused")
    public final static Parcelable.Creator<ActivityLocation$$Parcelable>
        CREATOR =
        new Parcelable.Creator<ActivityLocation$$Parcelable>() {


            @Override
            public ActivityLocation$$Parcelable createFromParcel(Parcel parcel) {
                return new ActivityLocation$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public ActivityLocation$$Parcelable[] newArray(int size) {
                return new ActivityLocation$$Parcelable[size] ;
            }
        }
    ;

    public ActivityLocation$$Parcelable(com.dalvino.parkguide.model.ActivityLocation wrapped) {
        activityLocation = wrapped;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityLocation, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityLocation location, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this location has not been written under this collection yet; any other value
        // is its earlier id, written alone.
        int identity = identityMap.getKey(location);
        if ((identity != -1)) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(location);
            parcel .writeInt(newIdentity);
            parcel .writeString(location.title);
        }
    }

    public static ActivityLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id marks an object still being read, so meeting it again means a
            // reference loop, and reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityLocation) identityMap.get(identity));
        }
        // The empty location is registered under a reserved id before its title is read, then
        // registered again under the parcel's id once filled.
        int reservedIdentity = identityMap.reserve();
        ActivityLocation location = new ActivityLocation();
        identityMap.put(reservedIdentity, location);
        location.title = parcel .readString();
        identityMap.put(identity, location);
        return location;
    }

    @Override
    public com.dalvino.parkguide.model.ActivityLocation getParcel() {
        return activityLocation;
    }
}
