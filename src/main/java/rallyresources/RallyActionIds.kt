package rallyresources

import jp.co.my.sunshine.city.R

/** Actions from the electronic stamp pages back to home with a control value (nav_stamp.xml). */
object RallyActionIds {
    val actionCitizenElectronicStampFragmentToNavMainActivity = R.id.action_electronic_stamp_to_home
    val actionRallyElectronicStampFragmentToNavMainActivity = R.id.action_electronic_stamp_to_home
}
