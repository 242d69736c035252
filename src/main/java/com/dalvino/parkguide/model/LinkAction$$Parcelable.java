/*
 * Lets a LinkAction cross a Parcel using the Parceler library. Its own fields and the ones it
 * inherits are written as strings or through the ActionObject$ActionTargetObject and Action
 * wrappers. All of these share one IdentityCollection per write or read pass, so a repeated object
 * is written only once. read must consume values in exactly the order write produced them.
 */
package com.dalvino.parkguide.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LinkAction$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.LinkAction> {

  private com.dalvino.parkguide.model.LinkAction linkAction;

  public LinkAction$$Parcelable(com.dalvino.parkguide.model.LinkAction linkAction) {
    this.linkAction = linkAction;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(linkAction, parcel, flags, new org.parceler.IdentityCollection());
  }

  /**
   * On the first sight of the action in this pass, writes a new key, then linkText, id,
   * actionType, both target objects, actionTargetUrl and the nested action. On later sights it
   * writes only the existing key.
   */
  public static void write(com.dalvino.parkguide.model.LinkAction action, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identitySet) {
    int identity = identitySet.getKey(action);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(action));
      parcel.writeString(action.linkText);
      parcel.writeString(action.id);
      parcel.writeString(action.actionType);
      // Both target fields use the same wrapper. If they point at one object, the second write is
      // just its key, and read gives back one shared instance.
      ActionObject$ActionTargetObject$$Parcelable.write(action.actionTargetActivityList, parcel, flags, identitySet);
      ActionObject$ActionTargetObject$$Parcelable.write(action.actionTargetActivity, parcel, flags, identitySet);
      parcel.writeString(action.actionTargetUrl);
      Action$$Parcelable.write(action.action, parcel, flags, identitySet);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.LinkAction getParcel() {
    return linkAction;
  }

  public static final Parcelable.Creator<LinkAction$$Parcelable> CREATOR = new Parcelable.Creator<LinkAction$$Parcelable>() {
        @Override
        public LinkAction$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new LinkAction$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public LinkAction$$Parcelable[] newArray(int size) {
          return new LinkAction$$Parcelable[size];
        }
      };

  /**
   * Returns the instance already read for a known key, and throws if that key is still reserved.
   * Otherwise it creates a LinkAction through its no-arg constructor. The field defaults are then
   * overwritten by whatever the parcel holds, null included.
   */
  public static com.dalvino.parkguide.model.LinkAction read(android.os.Parcel parcel, org.parceler.IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.dalvino.parkguide.model.LinkAction) identitySet.get(identity);
    }
    int key = identitySet.reserve();
    com.dalvino.parkguide.model.LinkAction entity = new com.dalvino.parkguide.model.LinkAction();
    identitySet.put(key, entity);
    entity.linkText = parcel.readString();
    entity.id = parcel.readString();
    entity.actionType = parcel.readString();
    entity.actionTargetActivityList = ActionObject$ActionTargetObject$$Parcelable.read(parcel, identitySet);
    entity.actionTargetActivity = ActionObject$ActionTargetObject$$Parcelable.read(parcel, identitySet);
    entity.actionTargetUrl = parcel.readString();
    // The nested action is read last, matching its position in write.
    entity.action = Action$$Parcelable.read(parcel, identitySet);
    identitySet.put(identity, entity);
    return entity;
  }
}
