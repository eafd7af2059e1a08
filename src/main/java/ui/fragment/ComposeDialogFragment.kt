/*
 * Provides a DialogFragment base whose dialog window has no title bar and a transparent
 * background, so subclass content draws its own shape. onCreateDialog takes a new dialog from
 * createDialog, which subclasses may override, and onStart sets cancelability from
 * isDialogEnabled.
 */
package ui.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.fragment.app.DialogFragment

abstract class ComposeDialogFragment : DialogFragment() {
    /**
     * Built anew on each use, as a shown window keeps its content; throws IllegalStateException if the
     * fragment has no context yet.
     */
    @get:JvmName("lazyComposeDialog")
    private val composeDialog get() = run {
        context?.let { createDialog(it) } ?: throw IllegalStateException("Context cannot be null")
    }

    /**
     * Created on first read and then kept; reading it before the fragment has a context throws
     * IllegalStateException.
     */
    private val dialogLayoutInflater by lazy {
        context?.let { LayoutInflater.from(it) } ?: throw IllegalStateException("Context cannot be null")
    }

    class ContextDialog(context: Context) : Dialog(context) {
        override fun onBackPressed() {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a changed isDialogEnabled result takes effect on the next start;
        // false stops back presses and outside touches from dismissing the dialog.
        setCancelable(isDialogEnabled())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return getComposeDialog().apply {
            window?.apply {
                // Android requires requestFeature before any content is set on the window, which
                // is why it runs here before the dialog is returned.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    protected open fun createDialog(context: Context): Dialog {
        return ContextDialog(context)
    }

    protected fun getComposeDialog(): Dialog = composeDialog

    open fun isDialogEnabled(): Boolean = true
}
