package infograph

/** Titles of the news list: the pick-up list or all news. */
object ListType {
    val Pickup = R.string.pickUpNews
    val Normal = R.string.news_list_title
}
