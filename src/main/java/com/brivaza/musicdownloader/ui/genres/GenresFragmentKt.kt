/*
 * Holds one native ad at file level; it starts as null.
 */
@file:JvmName("GenresFragmentKt")

package com.brivaza.musicdownloader.ui.genres

import com.google.android.gms.ads.formats.UnifiedNativeAd

var genresNativeAd: UnifiedNativeAd? = null
