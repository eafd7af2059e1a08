/*
 * Defines every fish and ornament that can appear in the aquarium as an enum entry. Each entry
 * carries a numeric responseId, a Lottie raw animation, optional detail data and the parameters
 * that drive its motion, together with helper extensions that read those parameters. Vertical
 * position is fixed when the entry is built, by adding an offset to a YBasePositionType ratio.
 * Horizontal center is worked out at call time by calculateCenterPosition, either as a fixed share
 * of the display width or as a random pixel. The companion lists pair one user-possession fish
 * with one ornament per aquarium, getFishTypeById maps an id back to its entry, and
 * isNeedAquariumAcquired compares a fish with the first entry of its AquariumType's
 * belongingFishList.
 */
package jp.syteren.domain.entity.aquarium.type

import android.util.Pair
import androidx.annotation.RawRes
import jp.syteren.domain.entity.aquarium.R
import jp.syteren.domain.entity.aquarium.dto.DisplayFishData

import kotlin.random.Random

/**
 * Each of these four ids is used once, as the responseId of Hatatatedai (1), Mebaru (2), Takahaya
 * (3) and Nigoi (4). Ornaments take 5 to 8, and the other entries use 100-, 200-, 300- and
 * 400-based ids, so no two entries share an id.
 */
private const val KANTO_SEA_USER_POSSESSION_FISH_ID = 2

private const val CORAL_SEA_USER_POSSESSION_FISH_ID = 1

private const val JAPANESE_RIVER_USER_POSSESSION_FISH_ID = 3

private const val JAPANESE_RIVER_MIDDLE_LOW_USER_POSSESSION_FISH_ID = 4

/**
 * Every entry of one aquarium points to the same raw animation, and its DisplayFishData uses the
 * same habitat string. Moving a fish to another aquarium therefore means changing both its raw
 * value and its habitat value.
 */
private val CORAL_RAW = R.raw.fish_coral_reef_sea
private val KANTO_RAW = R.raw.fish_kanto_sea
private val RIVER_RAW = R.raw.fish_japanese_rivers
private val MIDDLE_LOW_RAW = R.raw.fish_japanese_rivers_middle_low
private val CORAL_HABITAT = R.string.fish_habitat_coral_reef_sea
private val KANTO_HABITAT = R.string.fish_habitat_kanto_sea
private val RIVER_HABITAT = R.string.fish_habitat_japanese_rivers
private val MIDDLE_LOW_HABITAT = R.string.fish_habitat_japanese_rivers_middle_low

/**
 * すいそうに出現する魚・オーナメントの種類
 * responseIdはAquariumType.idRangeごとに連番（各水槽の先頭が水槽獲得の魚）。
 * 1..4はユーザー所持の魚、5..8は飾り（どのidRangeにも属さず、ornamentListで表示する）。
 * 表示用データの無いもの（飾り）はタップできない。
 */
enum class FishType(
    val responseId: Int,
    /** Lottieのrawリソース */
    @RawRes val animationResourceId: Int,
    val displayFishData: DisplayFishData?,
    val speedType: SpeedType = SpeedType.Normal,
    yBasePosition: Pair<YBasePositionType, Float> = YBasePositionType.Middle.default(),
    /** 中心から左右に動ける幅（表示幅に対する割合） */
    val movableXRange: Float = 0.3f,
    val initialStartFromLeft: Boolean = responseId % 2 == 0,
    /** 中心のX位置（表示幅に対する割合）、nullならランダム */
    val absoluteXPositionRate: Float? = null,
    val zIndex: Float = 0f,
    /** 端まで行くと折り返さず最初から泳ぎ直す */
    val oneWay: Boolean = false,
) {
    /**
     * Opens the coral range at 100. Downer gives yPosition 0.5 + 0.0 = 0.5, and because 100 is
     * even, initialStartFromLeft is true. Only the first entry of each hundred range (100, 200,
     * 300, 400) uses an ic_eye_catch drawable instead of a fish_ drawable.
     */
    Kakurekumanomi(100, CORAL_RAW, DisplayFishData(R.drawable.ic_eye_catch_kakurekumanomi, R.string.fish_kakurekumanomi, R.string.fish_kakurekumanomi_description,
        R.string.fish_kakurekumanomi_classification, CORAL_HABITAT, R.string.fish_kakurekumanomi_size), yBasePosition = YBasePositionType.Downer.default()),
    /**
     * Keeps the Middle default, so yPosition is 0.3, but takes the Quickly range 10000..15000. Its
     * odd id 101 makes initialStartFromLeft false.
     */
    Nanyouhagi(101, CORAL_RAW, DisplayFishData(R.drawable.fish_nanyouhagi, R.string.fish_nanyouhagi, R.string.fish_nanyouhagi_description,
        R.string.fish_nanyouhagi_classification, CORAL_HABITAT, R.string.fish_nanyouhagi_size), speedType = SpeedType.Quickly),
    Tsunodashi(102, CORAL_RAW, DisplayFishData(R.drawable.fish_tsunodashi, R.string.fish_tsunodashi, R.string.fish_tsunodashi_description,
        R.string.fish_tsunodashi_classification, CORAL_HABITAT, R.string.fish_tsunodashi_size)),
    Chouchouuo(103, CORAL_RAW, DisplayFishData(R.drawable.fish_chouchouuo, R.string.fish_chouchouuo, R.string.fish_chouchouuo_description,
        R.string.fish_chouchouuo_classification, CORAL_HABITAT, R.string.fish_chouchouuo_size)),
    Aobudai(104, CORAL_RAW, DisplayFishData(R.drawable.fish_aobudai, R.string.fish_aobudai, R.string.fish_aobudai_description,
        R.string.fish_aobudai_classification, CORAL_HABITAT, R.string.fish_aobudai_size), yBasePosition = YBasePositionType.Downer.default()),
    /**
     * Slowly widens the duration range to 30000..45000, three times the Quickly bounds.
     */
    Hakofugu(105, CORAL_RAW, DisplayFishData(R.drawable.fish_hakofugu, R.string.fish_hakofugu, R.string.fish_hakofugu_description,
        R.string.fish_hakofugu_classification, CORAL_HABITAT, R.string.fish_hakofugu_size), speedType = SpeedType.Slowly),
    Mongarakawahagi(106, CORAL_RAW, DisplayFishData(R.drawable.fish_mongarakawahagi, R.string.fish_mongarakawahagi, R.string.fish_mongarakawahagi_description,
        R.string.fish_mongarakawahagi_classification, CORAL_HABITAT, R.string.fish_mongarakawahagi_size)),
    Yakkodai(107, CORAL_RAW, DisplayFishData(R.drawable.fish_yakkodai, R.string.fish_yakkodai, R.string.fish_yakkodai_description,
        R.string.fish_yakkodai_classification, CORAL_HABITAT, R.string.fish_yakkodai_size)),
    /**
     * Upper sets yPosition to 0.1. movableXRange rises from the default 0.3 to 0.4, so on a
     * 1000-wide display its allowed span grows from 300 to 400.
     */
    Nanyoumanta(108, CORAL_RAW, DisplayFishData(R.drawable.fish_nanyoumanta, R.string.fish_nanyoumanta, R.string.fish_nanyoumanta_description,
        R.string.fish_nanyoumanta_classification, CORAL_HABITAT, R.string.fish_nanyoumanta_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Upper.default(), movableXRange = 0.4f),
    /**
     * Same Slowly speed and Upper position as Nanyoumanta, but it keeps the default movableXRange
     * of 0.3.
     */
    Aoumigame(109, CORAL_RAW, DisplayFishData(R.drawable.fish_aoumigame, R.string.fish_aoumigame, R.string.fish_aoumigame_description,
        R.string.fish_aoumigame_classification, CORAL_HABITAT, R.string.fish_aoumigame_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Upper.default()),
    Harisenbon(110, CORAL_RAW, DisplayFishData(R.drawable.fish_harisenbon, R.string.fish_harisenbon, R.string.fish_harisenbon_description,
        R.string.fish_harisenbon_classification, CORAL_HABITAT, R.string.fish_harisenbon_size), speedType = SpeedType.Slowly),
    /**
     * Combines Quickly speed with the Downer row at 0.5. Its odd id 111 makes initialStartFromLeft
     * false.
     */
    Deberasuzumedai(111, CORAL_RAW, DisplayFishData(R.drawable.fish_deberasuzumedai, R.string.fish_deberasuzumedai, R.string.fish_deberasuzumedai_description,
        R.string.fish_deberasuzumedai_classification, CORAL_HABITAT, R.string.fish_deberasuzumedai_size), speedType = SpeedType.Quickly, yBasePosition = YBasePositionType.Downer.default()),
    /**
     * Every Lock entry, and only Lock entries, sets absoluteXPositionRate, so its center never
     * comes from Random. Here calculateCenterPosition(1080f) always returns (1080 * 0.7).toInt() =
     * 756, and Bottom puts yPosition at 0.75.
     */
    Chinanago(112, CORAL_RAW, DisplayFishData(R.drawable.fish_chinanago, R.string.fish_chinanago, R.string.fish_chinanago_description,
        R.string.fish_chinanago_classification, CORAL_HABITAT, R.string.fish_chinanago_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.7f),
    /**
     * MiddleBottom puts yPosition at 0.7. The fixed x rate 0.3 gives a center of 324 on a 1080
     * display.
     */
    Tatsunootoshigo(113, CORAL_RAW, DisplayFishData(R.drawable.fish_tatsunootoshigo, R.string.fish_tatsunootoshigo, R.string.fish_tatsunootoshigo_description,
        R.string.fish_tatsunootoshigo_classification, CORAL_HABITAT, R.string.fish_tatsunootoshigo_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.MiddleBottom.default(), absoluteXPositionRate = 0.3f),
    /**
     * Combines the slowest range, the widest movableXRange (0.5) and oneWay. It starts its pass
     * over again at the edge rather than turning back, and its even id 114 makes
     * initialStartFromLeft true.
     */
    Jinbeizame(114, CORAL_RAW, DisplayFishData(R.drawable.fish_jinbeizame, R.string.fish_jinbeizame, R.string.fish_jinbeizame_description,
        R.string.fish_jinbeizame_classification, CORAL_HABITAT, R.string.fish_jinbeizame_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Upper.default(), movableXRange = 0.5f, oneWay = true),
    /**
     * Coral user-possession fish with id 1. It is declared among the coral entries, but 1 lies
     * outside 100..114. Its odd id makes initialStartFromLeft false.
     */
    Hatatatedai(CORAL_SEA_USER_POSSESSION_FISH_ID, CORAL_RAW, DisplayFishData(R.drawable.fish_hatatatedai, R.string.fish_hatatatedai, R.string.fish_hatatatedai_description,
        R.string.fish_hatatatedai_classification, CORAL_HABITAT, R.string.fish_hatatatedai_size)),
    /**
     * Passes speedType and yBasePosition positionally. A null displayFishData makes isClickable
     * false. zIndex -1 is lower than the default 0 that every non-ornament entry keeps, and the
     * fixed x rate 0.15 gives 162 on a 1080 display.
     */
    Sango(5, CORAL_RAW, null, SpeedType.Lock, YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.15f, zIndex = -1f),
    /**
     * Opens the Kanto range at 200. Slowly plus Downer gives a 30000..45000 duration at yPosition
     * 0.5.
     */
    Hanaminokasago(200, KANTO_RAW, DisplayFishData(R.drawable.ic_eye_catch_hanaminokasago, R.string.fish_hanaminokasago, R.string.fish_hanaminokasago_description,
        R.string.fish_hanaminokasago_classification, KANTO_HABITAT, R.string.fish_hanaminokasago_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Downer.default()),
    Madai(201, KANTO_RAW, DisplayFishData(R.drawable.fish_madai, R.string.fish_madai, R.string.fish_madai_description,
        R.string.fish_madai_classification, KANTO_HABITAT, R.string.fish_madai_size)),
    Kurodai(202, KANTO_RAW, DisplayFishData(R.drawable.fish_kurodai, R.string.fish_kurodai, R.string.fish_kurodai_description,
        R.string.fish_kurodai_classification, KANTO_HABITAT, R.string.fish_kurodai_size)),
    Maaji(203, KANTO_RAW, DisplayFishData(R.drawable.fish_maaji, R.string.fish_maaji, R.string.fish_maaji_description,
        R.string.fish_maaji_classification, KANTO_HABITAT, R.string.fish_maaji_size), speedType = SpeedType.Quickly),
    Masaba(204, KANTO_RAW, DisplayFishData(R.drawable.fish_masaba, R.string.fish_masaba, R.string.fish_masaba_description,
        R.string.fish_masaba_classification, KANTO_HABITAT, R.string.fish_masaba_size), speedType = SpeedType.Quickly, yBasePosition = YBasePositionType.Upper.default()),
    /**
     * One of three oneWay entries, alongside Jinbeizame and Kamo. Here that is combined with
     * Quickly speed in the Upper row at 0.1.
     */
    Maiwashi(205, KANTO_RAW, DisplayFishData(R.drawable.fish_maiwashi, R.string.fish_maiwashi, R.string.fish_maiwashi_description,
        R.string.fish_maiwashi_classification, KANTO_HABITAT, R.string.fish_maiwashi_size), speedType = SpeedType.Quickly, yBasePosition = YBasePositionType.Upper.default(), oneWay = true),
    /**
     * Lock at x rate 0.6 in the Bottom row. Kanto's other fixed centers are Madako at 0.25 and
     * Kaisou at 0.8.
     */
    Hirame(206, KANTO_RAW, DisplayFishData(R.drawable.fish_hirame, R.string.fish_hirame, R.string.fish_hirame_description,
        R.string.fish_hirame_classification, KANTO_HABITAT, R.string.fish_hirame_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.6f),
    Kawahagi(207, KANTO_RAW, DisplayFishData(R.drawable.fish_kawahagi, R.string.fish_kawahagi, R.string.fish_kawahagi_description,
        R.string.fish_kawahagi_classification, KANTO_HABITAT, R.string.fish_kawahagi_size)),
    Madako(208, KANTO_RAW, DisplayFishData(R.drawable.fish_madako, R.string.fish_madako, R.string.fish_madako_description,
        R.string.fish_madako_classification, KANTO_HABITAT, R.string.fish_madako_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.25f),
    Aoriika(209, KANTO_RAW, DisplayFishData(R.drawable.fish_aoriika, R.string.fish_aoriika, R.string.fish_aoriika_description,
        R.string.fish_aoriika_classification, KANTO_HABITAT, R.string.fish_aoriika_size), yBasePosition = YBasePositionType.Upper.default()),
    Ishidai(210, KANTO_RAW, DisplayFishData(R.drawable.fish_ishidai, R.string.fish_ishidai, R.string.fish_ishidai_description,
        R.string.fish_ishidai_classification, KANTO_HABITAT, R.string.fish_ishidai_size)),
    /**
     * Slowly in the Upper row (0.1). Its odd id 211 makes initialStartFromLeft false.
     */
    Mizukurage(211, KANTO_RAW, DisplayFishData(R.drawable.fish_mizukurage, R.string.fish_mizukurage, R.string.fish_mizukurage_description,
        R.string.fish_mizukurage_classification, KANTO_HABITAT, R.string.fish_mizukurage_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Upper.default()),
    Suzuki(212, KANTO_RAW, DisplayFishData(R.drawable.fish_suzuki, R.string.fish_suzuki, R.string.fish_suzuki_description,
        R.string.fish_suzuki_classification, KANTO_HABITAT, R.string.fish_suzuki_size)),
    Shimaaji(213, KANTO_RAW, DisplayFishData(R.drawable.fish_shimaaji, R.string.fish_shimaaji, R.string.fish_shimaaji_description,
        R.string.fish_shimaaji_classification, KANTO_HABITAT, R.string.fish_shimaaji_size), speedType = SpeedType.Quickly),
    Akaei(214, KANTO_RAW, DisplayFishData(R.drawable.fish_akaei, R.string.fish_akaei, R.string.fish_akaei_description,
        R.string.fish_akaei_classification, KANTO_HABITAT, R.string.fish_akaei_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    /**
     * Kanto user-possession fish with id 2. Because 2 is even, initialStartFromLeft is true,
     * unlike the coral one with id 1.
     */
    Mebaru(KANTO_SEA_USER_POSSESSION_FISH_ID, KANTO_RAW, DisplayFishData(R.drawable.fish_mebaru, R.string.fish_mebaru, R.string.fish_mebaru_description,
        R.string.fish_mebaru_classification, KANTO_HABITAT, R.string.fish_mebaru_size)),
    /**
     * Kanto ornament with id 6. It has no detail data, so it cannot be tapped, and it sits at
     * Bottom 0.75 with x rate 0.8.
     */
    Kaisou(6, KANTO_RAW, null, SpeedType.Lock, YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.8f, zIndex = -1f),
    /**
     * Opens the river range at 300 with Quickly speed. 300 is even, so initialStartFromLeft is
     * true.
     */
    Yamame(300, RIVER_RAW, DisplayFishData(R.drawable.ic_eye_catch_yamame, R.string.fish_yamame, R.string.fish_yamame_description,
        R.string.fish_yamame_classification, RIVER_HABITAT, R.string.fish_yamame_size), speedType = SpeedType.Quickly),
    Iwana(301, RIVER_RAW, DisplayFishData(R.drawable.fish_iwana, R.string.fish_iwana, R.string.fish_iwana_description,
        R.string.fish_iwana_classification, RIVER_HABITAT, R.string.fish_iwana_size)),
    Amago(302, RIVER_RAW, DisplayFishData(R.drawable.fish_amago, R.string.fish_amago, R.string.fish_amago_description,
        R.string.fish_amago_classification, RIVER_HABITAT, R.string.fish_amago_size)),
    Ayu(303, RIVER_RAW, DisplayFishData(R.drawable.fish_ayu, R.string.fish_ayu, R.string.fish_ayu_description,
        R.string.fish_ayu_classification, RIVER_HABITAT, R.string.fish_ayu_size), speedType = SpeedType.Quickly),
    /**
     * Lock in the Bottom row at x rate 0.4.
     */
    Kajika(304, RIVER_RAW, DisplayFishData(R.drawable.fish_kajika, R.string.fish_kajika, R.string.fish_kajika_description,
        R.string.fish_kajika_classification, RIVER_HABITAT, R.string.fish_kajika_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.4f),
    Aburahaya(305, RIVER_RAW, DisplayFishData(R.drawable.fish_aburahaya, R.string.fish_aburahaya, R.string.fish_aburahaya_description,
        R.string.fish_aburahaya_classification, RIVER_HABITAT, R.string.fish_aburahaya_size), speedType = SpeedType.Quickly, yBasePosition = YBasePositionType.Upper.default()),
    Kawamutsu(306, RIVER_RAW, DisplayFishData(R.drawable.fish_kawamutsu, R.string.fish_kawamutsu, R.string.fish_kawamutsu_description,
        R.string.fish_kawamutsu_classification, RIVER_HABITAT, R.string.fish_kawamutsu_size)),
    Ugui(307, RIVER_RAW, DisplayFishData(R.drawable.fish_ugui, R.string.fish_ugui, R.string.fish_ugui_description,
        R.string.fish_ugui_classification, RIVER_HABITAT, R.string.fish_ugui_size)),
    Shimadojou(308, RIVER_RAW, DisplayFishData(R.drawable.fish_shimadojou, R.string.fish_shimadojou, R.string.fish_shimadojou_description,
        R.string.fish_shimadojou_classification, RIVER_HABITAT, R.string.fish_shimadojou_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Sawagani(309, RIVER_RAW, DisplayFishData(R.drawable.fish_sawagani, R.string.fish_sawagani, R.string.fish_sawagani_description,
        R.string.fish_sawagani_classification, RIVER_HABITAT, R.string.fish_sawagani_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.8f),
    /**
     * Within each aquarium, no two entries share an absoluteXPositionRate. The river values are
     * 0.4, 0.8, 0.55, 0.15 and 0.2, so locked entries never get the same center.
     */
    Oosanshouuo(310, RIVER_RAW, DisplayFishData(R.drawable.fish_oosanshouuo, R.string.fish_oosanshouuo, R.string.fish_oosanshouuo_description,
        R.string.fish_oosanshouuo_classification, RIVER_HABITAT, R.string.fish_oosanshouuo_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.55f),
    /**
     * MiddleBottom (0.7) at x rate 0.15. It is one of three Lock entries that are not in the
     * Bottom row.
     */
    Kajikagaeru(311, RIVER_RAW, DisplayFishData(R.drawable.fish_kajikagaeru, R.string.fish_kajikagaeru, R.string.fish_kajikagaeru_description,
        R.string.fish_kajikagaeru_classification, RIVER_HABITAT, R.string.fish_kajikagaeru_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.MiddleBottom.default(), absoluteXPositionRate = 0.15f),
    Nijimasu(312, RIVER_RAW, DisplayFishData(R.drawable.fish_nijimasu, R.string.fish_nijimasu, R.string.fish_nijimasu_description,
        R.string.fish_nijimasu_classification, RIVER_HABITAT, R.string.fish_nijimasu_size)),
    Kawayoshinobori(313, RIVER_RAW, DisplayFishData(R.drawable.fish_kawayoshinobori, R.string.fish_kawayoshinobori, R.string.fish_kawayoshinobori_description,
        R.string.fish_kawayoshinobori_classification, RIVER_HABITAT, R.string.fish_kawayoshinobori_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Sakuramasu(314, RIVER_RAW, DisplayFishData(R.drawable.fish_sakuramasu, R.string.fish_sakuramasu, R.string.fish_sakuramasu_description,
        R.string.fish_sakuramasu_classification, RIVER_HABITAT, R.string.fish_sakuramasu_size), yBasePosition = YBasePositionType.Downer.default()),
    /**
     * River user-possession fish with id 3. Its odd id makes initialStartFromLeft false.
     */
    Takahaya(JAPANESE_RIVER_USER_POSSESSION_FISH_ID, RIVER_RAW, DisplayFishData(R.drawable.fish_takahaya, R.string.fish_takahaya, R.string.fish_takahaya_description,
        R.string.fish_takahaya_classification, RIVER_HABITAT, R.string.fish_takahaya_size)),
    /**
     * River ornament with id 7, at x rate 0.2 and zIndex -1.
     */
    Mizukusa(7, RIVER_RAW, null, SpeedType.Lock, YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.2f, zIndex = -1f),
    /**
     * Opens the middle/low river range at 400. Slowly, Upper and oneWay are all set, and its even
     * id makes initialStartFromLeft true.
     */
    Kamo(400, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.ic_eye_catch_kamo, R.string.fish_kamo, R.string.fish_kamo_description,
        R.string.fish_kamo_classification, MIDDLE_LOW_HABITAT, R.string.fish_kamo_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Upper.default(), oneWay = true),
    Koi(401, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_koi, R.string.fish_koi, R.string.fish_koi_description,
        R.string.fish_koi_classification, MIDDLE_LOW_HABITAT, R.string.fish_koi_size), speedType = SpeedType.Slowly),
    Funa(402, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_funa, R.string.fish_funa, R.string.fish_funa_description,
        R.string.fish_funa_classification, MIDDLE_LOW_HABITAT, R.string.fish_funa_size)),
    Namazu(403, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_namazu, R.string.fish_namazu, R.string.fish_namazu_description,
        R.string.fish_namazu_classification, MIDDLE_LOW_HABITAT, R.string.fish_namazu_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Unagi(404, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_unagi, R.string.fish_unagi, R.string.fish_unagi_description,
        R.string.fish_unagi_classification, MIDDLE_LOW_HABITAT, R.string.fish_unagi_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Medaka(405, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_medaka, R.string.fish_medaka, R.string.fish_medaka_description,
        R.string.fish_medaka_classification, MIDDLE_LOW_HABITAT, R.string.fish_medaka_size), speedType = SpeedType.Quickly, yBasePosition = YBasePositionType.Upper.default()),
    Oikawa(406, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_oikawa, R.string.fish_oikawa, R.string.fish_oikawa_description,
        R.string.fish_oikawa_classification, MIDDLE_LOW_HABITAT, R.string.fish_oikawa_size), speedType = SpeedType.Quickly),
    /**
     * Lock at Bottom with x rate 0.35, giving 378 on a 1080 display.
     */
    Kusagame(407, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_kusagame, R.string.fish_kusagame, R.string.fish_kusagame_description,
        R.string.fish_kusagame_classification, MIDDLE_LOW_HABITAT, R.string.fish_kusagame_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.35f),
    Suppon(408, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_suppon, R.string.fish_suppon, R.string.fish_suppon_description,
        R.string.fish_suppon_classification, MIDDLE_LOW_HABITAT, R.string.fish_suppon_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Tanago(409, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_tanago, R.string.fish_tanago, R.string.fish_tanago_description,
        R.string.fish_tanago_classification, MIDDLE_LOW_HABITAT, R.string.fish_tanago_size)),
    Moroko(410, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_moroko, R.string.fish_moroko, R.string.fish_moroko_description,
        R.string.fish_moroko_classification, MIDDLE_LOW_HABITAT, R.string.fish_moroko_size)),
    Dojou(411, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_dojou, R.string.fish_dojou, R.string.fish_dojou_description,
        R.string.fish_dojou_classification, MIDDLE_LOW_HABITAT, R.string.fish_dojou_size), speedType = SpeedType.Slowly, yBasePosition = YBasePositionType.Bottom.default()),
    Amerikazarigani(412, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_amerikazarigani, R.string.fish_amerikazarigani, R.string.fish_amerikazarigani_description,
        R.string.fish_amerikazarigani_classification, MIDDLE_LOW_HABITAT, R.string.fish_amerikazarigani_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.75f),
    Tenagaebi(413, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_tenagaebi, R.string.fish_tenagaebi, R.string.fish_tenagaebi_description,
        R.string.fish_tenagaebi_classification, MIDDLE_LOW_HABITAT, R.string.fish_tenagaebi_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.MiddleBottom.default(), absoluteXPositionRate = 0.6f),
    /**
     * The only Lock entry in the Upper row. It stays fixed at yPosition 0.1 with x rate 0.85,
     * which gives 918 on a 1080 display.
     */
    Aosagi(414, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_aosagi, R.string.fish_aosagi, R.string.fish_aosagi_description,
        R.string.fish_aosagi_classification, MIDDLE_LOW_HABITAT, R.string.fish_aosagi_size), speedType = SpeedType.Lock, yBasePosition = YBasePositionType.Upper.default(), absoluteXPositionRate = 0.85f),
    Bora(415, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_bora, R.string.fish_bora, R.string.fish_bora_description,
        R.string.fish_bora_classification, MIDDLE_LOW_HABITAT, R.string.fish_bora_size), speedType = SpeedType.Quickly),
    /**
     * Middle/low user-possession fish with id 4. Its even id makes initialStartFromLeft true.
     */
    Nigoi(JAPANESE_RIVER_MIDDLE_LOW_USER_POSSESSION_FISH_ID, MIDDLE_LOW_RAW, DisplayFishData(R.drawable.fish_nigoi, R.string.fish_nigoi, R.string.fish_nigoi_description,
        R.string.fish_nigoi_classification, MIDDLE_LOW_HABITAT, R.string.fish_nigoi_size)),
    /**
     * The last entry, and the ornament with the highest fixed x rate (0.9). The semicolon ends the
     * entry list so that members can follow.
     */
    Ashi(8, MIDDLE_LOW_RAW, null, SpeedType.Lock, YBasePositionType.Bottom.default(), absoluteXPositionRate = 0.9f, zIndex = -1f);

    /** 縦方向の位置（割合） */
    val yPosition: Float = yBasePosition.first.yPosition + yBasePosition.second
    /**
     * Computed on each read from displayFishData. Only the four ornaments pass null, so only they
     * return false.
     */
    val isClickable: Boolean get() = displayFishData != null

    companion object {
        /**
         * Each list holds exactly two entries: the aquarium's user-possession fish first, then its
         * ornament.
         */
        val coralReefSeaAquariumFishList = listOf(Hatatatedai, Sango)
        val kantoSeaAquariumFishList = listOf(Mebaru, Kaisou)
        val japaneseRiversFishList = listOf(Takahaya, Mizukusa)
        val japaneseRiversMiddleLowFishList = listOf(Nigoi, Ashi)

        /**
         * Builds the values() array and scans it linearly, returning null for an id no entry has.
         * Since responseIds are unique, at most one entry can match.
         */
        fun getFishTypeById(id: Int): FishType? = values().find { it.responseId == id }
    }
}

/**
 * Pairs a base type with a zero offset, so every entry here has yPosition equal to its base ratio,
 * for example Bottom gives 0.75.
 */
internal fun YBasePositionType.default(): Pair<YBasePositionType, Float> = Pair(this, 0.0f)

/**
 * Returns true only when the fish's responseId equals the responseId of the first element of
 * belongingFishList() for the AquariumType whose idRange contains it. The last declared
 * AquariumType always yields false.
 */
fun FishType.isNeedAquariumAcquired(): Boolean {
    // Takes the first AquariumType whose inclusive idRange holds responseId. The result is null
    // when no range contains it.
    val aquariumType = AquariumType.values().find {
        it.idRange.first <= responseId && responseId <= it.idRange.last
    }
    return when (aquariumType) {
        // This branch is chosen by identity with the final value of AquariumType.values(),
        // whatever that type's list holds.
        AquariumType.values().last() -> false
        else -> {
            // Yields null when no range matched or when the list is empty. Comparing an Int with
            // null then gives false, so such fish never count as needing the aquarium.
            val userPossessionType = aquariumType?.belongingFishList()?.firstOrNull()
            responseId == userPossessionType?.responseId
        }
    }
}

/**
 * 中心位置を計算する
 * @param displayWidth ウィンドウの幅
 * @return 中心位置（割合が未設定の場合は幅内のランダムな位置）
 */
fun FishType.calculateCenterPosition(displayWidth: Float): Int {
    // Scales the fixed rate and truncates toward zero, for example 720 * 0.55 = 396. The result
    // stays null when no rate is set.
    val xRange = absoluteXPositionRate?.let { (displayWidth * it).toInt() }
    // Random.nextInt(0, n) returns a value from 0 up to n - 1, and the width is truncated first,
    // so 1080.9 becomes 1080. A width below 1 makes the bounds empty, and nextInt then throws
    // IllegalArgumentException.
    return xRange ?: Random.nextInt(0, displayWidth.toInt())
}
