/*
 * BaseHiltFragment casts its generated component to this interface to inject the fragment.
 */
package app.recommendation.apps;

public interface RecommendationAppsFragmentInjector {

    void inject(RecommendationAppsFragment recommendationAppsFragment);

}
