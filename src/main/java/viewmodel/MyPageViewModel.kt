package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.di2.DependencyProvider
import app.mypage.MyPageCommandImpl
import app.mypage.MyPageQueryImpl
import mypage.MyPageUseCase

/**
 * The state of the my-page screens: the use case built from the given navigator and the
 * my-page command and query.
 */
class MyPageViewModel(
    application: Application,
    navigator: MyPageUseCase.Navigator<(Activity) -> Unit>,
) : BaseViewModel<MyPageUseCase.Dependency<(Activity) -> Unit>>(application) {

    private val query = MyPageQueryImpl(application, viewModelScope)

    val useCase = MyPageUseCase(
        MyPageUseCase.Dependency(navigator, MyPageCommandImpl(application, viewModelScope, query), query)
    )

    override val navigator: DependencyProvider<MyPageUseCase.Dependency<(Activity) -> Unit>> = useCase
}
