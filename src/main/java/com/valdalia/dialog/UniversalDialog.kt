/*
 * Builds and shows a configurable dialog fragment. A Builder collects text, buttons, custom
 * content, size, position, background and dismissal settings, and the secondary constructor copies
 * them into the dialog's fields. initial() then fills the inflated layout from those fields:
 * custom content, styles, title, content text and the button row, in that order. The reset methods
 * change one field and rerun the matching step on the live view. Each Button object keeps the view
 * inflated for it, which restoreFocusOnButtonViews uses later. Keys go to anyKeyDismiss first,
 * then to the contenter, then to the base class, and an OnDialogListener hears about setup
 * completion and destruction.
 */
package com.valdalia.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.valdalia.dialog.base.BaseDialogFragment
import com.valdalia.dialog.constant.DialogAttribute
import me.jessyan.autosize.utils.AutoSizeUtils.mm2px
import java.util.ArrayList
import java.util.UUID

/**
 * The public fields below hold the dialog's state, and every init step reads them through
 * requireView(). None of these steps may run before the view exists or after it is gone, because
 * requireView() throws then.
 */
class UniversalDialog : BaseDialogFragment {
    /**
     * 显示的父级组件
     */
    lateinit var fManager: FragmentManager

    /**
     * 碎片管理的别名，用于区分各个独立碎片
     */
    lateinit var fTag: String

    /*
     *
     * 控制项
     *
     */
    /**
     * 对话框是否可获取焦点
     */
    var focusable_ = true

    /**
     * 对话框是否可以被取消
     */
    var cancelable_ = true

    /**
     * 触摸对话框外部是否关闭
     */
    var canceledOnTouchOutside = true

    /**
     * 是否自动关闭
     */
    var autoDismiss = false

    /**
     * 延迟后关闭对话框
     */
    var dismissDelayMillis = 8000L

    /**
     * 关闭对话框所需的生命周期
     */
    var dismissLifecycleEvent = Lifecycle.Event.ON_DESTROY

    /*
     *
     * 文字信息，文本按钮
     *
     */
    var title: String? = null
    /**
     * A nonzero resource id is used only while title is null, because a string title always wins.
     */
    var titleResId: Int = 0
    var content: String? = null
    /**
     * Follows the same rule as the title: the content string comes first, and this resource id is
     * used only when nonzero.
     */
    var contentResId: Int = 0
    /**
     * Null or empty hides the button row. When built from a Builder this is the Builder's own list
     * instance.
     */
    var buttons: ArrayList<Button>? = null

    /*
     *
     * 自定义内容
     *
     */
    var contentView: View? = null
    /**
     * Wins over contentView. When set, it is bound to this dialog, its view replaces the content
     * frame, it gets the first look at key events, and release() recycles it.
     */
    var contenter: AUniversalContenter<*>? = null

    /*
     *
     * 窗体样式属性
     *
     */
    /**
     * 窗口高度
     */
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 对话框背景色值
     */
    var backgroundColor: Int = -0x1

    /**
     * 半透明遮罩背景颜色
     */
    var backgroundDimColor = -0x1

    /**
     * 优先级
     */
    var priority: Int = 0

    /**
     * 按下任意键时关闭
     */
    var anyKeyDismiss = false

    /**
     * 全屏对话框
     */
    var fullScreen: Boolean = false

    /**
     * 窗口宽度，为0时使用默认宽度
     */
    var width: Int = 0

    /**
     * 窗体的最大高
     */
    var maxHeight: Int = 0

    /**
     * 位置，显示在的哪个位置
     */
    var location: IntArray? = null

    /**
     * 内间距
     */
    var padding: IntArray? = null

    /**
     * 背景图片
     */
    var background: Drawable? = null

    /**
     * 背景资源
     */
    var backgroundResource: Int = 0

    /**
     * 半透明遮罩的透明度
     */
    var backgroundDimAmount = 0f

    /*
     *
     * 回调与监听
     *
     */
    /**
     * 对话框监听器
     */
    var dialogListener: OnDialogListener? = null

    /**
     * With this constructor fManager and fTag stay uninitialized, so they must be assigned before
     * show() is called.
     */
    constructor() : super()

    /**
     * Copies every Builder setting one for one. Only the tag is derived: a missing tag becomes a
     * random UUID string, so each dialog built without setTag gets its own fragment tag.
     */
    constructor(builder: Builder) : super() {
        fManager = builder.fManager
        fTag = builder.fTag ?: UUID.randomUUID().toString()
        title = builder.title
        titleResId = builder.titleResId
        content = builder.content
        contentResId = builder.contentResId
        contentView = builder.contentView
        contenter = builder.contenter
        buttons = builder.buttons
        priority = builder.priority
        focusable_ = builder.focusable_
        cancelable_ = builder.cancelable_
        canceledOnTouchOutside = builder.canceledOnTouchOutside
        autoDismiss = builder.autoDismiss
        dismissDelayMillis = builder.dismissDelayMillis
        dismissLifecycleEvent = builder.dismissLifecycleEvent
        anyKeyDismiss = builder.anyKeyDismiss
        fullScreen = builder.fullScreen
        width = builder.width
        height = builder.height
        maxHeight = builder.maxHeight
        location = builder.location
        padding = builder.padding
        background = builder.background
        backgroundResource = builder.backgroundResource
        backgroundColor = builder.backgroundColor
        backgroundDimAmount = builder.backgroundDimAmount
        backgroundDimColor = builder.backgroundDimColor
        dialogListener = builder.dialogListener
    }

    override fun getThemeResId(): Int = R.style.dialog_universal
    override fun getLayoutResId(): Int = R.layout.dialog

    /**
     * Hands focusability and priority to the base class as one DialogAttribute. The remaining
     * settings are applied in initStyles instead.
     */
    override fun getDialogAttribute(): DialogAttribute = DialogAttribute(focusable_, priority)

    /**
     * Each step reads only fields, so every setting must be in place before this runs. The title,
     * content and contenter steps are rerun later by the reset methods.
     */
    override fun initial() {
        initContenter()
        initStyles()
        initTitle()
        initContent()
        initButtons()
    }

    /**
     * Only the contenter is recycled. A plain contentView and the button views are left to the
     * view hierarchy.
     */
    override fun release() {
        contenter?.recycle()
    }

    /**
     * Stretches the window to fill the screen both ways, so the root FrameLayout covers the whole
     * window. The visible dialog size comes from the container's layout params set in initStyles.
     */
    override fun initDialogAttribute() {
        super.initDialogAttribute()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is told only after the base class's onActivityCreated has finished.
        dialogListener?.onInitComplete(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is reported on every destruction, not only when the user cancels. The flag passed
        // is the base class's backPressed value.
        dialogListener?.onCancel(backPressed)
    }

    /**
     * 按键优先交给内容视图处理
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // anyKeyDismiss wins over everything: the key is consumed and the contenter never sees it.
        // Otherwise the contenter may consume the key by returning true, and only keys it declines
        // reach the base handling.
        if (anyKeyDismiss) {
            dismiss()
            return true
        } else if (contenter?.onKey(dialog, keyCode, event) == true) {
            return true
        }
        return super.onKey(dialog, keyCode, event)
    }

    /**
     * Synchronized on this dialog instance. Because fManager and fTag are lateinit, this throws on
     * a dialog whose fields were never assigned.
     */
    @Synchronized
    fun show() = show(fManager, fTag)

    /*
    * 改变对话框文本
    */

    fun resetTitle(title: String) {
        this.title = title
        initTitle()
    }

    /**
     * Has a visible effect only while title is null, since initTitle prefers the string.
     */
    fun resetTitle(titleResId: Int) {
        this.titleResId = titleResId
        initTitle()
    }

    fun resetContent(content: String) {
        this.content = content
        initContent()
    }

    /**
     * Has a visible effect only while content is null, since initContent prefers the string.
     */
    fun resetContent(contentResId: Int) {
        this.contentResId = contentResId
        initContent()
    }

    /**
     * Shown only while contenter is null, because initContenter prefers the contenter.
     */
    fun resetContent(contentView: View) {
        this.contentView = contentView
        initContenter()
    }

    fun resetContent(contenter: AUniversalContenter<*>) {
        // The new contenter is bound to this dialog, and its view replaces the current content
        // inside initContenter.
        this.contenter = contenter
        initContenter()
    }

    /**
     * Backgrounds are chosen in this order: drawable, then resource id, then a color other than
     * -1. As an ARGB int, -1 is also opaque white, so white cannot be requested through
     * backgroundColor. With none set, the layout's own background stays.
     */
    private fun initStyles() {
        //背景色
        if (background != null) {
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container)
                .setBackground(background)
        } else if (backgroundResource != 0) {
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container)
                .setBackgroundResource(backgroundResource)
        } else if (backgroundColor != -0x1) {
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container)
                .setBackgroundColor(backgroundColor)
        }
        //半透明背景
        if (backgroundDimColor != -1) {
            // An explicit dim color wins over the dim amount. The amount becomes the alpha of
            // black: for example, 0.5 gives (255 * 0.5).toInt() = 127. An amount of 0 or less
            // leaves the root untouched.
            requireView().findViewById<FrameLayout>(R.id.dialog_universal_root)
                .setBackgroundColor(backgroundDimColor)
        } else if (backgroundDimAmount > 0) {
            requireView().findViewById<FrameLayout>(R.id.dialog_universal_root)
                .setBackgroundColor(Color.argb((255 * backgroundDimAmount).toInt(), 0, 0, 0))
        }
        //内间距
        if (padding == null) {
            // The default padding is AutoSize mm values converted to pixels, in setPadding order
            // left, top, right, bottom: 30 on the sides and 50 on top and bottom. The result is
            // stored back into the field.
            padding = intArrayOf(
                mm2px(context, 30f), mm2px(context, 50f),
                mm2px(context, 30f), mm2px(context, 50f)
            )
        }
        // A caller-supplied array needs at least four entries, read as left, top, right, bottom.
        requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).setPadding(
            padding!![0], padding!![1],
            padding!![2], padding!![3]
        )
        //对话框宽高
        if (fullScreen) {
            // Full screen makes the container match its parent both ways, and width, height and
            // maxHeight are ignored.
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            if (width == 0) {
                // Uses a default width of 700 AutoSize mm. It is written back to the field, so
                // later runs reuse the pixel value.
                width = mm2px(context, 700f)
            }
            // The content frame gets the same width as the container, so custom content is laid
            // out at the dialog width.
            requireView().findViewById<FrameLayout>(R.id.dialog_contenter_layout).layoutParams.width =
                width
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams.width =
                width
            requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams.height =
                height
            if (maxHeight > 0) {
                // maxHeight is enforced after layout. Whenever a pass leaves the container taller
                // than maxHeight, its layout params are capped, which takes effect on the next
                // pass. With the default 0, no listener is added.
                view?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    if (requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).height > maxHeight) {
                        requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams.height =
                            maxHeight
                    }
                }
            }
        }
        //对话框显示位置
        if (location != null) {
            // location holds gravity, x and y. The cast requires the container's layout params to
            // be FrameLayout params.
            val params =
                requireView().findViewById<LinearLayout>(R.id.dialog_universal_container).layoutParams as FrameLayout.LayoutParams
            params.gravity = location!![0]
            // x becomes a margin only when the masked gravity is LEFT or RIGHT; START and END mask
            // to those too. Centered gravity gets no margin. For example, Gravity.TOP or
            // Gravity.RIGHT with x 20 and y 40 gives rightMargin 20 and topMargin 40.
            when (params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> {
                    params.leftMargin = location!![1]
                }
                Gravity.RIGHT -> {
                    params.rightMargin = location!![1]
                }
            }
            when (params.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> {
                    params.topMargin = location!![2]
                }
                Gravity.BOTTOM -> {
                    params.bottomMargin = location!![2]
                }
            }
        }
        //点击属性
        setCancelable(cancelable_)
        // A tap reaching the root dismisses only when both cancelable_ and canceledOnTouchOutside
        // are true.
        requireView().findViewById<FrameLayout>(R.id.dialog_universal_root).setOnClickListener {
            if (cancelable_ and canceledOnTouchOutside) {
                dismissAllowingStateLossOnCancel()
            }
        }
        //自动关闭
        if (autoDismiss) {
            // The delay is dismissDelayMillis, which is 8000 ms unless the Builder changed it.
            postDismiss(dismissDelayMillis)
        }
        // This is always applied, so the dialog is tied to ON_DESTROY by default even without any
        // setting.
        setDismissLifecycle(dismissLifecycleEvent)
    }

    /**
     * 配置标题文本
     */
    private fun initTitle() {
        // If neither title nor titleResId is set, the text already in the view is left alone and
        // decides visibility.
        if (title != null) {
            requireView().findViewById<TextView>(R.id.dialog_title).text = title
        } else if (titleResId != 0) {
            requireView().findViewById<TextView>(R.id.dialog_title).setText(titleResId)
        }
        // Empty text hides the title with GONE, so it takes no space.
        if ((requireView().findViewById<TextView>(R.id.dialog_title).text != null) &&
            (requireView().findViewById<TextView>(R.id.dialog_title).text.isNotEmpty())
        ) {
            requireView().findViewById<TextView>(R.id.dialog_title).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        }
    }

    /**
     * 配置内容文本
     */
    private fun initContent() {
        // Follows the same rules as initTitle: string first, then resource id, and empty text
        // hides the view.
        if (content != null) {
            requireView().findViewById<TextView>(R.id.dialog_content).text = content
        } else if (contentResId != 0) {
            requireView().findViewById<TextView>(R.id.dialog_content).setText(contentResId)
        }
        if ((requireView().findViewById<TextView>(R.id.dialog_content).text != null) &&
            (requireView().findViewById<TextView>(R.id.dialog_content).text.isNotEmpty())
        ) {
            requireView().findViewById<TextView>(R.id.dialog_content).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_content).visibility = View.GONE
        }
    }

    /**
     * 配置内容视图
     */
    private fun initContenter() {
        // The contenter wins over contentView. The frame is emptied first, so repeated calls from
        // resetContent replace the content rather than stack it.
        if (contenter != null) {
            contenter!!.setDialog(this)
            requireView().findViewById<FrameLayout>(R.id.dialog_contenter_layout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.dialog_contenter_layout).addView(
                contenter!!.getContentView(
                    requireContext(),
                    requireView().findViewById<ViewGroup>(R.id.dialog_contenter_layout)
                )
            )
        } else if (contentView != null) {
            // A View may have only one parent, so the content view is detached from any previous
            // parent before being added; otherwise addView would throw.
            contentView!!.parent?.run {
                (this as ViewGroup).removeView(contentView!!)
            }
            requireView().findViewById<FrameLayout>(R.id.dialog_contenter_layout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.dialog_contenter_layout).addView(
                contentView
            )
        }
    }

    /**
     * 建立底部按钮
     */
    private fun initButtons() {
        // Each button is inflated against the button row with attachToRoot false, so its layout
        // params are that row's LinearLayout params. The root of a custom layout must be a
        // TextView for the cast to hold.
        buttons?.forEach {
            val view = LayoutInflater.from(context).inflate(
                if (it.getLayoutResId() == 0) {
                    R.layout.dialog_button
                } else {
                    it.getLayoutResId()
                },
                requireView().findViewById<ViewGroup>(R.id.dialog_button_layout), false
            ) as TextView
            // A text string wins over a resource id. With neither, the inflated layout's own text
            // stays.
            if (it.getText() != null) {
                view.text = it.getText()
            } else if (it.getTextResId() != 0) {
                view.setText(it.getTextResId())
            }
            if (it.getFocus()) {
                view.requestFocus()
            }
            // Dismissal happens before the listener runs. setDismiss(false) keeps the dialog open
            // on click.
            view.setOnClickListener { v ->
                if (it.getDismiss()) {
                    dismiss()
                }
                it.getListener()?.onClick(this, v)
            }
            // Without a margin, the button gets 30 AutoSize mm on each side, stored back into the
            // Button. Only the left and right margins (indices 0 and 2) are applied; top and
            // bottom are ignored.
            if (it.getMargin() == null) {
                it.setMargin(mm2px(view.context, 30f), 0, mm2px(view.context, 30f), 0)
            }
            (view.layoutParams as LinearLayout.LayoutParams).leftMargin = it.getMargin()!![0]
            (view.layoutParams as LinearLayout.LayoutParams).rightMargin = it.getMargin()!![2]
            // The view is kept on the Button so restoreFocusOnButtonViews can reach it later.
            it.setView(view)
            requireView().findViewById<LinearLayout>(R.id.dialog_button_layout).addView(view)
        }
        // The row is shown only when at least one button exists.
        if ((buttons != null) && (buttons!!.size > 0)) {
            requireView().findViewById<LinearLayout>(R.id.dialog_button_layout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.dialog_button_layout).visibility =
                View.GONE
        }
    }

    /**
     * 恢复焦点按钮的焦点
     */
    fun restoreFocusOnButtonViews() {
        // Each focus-flagged button asks for focus in list order. With several, the last one that
        // accepts focus ends up holding it. Buttons with no stored view are skipped.
        buttons?.forEach {
            if (it.getFocus().not()) return@forEach
            it.getView()?.requestFocus()
        }
    }

    /**
     * Holds one button's settings plus the view built for it. Its setters return the same Button
     * for chaining, and initButtons also calls setView and setMargin on it.
     */
    class Button {
        private var text: String? = null
        private var textResId: Int = 0
        private var layoutResId: Int = 0 // 为0时使用 R.layout.dialog_button
        private var margin: IntArray? = null
        private var focus = false
        /**
         * A button dismisses the dialog on click unless setDismiss(false) was called.
         */
        private var dismiss = true
        private var listener: OnClickListener? = null
        private var view: View? = null

        fun getText(): String? {
            return text
        }

        fun getTextResId(): Int {
            return textResId
        }

        fun getLayoutResId(): Int {
            return layoutResId
        }

        fun getMargin(): IntArray? {
            return margin
        }

        fun getFocus(): Boolean {
            return focus
        }

        fun getDismiss(): Boolean {
            return dismiss
        }

        fun getListener(): OnClickListener? {
            return listener
        }

        fun getView(): View? {
            return view
        }

        fun setView(view: View?) {
            this.view = view
        }

        fun setText(text: String) = apply {
            this.text = text
        }

        fun setText(resId: Int) = apply {
            this.textResId = resId
        }

        fun setLayout(resId: Int) = apply {
            this.layoutResId = resId
        }

        /**
         * Sets one value for all four sides, though only left and right reach the layout.
         */
        fun setMargin(margin: Int) = apply {
            this.margin = intArrayOf(margin, margin, margin, margin)
        }

        fun setMargin(left: Int, top: Int, right: Int, bottom: Int) = apply {
            this.margin = intArrayOf(left, top, right, bottom)
        }

        fun setFocus(focus: Boolean) = apply {
            this.focus = focus
        }

        fun setDismiss(dismiss: Boolean) = apply {
            this.dismiss = dismiss
        }

        fun setOnClickListener(listener: OnClickListener) = apply {
            this.listener = listener
        }
    }

    /**
     * Setters are private, so only the fluent methods change the settings. build() passes this
     * object to the dialog constructor, which reads each property once.
     */
    class Builder {
        /**
         * 显示的父级组件
         */
        constructor(manager: FragmentManager) {
            fManager = manager
        }

        /**
         * 显示的父级组件，可以在多个碎片时区分各个独立碎片
         */
        constructor(manager: FragmentManager, tag: String) : this(manager) {
            // A tag given here or through setTag replaces the random UUID tag the dialog would
            // otherwise get.
            fTag = tag
        }

        val fManager: FragmentManager
        var fTag: String? = null
            private set

        var focusable_ = true
            private set
        var cancelable_ = true
            private set
        var canceledOnTouchOutside = true
            private set
        var autoDismiss = false
            private set
        var dismissDelayMillis = 8000L
            private set
        var dismissLifecycleEvent = Lifecycle.Event.ON_DESTROY
            private set
        var anyKeyDismiss = false
            private set

        var title: String? = null
            private set
        var titleResId = 0
            private set
        var content: String? = null
            private set
        var contentResId: Int = 0
            private set
        var buttons: ArrayList<Button>? = null
            private set

        var contentView: View? = null
            private set
        var contenter: AUniversalContenter<*>? = null
            private set

        var height = ViewGroup.LayoutParams.WRAP_CONTENT
            private set
        var width: Int = 0
            private set
        var maxHeight: Int = 0
            private set
        var location: IntArray? = null
            private set
        var padding: IntArray? = null
            private set
        var fullScreen: Boolean = false
            private set
        var priority: Int = 0
            private set

        var background: Drawable? = null
            private set
        var backgroundResource: Int = 0
            private set
        var backgroundColor: Int = -0x1
            private set
        var backgroundDimAmount = 0f
            private set
        var backgroundDimColor = -0x1
            private set

        var dialogListener: OnDialogListener? = null
            private set

        /**
         * Each call creates a new dialog. The button list and any View or Drawable are passed by
         * reference, so dialogs built from one Builder share them.
         */
        fun build(): UniversalDialog = UniversalDialog(this)

        fun setTag(tag: String) = apply {
            this.fTag = tag
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setTitle(titleResId: Int) = apply {
            this.titleResId = titleResId
        }

        fun setContent(content: String) = apply {
            this.content = content
        }

        fun setContent(contentResId: Int) = apply {
            this.contentResId = contentResId
        }

        fun setContent(contentView: View) = apply {
            this.contentView = contentView
        }

        fun setContent(contenter: AUniversalContenter<*>) = apply {
            this.contenter = contenter
        }

        fun setPriority(priority: Int) = apply {
            this.priority = priority
        }

        fun setFocusable(focusable: Boolean) = apply {
            this.focusable_ = focusable
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable_ = cancelable
        }

        fun setCanceledOnTouchOutside(cancelable: Boolean) = apply {
            this.canceledOnTouchOutside = cancelable
        }

        fun setAutoDismiss(autoDismiss: Boolean) = apply {
            this.autoDismiss = autoDismiss
        }

        fun setAutoDismiss(autoDismiss: Boolean, dismissDelayMillis: Long) = apply {
            this.autoDismiss = autoDismiss
            this.dismissDelayMillis = dismissDelayMillis
        }

        fun setDismissLifecycleEvent(lifecycle: Lifecycle.Event) = apply {
            this.dismissLifecycleEvent = lifecycle
        }

        fun setAnyKeyDismiss(anyKeyDismiss: Boolean) = apply {
            this.anyKeyDismiss = anyKeyDismiss
        }

        fun setFullScreen(fullScreen: Boolean) = apply {
            this.fullScreen = fullScreen
        }

        fun setWidth(width: Int) = apply {
            this.width = width
        }

        fun setHeight(height: Int) = apply {
            this.height = height
        }

        fun setMaxHeight(maxHeight: Int) = apply {
            this.maxHeight = maxHeight
        }

        /**
         * Stored as gravity, x and y. initStyles decides which margins x and y become.
         */
        fun setLocation(gravity: Int, x: Int, y: Int) = apply {
            this.location = intArrayOf(gravity, x, y)
        }

        /**
         * The array must hold at least four values, read as left, top, right, bottom.
         */
        fun setPadding(padding: IntArray) = apply {
            this.padding = padding
        }

        fun setPadding(padding: Int) = apply {
            this.padding = intArrayOf(padding, padding, padding, padding)
        }

        /**
         * Sets all sides to zero, unlike leaving padding null, which gets the default padding of
         * 30 and 50 AutoSize mm.
         */
        fun setNoPadding() = apply {
            this.padding = intArrayOf(0, 0, 0, 0)
        }

        fun setBackground(background: Drawable) = apply {
            this.background = background
        }

        fun setBackgroundResource(backgroundResource: Int) = apply {
            this.backgroundResource = backgroundResource
        }

        /**
         * Passing -1 has the same effect as not calling this, since -1 marks the color as unset.
         */
        fun setBackgroundColor(backgroundColor: Int) = apply {
            this.backgroundColor = backgroundColor
        }

        /**
         * Used only when no dim color is set. The amount times 255 becomes the alpha of black.
         */
        fun setBackgroundDimAmount(backgroundDimAmount: Float) = apply {
            this.backgroundDimAmount = backgroundDimAmount
        }

        fun setBackgroundDimColor(dimColor: Int) = apply {
            this.backgroundDimColor = dimColor
        }

        fun setOnDialogListener(listener: OnDialogListener) = apply {
            this.dialogListener = listener
        }

        /**
         * The list is created on the first call, and buttons appear in the order they were added.
         */
        fun addButton(button: Button) = apply {
            if (this.buttons == null) {
                this.buttons = ArrayList()
            }
            this.buttons!!.add(button)
        }
    }

    /**
     * Receives the dialog and the clicked button view. When the button dismisses, this runs after
     * dismiss() is called.
     */
    fun interface OnClickListener {
        fun onClick(dialog: UniversalDialog, v: View)
    }

    /**
     * onInitComplete is called from onActivityCreated. onCancel is called from onDestroy on every
     * destruction.
     */
    interface OnDialogListener {
        fun onInitComplete(dialog: UniversalDialog)
        fun onCancel(backPressed: Boolean)
    }
}
