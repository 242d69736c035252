/*
 * Converts an HFEActivity to and from an Android Parcel with the Parceler runtime. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection. They pass it through the static write and
 * read methods, which hand nested objects to the matching $$Parcelable helpers with that same
 * collection. An instance reached twice is therefore written once and afterwards referenced only
 * by its integer key. The parcel carries no field names, so read must consume values in exactly
 * the order write produces them.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one HFEActivity so it can be put into a Bundle or Intent; getParcel hands back the wrapped
 * instance after it has been rebuilt.
 */
public class HFEActivity$$Parcelable implements Parcelable, ParcelWrapper<HFEActivity> {

	private HFEActivity hfeActivity;

	public HFEActivity$$Parcelable(HFEActivity activity) {
		hfeActivity = activity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		write(hfeActivity, out, flags, new IdentityCollection());
	}

	/**
	 * The identity key always comes first. A key already in identityMap means this instance was
	 * written earlier into the same parcel, so only that key is emitted and the reader resolves it
	 * to the shared object. Otherwise a new key is registered before any field is written, so a
	 * nested object that points back to this activity takes the first branch instead of recursing.
	 */
	public static void write(HFEActivity activity, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(activity);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			int newIdentity = identityMap.put(activity);
			parcel.writeInt(newIdentity);
			parcel.writeString(activity.longDescription);
			// A null list is written as size -1 so the reader restores null rather than an empty
			// list; an empty list writes just 0 and no elements.
			if (activity.diningCategories == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(activity.diningCategories.size());
				for (TitleAndIcon titleAndIcon : activity.diningCategories) {
					TitleAndIcon$$Parcelable.write(titleAndIcon, parcel, flags, identityMap);
				}
			}
			parcel.writeString(activity.appVideoUrl);
			parcel.writeString(activity.poiCardDescription);
			parcel.writeString(activity.fastPassLinkText);
			HeightRequirement$$Parcelable.write(activity.heightRequirement, parcel, flags, identityMap);
			// Booleans go out as 1 or 0; read treats only 1 as true.
			parcel.writeInt(activity.appMapDoNotShow ? 1 : 0);
			parcel.writeInt(activity.showAlertInterval);
			parcel.writeString(activity.title);
			if (activity.type == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(activity.type.size());
				for (String string : activity.type) {
					parcel.writeString(string);
				}
			}
			parcel.writeString(activity.fastPassLinkUrl);
			parcel.writeString(activity.duration);
			parcel.writeString(activity.latitudeForDirections);
			// cachedActivityList is private, so InjectionUtil reads it reflectively by its name;
			// renaming that field in HFEActivity breaks this lookup at runtime.
			ActivityList$$Parcelable.write(InjectionUtil.getField(ActivityList.class, HFEActivity.class, activity, "cachedActivityList"), parcel, flags, identityMap);
			parcel.writeString(activity.appVideoThumbnail);
			parcel.writeString(activity.thumbnailImageUrl);
			if (activity.dietaryRestrictions == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(activity.dietaryRestrictions.size());
				for (DietaryOption dietaryOption : activity.dietaryRestrictions) {
					DietaryOption$$Parcelable.write(dietaryOption, parcel, flags, identityMap);
				}
			}
			parcel.writeInt(activity.isFestival ? 1 : 0);
			parcel.writeString(activity.showAlertDisclaimer);
			parcel.writeString(activity.appImage);
			parcel.writeString(activity.legacyId);
			if (activity.links == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(activity.links.size());
				for (LinkAction linkAction : activity.links) {
					LinkAction$$Parcelable.write(linkAction, parcel, flags, identityMap);
				}
			}
			parcel.writeString(activity.id);
			if (activity.looseArticlesPolicies == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(activity.looseArticlesPolicies.size());
				for (LooseArticlePolicy looseArticlePolicy : activity.looseArticlesPolicies) {
					LooseArticlePolicy$$Parcelable.write(looseArticlePolicy, parcel, flags, identityMap);
				}
			}
			parcel.writeString(activity.longitudeForDirections);
			parcel.writeString(activity.rideWaitTimeAlertDescription);
			// Calendar values go through Java serialization, and a null date round-trips as null.
			parcel.writeSerializable(activity.seasonalStartDate);
			parcel.writeString(activity.fastPassLinkIcon);
			parcel.writeString(activity.showAlertDescription);
			parcel.writeInt(activity.rideWaitTimeAlertInterval);
			parcel.writeSerializable(activity.seasonalEndDate);
			parcel.writeString(activity.rideWaitTimeRideId);
			ActivityLocation$$Parcelable.write(activity.location, parcel, flags, identityMap);
			parcel.writeString(activity.activityListId);
		}
	}

	@Override
	public HFEActivity getParcel() {
		return hfeActivity;
	}

	/**
	 * Android calls this to rebuild the wrapper; each top-level read gets its own empty
	 * IdentityCollection, matching writeToParcel.
	 */
	public static final Parcelable.Creator<HFEActivity$$Parcelable> CREATOR = new Parcelable.Creator<HFEActivity$$Parcelable>() {

		@Override
		public HFEActivity$$Parcelable createFromParcel(Parcel parcel) {
			return new HFEActivity$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public HFEActivity$$Parcelable[] newArray(int size) {
			return new HFEActivity$$Parcelable[size];
		}
	};

	/**
	 * Mirrors write field by field and consumes the parcel in the same order.
	 */
	public static HFEActivity read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A key already present means that instance was read before, so the shared object is
		// returned. A key that is still only reserved means its construction has not finished,
		// which is reported as an instance loop with ParcelerRuntimeException.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((HFEActivity) identityMap.get(identity));
		}
		// The empty instance is registered under a reserved slot before its fields are read, so
		// nested objects that refer back to it resolve to this same object.
		int reservedIdentity = identityMap.reserve();
		HFEActivity activity = new HFEActivity();
		identityMap.put(reservedIdentity, activity);
		activity.longDescription = parcel.readString();
		int diningCategoriesSize = parcel.readInt();
		List<TitleAndIcon> diningCategories;
		// Any negative size, as written for a null list, yields null instead of an empty list.
		if (diningCategoriesSize < 0) {
			diningCategories = null;
		} else {
			diningCategories = new ArrayList<TitleAndIcon>(diningCategoriesSize);
			for (int i = 0; i < diningCategoriesSize; i++) {
				TitleAndIcon titleAndIcon = TitleAndIcon$$Parcelable.read(parcel, identityMap);
				diningCategories.add(titleAndIcon);
			}
		}
		activity.diningCategories = diningCategories;
		activity.appVideoUrl = parcel.readString();
		activity.poiCardDescription = parcel.readString();
		activity.fastPassLinkText = parcel.readString();
		activity.heightRequirement = HeightRequirement$$Parcelable.read(parcel, identityMap);
		activity.appMapDoNotShow = parcel.readInt() == 1;
		activity.showAlertInterval = parcel.readInt();
		activity.title = parcel.readString();
		int typeSize = parcel.readInt();
		ArrayList<String> types;
		if (typeSize < 0) {
			types = null;
		} else {
			types = new ArrayList<String>(typeSize);
			for (int i = 0; i < typeSize; i++) {
				String string = parcel.readString();
				types.add(string);
			}
		}
		activity.type = types;
		activity.fastPassLinkUrl = parcel.readString();
		activity.duration = parcel.readString();
		activity.latitudeForDirections = parcel.readString();
		InjectionUtil.setField(HFEActivity.class, activity, "cachedActivityList", ActivityList$$Parcelable.read(parcel, identityMap));
		activity.appVideoThumbnail = parcel.readString();
		activity.thumbnailImageUrl = parcel.readString();
		int dietaryRestrictionsSize = parcel.readInt();
		List<DietaryOption> dietaryRestrictions;
		if (dietaryRestrictionsSize < 0) {
			dietaryRestrictions = null;
		} else {
			dietaryRestrictions = new ArrayList<DietaryOption>(dietaryRestrictionsSize);
			for (int i = 0; i < dietaryRestrictionsSize; i++) {
				DietaryOption dietaryOption = DietaryOption$$Parcelable.read(parcel, identityMap);
				dietaryRestrictions.add(dietaryOption);
			}
		}
		activity.dietaryRestrictions = dietaryRestrictions;
		activity.isFestival = parcel.readInt() == 1;
		activity.showAlertDisclaimer = parcel.readString();
		activity.appImage = parcel.readString();
		activity.legacyId = parcel.readString();
		int linksSize = parcel.readInt();
		List<LinkAction> links;
		if (linksSize < 0) {
			links = null;
		} else {
			links = new ArrayList<LinkAction>(linksSize);
			for (int i = 0; i < linksSize; i++) {
				LinkAction linkAction = LinkAction$$Parcelable.read(parcel, identityMap);
				links.add(linkAction);
			}
		}
		activity.links = links;
		activity.id = parcel.readString();
		int policiesSize = parcel.readInt();
		List<LooseArticlePolicy> policies;
		if (policiesSize < 0) {
			policies = null;
		} else {
			policies = new ArrayList<LooseArticlePolicy>(policiesSize);
			for (int i = 0; i < policiesSize; i++) {
				LooseArticlePolicy looseArticlePolicy = LooseArticlePolicy$$Parcelable.read(parcel, identityMap);
				policies.add(looseArticlePolicy);
			}
		}
		activity.looseArticlesPolicies = policies;
		activity.longitudeForDirections = parcel.readString();
		activity.rideWaitTimeAlertDescription = parcel.readString();
		activity.seasonalStartDate = (Calendar) parcel.readSerializable();
		activity.fastPassLinkIcon = parcel.readString();
		activity.showAlertDescription = parcel.readString();
		activity.rideWaitTimeAlertInterval = parcel.readInt();
		activity.seasonalEndDate = (Calendar) parcel.readSerializable();
		activity.rideWaitTimeRideId = parcel.readString();
		activity.location = ActivityLocation$$Parcelable.read(parcel, identityMap);
		activity.activityListId = parcel.readString();
		// Records the finished instance under the key read at the start before returning it.
		identityMap.put(identity, activity);
		return activity;
	}
}
