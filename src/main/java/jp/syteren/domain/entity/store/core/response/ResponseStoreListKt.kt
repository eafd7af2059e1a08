/*
 * Builds fixed sample data shaped like a store list response, with no JSON parsing involved:
 * thirty stores from mockResponseStore plus five entries in every filter and price list, so every
 * derived category pair in ResponseStoreList is non-empty.
 */
package jp.syteren.domain.entity.store.core.response

import jp.syteren.domain.entity.core.common.FilteringTerm

/**
 * Each FilteringTerm list uses ids 1 to 5 with its own category name as label, and both price
 * lists hold 1000 to 5000 in steps of 1000 with the name as the matching string; through
 * priceCategories this yields four price categories of five options each. Every call builds a new
 * instance, with stores indexed 0 to 29.
 */
fun mockResponseStoreList() = ResponseStoreList(
    stores = (0 until 30).map { mockResponseStore(it) },
    floors = listOf(
        FilteringTerm(1, "floors"),
        FilteringTerm(2, "floors"),
        FilteringTerm(3, "floors"),
        FilteringTerm(4, "floors"),
        FilteringTerm(5, "floors")
    ),
    priceMaxList = listOf(
        Price("1000", 1000),
        Price("2000", 2000),
        Price("3000", 3000),
        Price("4000", 4000),
        Price("5000", 5000)
    ),
    priceMinList = listOf(
        Price("1000", 1000),
        Price("2000", 2000),
        Price("3000", 3000),
        Price("4000", 4000),
        Price("5000", 5000)
    ),
    restaurantFeatures = listOf(
        FilteringTerm(1, "restaurantFeatures"),
        FilteringTerm(2, "restaurantFeatures"),
        FilteringTerm(3, "restaurantFeatures"),
        FilteringTerm(4, "restaurantFeatures"),
        FilteringTerm(5, "restaurantFeatures")
    ),
    restaurantCategories = listOf(
        FilteringTerm(1, "restaurantCategories"),
        FilteringTerm(2, "restaurantCategories"),
        FilteringTerm(3, "restaurantCategories"),
        FilteringTerm(4, "restaurantCategories"),
        FilteringTerm(5, "restaurantCategories")
    ),
    shopCategories = listOf(
        FilteringTerm(1, "shopCategories"),
        FilteringTerm(2, "shopCategories"),
        FilteringTerm(3, "shopCategories"),
        FilteringTerm(4, "shopCategories"),
        FilteringTerm(5, "shopCategories")
    ),
    types = listOf(
        FilteringTerm(1, "types"),
        FilteringTerm(2, "types"),
        FilteringTerm(3, "types"),
        FilteringTerm(4, "types"),
        FilteringTerm(5, "types")
    ),
    floorLevels = listOf(
        FilteringTerm(1, "floorLevels"),
        FilteringTerm(2, "floorLevels"),
        FilteringTerm(3, "floorLevels"),
        FilteringTerm(4, "floorLevels"),
        FilteringTerm(5, "floorLevels")
    )
)
