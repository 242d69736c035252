/*
 * Lets Android pass an InfoMenuGroup through a Parcel, with Parceler's IdentityCollection
 * recording each object once per pass. writeToParcel and CREATOR start a fresh collection and
 * delegate to the static write and read. The layout is an identity int followed by the title
 * resource id.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class InfoMenuGroup$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.InfoMenuGroup>
{

  private com.dalvino.parkguide.model.InfoMenuGroup wrapped;

  public InfoMenuGroup$$Parcelable(com.dalvino.parkguide.model.InfoMenuGroup wrapped) {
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
  public static void write(com.dalvino.parkguide.model.InfoMenuGroup object, Parcel parcel, int nonParcelType, IdentityCollection identity$Collection) {
    // -1 marks an object not yet written. Any other key means it was already sent, so only the key
    // is written.
    int identity=identity$Collection.getKey(object);
    if(identity!=-1) {
      parcel.writeInt(identity);
      return;
    }

    identity=identity$Collection.put(object);
    parcel.writeInt(identity);
    // Only title is written. Nothing else from the object is written here, so a reader gets a
    // group with just its title set.
    parcel.writeInt(object.title);

  }

  @Override
  public com.dalvino.parkguide.model.InfoMenuGroup getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<InfoMenuGroup$$Parcelable> CREATOR = new Parcelable.Creator<InfoMenuGroup$$Parcelable>() {

    @Override
    public com.dalvino.parkguide.model.InfoMenuGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new InfoMenuGroup$$Parcelable( read(parcel, new IdentityCollection()) );
    }

    @Override
    public com.dalvino.parkguide.model.InfoMenuGroup$$Parcelable[] newArray(int size) {
      return new com.dalvino.parkguide.model.InfoMenuGroup$$Parcelable[size];
    }

  };


  @SuppressWarnings({
      "all",
      "unchecked"
  })
  public static com.dalvino.parkguide.model.InfoMenuGroup read(Parcel parcel, IdentityCollection identity$Collection) {
    com.dalvino.parkguide.model.InfoMenuGroup instance;

        int identity=parcel.readInt();
        // A key seen before returns the earlier instance. If that key is still reserved, its
        // construction is unfinished and reading fails with an exception.
        if(identity$Collection.containsKey(identity)) {
          if(identity$Collection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          }

          return identity$Collection.get(identity);
        }

        // The reserved slot flags this instance as in progress while its field is read.
        int reservedKey=identity$Collection.reserve();

        instance = new com.dalvino.parkguide.model.InfoMenuGroup();
          identity$Collection.put(reservedKey,instance);
          instance.title = parcel.readInt();
      // Registers the finished group under the key from the parcel.
      identity$Collection.put(identity,instance);

    return instance;
  }

}
