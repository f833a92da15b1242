/*
 * Empty interface that the fragment's Hilt base casts its component to.
 */
package im.vector.app.features.workers.signout;

public interface SignOutBottomSheetDialogFragment_GeneratedInjector {
}
