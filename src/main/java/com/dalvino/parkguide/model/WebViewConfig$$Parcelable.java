/*
 * Lets a WebViewConfig travel in an Android Parcel through Parceler's wrapper protocol. write
 * emits an identity int. For an instance not yet seen in this pass, it then writes the five fields
 * in a fixed order. read consumes the identity and the same order to rebuild a new WebViewConfig,
 * or returns the earlier instance for a back-reference. Field order in write and read must match
 * exactly.
 */
package com.dalvino.parkguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class WebViewConfig$$Parcelable implements Parcelable, ParcelWrapper<com.dalvino.parkguide.model.WebViewConfig> {

    private com.dalvino.parkguide.model.WebViewConfig webViewConfig;

    public WebViewConfig$$Parcelable(com.dalvino.parkguide.model.WebViewConfig webViewConfig) {
      this.webViewConfig = webViewConfig;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means ids are only shared within this one
        // write.
        com.dalvino.parkguide.model.WebViewConfig$$Parcelable.write(webViewConfig, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dalvino.parkguide.model.WebViewConfig webViewConfig, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this instance is seen for the first time; a repeat writes only its
        // id.
        int identity = identityMap.getKey(webViewConfig);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(webViewConfig));
            // The boolean is sent as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(webViewConfig.sendByEmail ? 1 : 0);
            parcel.writeString(webViewConfig.emailMessage);
            parcel.writeString(webViewConfig.title);
            parcel.writeString(webViewConfig.emailSubject);
            parcel.writeString(webViewConfig.url);
        }
    }

    @Override
    public com.dalvino.parkguide.model.WebViewConfig getParcel() {
      return webViewConfig;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.dalvino.parkguide.model.WebViewConfig$$Parcelable> CREATOR = new Parcelable.Creator<com.dalvino.parkguide.model.WebViewConfig$$Parcelable>() {

        @Override
        public com.dalvino.parkguide.model.WebViewConfig$$Parcelable createFromParcel(Parcel parcel) {
            // Each rebuild starts its own IdentityCollection, matching the fresh one used in
            // writeToParcel.
            return new com.dalvino.parkguide.model.WebViewConfig$$Parcelable(com.dalvino.parkguide.model.WebViewConfig$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.dalvino.parkguide.model.WebViewConfig$$Parcelable[] newArray(int size) {
            return new com.dalvino.parkguide.model.WebViewConfig$$Parcelable[size];
        }
    };

    public static com.dalvino.parkguide.model.WebViewConfig read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id with no finished object means a reference to an instance still being
            // built, which read cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dalvino.parkguide.model.WebViewConfig) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        com.dalvino.parkguide.model.WebViewConfig webViewConfig;
        webViewConfig = new com.dalvino.parkguide.model.WebViewConfig();
        // The new instance is stored before its fields are read, so a later reference to the same
        // id resolves to it.
        identityMap.put(reservation, webViewConfig);
        // Reads mirror write: sendByEmail, emailMessage, title, emailSubject, then url.
        webViewConfig.sendByEmail = parcel.readInt() == 1;
        webViewConfig.emailMessage = parcel.readString();
        webViewConfig.title = parcel.readString();
        webViewConfig.emailSubject = parcel.readString();
        webViewConfig.url = parcel.readString();
        // Recorded under the stream id so back-references later in this read return this object.
        identityMap.put(identity, webViewConfig);
        return webViewConfig;
    }
}
