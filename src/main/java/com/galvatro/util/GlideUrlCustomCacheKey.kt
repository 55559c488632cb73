package com.galvatro.util

import com.bumptech.glide.load.model.GlideUrl

import java.io.File

class GlideUrlCustomCacheKey(url: String) : GlideUrl(url) {
    override fun getCacheKey(): String {
        val defaultKey = toStringUrl()
        if (PresentationUtility.hasText(defaultKey)) {
            // For secured filestack URLs, the key is the part before the security segment plus the last path segment
            if (defaultKey.contains("filestackcontent") && defaultKey.contains("/security=p")) {
                // URLs that differ only in the security segment share one cache entry. For
                // example, ".../security=p:a,s:b/HANDLE" gives the key ".../HANDLE".
                return defaultKey.substring(0, defaultKey.indexOf("/security=p")) + defaultKey.substring(defaultKey.lastIndexOf(File.separator))
            }

        }

        return super.getCacheKey()
    }
}
