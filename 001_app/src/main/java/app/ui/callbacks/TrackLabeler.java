/*
 * Contract for turning a u_2 format into a display label string, implemented by
 * TrackLabelFormatter.
 */
package app.ui.callbacks;

import h1.u_2;

public interface TrackLabeler {
    String formatTrackLabel(u_2 format);
}
