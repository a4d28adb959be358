package com.valdalia.dialog.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.valdalia.dialog.constant.DialogAttribute

/**
 * A DialogFragment drawn from a layout and a theme, that sees the dialog's key events first and
 * can close itself after a delay or at an event of its activity's lifecycle.
 */
abstract class BaseDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * True once the back key has closed the dialog.
     */
    var backPressed = false
        private set

    /** Whether the dialog window is on screen. */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }
    private var dismissObserver: LifecycleEventObserver? = null

    abstract fun getThemeResId(): Int

    abstract fun getLayoutResId(): Int

    abstract fun getDialogAttribute(): DialogAttribute

    /**
     * Sets up the view, once it exists.
     */
    abstract fun initial()

    /**
     * Lets go of what the view holds, when it goes.
     */
    abstract fun release()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getThemeResId())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
    }

    override fun onStart() {
        super.onStart()
        initDialogAttribute()
    }

    /**
     * Applies getDialogAttribute() to the window, which exists from onStart on.
     */
    open fun initDialogAttribute() {
        if (!getDialogAttribute().focusable) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * Notes a back key that will cancel the dialog; the key itself is left to the dialog.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && isCancelable) {
            backPressed = true
        }
        return false
    }

    /**
     * Closes the dialog when it is cancelled (a tap outside its box), also after the activity's
     * state is saved.
     */
    fun dismissAllowingStateLossOnCancel() {
        dismissAllowingStateLoss()
    }

    /**
     * Closes the dialog after [delayMillis] milliseconds.
     */
    fun postDismiss(delayMillis: Long) {
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, delayMillis)
    }

    /**
     * Closes the dialog when its activity reaches [event].
     */
    fun setDismissLifecycle(event: Lifecycle.Event) {
        val lifecycle = requireActivity().lifecycle
        dismissObserver?.let { lifecycle.removeObserver(it) }
        val observer = LifecycleEventObserver { _, happened ->
            if (happened == event && isAdded) dismissAllowingStateLoss()
        }
        dismissObserver = observer
        lifecycle.addObserver(observer)
    }

    override fun onDestroyView() {
        handler.removeCallbacks(dismissRunnable)
        release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        dismissObserver?.let { activity?.lifecycle?.removeObserver(it) }
        super.onDestroy()
    }
}
