/*
 * Holds the immutable state of the claim-point dialog: upgrade info, the point balance and four
 * display flags. An update never changes an instance. copy builds a new one, taking each value
 * from the old state or from its arguments according to a bit mask, which fits compareAndSet loops
 * on a state flow. equals and hashCode cover all six fields, so an unchanged copy equals the state
 * it came from.
 */
package app.cyvodex;

import com.video.downloader.snapx.domain.model.PointToUpgradeProInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PointUiState {
    public final long currentPoint;
    public final PointToUpgradeProInfo pointToUpgradeProInfo;
    public final boolean showClaimPointsError;
    public final boolean showClaimPointsSuccess;
    public final boolean showUpgradeProMessage;
    public final boolean isReachMaxPoint;

    @Override
    public final int hashCode() {
        // Fields are folded by multiplying by 31 in constructor order; booleans add 1 or 0, and
        // Long.hashCode XORs the two halves of currentPoint, so 5 points contribute 5.
        int i = this.pointToUpgradeProInfo.hashCode() * 31;
        int i1 = ((i + Long.hashCode(this.currentPoint)) * 31 + (this.isReachMaxPoint ? 1 : 0)) * 31;
        int i2 = (i1 + (this.showUpgradeProMessage ? 1 : 0)) * 31;
        int i3 = (i2 + (this.showClaimPointsSuccess ? 1 : 0)) * 31;
        return i3 + (this.showClaimPointsError ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PointUiState(pointToUpgradeProInfo=");
        builder.append(this.pointToUpgradeProInfo);
        builder.append(", currentPoint=");
        builder.append(this.currentPoint);
        builder.append(", isReachMaxPoint=");
        builder.append(this.isReachMaxPoint);
        builder.append(", showUpgradeProMessage=");
        builder.append(this.showUpgradeProMessage);
        builder.append(", showClaimPointsSuccess=");
        builder.append(this.showClaimPointsSuccess);
        builder.append(", showClaimPointsError=");
        builder.append(this.showClaimPointsError);
        builder.append(')');
        return builder.toString();
    }

    // The argument is not used; every field gets its default value
    public PointUiState(int unused) {
        this(PointToUpgradeProInfo.default_, 0L, false, false, false, false);
    }

    /**
     * Gives zero points, every flag false and PointToUpgradeProInfo.default_.
     */
    public PointUiState() {
        this(0);
    }

    /**
     * Copies {@code state}; every set bit of {@code mask} keeps the matching value of {@code state}
     * instead of the given one.
     */
    public static PointUiState copy(PointUiState state, PointToUpgradeProInfo pointToUpgradeProInfo, long currentPoint,
            boolean isReachMaxPoint, boolean showUpgradeProMessage, boolean showClaimPointsSuccess,
            boolean showClaimPointsError, int mask) {
        // Bits: 1 info, 2 currentPoint, 4 isReachMaxPoint, 8 showUpgradeProMessage, 0x10
        // showClaimPointsSuccess, 0x20 showClaimPointsError; e.g. mask 63 keeps every value and
        // mask 0 takes every argument.
        PointToUpgradeProInfo info = (mask & 1) != 0 ? state.pointToUpgradeProInfo : pointToUpgradeProInfo;
        long point = (mask & 2) != 0 ? state.currentPoint : currentPoint;
        boolean reachMaxPoint = (mask & 4) != 0 ? state.isReachMaxPoint : isReachMaxPoint;
        boolean upgradeProMessage = (mask & 8) != 0 ? state.showUpgradeProMessage : showUpgradeProMessage;
        boolean claimPointsSuccess = (mask & 0x10) != 0 ? state.showClaimPointsSuccess : showClaimPointsSuccess;
        boolean claimPointsError = (mask & 0x20) != 0 ? state.showClaimPointsError : showClaimPointsError;
        // With bit 1 clear, a null info argument reaches the constructor and is rejected there.
        return new PointUiState(info, point, reachMaxPoint, upgradeProMessage, claimPointsSuccess, claimPointsError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointUiState)) {
            return false;
        }
        PointUiState pointUiState = (PointUiState) obj;
        // Intrinsics.areEqual accepts null on either side, though the constructor already keeps
        // info non-null.
        return Intrinsics.areEqual(this.pointToUpgradeProInfo, pointUiState.pointToUpgradeProInfo) && this.currentPoint == pointUiState.currentPoint && this.isReachMaxPoint == pointUiState.isReachMaxPoint && this.showUpgradeProMessage == pointUiState.showUpgradeProMessage && this.showClaimPointsSuccess == pointUiState.showClaimPointsSuccess && this.showClaimPointsError == pointUiState.showClaimPointsError;
    }

    public PointUiState(PointToUpgradeProInfo pointToUpgradeProInfo, long currentPoint, boolean isReachMaxPoint, boolean showUpgradeProMessage, boolean showClaimPointsSuccess, boolean showClaimPointsError) {
        // A null info is rejected, so hashCode can call it without a null check.
        Intrinsics.checkNotNullParameter(pointToUpgradeProInfo, "pointToUpgradeProInfo");
        this.pointToUpgradeProInfo = pointToUpgradeProInfo;
        this.currentPoint = currentPoint;
        this.isReachMaxPoint = isReachMaxPoint;
        this.showUpgradeProMessage = showUpgradeProMessage;
        this.showClaimPointsSuccess = showClaimPointsSuccess;
        this.showClaimPointsError = showClaimPointsError;
    }
}
