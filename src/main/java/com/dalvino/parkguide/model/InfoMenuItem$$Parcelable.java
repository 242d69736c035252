/*
 * Wraps an InfoMenuItem so Android can pass it through a Parcel, using the Parceler library's
 * identity bookkeeping. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read. Nested wrappers such as WebViewConfig$$Parcelable share
 * that collection, so an instance that appears twice is written once and read back as one object.
 * read must consume the fields in exactly the order write produced them.
 */
package com.dalvino.parkguide.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InfoMenuItem$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.InfoMenuItem> {

  private com.dalvino.parkguide.model.InfoMenuItem infoMenuItem;

  public InfoMenuItem$$Parcelable(com.dalvino.parkguide.model.InfoMenuItem infoMenuItem) {
    this.infoMenuItem = infoMenuItem;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(infoMenuItem, parcel, flags, new org.parceler.IdentityCollection());
  }

  /**
   * On the first sight of the item in this pass, writes a new key followed by every field. On any
   * later sight it writes only the existing key, so a repeated object costs a single int.
   */
  public static void write(com.dalvino.parkguide.model.InfoMenuItem item, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
    int identity = identitySet.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(item));
      parcel.writeInt(item.number);
      // The boolean travels as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(item.isSwitch ? 1 : 0);
      parcel.writeInt(item.subtitle);
      parcel.writeInt(item.icon);
      // The enum travels by its constant name, with null written as a null string. read maps the
      // name back with Enum.valueOf, which throws IllegalArgumentException for a name that matches
      // no constant.
      parcel.writeString(item.action == null ? null : item.action.name());
      parcel.writeInt(item.title);
      WebViewConfig$$Parcelable.write(item.webviewConfig, parcel, flags, identitySet);
      parcel.writeInt(item.url);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.InfoMenuItem getParcel() {
    return infoMenuItem;
  }

  public static final Parcelable.Creator<InfoMenuItem$$Parcelable> CREATOR = new Parcelable.Creator<InfoMenuItem$$Parcelable>() {
        @Override
        public InfoMenuItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new InfoMenuItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public InfoMenuItem$$Parcelable[] newArray(int size) {
          return new InfoMenuItem$$Parcelable[size];
        }
      };

  /**
   * Reads the key first. A known, finished key returns the shared instance. A reserved key means
   * the object is still being built further up this read, so reading stops with an exception.
   */
  public static com.dalvino.parkguide.model.InfoMenuItem read(android.os.Parcel parcel, org.parceler.IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.InfoMenuItem) identitySet.get(identity);
    }
    // A slot is reserved and bound to the new entity before its fields are read, because nested
    // reads share the same IdentityCollection while this item is still incomplete.
    int key = identitySet.reserve();
    com.dalvino.parkguide.model.InfoMenuItem entity = new com.dalvino.parkguide.model.InfoMenuItem();
    identitySet.put(key, entity);
    entity.number = parcel.readInt();
    entity.isSwitch = parcel.readInt() == 1;
    entity.subtitle = parcel.readInt();
    entity.icon = parcel.readInt();
    String str = parcel.readString();
    entity.action = str == null ? null : (com.dalvino.parkguide.model.InfoMenuItem.InfoMenuItemAction) Enum.valueOf(com.dalvino.parkguide.model.InfoMenuItem.InfoMenuItemAction.class, str);
    entity.title = parcel.readInt();
    entity.webviewConfig = WebViewConfig$$Parcelable.read(parcel, identitySet);
    entity.url = parcel.readInt();
    // Registers the finished entity under the key read from the parcel, so later references to
    // that key in the same pass resolve to this object.
    identitySet.put(identity, entity);
    return entity;
  }
}
