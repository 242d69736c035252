/*
 * Sends a MapLocation through a Parcel with Parceler, as an identity key followed by latitude and
 * longitude. The static write and read take an IdentityCollection so callers can share one across
 * nested objects. writeToParcel and the CREATOR each start with an empty collection.
 */
package com.dalvino.parkguide.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MapLocation$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.MapLocation> {

  private com.dalvino.parkguide.model.MapLocation mapLocation;

  public MapLocation$$Parcelable(com.dalvino.parkguide.model.MapLocation mapLocation) {
    this.mapLocation = mapLocation;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(mapLocation, parcel, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes the key alone if this location was already written in the pass. Otherwise it writes a
   * new key and both doubles, which Parcel stores exactly.
   */
  public static void write(com.dalvino.parkguide.model.MapLocation location, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
    int identity = identitySet.getKey(location);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(location));
      parcel.writeDouble(location.latitude);
      parcel.writeDouble(location.longitude);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.MapLocation getParcel() {
    return mapLocation;
  }

  public static final Parcelable.Creator<MapLocation$$Parcelable> CREATOR = new Parcelable.Creator<MapLocation$$Parcelable>() {
        @Override
        public MapLocation$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new MapLocation$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public MapLocation$$Parcelable[] newArray(int size) {
          return new MapLocation$$Parcelable[size];
        }
      };

  /**
   * Mirrors write: reads the key, then returns a known instance or throws on a reserved one.
   * Otherwise it reads latitude and then longitude into a new MapLocation.
   */
  public static com.dalvino.parkguide.model.MapLocation read(android.os.Parcel parcel, org.parceler.IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.MapLocation) identitySet.get(identity);
    }
    int key = identitySet.reserve();
    com.dalvino.parkguide.model.MapLocation entity = new com.dalvino.parkguide.model.MapLocation();
    identitySet.put(key, entity);
    entity.latitude = parcel.readDouble();
    entity.longitude = parcel.readDouble();
    // Maps the parcel's key to the entity so later repeats in the same pass return it.
    identitySet.put(identity, entity);
    return entity;
  }
}
