/*
 * Wraps a list of category groups and builds row objects from them. getCategories and
 * getDefaultCategory map the "B" and "R" types to fixed French titles and descriptions.
 * getQuantity and getDefaulQuantity list or pick the tiers of the first group matching a type, and
 * each row carries the tier's position. getPrices gathers the Papers at that position across
 * groups. No method changes the content.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import com.orhanobut.logger.Logger
import java.io.Serializable

data class TypeWrapperPrices(
    val header: String? = null,
    val content: List<TypePricesCategories>? = null
): Serializable {
    /**
     * Gives null when either argument is null, otherwise a possibly empty list. Each group of the
     * matching type adds the Papers of its tier at indexQuantity, and groups with too few tiers
     * are skipped: index 2 skips a group with two tiers.
     */
    fun getPrices(type: String?, indexQuantity: Int?): List<Papers>? {
        val prices = mutableListOf<Papers>()
        type?.let { _ ->
            indexQuantity?.let { _ ->
                content?.forEach { c ->
                    if (c.type == type && c.prices.size > indexQuantity) {
                        prices.addAll(c.prices[indexQuantity].papers)
                    }
                }
                // This return leaves getPrices itself, so the null return below is reached only
                // for a null argument.
                return prices
            }
        }
        return null
    }

    fun getCategories(): MutableList<RowPricesCategory> {
        val categories = mutableListOf<RowPricesCategory>()
        content?.forEach { price ->
            if (listOf("B", "R").contains(price.type)) {
                when (price.type) {
                    "B" -> {
                        categories.add(RowPricesCategory(
                            price.type,
                            "Livré chez vous",
                            "Votre commande est livrée dans un seul colis chez vous",
                            price.selected
                        ))
                    }
                    "R" -> {
                        categories.add(RowPricesCategory(
                            price.type,
                            "Expédié à vos destinataires",
                            "Chaque création est mise sous enveloppe, affranchie et expédiée par nos soins directement à l'adresse de votre choix",
                            price.selected
                        ))
                    }
                }
            }
        }
        Logger.d("POP get categories $categories")
        return categories
    }

    fun getDefaultCategory(): RowPricesCategory? {
        // Only the first selected group is used. If its type is neither B nor R the result is
        // null, even when a later selected group is B or R.
        return content?.firstOrNull { it.selected }?.let { price ->
            return when (price.type) {
                "B" -> {
                    RowPricesCategory(
                        price.type,
                        "Livré chez vous",
                        "Votre commande est livrée dans un seul colis chez vous",
                        price.selected
                    )
                }
                "R" -> {
                    RowPricesCategory(
                        price.type,
                        "Expédié à vos destinataires",
                        "Chaque création est mise sous enveloppe, affranchie et expédiée par nos soins directement à l'adresse de votre choix",
                        price.selected
                    )
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Only the first group with this type is read. Each row's index is the tier position that
     * getPrices takes as indexQuantity.
     */
    fun getQuantity(type: String): List<RowPricesQuantity> {
        val rowPricesQuantities = mutableListOf<RowPricesQuantity>()
        content?.firstOrNull { it.type == type }?.let {
            it.prices.forEachIndexed { index, price ->
                rowPricesQuantities.add(
                    RowPricesQuantity(
                        index,
                        price.quantityLabel,
                        price.defaultQuantity,
                        price.unitaryPrice,
                        price.price
                    )
                )
            }
        }
        return rowPricesQuantities
    }

    /**
     * Takes the first tier flagged default. If no tier is flagged, the first tier is returned as
     * index 0 and marked default. No matching group, or an empty tier list, gives null.
     */
    fun getDefaulQuantity(type: String): RowPricesQuantity? {
        return content?.firstOrNull { it.type == type }?.let {
            return it.prices.firstOrNull { price -> price.defaultQuantity }?.let { price ->
                val index = it.prices.indexOf(price)
                RowPricesQuantity(
                    index,
                    price.quantityLabel,
                    price.defaultQuantity,
                    price.unitaryPrice,
                    price.price
                )
            } ?: run {
                if (it.prices.isEmpty()) return null
                RowPricesQuantity(
                    0,
                    it.prices[0].quantityLabel,
                    true,
                    it.prices[0].unitaryPrice,
                    it.prices[0].price
                )
            }
        }
    }
}
