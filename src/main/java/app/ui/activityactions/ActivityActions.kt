package app.ui.activityactions

import android.app.Activity
import android.content.DialogInterface
import lantario.DialogHelper
import app.navigation.compose.navigateFromActivity
import app.callatec.R
import jp.syteren.domain.entity.core.type.MainActivityControlType
import navigation2.ChangeCitizenPasswordDialogFragmentDirections
import navigation2.MyPageFragmentDirections
import navigation2.WithdrawalDialogFragmentDirections
import mypage.MyPageUseCase

/**
 * Each navigator entry is a function that takes the Activity it runs against, so this object keeps
 * no Activity reference of its own.
 */
object ActivityActions : MyPageUseCase.Navigator<(Activity) -> Unit> {

    /**
     * The dialog is dismissed before navigating, so the move to the home screen only happens on
     * the positive button.
     */
    private val homeDialogAction: (Activity) -> Unit = { activity ->
        DialogHelper.showAlert(
            activity = activity,
            message = activity.getString(R.string.dialog_message),
            title = null,
            button = Pair(R.string.dialog_positive, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                ChangeCitizenPasswordDialogFragmentDirections.actionToMain(
                    MainActivityControlType.ShowHome
                ).navigateFromActivity(activity)
            }),
        )
    }

    private val navigateAction: (Activity) -> Unit = { activity ->
        WithdrawalDialogFragmentDirections.actionToNext().navigateFromActivity(activity)
    }
    /**
     * finish() runs after the navigation call, which still gets this activity. The current screen
     * is closed once the next one is requested.
     */
    private val finishAction: (Activity) -> Unit = { activity ->
        MyPageFragmentDirections.actionToNext().navigateFromActivity(activity)
        activity.finish()
    }
    private val backAction: (Activity) -> Unit = { activity ->
        activity.onBackPressed()
    }

    /**
     * Going back asks for confirmation in a dialog rather than leaving at once.
     */
    override val backScreen: (Activity) -> Unit = homeDialogAction

    override val faqScreen: (Activity) -> Unit = navigateAction

    override val passcodeScreen: (Activity) -> Unit = backAction

    override val userInfoScreen: (Activity) -> Unit = finishAction

}
