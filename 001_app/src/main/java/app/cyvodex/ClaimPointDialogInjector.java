/*
 * Declares the one hook that injects a ClaimPointDialogFragment's dependencies.
 */
package app.cyvodex;

public interface ClaimPointDialogInjector {
    void inject(ClaimPointDialogFragment claimPointDialogFragment);
}
