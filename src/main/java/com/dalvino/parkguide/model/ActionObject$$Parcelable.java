/*
 * Parcels ActionObject graphs by writing the type string, the two target objects, the URL and the
 * nested Action in one fixed order, then reading them back in that same order. The targets and the
 * Action are passed to their own static write and read methods together with the shared
 * IdentityCollection. As a result, an object met twice, such as one target used as both list and
 * activity, is stored once and restored as a single instance. CREATOR and the wrapper methods
 * connect this to Android's Parcelable API.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionObject$$Parcelable
    implements Parcelable, ParcelWrapper<ActionObject>
{

  private ActionObject actionObject;

  public ActionObject$$Parcelable(ActionObject actionObject) {
    this.actionObject = actionObject;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map for each top-level write keeps back-reference keys local to this
    // parcel.
    write(actionObject, parcel, flags, new IdentityCollection());
  }

  public static void write(ActionObject actionObject, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an object not yet written; a repeated object is encoded as just its key.
    int identity = identityMap.getKey(actionObject);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(actionObject));
      parcel.writeString(actionObject.actionType);
      // The nested writes share identityMap, so keys stay unique across the whole ActionObject
      // graph.
      ActionObject$ActionTargetObject$$Parcelable.write(actionObject.actionTargetActivityList, parcel, flags, identityMap);
      ActionObject$ActionTargetObject$$Parcelable.write(actionObject.actionTargetActivity, parcel, flags, identityMap);
      parcel.writeString(actionObject.actionTargetUrl);
      Action$$Parcelable.write(actionObject.action, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActionObject getParcel() {
    return actionObject;
  }

  public static final Parcelable.Creator<ActionObject$$Parcelable> CREATOR = new Creator<ActionObject$$Parcelable>() {
    @Override
    public ActionObject$$Parcelable createFromParcel(Parcel parcel) {
      return new ActionObject$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ActionObject$$Parcelable[] newArray(int size) {
      return new ActionObject$$Parcelable[size];
    }
  };

  public static ActionObject read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity is a back-reference. If that identity is still only reserved, its object is
    // mid-construction, and this is reported as a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ActionObject) identityMap.get(identity));
    } else {
      // The empty ActionObject is registered under a freshly reserved key before the nested reads
      // that follow use the same map.
      int key = identityMap.reserve();
      ActionObject actionObject = new ActionObject();
      identityMap.put(key, actionObject);
      // Fields are assigned directly, bypassing the setters, so updateAction never runs and the
      // Action read below is kept exactly as written.
      actionObject.actionType = parcel.readString();
      ActionObject.ActionTargetObject targetActivityList;
      targetActivityList = ActionObject$ActionTargetObject$$Parcelable.read(parcel, identityMap);
      actionObject.actionTargetActivityList = targetActivityList;
      ActionObject.ActionTargetObject targetActivity;
      targetActivity = ActionObject$ActionTargetObject$$Parcelable.read(parcel, identityMap);
      actionObject.actionTargetActivity = targetActivity;
      actionObject.actionTargetUrl = parcel.readString();
      Action action;
      // Action$$Parcelable restores actionType from its stored name, so the nested Action comes
      // back with its type intact.
      action = Action$$Parcelable.read(parcel, identityMap);
      actionObject.action = action;
      // Storing the object under the identity read from the parcel lets later back-references with
      // that number resolve to this instance.
      identityMap.put(identity, actionObject);
      return actionObject;
    }
  }
}
