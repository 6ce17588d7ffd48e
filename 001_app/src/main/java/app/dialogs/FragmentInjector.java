package app.dialogs;

/**
 * Implemented by the object generatedComponent() returns; BaseHiltDialogFragment casts to this type to inject.
 */
public interface FragmentInjector {
    public void inject(ExitAppDialogFragment dialog);
}
