/*
 * Lets Android pass an InfoMenuHeader through a Parcel, using Parceler's IdentityCollection so
 * repeated references are sent as a key only. writeToParcel and CREATOR each create a new
 * collection and call the static write and read. The layout is an identity int followed by the
 * text resource id.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class InfoMenuHeader$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.InfoMenuHeader>
{

  private com.dalvino.parkguide.model.InfoMenuHeader wrapped;

  public InfoMenuHeader$$Parcelable(com.dalvino.parkguide.model.InfoMenuHeader wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int nonParcelType) {
    write( wrapped, parcel, nonParcelType, new IdentityCollection());
  }

  @SuppressWarnings({
      "all",
      "unchecked"
  })
  public static void write(com.dalvino.parkguide.model.InfoMenuHeader object, Parcel parcel, int nonParcelType, IdentityCollection identity$Collection) {
    // Any key other than -1 means this header was already written in this pass, so only that key
    // is emitted.
    int identity=identity$Collection.getKey(object);
    if(identity!=-1) {
      parcel.writeInt(identity);
      return;
    }

    // The key must precede the field so read can register the instance before filling it.
    identity=identity$Collection.put(object);
    parcel.writeInt(identity);
    parcel.writeInt(object.text);

  }

  @Override
  public com.dalvino.parkguide.model.InfoMenuHeader getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<InfoMenuHeader$$Parcelable> CREATOR = new Parcelable.Creator<InfoMenuHeader$$Parcelable>() {

    @Override
    public com.dalvino.parkguide.model.InfoMenuHeader$$Parcelable createFromParcel(Parcel parcel) {
      return new InfoMenuHeader$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public com.dalvino.parkguide.model.InfoMenuHeader$$Parcelable[] newArray(int size) {
      return new com.dalvino.parkguide.model.InfoMenuHeader$$Parcelable[size];
    }

  };


  @SuppressWarnings({
      "all",
      "unchecked"
  })
  public static com.dalvino.parkguide.model.InfoMenuHeader read(Parcel parcel, IdentityCollection identity$Collection) {
    com.dalvino.parkguide.model.InfoMenuHeader instance;

        int identity=parcel.readInt();
        // A known key returns the instance already read. If that key is reserved, the instance is
        // still unfinished, and reading stops with an exception.
        if(identity$Collection.containsKey(identity)) {
          if(identity$Collection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          }

          return identity$Collection.get(identity);
        }

        // The slot is reserved before the field is read, which is what the loop check above
        // detects.
        int reservedKey=identity$Collection.reserve();

        instance = new com.dalvino.parkguide.model.InfoMenuHeader();
          identity$Collection.put(reservedKey,instance);
          instance.text = parcel.readInt();
      // Makes the finished header available under the parcel's key for later back-references.
      identity$Collection.put(identity,instance);

    return instance;
  }

}
