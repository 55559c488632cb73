/*
 * Wraps Markwon: callers add plugins through a nested Builder, then parse markdown into a Spanned
 * and set it on a TextView. The Markwon instance is built once in the parser's constructor, so
 * every plugin call must come before build(). A null context turns every step into a no-op, and
 * parsing then returns null. A custom link resolver can route link taps to an OnLinkClickListener.
 */
package com.galvatro.util

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.linkify.LinkifyPlugin

class MarkDownParser private constructor(val builder: Markwon.Builder?) {
    private val markwon: Markwon?

    init {
        markwon = builder?.build()
    }

    fun parseMarkdown(markdown: String?): Spanned? {
        // The safe call skips parse entirely when markwon is null. When markwon exists, a null
        // markdown throws at the !! assertion.
        val node = markwon?.parse(markdown!!)
        if (node != null) {
            return markwon?.render(node)
        }
        return null
    }

    fun showMarkdown(markdownTextView: TextView, spanned: Spanned) {
        markwon?.setParsedMarkdown(markdownTextView, spanned)
    }

    companion object Factory {

        /**
         * Returns a new Builder on each call, and never null despite the nullable return type.
         */
        fun createBuilder(context: Context?): Builder? {
            return Builder(context)
        }
    }

    class Builder(
            val context: Context?
    ) {
        /**
         * Stays null for a null context, which makes every plugin call and the built parser
         * no-ops.
         */
        var markwonBuilder: Markwon.Builder? = null
        var linkClickListener: OnLinkClickListener? = null

        init {
            if (context != null) {
                markwonBuilder = Markwon.builder(context)
            }
        }

        fun setLinkListener(listener: OnLinkClickListener?) {
            linkClickListener = listener
        }

        fun addHtmlPlugin() {
            markwonBuilder?.usePlugin(HtmlPlugin.create())
        }

        fun addStrikethroughPlugin() {
            markwonBuilder?.usePlugin(StrikethroughPlugin.create())
        }

        fun addLinkifyPlugin() {
            markwonBuilder?.usePlugin(LinkifyPlugin.create())
        }

        fun addLinkResolverPlugin() {
            markwonBuilder?.usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // The resolver reads linkClickListener when a link is tapped, so
                    // setLinkListener may be called before or after this method. Because resolve
                    // is overridden without calling the default, Markwon itself does not open the
                    // link, and a tap with no listener does nothing.
                    builder.linkResolver(object : LinkResolverDef() {
                        override fun resolve(view: View, link: String) {
                            linkClickListener?.onLinkClick(view, link)
                        }
                    })
                }
            })
        }

        fun build(): MarkDownParser? {
            return MarkDownParser(markwonBuilder)
        }
    }

    interface OnLinkClickListener {
        fun onLinkClick(view: View, link: String)
    }
}
