/*
 * Decides what a tap on the claim button does, using the view model's counter (stored date, daily
 * and per-cycle view counts, cycle start time) and the limits in state.pointToUpgradeProInfo. If
 * the daily limit is hit on the same formatted day, a max-views message is shown. Otherwise, if
 * the cycle limit is not hit and a CHECK_POINTS1 or CHECK_POINTS2 ad is loaded, that ad is shown
 * with a ClaimPointResultHandler and the method returns. Every remaining path shows a
 * MessageDialog giving the minutes left to wait.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel;

import app.ads.RewardedAdManager;
import app.cyvodex.ClaimPointDialogFragment;
import app.cyvodex.ClaimPointResultHandler;
import app.common.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Handles the claim button: it either
 * shows a rewarded ad, or shows a message saying why none is shown.
 */
public final class ClaimPointClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClaimPointClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
      ClaimPointDialogFragment fragment = (ClaimPointDialogFragment) target;
      RewardedAdManager.RewardedAdType fallbackAdType = RewardedAdManager.RewardedAdType.CHECK_POINTS2;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      ClaimPointViewModel viewModel = fragment.getViewModel();
      // The stored date is compared with formatDate of the current time. A counter left from an
      // earlier day makes this false, so the daily count is ignored.
      boolean isSameUtcDayAsToday =
        Intrinsics.areEqual(
          ClaimPointViewModel.formatDate(viewModel.resolveNowMillis()),
          viewModel
            .counter
            .getValue().getDate());

      // The daily limit counts as reached only when the daily count exactly equals
      // getMaxNumberViewAdsToDay.
      boolean reachLimitViewAdsToday =
        viewModel
          .counter
          .getValue().getViewCountInDay() == viewModel
          .state
          .getValue().pointToUpgradeProInfo.getMaxNumberViewAdsToDay();

      String text;
      String expression;
      if (isSameUtcDayAsToday && reachLimitViewAdsToday) {
        text = fragment.getString(R.string.claim_point_reach_max_day_views_message);
        expression = "getString(R.string.claim…ch_max_day_views_message)";
      } else {
        ClaimPointViewModel viewModel1 = fragment.getViewModel();
        long currentTime = viewModel1.resolveNowMillis();
        TimeUnit unit = TimeUnit.MINUTES;
        long viewAdsWaitTimeToFree = unit.toMillis(viewModel1
            .state
            .getValue().pointToUpgradeProInfo.getWaitTimeViewAdsMinute());
        // The cycle limit holds only while the cycle is inside the wait window and the per-cycle
        // count equals getNumberViewAdsConsecutive. Example: a 30 minute wait, a cycle started 10
        // minutes ago and a full count means no ad is offered.
        boolean reachLimitViewAdsCycle =
          (((currentTime - viewModel1
              .counter
              .getValue().getStartCycleTimeMillis()) <= viewAdsWaitTimeToFree) && (viewModel1
            .counter
            .getValue().getViewCountInCycle() == viewModel1.state
            .getValue().pointToUpgradeProInfo.getNumberViewAdsConsecutive()));

        Long waitTimeMinute = null;
        if (!reachLimitViewAdsCycle) {
          RewardedAdManager rewardedAdsController = fragment.rewardedAdsController;
          if (rewardedAdsController == null) {
            // This mirrors a Kotlin lateinit check: a controller that was never set throws instead
            // of being read as null.
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAdsController");
            throw null;
          }
          // An ad counts as available when either of the two slots in rewardedAds holds a non-null
          // entry.
          boolean hasAdsAvailable =
            (rewardedAdsController.rewardedAds.get(
              RewardedAdManager.RewardedAdType.CHECK_POINTS1) != null) ||
              (rewardedAdsController.rewardedAds.get(
                fallbackAdType) != null);

          if (hasAdsAvailable) {
            rewardedAdsController = fragment.rewardedAdsController;
            if (rewardedAdsController == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rewardedAdsController");
              throw null;
            }
            FragmentActivity activity = fragment.requireActivity();
            ClaimPointResultHandler claimPointResultHandler =
              new ClaimPointResultHandler(fragment);

            // CHECK_POINTS1 is preferred. CHECK_POINTS2 is used only when the first slot is empty.
            RewardedAdManager.RewardedAdType rewardedAdType =
              rewardedAdsController.rewardedAds.get(
                RewardedAdManager.RewardedAdType.CHECK_POINTS1)
                != null ? RewardedAdManager.RewardedAdType.CHECK_POINTS1 :
                fallbackAdType;
            rewardedAdsController.showAd(activity, rewardedAdType,
              claimPointResultHandler);

            // Returning here skips the message dialog, so a shown ad is never followed by a wait
            // message.
            return;
          }
        }
        // This point is reached when the cycle limit holds or no ad is loaded. The remaining wait
        // is worked out again from fresh values.
        ClaimPointViewModel viewModel2 = fragment.getViewModel();
        long currentTime2 = viewModel2.resolveNowMillis();
        long waitTimeMillis = unit.toMillis(viewModel2
            .state
            .getValue().pointToUpgradeProInfo.getWaitTimeViewAdsMinute());
        long elapsed =
          currentTime2 - viewModel2
            .counter
            .getValue().getStartCycleTimeMillis();

        // A non-positive elapsed time, such as a clock set before the cycle start, falls back to
        // the full wait. Example: a 30 minute wait with 12 minutes elapsed leaves 18 minutes.
        long remainingMillis = elapsed > 0L ? waitTimeMillis - elapsed : waitTimeMillis;

        // The conversion truncates. 90 seconds left gives 1 and 30 seconds gives 0, and a zero or
        // negative result leaves waitTimeMinute null.
        Long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
        if (remainingMinutes.longValue() > 0L) {
          waitTimeMinute = remainingMinutes;
        }

        // A null waitTimeMinute is shown as 1, so the message never asks the user to wait 0
        // minutes.
        text = fragment.getString(
          R.string.claim_point_has_no_ads_message,
          String.valueOf(waitTimeMinute != null ? waitTimeMinute.longValue() : 1L));
        expression = "getString(R.string.claim…aitTimeMinute.toString())";
      }
      Intrinsics.checkNotNullExpressionValue(text, expression);
      Context context = fragment.requireContext();
      // Both message paths end in this same dialog, built with the cw_ok label and the
      // TransparentDialog style.
      MessageDialog messageDialog = new MessageDialog(
        context, null, null, Integer.valueOf(R.string.cw_ok), null, null,
        null, R.style.TransparentDialog, "", text, true);
      messageDialog.show();
  }
}
