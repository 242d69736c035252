/*
 * Parcels ActionObject.ActionTargetObject, whose only state is an id string. write records the
 * object in an IdentityCollection and emits either a back-reference key, or a new key followed by
 * the id. read reverses this and returns the same instance when a key repeats.
 * ActionObject$$Parcelable calls the static pair for both targets with its own shared identity
 * map.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionObject$ActionTargetObject$$Parcelable
    implements Parcelable, ParcelWrapper<ActionObject.ActionTargetObject>
{

  private ActionObject.ActionTargetObject actionTargetObject;

  public ActionObject$ActionTargetObject$$Parcelable(ActionObject.ActionTargetObject actionTargetObject) {
    this.actionTargetObject = actionTargetObject;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // When a target is parcelled on its own, a fresh identity map starts the key numbering over.
    write(actionTargetObject, parcel, flags, new IdentityCollection());
  }

  public static void write(ActionObject.ActionTargetObject actionTargetObject, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key other than -1 means this instance was already written in the current graph, so only
    // the key is written.
    int identity = identityMap.getKey(actionTargetObject);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(actionTargetObject));
      parcel.writeString(actionTargetObject.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActionObject.ActionTargetObject getParcel() {
    return actionTargetObject;
  }

  public static final Parcelable.Creator<ActionObject$ActionTargetObject$$Parcelable> CREATOR = new Creator<ActionObject$ActionTargetObject$$Parcelable>() {
    @Override
    public ActionObject$ActionTargetObject$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts with an empty identity map.
      return new ActionObject$ActionTargetObject$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ActionObject$ActionTargetObject$$Parcelable[] newArray(int size) {
      return new ActionObject$ActionTargetObject$$Parcelable[size];
    }
  };

  public static ActionObject.ActionTargetObject read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated key returns the instance already built, while a key that is still only reserved
    // is reported as a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ActionObject.ActionTargetObject) identityMap.get(identity));
    } else {
      int key = identityMap.reserve();
      ActionObject.ActionTargetObject actionTargetObject = new ActionObject.ActionTargetObject();
      // The object is registered under a reserved key before its id is read, the same way the
      // other readers do.
      identityMap.put(key, actionTargetObject);
      actionTargetObject.id = parcel.readString();
      // Storing the object under the key read from the parcel lets later back-references with that
      // key get this instance.
      identityMap.put(identity, actionTargetObject);
      return actionTargetObject;
    }
  }
}
