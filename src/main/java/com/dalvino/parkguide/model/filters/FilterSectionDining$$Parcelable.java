/*
 * Lets Android carry a FilterSectionDining through a Parcel by writing and reading its fields in
 * one fixed order, with Parceler's ParcelWrapper handing the wrapped object back. The static write
 * and read methods share an IdentityCollection, so an instance met a second time is stored as its
 * integer key only. Nested DietaryOption and ActivityList values go through their own wrappers
 * with that same map. CREATOR and writeToParcel each start a new map per parcel. The Parcel holds
 * no field names, so read must consume values in exactly the order write produced them.
 */
package com.dalvino.parkguide.model.filters;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FilterSectionDining$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.filters.FilterSectionDining> {

	/**
	 * The section returned by getParcel and serialized by writeToParcel.
	 */
	private com.dalvino.parkguide.model.filters.FilterSectionDining filterSectionDining;
	/**
	 * Android calls this to rebuild the wrapper; each parcel gets a fresh IdentityCollection, so
	 * identity keys only have meaning inside one parcel.
	 */
	public static final android.os.Parcelable.Creator<com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable>() {
		@Override
		public com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable[] newArray(int size) {
			// Array slots start null, as the Parcelable.Creator contract expects.
			return new com.dalvino.parkguide.model.filters.FilterSectionDining$$Parcelable[size];
		}
	};

	public FilterSectionDining$$Parcelable(com.dalvino.parkguide.model.filters.FilterSectionDining wrapped) {
		filterSectionDining = wrapped;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(filterSectionDining, parcel, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * getKey returns -1 for an instance not yet written; a known instance is written as its key
	 * alone, so shared or cyclic references cost one int and read maps them back to the same
	 * object.
	 */
	public static void write(com.dalvino.parkguide.model.filters.FilterSectionDining dining, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
		int identity = identityMap.getKey(dining);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put registers the instance and returns its new key, written first so read can file
			// the rebuilt object under the same key.
			parcel.writeInt(identityMap.put(dining));
			java.util.HashMap<java.lang.String, java.lang.Boolean> dietaryOptionsSelected = dining.dietaryOptionsSelected;
			// Every nullable collection is prefixed by its size, with -1 standing for null so read
			// can tell null apart from empty (size 0).
			if (dietaryOptionsSelected == null) {
				parcel.writeInt(-1);
			} else {
				// Map layout is the size, then per entry the key string, a presence int (-1 for a
				// null Boolean, 1 otherwise) and the value as 0 or 1; for example {"vegan"=true}
				// is written as 1, "vegan", 1, 1.
				parcel.writeInt(dietaryOptionsSelected.size());
				for (java.util.Map.Entry<java.lang.String, java.lang.Boolean> entry : dining.dietaryOptionsSelected.entrySet()) {
					parcel.writeString(entry.getKey());
					if (entry.getValue() == null) {
						parcel.writeInt(-1);
					} else {
						parcel.writeInt(1);
						parcel.writeInt(entry.getValue() ? 1 : 0);
					}
				}
			}
			if (dining.subTypesSelected == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dining.subTypesSelected.size());
				for (java.lang.String subType : dining.subTypesSelected) {
					parcel.writeString(subType);
				}
			}
			if (dining.dietaryOptions == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dining.dietaryOptions.size());
				for (com.dalvino.parkguide.model.DietaryOption dietaryOption : dining.dietaryOptions) {
					// Each option is written through its own wrapper with the shared map, so an
					// option already written earlier in this parcel becomes a back-reference.
					com.dalvino.parkguide.model.DietaryOption$$Parcelable.write(dietaryOption, parcel, flags, identityMap);
				}
			}
			if (dining.subTypes == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dining.subTypes.size());
				for (java.lang.String subType : dining.subTypes) {
					parcel.writeString(subType);
				}
			}
			if (dining.types == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dining.types.size());
				for (java.lang.String type : dining.types) {
					parcel.writeString(type);
				}
			}
			// showDay goes through Java serialization, so its runtime type must be Serializable.
			parcel.writeSerializable(dining.showDay);
			if (dining.possibleTypesCache == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dining.possibleTypesCache.size());
				for (java.lang.String type : dining.possibleTypesCache) {
					parcel.writeString(type);
				}
			}
			// The shared map means an ActivityList reached from several objects in one parcel is
			// written in full only once.
			com.dalvino.parkguide.model.ActivityList$$Parcelable.write(dining.activityList, parcel, flags, identityMap);
			parcel.writeInt(dining.on ? 1 : 0);
			parcel.writeInt(dining.title);
		}
	}

	@Override
	public com.dalvino.parkguide.model.filters.FilterSectionDining getParcel() {
		return filterSectionDining;
	}

	/**
	 * Reads the leading key. A key already in the map returns the existing instance, or throws if
	 * that key is only reserved, because the object would be needed while it is still being built.
	 * Otherwise a blank instance is registered in the map before any field is read, so nested
	 * back-references resolve to it.
	 */
	public static com.dalvino.parkguide.model.filters.FilterSectionDining read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return identityMap.get(identity);
		} else {
			int reservation = identityMap.reserve();
			// Uses the serialization constructor, which skips the activity scan of the other
			// constructor; every field below is then overwritten from the parcel.
			com.dalvino.parkguide.model.filters.FilterSectionDining dining = new com.dalvino.parkguide.model.filters.FilterSectionDining();
			identityMap.put(reservation, dining);
			java.util.HashMap<java.lang.String, java.lang.Boolean> dietaryOptionsSelected = null;
			int dietaryOptionsSelectedSize = parcel.readInt();
			// A negative size is write's null marker; a size of 0 yields an empty map.
			if (dietaryOptionsSelectedSize < 0) {
				dietaryOptionsSelected = null;
			} else {
				dietaryOptionsSelected = new java.util.HashMap<java.lang.String, java.lang.Boolean>(org.parceler.MapsUtil.initialHashMapCapacity(dietaryOptionsSelectedSize));
				for (int index = 0; index < dietaryOptionsSelectedSize; index++) {
					java.lang.Boolean value = null;
					java.lang.String key = parcel.readString();
					int valuePresent = parcel.readInt();
					// A negative presence int restores a null Boolean; otherwise the next int is
					// true only when it equals 1.
					if (valuePresent < 0) {
						value = null;
					} else {
						boolean flag = parcel.readInt() == 1;
						value = flag;
					}
					dietaryOptionsSelected.put(key, value);
				}
			}
			dining.dietaryOptionsSelected = dietaryOptionsSelected;
			int subTypesSelectedSize = parcel.readInt();
			java.util.ArrayList<java.lang.String> subTypesSelected = null;
			if (subTypesSelectedSize < 0) {
				subTypesSelected = null;
			} else {
				subTypesSelected = new java.util.ArrayList<java.lang.String>(subTypesSelectedSize);
				for (int index = 0; index < subTypesSelectedSize; index++) {
					java.lang.String subType = parcel.readString();
					subTypesSelected.add(subType);
				}
			}
			dining.subTypesSelected = subTypesSelected;
			int dietaryOptionsSize = parcel.readInt();
			java.util.ArrayList<com.dalvino.parkguide.model.DietaryOption> dietaryOptions = null;
			if (dietaryOptionsSize < 0) {
				dietaryOptions = null;
			} else {
				dietaryOptions = new java.util.ArrayList<com.dalvino.parkguide.model.DietaryOption>(dietaryOptionsSize);
				for (int index = 0; index < dietaryOptionsSize; index++) {
					// Options are read with the same map, so back-references resolve to instances
					// already built from this parcel.
					com.dalvino.parkguide.model.DietaryOption dietaryOption = com.dalvino.parkguide.model.DietaryOption$$Parcelable.read(parcel, identityMap);
					dietaryOptions.add(dietaryOption);
				}
			}
			dining.dietaryOptions = dietaryOptions;
			int subTypesSize = parcel.readInt();
			java.util.ArrayList<java.lang.String> subTypes = null;
			if (subTypesSize < 0) {
				subTypes = null;
			} else {
				subTypes = new java.util.ArrayList<java.lang.String>(subTypesSize);
				for (int index = 0; index < subTypesSize; index++) {
					java.lang.String subType = parcel.readString();
					subTypes.add(subType);
				}
			}
			dining.subTypes = subTypes;
			int typesSize = parcel.readInt();
			java.util.ArrayList<java.lang.String> types = null;
			if (typesSize < 0) {
				types = null;
			} else {
				types = new java.util.ArrayList<java.lang.String>(typesSize);
				for (int index = 0; index < typesSize; index++) {
					java.lang.String type = parcel.readString();
					types.add(type);
				}
			}
			dining.types = types;
			// The cast throws ClassCastException if the stored object is not a ShowDay.
			dining.showDay = (com.dalvino.parkguide.model.ShowDay) parcel.readSerializable();
			int possibleTypesCacheSize = parcel.readInt();
			java.util.ArrayList<java.lang.String> possibleTypesCache = null;
			if (possibleTypesCacheSize < 0) {
				possibleTypesCache = null;
			} else {
				possibleTypesCache = new java.util.ArrayList<java.lang.String>(possibleTypesCacheSize);
				for (int index = 0; index < possibleTypesCacheSize; index++) {
					java.lang.String type = parcel.readString();
					possibleTypesCache.add(type);
				}
			}
			dining.possibleTypesCache = possibleTypesCache;
			dining.activityList = com.dalvino.parkguide.model.ActivityList$$Parcelable.read(parcel, identityMap);
			// Any stored value other than 1 reads as false.
			dining.on = parcel.readInt() == 1;
			dining.title = parcel.readInt();
			// Files the finished object under the key read at the start, so later references to
			// that key return this instance.
			identityMap.put(identity, dining);
			return dining;
		}
	}
}
