/*
 * Lets BaseHiltFragment's onAttach inject a RecommendationVideosFragment's dependencies.
 */
package app.recommendation.video;

public interface RecommendationVideosFragmentInjector {
    void injectFragment(RecommendationVideosFragment recommendationVideosFragment);
}
