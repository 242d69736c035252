/*
 * Lets Android pass a DietaryOption through a Parcel by wrapping it, using Parceler's
 * IdentityCollection to track object identity. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and delegate to the static write and read. Both must agree on the layout: an
 * identity int, then icon, then title.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class DietaryOption$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.DietaryOption>
{

  /**
   * The model that writeToParcel serializes; getParcel returns this same reference.
   */
  private com.dalvino.parkguide.model.DietaryOption wrapped;

  public DietaryOption$$Parcelable(com.dalvino.parkguide.model.DietaryOption wrapped) {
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
  public static void write(com.dalvino.parkguide.model.DietaryOption object, Parcel parcel, int nonParcelType, IdentityCollection identity$Collection) {
    // getKey returns -1 for an object not yet recorded in this pass. Any other value means the
    // object was already written, so only its key is sent and its fields are not repeated.
    int identity=identity$Collection.getKey(object);
    if(identity!=-1) {
      parcel.writeInt(identity);
      return;
    }

    identity=identity$Collection.put(object);
    parcel.writeInt(identity);
    // Icon goes before title, and read consumes them in the same order; swapping either side would
    // swap the two strings.
    parcel.writeString(object.icon);
    parcel.writeString(object.title);

  }

  @Override
  public com.dalvino.parkguide.model.DietaryOption getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<DietaryOption$$Parcelable> CREATOR = new Parcelable.Creator<DietaryOption$$Parcelable>() {

    @Override
    public com.dalvino.parkguide.model.DietaryOption$$Parcelable createFromParcel(Parcel parcel) {
      return new DietaryOption$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public com.dalvino.parkguide.model.DietaryOption$$Parcelable[] newArray(int size) {
      return new com.dalvino.parkguide.model.DietaryOption$$Parcelable[size];
    }

  };


  @SuppressWarnings({
      "all",
      "unchecked"
  })
  public static com.dalvino.parkguide.model.DietaryOption read(Parcel parcel, IdentityCollection identity$Collection) {
    com.dalvino.parkguide.model.DietaryOption instance;

        int identity=parcel.readInt();
        // A known key is a back-reference to an instance already read in this pass. If that key is
        // still reserved, the instance is unfinished, so deserialization stops with an exception.
        if(identity$Collection.containsKey(identity)) {
          if(identity$Collection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          }

          return identity$Collection.get(identity);
        }

        // The slot is reserved before the fields are read, which marks this instance as in
        // progress for the loop check above.
        int reservedKey=identity$Collection.reserve();

        instance = new com.dalvino.parkguide.model.DietaryOption();
          identity$Collection.put(reservedKey,instance);
          instance.icon = parcel.readString();
          instance.title = parcel.readString();
      // Registers the finished instance under the key read from the parcel, so later references to
      // it return this object.
      identity$Collection.put(identity,instance);

    return instance;
  }

}
