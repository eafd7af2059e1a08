/*
 * Unit tests of how fish fill the aquarium tanks, through AquariumType.groupedFish and
 * selectInitialDisplay and FishType.isNeedAquariumAcquired. In these cases fish in the 100s go to
 * CoralReefSea and fish 201 to KantoSea. The cases pin the rules: which tanks open, which tank
 * shows first for a given fish count, and which fish unlock a tank.
 */
package jp.syteren.domain.entity.aquarium.type

import jp.syteren.domain.entity.aquarium.type.AquariumType.CoralReefSea
import jp.syteren.domain.entity.aquarium.type.AquariumType.JapaneseRiversMiddleLow
import jp.syteren.domain.entity.aquarium.type.AquariumType.KantoSea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AquariumTypeTest {
    /**
     * Looks fish up by id; the !! throws on an id with no FishType.
     */
    private fun fish(vararg ids: Int) = ids.map { FishType.getFishTypeById(it)!! }

    @Test
    fun tanksOpenInOrderWhileEachHasFishOrThePreviousIsFull() {
        // Even with no fish, the first tank is open with an empty list.
        assertEquals(mapOf(CoralReefSea to emptyList<FishType>()), AquariumType.groupedFish(emptyList()))
        // Input order does not matter: 201 then 101 still groups 101 into CoralReefSea and 201
        // into KantoSea.
        assertEquals(mapOf(CoralReefSea to fish(101), KantoSea to fish(201)), AquariumType.groupedFish(fish(201, 101)))
        // A gap closes every later tank; a full tank opens the next one empty.
        assertEquals(mapOf(CoralReefSea to fish(101)), AquariumType.groupedFish(fish(101, 300)))
        // Fish 100 to 114 are fifteen coral fish, enough to fill that tank.
        val coral = (100..114).flatMap { fish(it) }
        assertEquals(mapOf(CoralReefSea to coral, KantoSea to emptyList()), AquariumType.groupedFish(coral))
    }

    @Test
    fun theFirstTankShownFollowsTheFishCount() {
        // With no list the first tank is shown.
        assertEquals(CoralReefSea, AquariumType.selectInitialDisplay(null))
        assertEquals(CoralReefSea, AquariumType.selectInitialDisplay(List(14) { FishType.Madai }))
        // 14 fish still show CoralReefSea; the 15th moves the first view to KantoSea.
        assertEquals(KantoSea, AquariumType.selectInitialDisplay(List(15) { FishType.Madai }))
        assertEquals(JapaneseRiversMiddleLow, AquariumType.selectInitialDisplay(List(60) { FishType.Madai }))
        // 60 fish show JapaneseRiversMiddleLow, and 61 wrap back to CoralReefSea.
        assertEquals(CoralReefSea, AquariumType.selectInitialDisplay(List(61) { FishType.Madai }))
    }

    @Test
    fun onlyTheFirstFishOfATankBeforeTheLastOpensIt() {
        // Kakurekumanomi and Hanaminokasago count as tank openers; Madai, Kamo and Mebaru do not.
        assertTrue(FishType.Kakurekumanomi.isNeedAquariumAcquired())
        assertTrue(FishType.Hanaminokasago.isNeedAquariumAcquired())
        assertFalse(FishType.Madai.isNeedAquariumAcquired())
        assertFalse(FishType.Kamo.isNeedAquariumAcquired())
        assertFalse(FishType.Mebaru.isNeedAquariumAcquired())
    }
}
