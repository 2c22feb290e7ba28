/*
 * Glide helpers. The two loadImage overloads load a url into an ImageView, with the request tied
 * to the view or to the given context. loadBackground sets the loaded drawable as a view's
 * background.
 */
package com.torrerix.component.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtils {
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Loads [url] as [view]'s background; a blank url does nothing. */
    fun loadBackground(url: String?, view: View) {
        if (url.isNullOrBlank()) return
        Glide.with(view).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            // Nothing to release: a background set earlier stays on the view after the request is
            // cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
