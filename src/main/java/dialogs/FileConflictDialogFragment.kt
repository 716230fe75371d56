/*
 * Builds an alert that names the conflicting file and wires its three buttons once the dialog has
 * started. Positive dispatches the serialized request. Neutral and negative launch a suspend
 * action on the activity's lifecycle scope, then close the dialog. The buttons are created with
 * null listeners, and the listeners set in onStart replace the dialog's default click handling.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.fileinfo.ZalteLixLambda
import app.ui.downloads.DispatchingClickListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asked when a download's file already exists (arguments download_id, request, file_path): download
 * anyway, open the file, or dismiss. Q and W are setArguments and show under the first commit's names.
 */
class FileConflictDialogFragment : DialogFragment() {
    @JvmField
    var activityRef: ActivityRef? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves activityRef null, instead of throwing, when the host does not implement
        // ActivityRef.
        activityRef = context as? ActivityRef
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("File already exists")
            .setMessage(File(requireArguments().getString("file_path").orEmpty()).name)
            .setPositiveButton("Download anyway", null)
            .setNeutralButton("Open", null)
            .setNegativeButton("Dismiss", null)
            .create()

    override fun onStart() {
        // super.onStart shows the dialog, so it must run before getButton; before that the buttons
        // do not exist yet.
        super.onStart()
        val args = requireArguments()
        val dialog = dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(DispatchingClickListener(1, this, args.getSerializable("request")))
        // The neutral button passes file_path and the negative button passes download_id, each
        // with its own int argument.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { run(ZalteLixLambda(args.getString("file_path"), null, 3)) }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { run(ZalteLixLambda(args.getString("download_id"), null, 2)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(action: ZalteLixLambda) {
        // Launching on the activity's scope rather than the fragment's lets the action keep
        // running after the dialog closes on the next line.
        requireActivity().lifecycleScope.launch(block = action as suspend CoroutineScope.() -> Unit)
        finishDialog(false, false)
    }

    /**
     * allowStateLoss selects dismissAllowingStateLoss, which works after state is saved; there,
     * plain dismiss throws IllegalStateException.
     */
    fun finishDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    fun Q(args: Bundle) {
        arguments = args
    }

    fun W(manager: FragmentManager, tag: String) = show(manager, tag)
}
