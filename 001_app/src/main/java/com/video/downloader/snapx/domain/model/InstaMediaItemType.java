package com.video.downloader.snapx.domain.model;

import androidx.annotation.Keep;

import kotlin.text.StringsKt;

@Keep
public enum InstaMediaItemType {
    GRAPH_IMAGE("GraphImage"),
    GRAPH_SIDECAR("GraphSidecar"),
    GRAPH_VIDEO("GraphVideo");

    public static final Companion Companion = new Companion();
    /**
     * This is the name fromType matches on; if two constants shared a name, the first one declared
     * would win.
     */
    private final String type;

    InstaMediaItemType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        // Falls back to GRAPH_IMAGE when no type matches (case-insensitive).
        public static InstaMediaItemType fromType(String str) {
            InstaMediaItemType instaMediaItemType;
            InstaMediaItemType[] values = InstaMediaItemType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    instaMediaItemType = null;
                    break;
                }
                InstaMediaItemType instaMediaItemType2 = values[i];
                // Kotlin's equals with ignoreCase returns false for a null str, so a null type
                // also falls through to GRAPH_IMAGE.
                if (StringsKt.equals(instaMediaItemType2.type, str, true)) {
                    instaMediaItemType = instaMediaItemType2;
                    break;
                }
                i++;
            }
            return instaMediaItemType == null ? InstaMediaItemType.GRAPH_IMAGE : instaMediaItemType;
        }
    }
}
