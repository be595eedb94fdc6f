package com.cynevex.app.presentation.ui.ticket

import adjustment.AdjustmentMode
import common.Done
import functions.SuspendFunction2
import geometry.PointOffset
import handle.DragHandle
import kotlin.jvm.internal.Ref
import runtime.Composer
import runtime.StateValue
import selection.SelectionManager
import text.LayoutResult
import text.MultiLineLayout
import text.SelectionRange
import textfield.TextFieldStateHolder
import textfield.TextFieldValueHolder

class TicketSelectionLambda : SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 renders the dialog body, 1 renders the dialog content, and
     * any other value, such as the 2 set by the drag constructor, runs the drag update.
     */
    val kind: Int
    /**
     * Holds the ActionState for kinds 0 and 1 and the running drag total for the drag kind, so its
     * cast in invoke depends on kind.
     */
    val holder: Any?
    val horizontal: Boolean
    /**
     * Holds the editor callback for kinds 0 and 1 and the SelectionManager for the drag kind.
     */
    val editor: Any?
    val source: Any?
    val secondary: Any?

    constructor(handle: DragHandle, dragTotal: Ref.LongRef, dragBegin: Ref.LongRef, manager: SelectionManager, horizontal: Boolean) {
        this.kind = 2
        this.holder = dragTotal
        this.editor = manager
        this.source = handle
        this.secondary = dragBegin
        this.horizontal = horizontal
    }

    /**
     * The caller picks kind here, so the same field layout serves both dialog renderers.
     */
    constructor(state: ActionState, horizontal: Boolean, editor: SuspendFunction2<Any?, Any?, Any?>, source: StateValue, secondary: StateValue, kind: Int) {
        this.kind = kind
        this.holder = state
        this.horizontal = horizontal
        this.editor = editor
        this.source = source
        this.secondary = secondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            0 -> {
                val state = this.holder as ActionState
                val horizontal = this.horizontal
                val editor = this.editor as SuspendFunction2<Any?, Any?, Any?>
                val source = this.source as StateValue
                val secondary = this.secondary as StateValue
                // For kinds 0 and 1 the first argument must be a Composer and the second an Int,
                // which is passed straight through to the renderer.
                return addTicketDialogBody(state, horizontal, editor, source, secondary, first as Composer, second as Int)
            }
            1 -> {
                val state = this.holder as ActionState
                val horizontal = this.horizontal
                val editor = this.editor as SuspendFunction2<Any?, Any?, Any?>
                val source = this.source as StateValue
                val secondary = this.secondary as StateValue
                return addTicketDialogContent(state, horizontal, editor, source, secondary, first as Composer, second as Int)
            }
            else -> {
                // Handle drag: accumulate the drag distance, move the handle and update the selection
                val dragTotal = this.holder as Ref.LongRef
                val manager = this.editor as SelectionManager
                val handle = this.source as DragHandle
                val dragBegin = this.secondary as Ref.LongRef
                val dragAmount = second as PointOffset
                // The total keeps growing across calls, so the handle position below is the drag's
                // start point plus every drag step seen so far, not just this step.
                dragTotal.element = PointOffset.plus(dragTotal.element, dragAmount.packedValue)
                val state: TextFieldStateHolder = manager.state
                val valueHolder: TextFieldValueHolder = manager.valueHolder
                val layoutResult: LayoutResult? = state.layoutResult()
                // With no layout yet the total still grows, but the handle and selection are left
                // alone until a layout exists.
                if (layoutResult != null) {
                    val layout: MultiLineLayout = layoutResult.layout
                    manager.setHandlePosition(handle, PointOffset.plus(dragBegin.element, dragTotal.element))
                    val horizontal = this.horizontal
                    val startOffset: Int
                    // When horizontal is true the start offset follows the drag and the end stays
                    // as it was; when false the start stays and the end follows the drag.
                    if (horizontal) {
                        startOffset = layout.offsetForPosition(manager.currentDragPosition())
                    } else {
                        // Start is read from the upper 32 bits of the packed selection and end
                        // from the lower 32 bits.
                        startOffset = (valueHolder.value().selection shr 32).toInt()
                    }
                    val endOffset: Int
                    if (horizontal) {
                        endOffset = (valueHolder.value().selection and 0xffffffffL).toInt()
                    } else {
                        endOffset = layout.offsetForPosition(manager.currentDragPosition())
                    }
                    val previousSelection = valueHolder.value().selection
                    val newSelection = manager.computeSelection(valueHolder.value(), startOffset, endOffset, horizontal, AdjustmentMode.DRAG, false, false)
                    // The new range is applied only if the old one was collapsed or the new one is
                    // not, so a drag cannot shrink a selection such as 3..7 down to 5..5.
                    if (SelectionRange.isCollapsed(previousSelection) || !SelectionRange.isCollapsed(newSelection)) {
                        valueHolder.setSelection(newSelection)
                    }
                }
                // Every drag step returns Done.INSTANCE, whether or not the selection changed.
                return Done.INSTANCE
            }
        }
    }
}
