package app.menu.actions;

/**
 * Implemented by the object InjectableFragment.generatedComponent() returns. Both attach paths cast to this type.
 */
public interface RatingDialogInjector {
    void inject(RatingDialogFragment fragment);
}
