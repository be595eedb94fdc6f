/*
 * Renders marker images for a Neshan map, optionally with a text label in a white pill under the
 * icon. createLabeledMarkerBitmap paints icon and label into one Android bitmap.
 * createLabeledMarkerStyle converts that bitmap to a Carto bitmap and sets size, anchor and an
 * optional fade/size animation. addLabeledMarkerToMap wraps the style in a Marker at a coordinate
 * and adds it to the map. createSimpleMarkerStyle is a separate path that rasterizes only the
 * drawable at its intrinsic size.
 */
package com.cynevex.app.presentation.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.carto.styles.AnimationStyleBuilder
import com.carto.styles.AnimationType
import com.carto.styles.MarkerStyle
import com.carto.styles.MarkerStyleBuilder
import com.cynevex.app.R

import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker

import kotlin.math.max

/**
 * The marker is returned after it is added, so the caller keeps a handle to it.
 */
fun addLabeledMarkerToMap(map: MapView, latitude: Double, longitude: Double, @DrawableRes drawableRes: Int, label: String? = null, markerSize: Float = 38f, labelSize: Float = 38f, animated: Boolean = false): Marker {
    val style = createLabeledMarkerStyle(map.context, drawableRes, label, markerSize, labelSize, animated)
    val marker = Marker(LatLng(latitude, longitude), style)
    map.addMarker(marker)
    return marker
}

/**
 * Stacks the icon on top and the label below it, both centered on the same vertical axis. The
 * bitmap is as wide as the wider of the two, and as tall as the icon plus gap plus label. At
 * density 2 with 38dp, markerPx is 76; a label measuring 100px gets 32px padding, so labelPx is
 * 132, the bitmap is 132 wide and the icon spans x 28..104. Label text is fixed at 14sp.
 */
private fun createLabeledMarkerBitmap(context: Context, @DrawableRes drawableRes: Int, label: String? = null, markerSize: Float = 38f): Bitmap {
    val displayMetrics = context.resources.displayMetrics
    val markerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, markerSize, displayMetrics)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val fontTypeface = ResourcesCompat.getFont(context, R.font.iransans)?.let { Typeface.create(it, Typeface.BOLD) } ?: Typeface.DEFAULT_BOLD
    paint.setTypeface(fontTypeface)
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics)
    paint.textAlign = Paint.Align.CENTER
    val metrics = paint.getFontMetrics()
    val textHeight = metrics.bottom - metrics.top
    val textWidth = label?.let { paint.measureText(it) } ?: 0f
    val paddingH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics)
    val paddingV = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics)
    val textGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics)
    val labelPx = label?.let { textWidth + paddingH } ?: 0f
    val labelHeight = label?.let { textHeight + paddingV } ?: 0f
    val maxWidth = max(markerPx, labelPx)
    val totalWidth = maxWidth.toInt()
    val totalHeight = ((if (label != null) textGap + labelHeight else 0f) + markerPx).toInt()

    // coerceAtLeast(1) keeps both sizes positive because Bitmap.createBitmap rejects a zero width
    // or height.
    val bitmap = Bitmap.createBitmap(totalWidth.coerceAtLeast(1), totalHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val markerX = maxWidth / 2f

    (context.getDrawable(drawableRes) ?: context.getDrawable(org.neshan.mapsdk.R.drawable.ic_cluster_marker_blue))?.let { drawable ->
        val markerInt = markerPx.toInt()
        // Half is taken from the integer size, so both edges sit the same distance from markerX
        // after truncation. If neither the given drawable nor the fallback loads, no icon is drawn
        // but the label still is.
        val half = (markerInt / 2).toFloat()
        drawable.setBounds((markerX - half).toInt(), 0, (markerX + half).toInt(), markerInt)
        drawable.draw(canvas)
    }

    if (label != null) {
        val labelLeft = (maxWidth - labelPx) / 2f
        val labelTop = markerPx + textGap
        paint.style = Paint.Style.FILL
        paint.setColor(Color.WHITE)
        // A corner radius of half the pill height gives fully rounded ends.
        canvas.drawRoundRect(labelLeft, labelTop, labelLeft + labelPx, labelTop + labelHeight, labelHeight / 2f, labelHeight / 2f, paint)
        paint.setColor(Color.BLACK)
        // Subtracting the mean of ascent (negative) and descent places the baseline so the glyph
        // box is centered on the pill's midline.
        val textBaseline = labelTop + labelHeight / 2f - (paint.ascent() + paint.descent()) / 2f
        canvas.drawText(label, markerX, textBaseline, paint)
    }

    return bitmap
}

fun createLabeledMarkerStyle(context: Context, @DrawableRes drawableRes: Int, label: String? = null, markerSize: Float = 38f, labelSize: Float = 38f, animated: Boolean = false): MarkerStyle {
    val bitmap = createLabeledMarkerBitmap(context, drawableRes, label, markerSize)
    val neshanBitmap = com.carto.utils.BitmapUtils.createBitmapFromAndroidBitmap(bitmap)
    val markerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, markerSize, context.resources.displayMetrics)
    // anchorY is 1 - 2·markerPx/bitmapHeight. With no label the bitmap is markerPx tall, giving
    // -1, the value createSimpleMarkerStyle uses; a 76px icon in a 120px bitmap gives about -0.27.
    val bitmapHeight = bitmap.height.toFloat()
    // Anchor so the marker image, not the label below it, sits on the location.
    val anchorY = if (bitmapHeight > 0f) 1f - (markerPx * 2f) / bitmapHeight else 0f
    return MarkerStyleBuilder().apply {
        setBitmap(neshanBitmap)
        // The on-map size comes from labelSize, while markerSize only shapes the bitmap and the
        // anchor.
        size = labelSize
        anchorPointX = 0f
        anchorPointY = anchorY
        if (animated) {
            animationStyle = AnimationStyleBuilder().apply {
                fadeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
                sizeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
                phaseInDuration = 0.3f
                phaseOutDuration = 0.3f
            }.buildStyle()
        }
    }.buildStyle()
}

/**
 * Falls back to 96×96 when a drawable reports no intrinsic size, as color drawables do by
 * returning -1. It throws IllegalStateException when neither the given drawable nor the fallback
 * can be loaded.
 */
fun createSimpleMarkerStyle(context: Context, @DrawableRes drawableRes: Int, markerSize: Float = 30f): MarkerStyle {
    val drawable = context.getDrawable(drawableRes) ?: context.getDrawable(org.neshan.mapsdk.R.drawable.ic_cluster_marker_blue)
    ?: throw IllegalStateException("Marker drawable not found: $drawableRes")

    val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 96
    val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 96
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    val neshanBitmap = com.carto.utils.BitmapUtils.createBitmapFromAndroidBitmap(bitmap)
    return MarkerStyleBuilder().apply {
        setBitmap(neshanBitmap)
        size = markerSize
        anchorPointX = 0f
        anchorPointY = -1f
    }.buildStyle()
}
