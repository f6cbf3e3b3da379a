// Stand-in for SwipeLayout of com.daimajia.swipelayout:library. The registry serves 1.2.0, but it is
// built on the pre-AndroidX support library and can't run beside AndroidX, so this small replacement
// on androidx.customview's ViewDragHelper has only the members the code uses: showMode (PullOut),
// isLeftSwipeEnabled, addDrag(DragEdge.Left, view) and addSwipeListener.
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A row whose last child (the surface) can be dragged aside to show the view added with [addDrag].
 * For [DragEdge.Left] that view lies at the left and the surface is dragged to the right; in
 * [ShowMode.PullOut] the view moves in together with the surface. A release past half the view's
 * width (or a fling) opens the row, otherwise it closes again.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class DragEdge { Left }

    enum class ShowMode { PullOut }

    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout?)
        fun onOpen(layout: SwipeLayout?)
        fun onStartClose(layout: SwipeLayout?)
        fun onClose(layout: SwipeLayout?)
        fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float)
    }

    private enum class Status { Close, Middle, Open }

    var showMode = ShowMode.PullOut

    /** Whether the surface can be dragged to the right to show the [DragEdge.Left] view. */
    var isLeftSwipeEnabled = true

    private val dragViews = HashMap<DragEdge, View>()
    private val swipeListeners = ArrayList<SwipeListener>()
    private var openOffset = 0
    private var status = Status.Close
    private var dragging = false
    private var downX = 0f
    private var downY = 0f

    fun addDrag(dragEdge: DragEdge, child: View) {
        if (child.parent == null) addView(child, 0)
        dragViews[dragEdge] = child
        requestLayout()
    }

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners += listener
    }

    private val surfaceView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val leftView: View?
        get() = dragViews[DragEdge.Left]?.takeIf { it.parent === this && it !== surfaceView }

    private val dragDistance: Int
        get() = leftView?.width ?: 0

    private val canSwipe: Boolean
        get() = isLeftSwipeEnabled && surfaceView != null && dragDistance > 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            canSwipe && (child === surfaceView || child === leftView)

        override fun getViewHorizontalDragRange(child: View): Int = if (canSwipe) dragDistance else 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val closedLeft = paddingLeft - if (child === surfaceView) 0 else dragDistance
            return left.coerceIn(closedLeft, closedLeft + dragDistance)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (showMode == ShowMode.PullOut) {
                (if (changedView === surfaceView) leftView else surfaceView)?.offsetLeftAndRight(dx)
            }
            val surface = surfaceView ?: return
            openOffset = surface.left - paddingLeft
            dispatchSwipeEvents(surface.top - paddingTop)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            swipeListeners.forEach { it.onHandRelease(this@SwipeLayout, xvel, yvel) }
            val minVelocity = dragHelper.minVelocity
            val open = xvel > minVelocity || (xvel >= -minVelocity && openOffset > dragDistance / 2)
            val closedLeft = paddingLeft - if (releasedChild === surfaceView) 0 else dragDistance
            if (dragHelper.settleCapturedViewAt(closedLeft + if (open) dragDistance else 0, releasedChild.top)) {
                postInvalidateOnAnimation()
            }
        }
    })

    private fun dispatchSwipeEvents(topOffset: Int) {
        val newStatus = when (openOffset) {
            0 -> Status.Close
            dragDistance -> Status.Open
            else -> Status.Middle
        }
        if (status == Status.Close && newStatus != Status.Close) swipeListeners.forEach { it.onStartOpen(this) }
        if (status == Status.Open && newStatus != Status.Open) swipeListeners.forEach { it.onStartClose(this) }
        swipeListeners.forEach { it.onUpdate(this, openOffset, topOffset) }
        if (newStatus == Status.Close && status != Status.Close) swipeListeners.forEach { it.onClose(this) }
        if (newStatus == Status.Open && status != Status.Open) swipeListeners.forEach { it.onOpen(this) }
        status = newStatus
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val surface = surfaceView ?: return
        openOffset = openOffset.coerceIn(0, dragDistance)
        surface.offsetLeftAndRight(paddingLeft + openOffset - surface.left)
        leftView?.let { it.offsetLeftAndRight(paddingLeft + openOffset - it.width - it.left) }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canSwipe) return super.onInterceptTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) dragging = false
        val intercept = dragHelper.shouldInterceptTouchEvent(ev)
        if (intercept) {
            dragging = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canSwipe) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                if (!dragging && dx > dragHelper.touchSlop && dx > abs(ev.y - downY)) {
                    // A horizontal drag: the row's own click is cancelled and the list may not scroll.
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
            }
        }
        dragHelper.processTouchEvent(ev)
        if (!dragging) super.onTouchEvent(ev)
        return true
    }
}
