/*
 * Wraps an ActivityList so it can travel in an Android Parcel, using Parceler's IdentityCollection
 * to write each instance once and refer back to it by an integer id. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and delegate to the static write and read, which other
 * wrappers can call with a shared collection. The Parcel carries no field names, so write and read
 * must handle the fields in exactly the same order and encoding.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityList$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.ActivityList>
{

    private com.dalvino.parkguide.model.ActivityList activityList;
    @SuppressWarnings("unused")
    public final static Parcelable.Creator<ActivityList$$Parcelable>
        CREATOR =
        new Parcelable.Creator<ActivityList$$Parcelable>() {


            @Override
            public ActivityList$$Parcelable createFromParcel(Parcel parcel) {
                return new ActivityList$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public ActivityList$$Parcelable[] newArray(int size) {
                return new ActivityList$$Parcelable[size] ;
            }
        }
    ;

    public ActivityList$$Parcelable(com.dalvino.parkguide.model.ActivityList wrapped) {
        activityList = wrapped;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityList, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityList list, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written under this collection; otherwise only
        // its id is written, so a list reached twice in one parcel is stored once.
        int identity = identityMap.getKey(list);
        if ((identity != -1)) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(list);
            parcel .writeInt(newIdentity);
            parcel .writeString(list.appCategoryIcon);
            parcel .writeInt(list.sortOrder);
            // A null typesCache is written as size -1 so read can restore null rather than an
            // empty list, and an empty list writes 0; for example ["a","b"] writes 2, "a", "b".
            if ((list.typesCache == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(list.typesCache.size());
                for (String string : list.typesCache) {
                    parcel .writeString(string);
                }
            }
            parcel .writeString(list.id);
            parcel .writeString(list.title);
            parcel .writeString(list.filterTypesLabel);
        }
    }

    public static ActivityList read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An id already in the map means the object was read earlier in this parcel; if that id is
        // still only reserved, the object is still being built, which means a reference loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ActivityList) identityMap.get(identity));
        }
        // The new object is registered under a reserved id before its fields are read, then stored
        // again under the id taken from the parcel once every field is filled.
        int reservedIdentity = identityMap.reserve();
        ActivityList list = new ActivityList();
        identityMap.put(reservedIdentity, list);
        list.appCategoryIcon = parcel .readString();
        list.sortOrder = parcel .readInt();
        int size = parcel .readInt();
        ArrayList<String> types = null;
        // Only the -1 that write uses for null gives a negative size, and it leaves types null.
        if ((size >= 0)) {
            types = new ArrayList<String>(size);
            for (int i = 0; (i < size); i++) {
                String string = null;
                string = parcel .readString();
                types .add(string);
            }
        }
        list.typesCache = types;
        list.id = parcel .readString();
        list.title = parcel .readString();
        list.filterTypesLabel = parcel .readString();
        identityMap.put(identity, list);
        return list;
    }

    @Override
    public com.dalvino.parkguide.model.ActivityList getParcel() {
        return activityList;
    }
}
