/*
 * Writes a FilterSectionActivityLists to an Android Parcel and reads it back, so the section can
 * be passed inside Parcelable containers. The static write and read methods carry an
 * IdentityCollection, so an object met twice is written in full once and by id after that;
 * writeToParcel and CREATOR each start a new collection. Field order is fixed and must match on
 * both sides: identity, lists, the on map, then title.
 */
package com.dalvino.parkguide.model.filters;

import android.os.Parcelable;

import com.dalvino.parkguide.model.ActivityList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterSectionActivityLists$$Parcelable
    implements Parcelable, ParcelWrapper<FilterSectionActivityLists>
{

    private FilterSectionActivityLists wrapped;

    public FilterSectionActivityLists$$Parcelable(FilterSectionActivityLists wrapped) {
        this.wrapped = wrapped;
    }

    @SuppressWarnings("unchecked")
    public static FilterSectionActivityLists read(android.os.Parcel $parcel, org.parceler.IdentityCollection $identityMap) {
        // A known id means the instance was already read from this parcel; a reserved one is still
        // being built, so that loop is rejected.
        int nextId = $parcel.readInt();
        if ($identityMap.containsKey(nextId)) {
            if ($identityMap.isReserved(nextId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FilterSectionActivityLists) $identityMap.get(nextId));
        } else {
            int newId = $identityMap.reserve();
            FilterSectionActivityLists filterSectionActivityLists = new FilterSectionActivityLists();
            // Registering the empty instance first lets nested ActivityList reads that point back
            // to it find it.
            $identityMap.put(newId, filterSectionActivityLists);
            int listsSize = $parcel.readInt();
            java.util.ArrayList<com.dalvino.parkguide.model.ActivityList> lists = null;
            // A size of -1 marks a null list. Each element is read through
            // ActivityList$$Parcelable with the same identity map, so a list shared elsewhere in
            // the parcel comes back as one instance.
            if (listsSize >= 0) {
                lists = new java.util.ArrayList<ActivityList>(listsSize);
                for (int listsIndex = 0; listsIndex < listsSize; listsIndex++) {
                    lists.add(com.dalvino.parkguide.model.ActivityList$$Parcelable.read($parcel, $identityMap));
                }
            }
            filterSectionActivityLists.lists = lists;
            int onMapSize = $parcel.readInt();
            java.util.HashMap<String, java.lang.Boolean> onMap = null;
            if (onMapSize >= 0) {
                onMap = new java.util.HashMap<String, java.lang.Boolean>(org.parceler.MapsUtil.initialHashMapCapacity(onMapSize));
                for (int onMapIndex = 0; onMapIndex < onMapSize; onMapIndex++) {
                    String key = ((String) $parcel.readString());
                    Boolean value = null;
                    // Each map value is preceded by a presence int. A negative one means the value
                    // was null and no further int follows; otherwise the next int, 1 or 0, is the
                    // boolean.
                    if ($parcel.readInt() >= 0) {
                        value = ($parcel.readInt() == 1);
                    }
                    onMap.put(key, value);
                }
            }
            filterSectionActivityLists.on = onMap;
            filterSectionActivityLists.title = $parcel.readInt() ;
            $identityMap.put(nextId, filterSectionActivityLists);
            return filterSectionActivityLists;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(com.dalvino.parkguide.model.filters.FilterSectionActivityLists filterSectionActivityLists, android.os.Parcel $parcel, int $flags, org.parceler.IdentityCollection $identityMap) {
        int identity = $identityMap.getKey(filterSectionActivityLists);
        // An object already put in this identity map is written as its id only.
        if (identity != -1) {
            $parcel.writeInt(identity);
        } else {
            $parcel.writeInt($identityMap.put(filterSectionActivityLists));
            if (filterSectionActivityLists.lists == null) {
                $parcel.writeInt(-1);
            } else {
                $parcel.writeInt(filterSectionActivityLists.lists.size());
                for (com.dalvino.parkguide.model.ActivityList listsItem : filterSectionActivityLists.lists) {
                    com.dalvino.parkguide.model.ActivityList$$Parcelable.write(listsItem, $parcel, $flags, $identityMap);
                }
            }
            // A null map is written as size -1 and an empty one as 0, which read turns into an
            // empty HashMap.
            if (filterSectionActivityLists.on == null) {
                $parcel.writeInt(-1);
            } else {
                $parcel.writeInt(filterSectionActivityLists.on.size());
                // Entries come out in HashMap iteration order; read rebuilds a HashMap, so the
                // order has no effect on the result.
                for (java.util.Map.Entry<String, java.lang.Boolean> entry : filterSectionActivityLists.on.entrySet()) {
                    $parcel.writeString(((String) entry .getKey()));
                    if (entry .getValue() == null) {
                        $parcel.writeInt(-1);
                    } else {
                        // Writes 1 as a non-null marker and then the value as 1 or 0, giving two
                        // ints per non-null value and one int for null.
                        $parcel.writeInt(1);
                        $parcel.writeInt(entry .getValue()?1 :0);
                    }
                }
            }
            // title comes from FilterSection and is written last, matching read.
            $parcel.writeInt(filterSectionActivityLists.title);
        }
    }

    @SuppressWarnings("unchecked")
    public com.dalvino.parkguide.model.filters.FilterSectionActivityLists getParcel() {
        return wrapped;
    }

    public final static Creator<FilterSectionActivityLists$$Parcelable> CREATOR = new Creator<FilterSectionActivityLists$$Parcelable>() {


        @SuppressWarnings("unchecked")
        public FilterSectionActivityLists$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new identity map per parcel keeps ids from one parcel from matching objects of
            // another.
            return new FilterSectionActivityLists$$Parcelable(FilterSectionActivityLists$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public FilterSectionActivityLists$$Parcelable[] newArray(int size) {
            return new FilterSectionActivityLists$$Parcelable[size];
        }

    };

}
