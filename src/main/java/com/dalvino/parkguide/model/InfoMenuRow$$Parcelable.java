/*
 * Carries an InfoMenuRow through a Parcel using Parceler's identity scheme. InfoMenuRow has no
 * fields, so write emits only an int key. read either rebuilds a fresh instance for a new key or
 * returns the instance already read for a known one. writeToParcel and the CREATOR each begin with
 * an empty IdentityCollection.
 */
package com.dalvino.parkguide.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InfoMenuRow$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.InfoMenuRow> {

  private com.dalvino.parkguide.model.InfoMenuRow infoMenuRow;

  public InfoMenuRow$$Parcelable(com.dalvino.parkguide.model.InfoMenuRow infoMenuRow) {
    this.infoMenuRow = infoMenuRow;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(infoMenuRow, parcel, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes only the int key: a new key the first time this row is seen in the pass, and the
   * existing key afterwards.
   */
  public static void write(com.dalvino.parkguide.model.InfoMenuRow row, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
    int identity = identitySet.getKey(row);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(row));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.InfoMenuRow getParcel() {
    return infoMenuRow;
  }

  public static final Parcelable.Creator<InfoMenuRow$$Parcelable> CREATOR = new Parcelable.Creator<InfoMenuRow$$Parcelable>() {
        @Override
        public InfoMenuRow$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new InfoMenuRow$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public InfoMenuRow$$Parcelable[] newArray(int size) {
          return new InfoMenuRow$$Parcelable[size];
        }
      };

  /**
   * Throws ParcelerRuntimeException if the key is reserved, which means the row is still being
   * built higher up in the same read.
   */
  public static com.dalvino.parkguide.model.InfoMenuRow read(android.os.Parcel parcel, org.parceler.IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.InfoMenuRow) identitySet.get(identity);
    }
    int key = identitySet.reserve();
    // The new instance is a plain InfoMenuRow, and nothing further is read for it.
    com.dalvino.parkguide.model.InfoMenuRow entity = new com.dalvino.parkguide.model.InfoMenuRow();
    identitySet.put(key, entity);
    // Maps the parcel's key to the entity so later repeats in this pass return it.
    identitySet.put(identity, entity);
    return entity;
  }
}
