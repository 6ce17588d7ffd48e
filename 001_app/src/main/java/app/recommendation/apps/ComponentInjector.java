package app.recommendation.apps;

/**
 * BaseHiltFragment casts its generated component to this to inject the fragment.
 */
public interface ComponentInjector {

    void inject(RecommendationAppsFragment recommendationAppsFragment);

}
