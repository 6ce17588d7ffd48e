/*
 * Injects a MissionDialogFragment. HiltBaseFragment casts its generated component to this
 * interface.
 */
package app.mission;

public interface MissionDialogInjector {
    void inject(MissionDialogFragment fragment);
}
