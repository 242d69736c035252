/*
 * Wraps a WaitTime so it can travel in an Android Parcel through Parceler's wrapper protocol.
 * writeToParcel starts a fresh IdentityCollection and calls the static write. For an instance
 * already written in this pass, write emits only its id; otherwise it emits the new id followed by
 * each of the twelve fields in a fixed order. read consumes exactly that order to rebuild the
 * object. The two private list fields are reached through InjectionUtil reflection instead of
 * direct access. Any change to one side needs the matching change to the other.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class WaitTime$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.WaitTime> {

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel hands it back.
     */
    private com.dalvino.parkguide.model.WaitTime waitTime;

    public WaitTime$$Parcelable(com.dalvino.parkguide.model.WaitTime waitTime) {
      this.waitTime = waitTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write means back-references are only shared
        // within this one parcel write.
        com.dalvino.parkguide.model.WaitTime$$Parcelable.write(waitTime, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dalvino.parkguide.model.WaitTime waitTime, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; otherwise its earlier id
        // is written alone, and the reader resolves it from its own map.
        int identity = identityMap.getKey(waitTime);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new id. That id goes before the field
            // data so read can tell a fresh object from a back-reference.
            parcel.writeInt(identityMap.put(waitTime));
            parcel.writeString(waitTime.operationStatus);
            parcel.writeString(waitTime.foodServiceName);
            // A null list is encoded as a length of -1, distinct from an empty list's 0; read
            // restores null on any negative count.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.Long>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTime") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.Long>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTime").size());
                for (java.lang.Long element : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.Long>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTime")) {
                        // Each element carries its own marker because the boxed Long may be null:
                        // -1 for null, or 1 followed by the value. Example: the list [5, null] is
                        // written as 2, 1, 5, -1.
                        if (element == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeLong(element);
                        }
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTimeDisplay") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTimeDisplay").size());
                // No per-element marker is needed here because writeString carries a null string
                // itself.
                for (String string : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<java.lang.String>>(), com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTimeDisplay")) {
                        parcel.writeString(string);
                }
            }
            parcel.writeString(waitTime.waitTimeDisplay);
            parcel.writeInt(waitTime.foodServiceId);
            parcel.writeString(waitTime.name);
            parcel.writeInt(waitTime.id);
            parcel.writeInt(waitTime.rideId);
            // The boxed field is read directly, not through getWaitTime, which would turn null
            // into -1. It uses the same -1 / 1 marker so null survives the round trip.
            if (waitTime.waitTime == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(waitTime.waitTime);
            }
            parcel.writeString(waitTime.rideName);
            parcel.writeLong(waitTime.waitTimeDate);
        }
    }

    @Override
    public com.dalvino.parkguide.model.WaitTime getParcel() {
      return waitTime;
    }

    @Override
    public int describeContents() {
      // No file descriptors or other special objects are carried, so no content flags are
      // reported.
      return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild the wrapper; each createFromParcel starts its
     * own IdentityCollection, mirroring writeToParcel.
     */
    public static final Parcelable.Creator<com.dalvino.parkguide.model.WaitTime$$Parcelable> CREATOR = new Parcelable.Creator<com.dalvino.parkguide.model.WaitTime$$Parcelable>() {

        @Override
        public com.dalvino.parkguide.model.WaitTime$$Parcelable createFromParcel(Parcel parcel) {
            return new com.dalvino.parkguide.model.WaitTime$$Parcelable(com.dalvino.parkguide.model.WaitTime$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.dalvino.parkguide.model.WaitTime$$Parcelable[] newArray(int size) {
            return new com.dalvino.parkguide.model.WaitTime$$Parcelable[size];
        }
    };

    public static com.dalvino.parkguide.model.WaitTime read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the id written by write; if the map already holds it, this is a
        // back-reference and no field data follows.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id with no finished object means the instance is referenced while still
            // under construction, which read cannot resolve, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dalvino.parkguide.model.WaitTime) identityMap.get(identity);
        }
        // Registering the new instance before any field is read lets a later reference to the same
        // id in this read resolve to it.
        int reservation = identityMap.reserve();
        com.dalvino.parkguide.model.WaitTime waitTime;
        waitTime = new com.dalvino.parkguide.model.WaitTime();
        identityMap.put(reservation, waitTime);
        waitTime.operationStatus = parcel.readString();
        waitTime.foodServiceName = parcel.readString();
        // A negative count means the list was null when written; otherwise the count sizes the
        // ArrayList and drives the loop.
        int scheduleCount = parcel.readInt();
        ArrayList<java.lang.Long> scheduleList;
        if (scheduleCount < 0) {
            scheduleList = null;
        } else {
            scheduleList = new ArrayList<java.lang.Long>(scheduleCount);
            for (int i = 0;i < scheduleCount; i++) {
            // Per-element marker: negative means null, otherwise a long follows.
            int nextInt = parcel.readInt();
                java.lang.Long value;
                if (nextInt < 0) {
                    value = null;
                } else {
                    value = parcel.readLong();
                }
                scheduleList.add(value);
            }
        }
        // setField writes the private list directly and bypasses setScheduleDateTimeDisplay, so
        // the times come back exactly as written rather than being re-parsed from the display
        // strings.
        InjectionUtil.setField(com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTime", scheduleList);
        int displayCount = parcel.readInt();
        ArrayList<java.lang.String> displayList;
        if (displayCount < 0) {
            displayList = null;
        } else {
            displayList = new ArrayList<java.lang.String>(displayCount);
            for (int i = 0;i < displayCount; i++) {
                displayList.add(parcel.readString());
            }
        }
        // This also goes through setField, so restoring the display strings does not rebuild
        // scheduleDateTime.
        InjectionUtil.setField(com.dalvino.parkguide.model.WaitTime.class, waitTime, "scheduleDateTimeDisplay", displayList);
        waitTime.waitTimeDisplay = parcel.readString();
        waitTime.foodServiceId = parcel.readInt();
        waitTime.name = parcel.readString();
        // Fields are assigned directly, so id keeps its own written value. setFoodServiceId and
        // setRideId, which both overwrite id, are not run.
        waitTime.id = parcel.readInt();
        waitTime.rideId = parcel.readInt();
        int waitTimeFlag = parcel.readInt();
        java.lang.Integer waitTimeValue = null;
        // A flag of -1 leaves waitTime null; any non-negative flag means an int follows.
        if (waitTimeFlag >= 0) {
            waitTimeValue = parcel.readInt();
        }
        waitTime.waitTime = waitTimeValue;
        waitTime.rideName = parcel.readString();
        waitTime.waitTimeDate = parcel.readLong();
        // Recorded under the id from the stream so back-references later in the same read return
        // this object.
        identityMap.put(identity, waitTime);
        return waitTime;
    }
}
