/*
 * Media kind that parcels itself by constant name. writeToParcel writes name(), and the creator
 * rebuilds the value with valueOf, so a string the enum lacks, or a null string, makes valueOf
 * throw.
 */
package app.media.viewer;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum MediaType implements Parcelable {
    VIDEO,
    PHOTO;

    public static final Parcelable.Creator<MediaType> CREATOR = new MediaTypeCreator();

    MediaType() {
    }

    public static final class MediaTypeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // MediaUiModel's creator calls this directly after it reads the path, so this consumes
            // exactly one string from the parcel.
            return MediaType.valueOf(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MediaType[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }
}
