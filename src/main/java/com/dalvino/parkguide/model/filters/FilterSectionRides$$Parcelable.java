/*
 * Carries a FilterSectionRides through an Android Parcel, writing its wait-time and ride-height
 * settings, then the inherited type settings, show day, cache, activity list, on flag and title.
 * write and read are static and pass one IdentityCollection down to the nested ActivityList
 * wrapper, so an instance seen twice in a parcel is stored once and then referenced by key.
 * writeToParcel and CREATOR each begin a new map, and read must take values in the same order
 * write put them.
 */
package com.dalvino.parkguide.model.filters;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FilterSectionRides$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.filters.FilterSectionRides> {

	private com.dalvino.parkguide.model.filters.FilterSectionRides filterSectionRides;
	/**
	 * Each rebuild starts its own identity map, so keys from one parcel never match objects from
	 * another.
	 */
	public static final android.os.Parcelable.Creator<com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable>() {
		@Override
		public com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable[] newArray(int size) {
			return new com.dalvino.parkguide.model.filters.FilterSectionRides$$Parcelable[size];
		}
	};

	public FilterSectionRides$$Parcelable(com.dalvino.parkguide.model.filters.FilterSectionRides wrapped) {
		filterSectionRides = wrapped;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(filterSectionRides, parcel, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * An instance already in the map is written as its key alone; otherwise its new key is
	 * written, followed by every field.
	 */
	public static void write(com.dalvino.parkguide.model.filters.FilterSectionRides rides, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
		int identity = identityMap.getKey(rides);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(rides));
			// An int array is written as its length followed by each element, with a length of -1
			// standing for null.
			if (rides.waitTimeIntervals == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(rides.waitTimeIntervals.length);
				for (int interval : rides.waitTimeIntervals) {
					parcel.writeInt(interval);
				}
			}
			// A nullable Integer is written as -1 for null, or 1 followed by the value; the marker
			// comes first, so a stored value of -1 stays distinguishable from null.
			if (rides.rideHeight == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(rides.rideHeight);
			}
			if (rides.rideHeightIntervals == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(rides.rideHeightIntervals.size());
				// Each list element carries its own presence marker; the -1 height entry is
				// written as 1, -1, and a null element as a lone -1.
				for (java.lang.Integer interval : rides.rideHeightIntervals) {
					if (interval == null) {
						parcel.writeInt(-1);
					} else {
						parcel.writeInt(1);
						parcel.writeInt(interval);
					}
				}
			}
			if (rides.waitTime == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(rides.waitTime);
			}
			if (rides.types == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(rides.types.size());
				for (java.lang.String type : rides.types) {
					parcel.writeString(type);
				}
			}
			// ShowDay is written with Java serialization and must therefore be Serializable.
			parcel.writeSerializable(rides.showDay);
			if (rides.possibleTypesCache == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(rides.possibleTypesCache.size());
				for (java.lang.String type : rides.possibleTypesCache) {
					parcel.writeString(type);
				}
			}
			// The shared map lets an ActivityList referenced elsewhere in the same parcel be
			// written once.
			com.dalvino.parkguide.model.ActivityList$$Parcelable.write(rides.activityList, parcel, flags, identityMap);
			parcel.writeInt(rides.on ? 1 : 0);
			parcel.writeInt(rides.title);
		}
	}

	@Override
	public com.dalvino.parkguide.model.filters.FilterSectionRides getParcel() {
		return filterSectionRides;
	}

	/**
	 * A key already in the map returns the existing instance, and a key that is only reserved
	 * throws, since the object is still under construction. A new key gets a blank instance
	 * registered before any field is read, so nested references back to it resolve.
	 */
	public static com.dalvino.parkguide.model.filters.FilterSectionRides read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return identityMap.get(identity);
		} else {
			int reservation = identityMap.reserve();
			// The no-arg constructor skips the height scan; every field below is overwritten from
			// the parcel.
			com.dalvino.parkguide.model.filters.FilterSectionRides rides = new com.dalvino.parkguide.model.filters.FilterSectionRides();
			identityMap.put(reservation, rides);
			int[] waitTimeIntervals = null;
			int waitTimeIntervalsSize = parcel.readInt();
			if (waitTimeIntervalsSize < 0) {
				waitTimeIntervals = null;
			} else {
				// The array is sized from the stored count, so a count of 0 yields an empty array
				// rather than null.
				waitTimeIntervals = new int[waitTimeIntervalsSize];
				for (int index = 0; index < waitTimeIntervalsSize; index++) {
					int interval = parcel.readInt();
					waitTimeIntervals[index] = interval;
				}
			}
			rides.waitTimeIntervals = waitTimeIntervals;
			int rideHeightPresent = parcel.readInt();
			java.lang.Integer rideHeight = null;
			// A negative marker restores null; otherwise the following int is the value.
			if (rideHeightPresent < 0) {
				rideHeight = null;
			} else {
				int value = parcel.readInt();
				rideHeight = value;
			}
			rides.rideHeight = rideHeight;
			int rideHeightIntervalsSize = parcel.readInt();
			java.util.ArrayList<java.lang.Integer> rideHeightIntervals = null;
			if (rideHeightIntervalsSize < 0) {
				rideHeightIntervals = null;
			} else {
				rideHeightIntervals = new java.util.ArrayList<java.lang.Integer>(rideHeightIntervalsSize);
				for (int index = 0; index < rideHeightIntervalsSize; index++) {
					java.lang.Integer interval = null;
					int intervalPresent = parcel.readInt();
					if (intervalPresent < 0) {
						interval = null;
					} else {
						int value = parcel.readInt();
						interval = value;
					}
					rideHeightIntervals.add(interval);
				}
			}
			rides.rideHeightIntervals = rideHeightIntervals;
			int waitTimePresent = parcel.readInt();
			java.lang.Integer waitTime = null;
			if (waitTimePresent < 0) {
				waitTime = null;
			} else {
				int value = parcel.readInt();
				waitTime = value;
			}
			rides.waitTime = waitTime;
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
			rides.types = types;
			// The cast throws ClassCastException if the stored object is not a ShowDay.
			rides.showDay = (com.dalvino.parkguide.model.ShowDay) parcel.readSerializable();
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
			rides.possibleTypesCache = possibleTypesCache;
			rides.activityList = com.dalvino.parkguide.model.ActivityList$$Parcelable.read(parcel, identityMap);
			// Any stored value other than 1 reads as false.
			rides.on = parcel.readInt() == 1;
			rides.title = parcel.readInt();
			// Files the finished object under the key read first, for later back-references.
			identityMap.put(identity, rides);
			return rides;
		}
	}
}
