/*
 * Flattens a FilterSectionActivityListType into an Android Parcel and rebuilds it, so the filter
 * section can travel inside Parcelable containers. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods. Other wrappers can call
 * those methods with a shared map, so an object reached twice is written once. write and read must
 * handle the fields in exactly the same order: identity, types, showDay, possibleTypesCache,
 * activityList, on, title.
 */
package com.dalvino.parkguide.model.filters;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterSectionActivityListType$$Parcelable
    implements Parcelable, ParcelWrapper<FilterSectionActivityListType>
{

    private FilterSectionActivityListType wrapped;

    public FilterSectionActivityListType$$Parcelable(FilterSectionActivityListType wrapped) {
        this.wrapped = wrapped;
    }

    @SuppressWarnings("unchecked")
    public static FilterSectionActivityListType read(android.os.Parcel $parcel, org.parceler.IdentityCollection $identityMap) {
        // The first int is the instance identity; an id already in the map means the object was
        // written earlier in this parcel and only its id follows.
        int nextId = $parcel.readInt();
        if ($identityMap.containsKey(nextId)) {
            // A reserved id belongs to an object whose fields are still being read, so returning
            // it would hand out a half-built instance.
            if ($identityMap.isReserved(nextId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FilterSectionActivityListType) $identityMap.get(nextId));
        } else {
            int newId = $identityMap.reserve();
            FilterSectionActivityListType filterSectionActivityListType = new FilterSectionActivityListType();
            // The empty instance is registered before its fields are read so that a nested
            // ActivityList read pointing back to this section can look it up.
            $identityMap.put(newId, filterSectionActivityListType);
            int typesSize = $parcel.readInt();
            java.util.ArrayList<java.lang.String> types = null;
            // A size of -1 stands for a null list, so types stays null, which the section reads as
            // every type selected; a size of 0 gives an empty list instead.
            if (typesSize >= 0) {
                types = new java.util.ArrayList<String>(typesSize);
                for (int typesIndex = 0; typesIndex < typesSize; typesIndex++) {
                    types.add($parcel.readString());
                }
            }
            filterSectionActivityListType.types = types;
            filterSectionActivityListType.showDay = (com.dalvino.parkguide.model.ShowDay) $parcel.readSerializable();
            int possibleTypesCacheSize = $parcel.readInt();
            java.util.ArrayList<java.lang.String> possibleTypesCache = null;
            if (possibleTypesCacheSize >= 0) {
                possibleTypesCache = new java.util.ArrayList<String>(possibleTypesCacheSize);
                for (int possibleTypesCacheIndex = 0; possibleTypesCacheIndex < possibleTypesCacheSize; possibleTypesCacheIndex++) {
                    possibleTypesCache.add($parcel.readString());
                }
            }
            filterSectionActivityListType.possibleTypesCache = possibleTypesCache;
            filterSectionActivityListType.activityList = com.dalvino.parkguide.model.ActivityList$$Parcelable.read($parcel, $identityMap);
            // Any int other than 1 reads as false, matching the 1/0 written by write.
            filterSectionActivityListType.on = ($parcel.readInt() == 1);
            filterSectionActivityListType.title = $parcel.readInt() ;
            // Once the instance is complete it is stored under the id taken from the parcel.
            $identityMap.put(nextId, filterSectionActivityListType);
            return filterSectionActivityListType;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(com.dalvino.parkguide.model.filters.FilterSectionActivityListType filterSectionActivityListType, android.os.Parcel $parcel, int $flags, org.parceler.IdentityCollection $identityMap) {
        // getKey returns -1 for an object not yet written to this parcel; a known object is
        // written as its id alone, which read resolves through the same map.
        int identity = $identityMap.getKey(filterSectionActivityListType);
        if (identity != -1) {
            $parcel.writeInt(identity);
        } else {
            // put assigns the new identity, which is written first so read can register the
            // instance before reading its fields.
            $parcel.writeInt($identityMap.put(filterSectionActivityListType));
            if (filterSectionActivityListType.types == null) {
                $parcel.writeInt(-1);
            } else {
                $parcel.writeInt(filterSectionActivityListType.types.size());
                for (java.lang.String typesItem : filterSectionActivityListType.types) {
                    $parcel.writeString(typesItem);
                }
            }
            $parcel.writeSerializable(filterSectionActivityListType.showDay);
            if (filterSectionActivityListType.possibleTypesCache == null) {
                $parcel.writeInt(-1);
            } else {
                $parcel.writeInt(filterSectionActivityListType.possibleTypesCache.size());
                for (java.lang.String possibleTypesCacheItem : filterSectionActivityListType.possibleTypesCache) {
                    $parcel.writeString(possibleTypesCacheItem);
                }
            }
            // The activity list is written with the same identity map, so a list shared with other
            // sections in the same parcel is written only once.
            com.dalvino.parkguide.model.ActivityList$$Parcelable.write(filterSectionActivityListType.activityList, $parcel, $flags, $identityMap);
            $parcel.writeInt(filterSectionActivityListType.on ? 1 : 0);
            // title is held by FilterSection and written last, matching the final read.
            $parcel.writeInt(filterSectionActivityListType.title);
        }
    }

    @SuppressWarnings("unchecked")
    public com.dalvino.parkguide.model.filters.FilterSectionActivityListType getParcel() {
        return wrapped;
    }

    public final static Creator<FilterSectionActivityListType$$Parcelable> CREATOR = new Creator<FilterSectionActivityListType$$Parcelable>() {


        @SuppressWarnings("unchecked")
        public FilterSectionActivityListType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each parcel gets its own identity map, so ids never refer to objects from another
            // parcel.
            return new FilterSectionActivityListType$$Parcelable(FilterSectionActivityListType$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public FilterSectionActivityListType$$Parcelable[] newArray(int size) {
            return new FilterSectionActivityListType$$Parcelable[size];
        }

    };

}
