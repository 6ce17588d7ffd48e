/*
 * Reads typed values from Firebase Remote Config: numbers directly, and JSON strings through the
 * injected Gson with this package's type tokens. Each JSON reader logs a parse failure and returns
 * an empty list or a default object instead of throwing. The static version checks compare the
 * fixed app version "0.3.1" with rules stored in Remote Config. Every call reads the shared
 * FirebaseRemoteConfig instance, so results follow whatever values it currently holds.
 */
package app.remote;

import com.google.gson.Gson;
import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.domain.model.UpdateAppInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.ErrorLogger;

import utils.AppUtils;

public final class RemoteConfig {

    public final Gson gson;

    public RemoteConfig(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    // A plain numeric value of Remote Config ("max_download_free"); 0 when unset.
    public final long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    // A plain decimal value of Remote Config ("percent_show_video_ads_user_download"); 0 when unset.
    public final double getDouble(String key) {
        return FirebaseRemoteConfig.getInstance().getDouble(key);
    }

    /**
     * Reads "all_sub_ids" as a JSON array of strings; an unset, empty or malformed value gives an
     * empty list after logging.
     */
    public final List<String> getSubIds() {
        String subIds = FirebaseRemoteConfig.getInstance().getString("all_sub_ids");
        List<String> subIdList;

        SubIdsType subIdsType = new SubIdsType();
        Type subIdType = subIdsType.getType();

        try {
            // For an empty string Gson returns null, which the check below turns into an
            // exception, so that case also ends in the empty list.
            subIdList = gson.fromJson(subIds, subIdType);
            Intrinsics.checkNotNullExpressionValue(subIdList, "{\n            gson.fromJ…ng, objectType)\n        }");
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            subIdList = (List) EmptyList.INSTANCE;
        }

        return subIdList;
    }

    // Every product id of the app, subscriptions first, then lifetime ones.
    public final List<String> getProductIds() {
        // A new ArrayList is needed because getSubIds() can return the immutable EmptyList, which
        // would reject addAll.
        List<String> productIds = new java.util.ArrayList<>(getSubIds());
        productIds.addAll(getLifetimeIds());
        return productIds;
    }

    /**
     * Parses "all_lifetime_ids" the same way getSubIds() parses its key.
     */
    public final List<String> getLifetimeIds() {
        String lifetimeIds = FirebaseRemoteConfig.getInstance().getString("all_lifetime_ids");
        List<String> lifetimeIdList;

        LifetimeIdsType lifetimeIdsType = new LifetimeIdsType();
        Type lifetimeIdsType2 = lifetimeIdsType.getType();

        try {
            lifetimeIdList = gson.fromJson(lifetimeIds, lifetimeIdsType2);
            Intrinsics.checkNotNullExpressionValue(lifetimeIdList, "{\n            gson.fromJ…ng, objectType)\n        }");
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            lifetimeIdList = (List) EmptyList.INSTANCE;
        }

        return lifetimeIdList;
    }

    public static String getLinkShareApps() {
        // Only the exact value 1 enables this; any other value, including an unset 0, makes the
        // method return null.
        boolean shareEnabled = FirebaseRemoteConfig.getInstance().getLong("sent_attach_link_share_on_video") == 1;

        FirebaseRemoteConfig values = FirebaseRemoteConfig.getInstance();
        String shareApps = values.getString("link_share_apps");

        return shareEnabled ? shareApps : null;
    }

    public static boolean isOpenAdsVersionOff() {
        try {
            // The fixed app version, converted with AppUtils.versionToNumber, is compared with the
            // version in the rule, which starts with > or <.
            int appVersionOrder = AppUtils.versionToNumber("0.3.1");

            FirebaseRemoteConfig values = FirebaseRemoteConfig.getInstance();
            String versionRule = values.getString("version_off_open_ads");

            if (versionRule.length() == 0) {
                return false;
            }

            // With a rule such as ">0.2.0" the result is true only when the app version's number
            // is greater than that of 0.2.0; a rule with neither prefix, or only a prefix, falls
            // through to false.
            if (StringsKt.startsWith(versionRule, ">", false)) {
                String version = StringsKt.replace(versionRule, ">", "", false);

                if (version.length() > 0) {
                    return appVersionOrder > AppUtils.versionToNumber(version);
                }
            } else if (StringsKt.startsWith(versionRule, "<", false)) {
                String version = StringsKt.replace(versionRule, "<", "", false);

                if (version.length() > 0)
                    return appVersionOrder < AppUtils.versionToNumber(version);
            }

        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
        }

        return false;
    }

    public static boolean isAdsEnabledForVersion() {
        FirebaseRemoteConfig values = FirebaseRemoteConfig.getInstance();
        String version = values.getString("version_enable_ads");

        // An empty value returns false; otherwise the result is true only when the app version's
        // number is strictly greater, so equal versions give false.
        if (version.length() == 0) {
            return false;
        }
        return AppUtils.versionToNumber("0.3.1") > AppUtils.versionToNumber(version);
    }


    public static boolean isOpenAdsType() {
        // Case-insensitive match, so "Open" or "OPEN" also return true; an unset value gives
        // false.
        return StringsKt.equals(FirebaseRemoteConfig.getInstance().getString("type_show_open_ads"), "open",
                true);
    }

    /**
     * The recommended apps, a JSON array under "recommendation_apps"; a missing or malformed value
     * gives an empty list.
     */
    public final List<RecommendationApp> getRecommendationApps() {
        String apps = FirebaseRemoteConfig.getInstance().getString("recommendation_apps");
        List<RecommendationApp> appList;
        try {
            appList = gson.fromJson(apps, new RecommendationAppListType().getType());
            Intrinsics.checkNotNullExpressionValue(appList, "gson.fromJson(apps, objectType)");
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            appList = (List) EmptyList.INSTANCE;
        }
        return appList;
    }

    /**
     * The update prompt, a JSON object under "update_app_info"; a missing or malformed value gives
     * status 0 (no prompt).
     */
    public final UpdateAppInfo getUpdateAppInfo() {
        String info = FirebaseRemoteConfig.getInstance().getString("update_app_info");
        try {
            UpdateAppInfo updateAppInfo = gson.fromJson(info, new UpdateAppInfoType().getType());
            Intrinsics.checkNotNullExpressionValue(updateAppInfo, "gson.fromJson(info, objectType)");
            return updateAppInfo;
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            return new UpdateAppInfo(null, 0, null, null, null);
        }
    }
}
