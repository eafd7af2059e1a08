package jp.syteren.app.fragment

import jp.syteren.domain.entity.aquarium.type.AquariumType

// Maps every aquarium type to no type.
internal object AquariumTypeTransform : (AquariumType) -> AquariumType? {
    /**
     * The argument is ignored; every call returns null.
     */
    override fun invoke(type: AquariumType): AquariumType? = null
}
