package com.video.downloader.snapx.ui.dialog.checkpoint

import app.cyvodex.PointUiState
import com.video.downloader.snapx.domain.model.PointToUpgradeProInfo

/** The data-class copy of PointUiState: every value not named is kept. */
fun PointUiState.copy(
    pointToUpgradeProInfo: PointToUpgradeProInfo = this.pointToUpgradeProInfo,
    currentPoint: Long = this.currentPoint,
    isReachMaxPoint: Boolean = this.isReachMaxPoint,
    showUpgradeProMessage: Boolean = this.showUpgradeProMessage,
    showClaimPointsSuccess: Boolean = this.showClaimPointsSuccess,
    showClaimPointsError: Boolean = this.showClaimPointsError,
): PointUiState = PointUiState(
    pointToUpgradeProInfo, currentPoint, isReachMaxPoint, showUpgradeProMessage, showClaimPointsSuccess, showClaimPointsError,
)
