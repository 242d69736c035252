/*
 * Wraps a TitleAndIcon so it can travel through an Android Parcel, writing and reading its three
 * string fields with Parceler's identity tracking. write records each object in an
 * IdentityCollection and emits only its key when the same instance appears again. read mirrors
 * this and reuses an already read instance for a repeated key. The field order icon, id, title
 * must stay the same in write and read.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TitleAndIcon$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.TitleAndIcon> {

  private com.dalvino.parkguide.model.TitleAndIcon titleAndIcon;

  public TitleAndIcon$$Parcelable(com.dalvino.parkguide.model.TitleAndIcon titleAndIcon) {
    this.titleAndIcon = titleAndIcon;
  }

  @Override
  public com.dalvino.parkguide.model.TitleAndIcon getParcel() {
    return titleAndIcon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(titleAndIcon, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dalvino.parkguide.model.TitleAndIcon titleAndIcon, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key of -1 means the instance is new, so a fresh key is written followed by the fields;
    // otherwise only the existing key is written.
    int identity = identityMap.getKey(titleAndIcon);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(titleAndIcon));
      parcel.writeString(titleAndIcon.icon);
      parcel.writeString(titleAndIcon.id);
      parcel.writeString(titleAndIcon.title);
    }
  }

  public static com.dalvino.parkguide.model.TitleAndIcon read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object is still being built, so reaching it again is a loop and
      // reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.TitleAndIcon) identityMap.get(identity);
    }
    com.dalvino.parkguide.model.TitleAndIcon titleAndIcon = new com.dalvino.parkguide.model.TitleAndIcon();
    // The new instance is stored under a reserved key before its fields are read. It is then
    // stored again under the key from the parcel so that later references to it resolve.
    int reservedKey = identityMap.reserve();
    identityMap.put(reservedKey, titleAndIcon);
    String icon = parcel.readString();
    titleAndIcon.icon = icon;
    String id = parcel.readString();
    titleAndIcon.id = id;
    String title = parcel.readString();
    titleAndIcon.title = title;
    identityMap.put(identity, titleAndIcon);
    return titleAndIcon;
  }

  public static final Parcelable.Creator<TitleAndIcon$$Parcelable> CREATOR = new Parcelable.Creator<TitleAndIcon$$Parcelable>() {
    @Override
    public TitleAndIcon$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read starts a fresh IdentityCollection, so identities are shared only
      // within one parcel.
      return new TitleAndIcon$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TitleAndIcon$$Parcelable[] newArray(int size) {
      return new TitleAndIcon$$Parcelable[size];
    }
  };
}
