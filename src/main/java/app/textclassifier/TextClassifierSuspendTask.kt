/*
 * Runs one of many coroutine bodies through a single suspend `invoke`, chosen by an integer kind
 * fixed at construction. The receiver and argument are untyped and are cast to whatever the chosen
 * kind expects, so a mismatched pair fails with ClassCastException only when `invoke` runs. The
 * bodies include running a database block on a connection, collecting flows into adapters, a
 * cursor blink loop, per-frame polling of a view's screen position, and starting an input session
 * that stays suspended until cancelled. Only kinds 8, 10, 11 and 14 read the `scope` parameter.
 */
package app.textclassifier

import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.room.RoomDatabase
import animation.AnimationCoordinator
import animation.ViewFlowEvent
import app.lambda.ViewFlowFactory
import app.cache.CacheStore
import common.HolderTask
import common.InputHelpers
import common.TransactionBlock
import consumers.DataConsumer
import data.DataSource
import dispatch.DefaultDispatcher
import dispatch.RoomSessionHolder
import editing.CoordinatorLambda
import editing.EditCommand
import editing.SnapshotReader
import app.flow.FlowDispatcher
import flows.ImeActionCallback
import app.flow.MutableStateFlowFactory
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.ui.lambda.ArgHolderM
import app.ui.lambda.FlowAdapter
import app.ui.lambda.SwitchLambda
import app.lambda.ViewLifecycleState
import layout.LayoutCoordinator
import locals.ComposeLocals
import platform.AnimationPolicy
import platform.ImeBridge
import platform.KeyboardOptions
import platform.LocalValues
import platform.StateObserver
import platform.TextFieldParams
import platform.TextFieldSync
import platform.ViewTagUtil
import runtime.DispatchHelper
import runtime.FrameCallback
import runtime.ViewHolderTask
import scroll.FrameTick
import scroll.ScrollableView
import state.UiStateHolder
import storage.DataStoreHolder
import stores.StoreOperations
import tasks.ViewTaskRunner
import textfield.EditTextController
import textfield.ImeActionHandler
import textfield.InputEventSource
import textfield.SessionAction
import textfield.SessionCallback
import app.flow.SuspendBlock
import textfield.TextFieldGestures
import textfield.TextFieldSession
import textfield.TextFieldState
import textfield.TextInputField

/**
 * Runs one of several coroutine bodies, chosen by [kind].
 */
class TextClassifierSuspendTask private constructor(
    private val kind: Int,
    private var receiver: Any?,
    private val argument: Any?
) {
    /**
     * Fixes the kind at 18, which falls into the `else` branch: the block runs with the
     * classifier, or `invoke` returns null when the classifier is null.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(18, classifier, block)

    /**
     * Leaves the receiver null, so it suits kinds that never read the receiver or that accept null
     * there, such as 5 and 17, where the previous job is optional.
     */
    constructor(argument: Any?, kind: Int) : this(kind, null, argument)

    constructor(receiver: Any?, argument: Any?, kind: Int) : this(kind, receiver, argument)

    /**
     * Returns the chosen body's result: Unit for the side-effect kinds, the value of the delegated
     * call for kinds 0, 3, 6, 8 and 18, and null when kind 18 has no classifier.
     */
    suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = receiver as RoomDatabase
                // This is false only when the database is in compatibility mode and already inside
                // a transaction. For example, compatibility mode true and in-transaction true
                // gives false, and every other combination gives true.
                val needsConnectionAwareness =
                    !owner.inCompatibilityMode() || !owner.inTransaction()
                val call = argument as TransactionBlock
                return owner.useConnection(
                    false,
                    ConnectionSuspendTask(needsConnectionAwareness, owner, null, call)
                )
            }

            1 -> {
                val owner = receiver as DataStoreHolder
                val coordinator = argument as LayoutCoordinator
                // Returns Unit only after `awaitEach` finishes processing with the coordinator
                // lambda.
                InputHelpers.awaitEach(owner, CoordinatorLambda(coordinator, 1))
                return Unit
            }

            2 -> {
                // Suspends for one frame before the event flow is read.
                DispatchHelper.frameClock(coroutineContext).withFrame(FrameCallback(ViewTaskRunner(29), 0))
                val owner = receiver as EditTextController
                val childFlow = owner.eventFlow()
                // If the controller has no event flow, the body returns at once without
                // collecting.
                if (childFlow != null) {
                    val position = argument as TextInputField
                    childFlow.collect(FlowAdapter(1, position))
                }
                return Unit
            }

            3 -> {
                val owner = receiver as InputEventSource
                val callback = argument as UiStateHolder
                return owner.collectEvents(SuspendBlock(callback))
            }

            4 -> {
                DispatchHelper.frameClock(coroutineContext).withFrame(FrameCallback(ViewTaskRunner(29), 0))
                val owner = receiver as SharedFlow<*>
                val callback = argument as UiStateHolder
                // `collect` on a SharedFlow never completes normally, so this body ends only
                // through cancellation or an exception.
                return owner.collect(FlowAdapter(2, callback))
            }

            5 -> {
                val input = argument as TextFieldState
                val alpha = input.alpha
                // Cancels and joins the earlier blink job first, so two loops never write the same
                // alpha at once.
                val previous = receiver as Job?
                previous?.cancelAndJoin()
                try {
                    alpha.setValue(1.0f)
                    // With blinking disabled, the cursor stays fully visible at 1.0 until the
                    // coroutine is cancelled.
                    if (!input.blinkEnabled) awaitCancellation()
                    // Alternates between visible and hidden every 500 ms, which gives a blink
                    // period of one second.
                    while (true) {
                        delay(500L)
                        alpha.setValue(0.0f)
                        delay(500L)
                        alpha.setValue(1.0f)
                    }
                } finally {
                    // Runs on cancellation as well, so the cursor is left hidden once the loop
                    // stops.
                    alpha.setValue(0.0f)
                }
            }

            6 -> {
                val owner = receiver as ImeActionHandler
                val controller = argument as ImeActionCallback
                return ImeBridge.bind(owner, controller)
            }

            7 -> {
                val state = argument as TextFieldSession
                // Only the enum ordinals 17, 18 and 19 do anything, mapping to copy (with
                // `false`), paste and cut. Every other command is ignored.
                when ((receiver as EditCommand).ordinal) {
                    17 -> state.textActions.copy(false)
                    18 -> state.textActions.paste()
                    19 -> state.textActions.cut()
                    else -> {}
                }
                return Unit
            }

            8 -> {
                val session = argument as TextFieldSession
                val sync = scope as TextFieldSync
                val hiddenContent = session.eventSource
                val selection = session.selectionState
                // The session's options are resolved through its provider before they are passed
                // on. The caller's scope must be a TextFieldSync.
                val imeOptions = session.optionsProvider.resolve(session.options)
                return TextFieldGestures.awaitInput(
                    sync,
                    hiddenContent,
                    selection,
                    imeOptions,
                    session::onImeActionPerformed,
                    SessionAction(session, 12),
                    session.events,
                    ComposeLocals.currentValueOf(session, LocalValues.keyboard) as KeyboardOptions,
                    SessionCallback(session, 8)
                )
            }

            9 -> {
                val owner = receiver as DataSource
                val initial = ArgHolderM(14, argument as DataConsumer)
                StoreOperations.update(owner, initial)
                return Unit
            }

            10 -> {
                val params = argument as CacheStore
                val flowScope = scope as CoroutineScope
                // Each change observed from the snapshot reader is handed to the dispatcher
                // together with the caller's coroutine scope.
                val changes = DispatchHelper.observe(SnapshotReader(17, params))
                changes.collect(FlowDispatcher(7, params, flowScope))
                return Unit
            }

            11 -> {
                val owner = scope as TextFieldParams
                val sync = argument as TextFieldSync
                // Never resumes normally. The service is started and its holder is stored before
                // the cancellation handler is registered, so that handler can undo both when the
                // coroutine is cancelled.
                return suspendCancellableCoroutine<Nothing> { continuation ->
                    val sessionHolder = sync.inputSession
                    val service = sessionHolder.service
                    service.start()
                    sessionHolder.current.set(StateFlowHolder(sessionHolder, service))
                    continuation.invokeOnCancellation(SwitchLambda(10, owner, sync))
                }
            }

            12 -> {
                val owner = receiver as ViewHolderTask
                val providedView = argument as View
                try {
                    MutableStateFlowFactory.collectEach(
                        owner.source,
                        ViewLifecycleState(2, 2, null)
                    )
                } finally {
                    // Clears the tag only when the view still belongs to this owner, so a tag set
                    // by a later owner is left in place.
                    if (ViewTagUtil.ownerOf(providedView) === owner) {
                        providedView.setTag(2131296339, null)
                    }
                }
                return Unit
            }

            13 -> {
                val flowHolder = receiver as StateFlow<*>
                val observer = argument as StateObserver
                val collectorAdapter = FlowAdapter(5, observer)
                // A StateFlow's `collect` never completes normally either, so the observer keeps
                // receiving values until cancellation.
                return flowHolder.collect(collectorAdapter)
            }

            14 -> {
                val frameScope = scope as CoroutineScope
                val view = argument as ScrollableView
                // Polls once per frame for as long as the caller's scope stays active.
                while (frameScope.isActive) {
                    // An animation policy in the context is not supported here
                    if (coroutineContext[AnimationPolicy.Key] != null) {
                        throw ClassCastException()
                    }
                    DispatchHelper.frameClock(coroutineContext).withFrame(FrameTick.INSTANCE)
                    // The `loc` array is reused and overwritten by `getLocationOnScreen`, so the
                    // old coordinates are read first. For example, a change from [10, 20] to [10,
                    // 25] triggers `updatePosition`.
                    val loc = view.location
                    // A detached view skips the comparison, but the loop still waits for the next
                    // frame.
                    if (view.isAttachedToWindow) {
                        val prevX = loc[0]
                        val prevY = loc[1]
                        view.anchorView.getLocationOnScreen(loc)
                        if (prevX != loc[0] || prevY != loc[1]) {
                            view.updatePosition()
                        }
                    }
                }
                return Unit
            }

            15 -> {
                val owner = receiver as AnimationCoordinator
                val callback = argument as ViewFlowFactory
                // Kinds 15 and 16 both emit to the coordinator and differ only in the type of the
                // argument.
                owner.emit(callback)
                return Unit
            }

            16 -> {
                val owner = receiver as AnimationCoordinator
                val callback = argument as ViewFlowEvent
                owner.emit(callback)
                return Unit
            }

            17 -> {
                // Waits for the previous job to finish, without cancelling it, so these tasks run
                // one after another.
                val previous = receiver as Job?
                previous?.join()
                val holder = argument as RoomSessionHolder
                val task = HolderTask(holder, null, 22)
                // The holder task runs on the default dispatcher's context, and the caller resumes
                // when it completes.
                withContext(DefaultDispatcher.context, task)
                return Unit
            }

            else -> {
                // Handles kind 18 and also any kind outside 0 to 17, since every other kind
                // reaches this branch.
                val classifier = receiver as TextClassifier?
                if (classifier != null) {
                    val block = argument as suspend (TextClassifier) -> Any?
                    return block(classifier)
                }
                return null
            }
        }
    }
}
