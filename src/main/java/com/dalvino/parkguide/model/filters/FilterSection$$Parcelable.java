/*
 * Packs a FilterSection into a Parcel and back, writing only its title. Each instance gets an
 * integer key in an identity map, so an instance met again is written as just its key and read
 * back as the same object. Reading reserves a slot before building the object, so a reference back
 * to an object still under construction is detected and rejected.
 */
package com.dalvino.parkguide.model.filters;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterSection$$Parcelable implements Parcelable, ParcelWrapper<FilterSection> {

  private FilterSection filterSection;

  public FilterSection$$Parcelable(FilterSection section) {
    filterSection = section;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(filterSection, parcel, flags, new IdentityCollection());
  }

  public static void write(FilterSection section, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(section);
    // Already written in this parcel: only the key goes out, with no fields.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(section));
      parcel.writeInt(section.title);
    }
  }

  @Override
  public int describeContents() {
    // The contents carry no file descriptors, so no flags are reported.
    return 0;
  }

  @Override
  public FilterSection getParcel() {
    return filterSection;
  }

  public static final Parcelable.Creator<FilterSection$$Parcelable> CREATOR = new Parcelable.Creator<FilterSection$$Parcelable>() {
    @Override
    public FilterSection$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel gets a fresh identity map, so keys never carry across parcels.
      return new FilterSection$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public FilterSection$$Parcelable[] newArray(int size) {
      return new FilterSection$$Parcelable[size];
    }
  };

  public static FilterSection read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key points either to an instance still being built, which throws, or to a finished
    // one, which is returned as a shared reference.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FilterSection) identityMap.get(identity);
    }
    // Reserving first marks the new instance as in progress while its fields are read. Afterwards
    // it is also registered under the key read from the parcel.
    int reservation = identityMap.reserve();
    FilterSection section = new FilterSection();
    identityMap.put(reservation, section);
    section.title = parcel.readInt();
    identityMap.put(identity, section);
    return section;
  }
}
