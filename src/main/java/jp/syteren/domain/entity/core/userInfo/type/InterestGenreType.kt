/*
 * Lists the interest genres a user can choose. Each entry pairs a string resource ID for its
 * displayed label with an integer code used in requests, and the codes run from 1 to 21 in
 * declaration order.
 */
package jp.syteren.domain.entity.core.userInfo.type

import jp.syteren.domain.entity.core.R

/**
 * genreType holds an R.string resource ID rather than a genre code, so it must be resolved through
 * resources before it is shown. request is the number to send for the genre. Each entry has its
 * own request value, so a code matches only one entry.
 */
enum class InterestGenreType(
    val genreType: Int,
    val request: Int
) {
    // レジャー・イベント
    LeisureEvent(
        genreType = R.string.genre_leisure_event,
        request = 1
    ),
    // 芸能
    Entertainment(
        genreType = R.string.genre_entertainment,
        request = 2
    ),
    // アウトドアスポーツ
    OutdoorSport(
        genreType = R.string.genre_outdoor_sport,
        request = 3
    ),
    // 芸術
    Art(
        genreType = R.string.genre_art,
        request = 4
    ),
    // マンガ・アニメ
    Comic(
        genreType = R.string.genre_comic,
        request = 5
    ),
    // ゲーム
    Game(
        genreType = R.string.genre_game,
        request = 6
    ),
    // ペット・動物
    PetAnimal(
        genreType = R.string.genre_pet_animal,
        request = 7
    ),
    // インテリア・住宅
    Interior(
        genreType = R.string.genre_interior,
        request = 8
    ),
    // 酒
    Alcohol(
        genreType = R.string.genre_alcohol,
        request = 9
    ),
    // ガジェット
    Gadget(
        genreType = R.string.genre_gadget,
        request = 10
    ),
    // グルメ・レストラン
    Gourmet(
        genreType = R.string.genre_gourmet,
        request = 11
    ),
    // 料理・飲食
    Cooking(
        genreType = R.string.genre_cooking,
        request = 12
    ),
    // 健康・ヘルスケア
    HealthFitness(
        genreType = R.string.genre_health_fitness,
        request = 13
    ),
    // コスメ・美容
    Cosmetic(
        genreType = R.string.genre_cosmetic,
        request = 14
    ),
    // 教育・自己啓発
    Education(
        genreType = R.string.genre_education,
        request = 15
    ),
    // 読書・書籍
    Reading(
        genreType = R.string.genre_reading,
        request = 16
    ),
    // 車・乗り物
    Vehicle(
        genreType = R.string.genre_vehicle,
        request = 17
    ),
    // ビジネス・経済
    Business(
        genreType = R.string.genre_business,
        request = 18
    ),
    // ファッション
    Fashion(
        genreType = R.string.genre_fashion,
        request = 19
    ),
    // 音楽
    Music(
        genreType = R.string.genre_music,
        request = 20
    ),
    // 映画・動画
    Movie(
        genreType = R.string.genre_movie,
        request = 21
    );
}
