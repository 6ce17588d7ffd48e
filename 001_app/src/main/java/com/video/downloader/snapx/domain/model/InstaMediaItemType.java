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
        public static InstaMediaItemType fromType(String typeName) {
            InstaMediaItemType match;
            InstaMediaItemType[] values = InstaMediaItemType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                InstaMediaItemType candidate = values[i];
                // Kotlin's equals with ignoreCase returns false for a null argument, so a null type
                // also falls through to GRAPH_IMAGE.
                if (StringsKt.equals(candidate.type, typeName, true)) {
                    match = candidate;
                    break;
                }
                i++;
            }
            return match == null ? InstaMediaItemType.GRAPH_IMAGE : match;
        }
    }
}
