/*
 * Parcelable that pairs a media path with its MediaType, and the pager turns each one into a page.
 * The parcel holds the path string followed by the type's name: writeToParcel writes them in that
 * order and the creator reads them back in the same order. Equality and hashing both use the two
 * fields.
 */
package app.media.viewer;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUiModel implements Parcelable {
    public static final Parcelable.Creator<MediaUiModel> CREATOR = new MediaUiModelCreator();
    public final String path;
    public final MediaType type;

    public MediaUiModel(String path, MediaType type) {
        // Both fields must be non-null, so a parcel whose path string is null fails here during
        // createFromParcel.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        this.path = path;
        this.type = type;
    }

    public static final class MediaUiModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments from left to right, so the path is read before the type,
            // which matches the write order.
            return new MediaUiModel(parcel.readString(), MediaType.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new MediaUiModel[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaUiModel)) {
            return false;
        }
        MediaUiModel other = (MediaUiModel) obj;
        if (!Intrinsics.areEqual(this.path, other.path)) {
            return false;
        }
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        // For example, type VIDEO with path p gives VIDEO.hashCode() + 31 * p.hashCode().
        return this.type.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MediaUiModel(path=" + this.path + ", type=" + this.type + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.path);
        this.type.writeToParcel(parcel, flags);
    }
}
