package jp.syteren.domain.entity.myPage.type

/**
 * Has only image resource id
 *
 * @property image
 */
class ImageOnly(val image: Int) : TutorialEntity()
