package app.dialogs;

/**
 * Implemented by the object c() returns; BaseHiltDialogFragment casts to this type to inject.
 */
public interface FragmentInjector {
    public void inject(ExitAppDialogFragment dialog);
}
