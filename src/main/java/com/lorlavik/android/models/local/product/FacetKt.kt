/*
 * Extension that swaps a cover type: SOFT gives HARD, HARD gives SOFT.
 */
@file:JvmName("FacetKt")

package com.lorlavik.android.models.local.product

fun Facet.CoverType.otherType(): Facet.CoverType = if (this == Facet.CoverType.SOFT) Facet.CoverType.HARD else Facet.CoverType.SOFT
