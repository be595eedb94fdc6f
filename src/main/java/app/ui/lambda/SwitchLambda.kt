/*
 * A single-argument function object whose behaviour is picked by kind. first and second hold the
 * values a branch needs, and the argument o supplies the call-time input. Each branch casts first,
 * second and o to its own types, so a mismatch between kind and the stored values fails with a
 * ClassCastException. Branches cover popup positioning, lifecycle-bound content, frame-callback
 * removal, text input teardown, component callback registration, modifier combining and layer
 * placement, touch interception, queue draining on failure and focus filtering. Most branches
 * yield Unit, and the fallback returns second or null.
 */
package app.ui.lambda

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle

import channels.PollResults
import channels.UpdateQueue

import coroutines.CoroutineScope
import coroutines.Failure

import effects.DisposeAction

import filters.EventFilter

import focus.FocusChange

import functions.SuccessCallback
import functions.SuspendFunction2

import graphics.BlockModifier
import graphics.LayerModifier

import input.DispatchState
import input.TouchCallback
import input.TouchFilter

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import lambdas.ComposableLambdaImpl

import modifiers.LayerElement
import modifiers.ModifierChain

import motion.TransformNode

import nodes.ConnectionRef
import nodes.TreeNode

import placement.MeasuredItem
import placement.PlaceScope

import platform.ConfigCallbacks
import platform.ContentLambda
import platform.FrameClock
import platform.FrameListener
import platform.InputHost
import platform.InputSessionOwner
import platform.LifecycleComposition
import platform.ResourceCallbacks
import platform.TextFieldParams
import platform.ViewTreeOwners

import popup.EmptyResult
import popup.PositionProvider
import popup.ScrollableView

import runtime.ChoreographerClock
import runtime.EffectScope

import targets.Candidate

import textinput.ConnectionWrapper

class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), SuccessCallback {

    override fun invoke(o: Any?): Any? = when (kind) {

        // The position provider is installed before updatePosition so the update already uses it.
        14 -> {
            val scope = o as EffectScope
            val view = first as ScrollableView
            view.setPositionProvider(second as PositionProvider)
            view.updatePosition()
            EmptyResult()
        }
        // Does nothing once the wrapper is disposed. Otherwise the block is stored first. On the
        // first call the wrapper is only added as a lifecycle observer. On later calls the content
        // is set directly, but only while the lifecycle is at least CREATED. For example, a second
        // call while the lifecycle is INITIALIZED just records lastContent.
        13 -> {
            val owners = o as ViewTreeOwners
            val block = second as SuspendFunction2
            val wrapper = first as LifecycleComposition

            if (!wrapper.disposed) {
                val lifecycle = owners.lifecycleOwner.lifecycle
                wrapper.lastContent = block
                val existing = wrapper.addedLifecycle
                if (existing == null) {
                    wrapper.addedLifecycle = lifecycle
                    lifecycle.addObserver(wrapper)
                } else if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                    val composition = wrapper.original
                    composition.setContent(
                        ComposableLambdaImpl(
                            1330788943,
                            ContentLambda(wrapper, block, 1),
                            true
                        )
                    )
                }
            }
            Unit
        }
        // Detaches the frame listener from the Choreographer held by the clock, whatever the
        // completion cause was.
        12 -> {
            val cause = o as Throwable?
            val choreographer = first as ChoreographerClock
            val frameCallback = second as FrameListener

            (choreographer.choreographer as Choreographer).removeFrameCallback(frameCallback)
            Unit
        }
        // Removal is done while holding the clock's lock, so it is serialized with any other code
        // that takes that lock.
        11 -> {
            val cause = o as Throwable?
            val recomposerWrapper = first as FrameClock
            val frameCallback = second as FrameListener

            synchronized(recomposerWrapper.lock) {
                recomposerWrapper.callbacks.remove(frameCallback)
            }
            Unit
        }

        // Under the lock, marks the params disposed and closes the delegate of every connection
        // that is still referenced. Each delegate is nulled so it is not closed twice, and cleared
        // references or null delegates are skipped. After the lock is released, the pending
        // session is cleared and the current session is released.
        10 -> {
            val cause = o as Throwable?
            val dragTracker = first as TextFieldParams

            synchronized(dragTracker.lock) {
                dragTracker.disposed = true
                val list = dragTracker.connections

                // Iterates the backing array only up to size, since the array may be longer than
                // the number of live elements.
                val items = list.content
                val size = list.size

                var i = 0
                while (i < size) {
                    val item = items[i]
                    val connectionRef = (item as ConnectionRef).get() as ConnectionWrapper?
                    if (connectionRef != null) {
                        val connection = connectionRef.delegate
                        if (connection != null) {
                            connectionRef.closeDelegate(connection)
                            connectionRef.delegate = null
                        }
                    }
                    i++
                }
                dragTracker.connections.clear()
            }

            val handle = (second as InputSessionOwner).inputService
            handle.pendingSession.set(null)
            handle.session.release()
            Unit
        }

        9 -> {
            val scope = o as CoroutineScope
            val dragTracker = first as InputHost

            TextFieldParams(dragTracker, ArgHolderM(15, second as InputSessionOwner))
        }

        // Registers on the application context rather than the given one. Returns a DisposeAction
        // carrying the same context and callbacks, and this kind pairs with dispose kind 11.
        8 -> {
            val scope = o as EffectScope
            val context = first as Context
            val cb = second as ResourceCallbacks

            context.getApplicationContext().registerComponentCallbacks(cb)
            DisposeAction(11, context, cb)
        }

        // Same as kind 8 for configuration callbacks, paired with dispose kind 10.
        7 -> {
            val scope = o as EffectScope
            val context = first as Context
            val cb = second as ConfigCallbacks

            context.getApplicationContext().registerComponentCallbacks(cb)
            DisposeAction(10, context, cb)
        }

        // The incoming chain is the receiver of combine and the stored chain its argument, and the
        // result replaces the node's modifier.
        6 -> {
            val modifier = o as ModifierChain
            val node = first as TreeNode

            node.applyModifier(modifier.combine(second as ModifierChain))
            Unit
        }

        // Places the item at offset (0, 0) with the element's stored layer block.
        5 -> {
            (o as PlaceScope).placeAt(
                first as MeasuredItem,
                0,
                0,
                (second as LayerElement).layerBlock
            )
            Unit
        }

        // Same placement as kind 5, but the layer block is derived from the transform each time
        // this runs.
        4 -> {
            (o as PlaceScope).placeAt(
                first as MeasuredItem,
                0,
                0,
                (second as TransformNode).transform.layerBlock()
            )
            Unit
        }

        // Only an ACTION_DOWN event (masked action 0) decides interception, setting the state to
        // Dispatching or NotDispatching from the filter's result. Every other event goes to the
        // filter with its result ignored, so the state chosen at the down event stays for the rest
        // of that gesture here.
        3 -> {
            val motionEvent = o as MotionEvent
            val pointerInputFilter = second as TouchFilter
            if (motionEvent.getActionMasked() != 0) {
                ((pointerInputFilter.onTouchEvent()) as TouchCallback).invoke(motionEvent)
            } else {
                val interceptor = first as StateHolder
                val decision = (pointerInputFilter.onTouchEvent() as TouchCallback).invoke(motionEvent) as Boolean
                interceptor.state = if (decision) {
                    DispatchState.Dispatching
                } else {
                    DispatchState.NotDispatching
                }
            }
            Unit
        }

        // Kinds 2 and 1 differ only in the modifier type whose layer block is passed to
        // placeWithBlock.
        2 -> {
            val scope = o as PlaceScope
            val paint = second as LayerModifier

            PlaceScope.placeWithBlock(
                scope,
                first as MeasuredItem,
                paint.layerBlock,
                4
            )
            Unit
        }

        1 -> {
            val scope = o as PlaceScope
            val paint = second as BlockModifier

            PlaceScope.placeWithBlock(
                scope,
                first as MeasuredItem,
                paint.layerBlock,
                4
            )
            Unit
        }

        // The handler sees the failure before the channel is closed with the same throwable.
        0 -> {
            val throwable = o as Throwable?
            val onUndeliveredElement = first as ErrorHandler
            onUndeliveredElement.invoke(throwable)
            val channel = (second as StateHolder).queue as UpdateQueue

            channel.close(throwable, false)

            // fails every update still waiting in the queue
            var cancelled: Unit?
            do {
                val send = PollResults.valueOrNull(channel.poll()) as PendingUpdate?
                if (send != null) {
                    val element = send.completion
                    // A non-null throwable is reused as the failure for every pending update. When
                    // it is null, each update gets its own new CancellationException.
                    val cancelCause = throwable ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    )
                    element.complete(Failure(cancelCause, false))
                    cancelled = Unit
                } else {
                    cancelled = null
                }
            } while (cancelled != null)
            Unit
        }
        else -> {
            // Any kind not matched above lands here, negative values included. The stored
            // candidate is returned only when the filter accepts the focus change, and null
            // otherwise.
            val focusChangedEvent = o as FocusChange
            val list = first as EventFilter

            val result = list.invoke(focusChangedEvent) as Boolean
            if (result) {
                second as Candidate
            } else {
                null
            }
        }
    }
}
