/*
 * Several callback roles live in one class, and each method decides the role by casting target to
 * the type it needs: forwarding a result, committing IME content to a view, removing a snapshot
 * apply observer, creating instances, and reacting to window insets. Calling a method on an
 * instance built for another role fails with a ClassCastException. Only create reads kind. It
 * chooses between a no-argument constructor (5) and a class allocator (any other value).
 */
package app.ui.input

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import compat.ContentImpl
import app.wrapper.TaggedDelegate

import construction.Allocators
import construction.InstanceFactory

import content.ContentCommitListener

import functions.SuccessCallback
import functions.SuspendFunction2

import geometry.InsetValues

import insets.InsetsConsumer
import insets.InsetsDispatcher

import reflection.ReflectionDescriptions

import results.ResultCallback

import runtime.ValueHolder

import snapshots.SnapshotGlobals

import viewcore.ContentBuilder
import viewcore.InsetsListener
import viewcore.InsetsSnapshot
import viewcore.LegacyContentBuilder
import viewcore.ViewContent

import widgets.InputEditText

class CallbackDispatcher(
    val kind: Int,
    val target: Any?
) : ResultCallback, InstanceFactory, ContentCommitListener, InsetsListener {

    /**
     * The callback is read from the holder when the result arrives, so replacing the holder's
     * value beforehand changes which callback receives it.
     */
    override fun onResult(o: Any?) {
        ((target as ValueHolder).value as SuccessCallback).invoke(o)
    }

    /**
     * Wraps IME-supplied content in a clip and hands it to the view's receive path. Returns true
     * only when performReceive returns null. Returns false early if the permission request throws.
     */
    override fun onCommitContent(delegate: TaggedDelegate, i: Int, bundle: Bundle?): Boolean {
        val connection = target as InputEditText
        var extras = bundle
        // When the low bit of i is set, read permission on the content is requested first, and a
        // failure rejects the content before the view sees it.
        if ((i and 1) != 0) {
            try {
                ((delegate.impl as ContentImpl).info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val inputContentInfo = (delegate.impl as ContentImpl).info as InputContentInfo
            // The caller's bundle is copied rather than modified, so adding the content info key
            // leaves the original extras untouched. A null bundle becomes a new empty one.
            extras = if (bundle == null) Bundle() else Bundle(bundle)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo
            )
        }
        val infoForDescription = delegate.impl as ContentImpl
        val infoForUri = delegate.impl as ContentImpl
        val clip = ClipData(
            (infoForDescription.info as InputContentInfo).getDescription(),
            ClipData.Item((infoForUri.info as InputContentInfo).getContentUri())
        )
        // On API 31 and later the platform-backed builder is used, and older versions use a
        // builder that stores the clip and source flag in fields. Both receive the same source
        // value 2.
        val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) {
            ContentImpl(clip, 2)
        } else {
            LegacyContentBuilder(0).apply {
                clipData = clip
                sourceFlag = 2
            }
        }
        builder.setLinkUri((infoForUri.info as InputContentInfo).getLinkUri())
        builder.setExtras(extras)
        return ViewContent.performReceive(connection, builder.build()) == null
    }

    /**
     * Runs under the snapshot lock and assigns a new collection instead of mutating the old one,
     * so code already iterating the previous collection is not affected.
     */
    fun removeCallback() {
        val callback = target as SuspendFunction2
        synchronized(SnapshotGlobals.lock) {
            // drops the first observer equal to the callback
            val updated = (SnapshotGlobals.applyObservers as Iterable<Any?>).minus(callback)
            SnapshotGlobals.applyObservers = updated
        }
    }

    /**
     * Every failure is rethrown as a RuntimeException whose message names the constructor or the
     * class, so callers only need to handle one exception type.
     */
    override fun create(): Any {
        return when (kind) {
            5 -> {
                val constructor = target as java.lang.reflect.Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: java.lang.InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionDescriptions.describe(
                            constructor
                        ) + "' with no args", e
                    )
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    // The wrapper exception is unwrapped so the reported cause is what the
                    // constructor itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionDescriptions.describe(
                            constructor
                        ) + "' with no args", e.cause
                    )
                } catch (e: java.lang.IllegalAccessException) {
                    val accessHelper = ReflectionDescriptions.helper
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val targetClass = target as Class<*>
                try {
                    Allocators.allocator.newInstance(targetClass)
                } catch (e: Exception) {
                    val sb = StringBuilder("Unable to create instance of ")
                    sb.append(targetClass)
                    sb.append(
                        ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
                    )
                    throw RuntimeException(sb.toString(), e)
                }
            }
        }
    }

    /**
     * Reduces the window insets to the larger of two inset type groups, once honoring visibility
     * and once ignoring it. Consumers are notified only when either result differs from the stored
     * pair, so repeated identical dispatches do nothing. The incoming insets are returned
     * unchanged.
     */
    override fun onApplyInsets(view: View?, windowInsets: InsetsSnapshot): InsetsSnapshot {
        val s = target as InsetsDispatcher
        val list = s.consumers
        val insets = windowInsets.impl
        val visibleInsets = InsetValues.maxOf(
            insets.insetsOf(519),
            insets.insetsOf(64)
        )
        val ignoringVisibility = InsetValues.maxOf(
            insets.insetsIgnoringVisibilityOf(519),
            insets.insetsIgnoringVisibilityOf(64)
        )
        // The stored pair is updated before any consumer runs, so a consumer that reads the
        // dispatcher during its callback sees the new values.
        if (visibleInsets != s.insets || ignoringVisibility != s.insetsIgnoringVisibility) {
            s.insets = visibleInsets
            s.insetsIgnoringVisibility = ignoringVisibility

            // Consumers are walked from last to first, and each gets both values before its
            // onInsetsChanged call.
            var j = list.size - 1
            while (j >= 0) {
                val consumer = list[j] as InsetsConsumer
                consumer.insets = visibleInsets
                consumer.insetsIgnoringVisibility = ignoringVisibility
                consumer.onInsetsChanged()
                j--
            }
        }
        return windowInsets
    }
}
