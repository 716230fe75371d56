package dialogs;

/** The screen that hosts FileConflictDialogFragment (MainActivity, which also names it MainScreen). */
public interface ActivityRef {
}
