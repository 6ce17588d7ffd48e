package app.dialogs;

/**
 * Implemented by the object generatedComponent() returns; BaseHiltDialogFragment casts to this type to inject.
 */
public interface ExitAppDialogInjector {
    public void inject(ExitAppDialogFragment dialog);
}
