/*
 * Passes a LooseArticlePolicy through a Parcel with Parceler, writing its four strings after an
 * identity key. writeToParcel and the CREATOR each open a new IdentityCollection. The static write
 * and read can also be called by other wrappers with a shared collection, so a policy object
 * referenced twice is written and rebuilt once.
 */
package com.dalvino.parkguide.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LooseArticlePolicy$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.LooseArticlePolicy> {

  private com.dalvino.parkguide.model.LooseArticlePolicy looseArticlePolicy;

  public LooseArticlePolicy$$Parcelable(com.dalvino.parkguide.model.LooseArticlePolicy looseArticlePolicy) {
    this.looseArticlePolicy = looseArticlePolicy;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(looseArticlePolicy, parcel, flags, new org.parceler.IdentityCollection());
  }

  /**
   * The field order here is icon, description, id, title. read must keep the same order, or the
   * strings land in the wrong fields.
   */
  public static void write(com.dalvino.parkguide.model.LooseArticlePolicy policy, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
    int identity = identitySet.getKey(policy);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(policy));
      parcel.writeString(policy.icon);
      parcel.writeString(policy.description);
      parcel.writeString(policy.id);
      parcel.writeString(policy.title);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.LooseArticlePolicy getParcel() {
    return looseArticlePolicy;
  }

  public static final Parcelable.Creator<LooseArticlePolicy$$Parcelable> CREATOR = new Parcelable.Creator<LooseArticlePolicy$$Parcelable>() {
        @Override
        public LooseArticlePolicy$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new LooseArticlePolicy$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public LooseArticlePolicy$$Parcelable[] newArray(int size) {
          return new LooseArticlePolicy$$Parcelable[size];
        }
      };

  /**
   * A key that is already finished returns the earlier instance, and a reserved key throws
   * ParcelerRuntimeException because that object is still being read. Otherwise a new policy is
   * filled from the parcel.
   */
  public static com.dalvino.parkguide.model.LooseArticlePolicy read(android.os.Parcel parcel, org.parceler.IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.LooseArticlePolicy) identitySet.get(identity);
    }
    int key = identitySet.reserve();
    com.dalvino.parkguide.model.LooseArticlePolicy entity = new com.dalvino.parkguide.model.LooseArticlePolicy();
    identitySet.put(key, entity);
    // Null strings survive the trip as null and replace the field defaults; getBody copes with a
    // null description.
    entity.icon = parcel.readString();
    entity.description = parcel.readString();
    entity.id = parcel.readString();
    entity.title = parcel.readString();
    identitySet.put(identity, entity);
    return entity;
  }
}
