/*
 * Supplies the My Page navigator with activity callbacks, one per destination. Each destination
 * maps to a private lambda that receives the current activity when invoked. Home first asks for
 * confirmation in an alert, withdrawal completion and login navigate through generated directions,
 * and back defers to the activity's own back handling.
 */
package app.ui.activityactions

import android.app.Activity
import android.content.DialogInterface
import lantario.DialogHelper
import navigation.navigateFromActivity
import app.callatec.R
import jp.syteren.domain.entity.core.type.MainActivityControlType
import navigation2.ChangeCitizenPasswordDialogFragmentDirections
import navigation2.MyPageFragmentDirections
import navigation2.WithdrawalDialogFragmentDirections
import mypage.MyPageUseCase

object ActivityActions : MyPageUseCase.Navigator<(Activity) -> Unit> {

    private val homeDialogAction: (Activity) -> Unit = { activity ->
        DialogHelper.showAlert(
            activity = activity,
            message = activity.getString(R.string.dialog_message),
            title = null,
            positive = Pair(R.string.dialog_positive, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Only the positive button navigates: the dialog is dismissed first, then the main
                // activity opens with the home control type.
                ChangeCitizenPasswordDialogFragmentDirections.actionToNavMainActivity(
                    MainActivityControlType.ShowHome
                ).navigateFromActivity(activity)
            }),
        )
    }

    private val navigateAction: (Activity) -> Unit = { activity ->
        WithdrawalDialogFragmentDirections.actionWithoutArgs().navigateFromActivity(activity)
    }
    /**
     * Navigation starts before finish, so the activity is still running when the directions are
     * launched.
     */
    private val finishAction: (Activity) -> Unit = { activity ->
        MyPageFragmentDirections.actionWithoutArgs4().navigateFromActivity(activity)
        activity.finish()
    }
    private val backAction: (Activity) -> Unit = { activity ->
        activity.onBackPressed()
    }

    /**
     * The way home goes through a dialog rather than leaving at once.
     */
    override val homeScreen: (Activity) -> Unit = homeDialogAction

    override val completedWithdrawalScreen: (Activity) -> Unit = navigateAction

    override val backScreen: (Activity) -> Unit = backAction

    /**
     * Login reuses the finishing action, so the current activity is closed after the navigation
     * starts.
     */
    override val loginScreen: (Activity) -> Unit = finishAction

}
