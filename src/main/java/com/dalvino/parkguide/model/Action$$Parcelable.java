/*
 * Parcels and unparcels Action objects with Parceler's IdentityCollection, so an Action reached
 * twice in one object graph is written once and afterwards referenced by its integer key. The
 * static write emits a key and then five fields in a fixed order, and the static read must consume
 * them in exactly that order. ActionObject$$Parcelable reuses this static pair to embed an Action
 * inside a larger parcel that shares the same identity map. The instance wrapper and CREATOR
 * connect this to Android's Parcelable contract.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Action$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.Action>
{

  private com.dalvino.parkguide.model.Action action;

  public Action$$Parcelable(com.dalvino.parkguide.model.Action action) {
    this.action = action;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh identity map, so back-reference keys only span a single
    // parcel.
    write(action, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dalvino.parkguide.model.Action action, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written. Any other value marks a repeat, and only
    // its key is written as a back-reference.
    int identity = identityMap.getKey(action);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(action));
      // The enum is stored by name, with null written as a null string. The field order here
      // (type, list id, activity id, action, url) must match read.
      Action.ActionType type = action.actionType;
      parcel.writeString(type == null ? null : type.name());
      parcel.writeString(action.actionTargetActivityList);
      parcel.writeString(action.actionTargetActivity);
      parcel.writeString(action.action);
      parcel.writeString(action.actionTargetUrl);
    }
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public com.dalvino.parkguide.model.Action getParcel() {
    return action;
  }

  public static final Parcelable.Creator<Action$$Parcelable> CREATOR = new Creator<Action$$Parcelable>() {
    @Override
    public com.dalvino.parkguide.model.Action$$Parcelable createFromParcel(Parcel parcel) {
      return new com.dalvino.parkguide.model.Action$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.dalvino.parkguide.model.Action$$Parcelable[] newArray(int size) {
      return new com.dalvino.parkguide.model.Action$$Parcelable[size];
    }
  };

  public static com.dalvino.parkguide.model.Action read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity is a back-reference. If that identity is still only reserved, its object is
    // still being built, so a loop is reported rather than returning a half-read instance.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.dalvino.parkguide.model.Action) identityMap.get(identity));
    } else {
      // The empty Action is registered under a freshly reserved key before any of its fields are
      // read.
      int key = identityMap.reserve();
      com.dalvino.parkguide.model.Action action = new com.dalvino.parkguide.model.Action();
      identityMap.put(key, action);
      String typeName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException if the stored name matches no ActionType
      // constant. actionType is restored directly rather than recomputed from action.
      action.actionType = (typeName == null ? null : Enum.valueOf(Action.ActionType.class, typeName));
      action.actionTargetActivityList = parcel.readString();
      action.actionTargetActivity = parcel.readString();
      action.action = parcel.readString();
      action.actionTargetUrl = parcel.readString();
      // Storing the object under the identity read from the parcel lets later back-references with
      // that number return this same instance.
      identityMap.put(identity, action);
      return action;
    }
  }
}
