/*
 * Builds a display label for a u_2 format from string resources. The type code comes from
 * f0_2.g(format.L). When that gives -1, the type is inferred from the codecs string and then from
 * the size and channel fields. Type 2 joins role, resolution and bitrate, type 1 joins language,
 * channel layout and bitrate, and other types use the language label alone. Every part passes
 * through joinLabels, and an empty final result becomes exo_track_unknown.
 */
package app.ui.callbacks;

import android.content.res.Resources;
import android.text.TextUtils;

import com.snaptik5.videodownloader.nologo.R;

import h1.f0_2;
import h1.u_2;

import j1.b0_2;

import java.util.Locale;
import java.util.Objects;

public final class TrackLabelFormatter implements TrackLabeler {
    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        this.resources = Objects.requireNonNull(resources);
    }

    @Override
    public final String formatTrackLabel(u_2 format) {
        int trackType = f0_2.g(format.L);
        if (trackType == -1) {
            // Infer the track type from the codecs, then from the video or audio properties
            String videoMimeType = null;
            String audioMimeType = null;
            if (format.I != null) {
                String[] codecs;
                // An empty codecs string yields no entries, so inference falls through to the size
                // and channel fields.
                if (TextUtils.isEmpty(format.I)) {
                    codecs = new String[0];
                } else {
                    // Splits on commas with any surrounding whitespace. Limit -1 keeps trailing
                    // empty entries. Example: "avc1.4d401f, mp4a.40.2" gives two entries.
                    codecs = format.I.trim().split("(\\s*,\\s*)", -1);
                }
                // The first codec whose mime type passes f0_2.j wins. The f0_2.h search runs only
                // when none does, so a mixed codec list counts as type 2.
                for (String codec : codecs) {
                    String mimeType = f0_2.c(codec);
                    if (mimeType != null && f0_2.j(mimeType)) {
                        videoMimeType = mimeType;
                        break;
                    }
                }
                if (videoMimeType == null) {
                    for (String codec : codecs) {
                        String mimeType = f0_2.c(codec);
                        if (mimeType != null && f0_2.h(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
            }

            if (videoMimeType != null) {
                trackType = 2;
            } else if (audioMimeType != null) {
                trackType = 1;
            } else if (format.Q == -1 && format.R == -1) {
                if (format.Y == -1 && format.Z == -1) {
                    trackType = -1;
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }

        String trackName;
        if (trackType == 2) {
            String roleLabel = this.roleLabel(format);
            int width = format.Q;
            int height = format.R;
            // Resolution is shown only when both sides are known, for example 1280 and 720
            // formatted through exo_track_resolution.
            String resolutionLabel = width != -1 && height != -1
                    ? this.resources.getString(R.string.exo_track_resolution, width, height) : "";
            trackName = this.joinLabels(roleLabel, resolutionLabel, this.bitrateLabel(format));
        } else if (trackType == 1) {
            String languageLabel = this.languageLabel(format);
            String channelLabel = "";
            int channelCount = format.Y;
            // Counts map as: 1 mono, 2 stereo, 6 or 7 5.1 surround, 8 7.1 surround, and any other
            // positive count plain surround. Zero, negative or -1 gives no channel part.
            if (channelCount != -1 && channelCount >= 1) {
                int channelLabelId;
                if (channelCount == 1) {
                    channelLabelId = R.string.exo_track_mono;
                } else if (channelCount == 2) {
                    channelLabelId = R.string.exo_track_stereo;
                } else if (channelCount == 6 || channelCount == 7) {
                    channelLabelId = R.string.exo_track_surround_5_point_1;
                } else if (channelCount == 8) {
                    channelLabelId = R.string.exo_track_surround_7_point_1;
                } else {
                    channelLabelId = R.string.exo_track_surround;
                }
                channelLabel = this.resources.getString(channelLabelId);
            }
            trackName = this.joinLabels(languageLabel, channelLabel, this.bitrateLabel(format));
        } else {
            trackName = this.languageLabel(format);
        }

        // An empty result falls back to exo_track_unknown, for example a type -1 format with no
        // language, no role flags and an empty B.
        if (trackName.length() == 0) {
            trackName = this.resources.getString(R.string.exo_track_unknown);
        }

        return trackName;
    }

    public final String languageLabel(u_2 format) {
        String language = format.C;

        String languageLabel;
        // An empty language code or "und" produces no language part.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            languageLabel = "";
        } else {
            languageLabel = language;
            Locale languageLocale;
            // When b0_2.a is at least 21, the code is parsed as a language tag. Otherwise it is
            // passed to the Locale constructor as a bare language.
            if (b0_2.a >= 21) {
                languageLocale = Locale.forLanguageTag(languageLabel);
            } else {
                languageLocale = new Locale(languageLabel);
            }

            Locale displayLocale = b0_2.o();
            // The name is shown in the b0_2.o() locale, and then its first code point is
            // upper-cased in that same locale, so "français" becomes "Français".
            languageLabel = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair together as one leading character.
                    // If the offset fails, the catch keeps the name as it was.
                    int languageCodePointCount = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel = languageLabel.substring(0, languageCodePointCount).toUpperCase(displayLocale) + languageLabel.substring(languageCodePointCount);
                } catch (IndexOutOfBoundsException e) {
                    // Keep the display name as it is
                }
            }
        }

        String roleLabel = this.roleLabel(format);
        String trackName = this.joinLabels(languageLabel, roleLabel);
        // When neither language nor role gives any text, field B is used, or an empty string if B
        // is empty too.
        if (TextUtils.isEmpty(trackName)) {
            trackName = !TextUtils.isEmpty(format.B) ? format.B : "";
        }

        return trackName;
    }

    public final String bitrateLabel(u_2 format) {
        int bitrate = format.H;
        // H is divided by 1,000,000 before formatting, so 2500000 gives 2.5 in exo_track_bitrate.
        // A value of -1 gives no part.
        return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, (float)bitrate / 1000000.0F);
    }

    public final String roleLabel(u_2 format) {
        String roleLabel = "";
        // Each flag in E is tested on its own, so several roles can appear, always in the order
        // alternate, supplementary, commentary, closed captions. Mask 1088 tests bits 64 and 1024
        // together.
        if ((format.E & 2) != 0) {
            roleLabel = this.resources.getString(R.string.exo_track_role_alternate);
        }

        if ((format.E & 4) != 0) {
            roleLabel = this.joinLabels(roleLabel, this.resources.getString(R.string.exo_track_role_supplementary));
        }

        if ((format.E & 8) != 0) {
            roleLabel = this.joinLabels(roleLabel, this.resources.getString(R.string.exo_track_role_commentary));
        }

        if ((format.E & 1088) != 0) {
            roleLabel = this.joinLabels(roleLabel, this.resources.getString(R.string.exo_track_role_closed_captions));
        }

        return roleLabel;
    }

    public final String joinLabels(String... labels) {
        String result = "";

        // Empty items are skipped. The first non-empty item starts the result, and each later one
        // is wrapped as exo_item_list(result, item), so a, b and c nest as item_list(item_list(a,
        // b), c). A null item throws.
        for (String item : labels) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = this.resources.getString(R.string.exo_item_list, result, item);
                }
            }
        }

        return result;
    }
}
