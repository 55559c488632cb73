// Stand-in for Filestack Android's Selection: a file picked for upload (provider, uri, size, type, name).
package com.filestack.android;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** Parcelable for intent extras, and Serializable because the code passes ArrayList<Selection> as one. */
public class Selection implements Parcelable, Serializable {
    private final String provider;
    private final String uri;
    private final long size;
    private final String mimeType;
    private final String name;

    public Selection(String provider, Uri uri, int size, String mimeType, String name) {
        this(provider, uri != null ? uri.toString() : null, size, mimeType, name);
    }

    private Selection(String provider, String uri, long size, String mimeType, String name) {
        this.provider = provider;
        this.uri = uri;
        this.size = size;
        this.mimeType = mimeType;
        this.name = name;
    }

    /** The file's address (a file: or content: URI), which the upload service reads. */
    public Uri getUri() {
        return uri != null ? Uri.parse(uri) : null;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** A long, as the code assigns it to long fields (Kotlin does not widen an Int). */
    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(provider);
        out.writeString(uri);
        out.writeLong(size);
        out.writeString(mimeType);
        out.writeString(name);
    }

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel in) {
            return new Selection(in.readString(), in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };
}
