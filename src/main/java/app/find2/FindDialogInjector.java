package app.find2;

/**
 * The find dialog's base casts its component to this type to have the dialog injected.
 */
public interface FindDialogInjector {
    /**
     * The base calls this with the dialog before the dialog uses its injected members.
     */
    void inject(FindDialogFragment fragment);
}
