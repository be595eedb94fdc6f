package app.ui.compose

import android.view.View
import android.view.ViewParent

import app.holder.DefaultLambda

import owners.ViewTreeOwner

import platform.AndroidLocals

import runtime.GroupWriter
import runtime.GroupWriterImpl
import runtime.LocalProvider

import views.ViewParents

/**
 * Resolves a [ViewTreeOwner] for the current composition, either from
 * [compositionContextLocal] or from the nearest view in the hierarchy that carries one as a tag.
 */
object CompositionContextLookup {
    @JvmField
    val compositionContextLocal = LocalProvider(DefaultLambda(2))

    /**
     * Returns the owner provided through [compositionContextLocal]; otherwise searches upwards
     * from the current view for one stored as a view tag, or returns `null` if there is none.
     */
    @JvmStatic
    fun findViewTreeCompositionContext(composer: GroupWriter): ViewTreeOwner? {
        // Each branch opens and closes exactly one group with its own key, so the group structure
        // stays balanced on both paths.
        val writer = composer as GroupWriterImpl
        val currentComposer = writer.consume(compositionContextLocal) as ViewTreeOwner?
        if (currentComposer != null) {
            writer.startGroup(950834231)
            writer.end(false)
            return currentComposer
        }
        writer.startGroup(950836184)
        // We search up the view tree if the local doesn't provide the owner
        var view: View? = writer.consume(AndroidLocals.localView) as View
        var result: ViewTreeOwner? = null
        while (view != null) {
            // tag id under which a view stores its owner
            result = view.getTag(2131296802) as? ViewTreeOwner
            // The nearest view carrying an owner wins.
            if (result != null) break
            val parent: ViewParent? = ViewParents.parentOf(view)
            // A parent that is not a View ends the walk, leaving the result null.
            view = parent as? View
        }
        writer.end(false)
        return result
    }
}
