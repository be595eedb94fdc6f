/*
 * Turns vertical drag gestures into a decision to minimize or restore a card. Every drag starts by
 * zeroing the shared float state. Each move consumes the pointer change and adds its vertical
 * delta to that state, and at drag end the running total is compared with the threshold.
 * isMinimized is fixed when the handler is built, so the decision uses that snapshot, not a live
 * value.
 */
package com.cynevex.app.presentation.ui.home

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class BottomCardDragHandler(
    private val dragAccumulatorDelegate: MutableFloatState,
    private val swipeThresholdPx: Float,
    private val isMinimized: Boolean,
    private val onMinimizedChange: (Boolean) -> Unit,
) : PointerInputEventHandler {
    companion object {
        private fun accumulateDrag(
            dragAccumulatorDelegate: MutableFloatState,
            change: PointerInputChange,
            dragAmount: Float,
        ) {
            // Consuming the change marks this movement as handled, so other pointer handlers that
            // check consumption ignore it.
            change.consume()
            dragAccumulatorDelegate.floatValue = dragAccumulatorDelegate.floatValue + dragAmount
        }

        private fun resetDragAccumulator(
            dragAccumulatorDelegate: MutableFloatState,
            offset: Offset,
        ) {
            dragAccumulatorDelegate.floatValue = 0f
        }

        // Dragging down past the threshold minimizes the card, dragging up past it restores it.
        private fun settleMinimizedState(
            swipeThresholdPx: Float,
            isMinimized: Boolean,
            onMinimizedChange: (Boolean) -> Unit,
            dragAccumulatorDelegate: MutableFloatState,
        ) {
            // With threshold 100, a total of 150 on an expanded card calls
            // onMinimizedChange(true), and -150 on a minimized card calls it with false. Totals
            // from -100 to 100, or a drag toward the current state, do nothing.
            when {
                dragAccumulatorDelegate.floatValue > swipeThresholdPx && !isMinimized ->
                    onMinimizedChange(true)

                dragAccumulatorDelegate.floatValue < -swipeThresholdPx && isMinimized ->
                    onMinimizedChange(false)
            }
        }
    }

    /**
     * Compose's y axis grows downward, so positive drag amounts mean the finger moved down.
     */
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures(
            onDragStart = { offset -> resetDragAccumulator(dragAccumulatorDelegate, offset) },
            onDragEnd = {
                settleMinimizedState(
                    swipeThresholdPx,
                    isMinimized,
                    onMinimizedChange,
                    dragAccumulatorDelegate,
                )
            },
            onVerticalDrag = { change, dragAmount ->
                accumulateDrag(dragAccumulatorDelegate, change, dragAmount)
            },
        )
    }
}
