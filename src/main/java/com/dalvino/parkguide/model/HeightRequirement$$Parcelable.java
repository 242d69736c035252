/*
 * Lets Android pass a HeightRequirement through a Parcel, using Parceler's IdentityCollection so
 * each object's fields are written once per pass. writeToParcel and CREATOR each start a new
 * collection and call the static write and read. These two must keep the same layout: an identity
 * int, then minHeight, maxHeight and companionInfo.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class HeightRequirement$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.HeightRequirement>
{

  private com.dalvino.parkguide.model.HeightRequirement wrapped;

  public HeightRequirement$$Parcelable(com.dalvino.parkguide.model.HeightRequirement wrapped) {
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
  public static void write(com.dalvino.parkguide.model.HeightRequirement object, Parcel parcel, int nonParcelType, IdentityCollection identity$Collection) {
    // A result other than -1 means this object was already written, so only its key goes out.
    int identity=identity$Collection.getKey(object);
    if(identity!=-1) {
      parcel.writeInt(identity);
      return;
    }

    // The new key is written ahead of the fields so that read can register the instance under it.
    identity=identity$Collection.put(object);
    parcel.writeInt(identity);
    // The three strings go out in a fixed order that read mirrors; adding a field means changing
    // both methods at the same position.
    parcel.writeString(object.minHeight);
    parcel.writeString(object.maxHeight);
    parcel.writeString(object.companionInfo);

  }

  @Override
  public com.dalvino.parkguide.model.HeightRequirement getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<HeightRequirement$$Parcelable> CREATOR = new Parcelable.Creator<HeightRequirement$$Parcelable>() {

    @Override
    public com.dalvino.parkguide.model.HeightRequirement$$Parcelable createFromParcel(Parcel parcel) {
      return new HeightRequirement$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public com.dalvino.parkguide.model.HeightRequirement$$Parcelable[] newArray(int size) {
      return new com.dalvino.parkguide.model.HeightRequirement$$Parcelable[size];
    }

  };


  @SuppressWarnings({
      "all",
      "unchecked"
  })
  public static com.dalvino.parkguide.model.HeightRequirement read(Parcel parcel, IdentityCollection identity$Collection) {
    com.dalvino.parkguide.model.HeightRequirement instance;

        int identity=parcel.readInt();
        // A key seen before returns the earlier instance. A reserved key means that instance is
        // still under construction, which is treated as a loop and fails.
        if(identity$Collection.containsKey(identity)) {
          if(identity$Collection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          }

          return identity$Collection.get(identity);
        }

        // Reserving the slot before reading fields lets the loop check catch a nested reference to
        // this instance while it is being built.
        int reservedKey=identity$Collection.reserve();

        instance = new com.dalvino.parkguide.model.HeightRequirement();
          identity$Collection.put(reservedKey,instance);
          instance.minHeight = parcel.readString();
          instance.maxHeight = parcel.readString();
          instance.companionInfo = parcel.readString();
      // Stores the completed instance under the parcel's key for any later back-references.
      identity$Collection.put(identity,instance);

    return instance;
  }

}
