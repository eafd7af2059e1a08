/*
 * Shows a confirmation dialog for the coupons currently selected in a NavigationViewModel kept at
 * activity scope. Confirming passes useCoupon a block that yields the route to run. That route
 * posts a ShowHome control result and pops one or two destinations, depending on what lies below
 * this screen. System back presses do nothing for as long as the view lives.
 */
package jp.syteren.presentation.view.core.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import re.CouponUseDialog
import viewmodel.BaseViewModel
import jp.syteren.domain.entity.core.type.MainActivityControlType
import presentation.R
import app.coupon.ui2.createComposeView
import app.extensions.navigation.setBackStackResult
import app.coupon3.CouponUseCase
import app.nav.NavigationViewModel

/**
 * クーポン使用確認Fragment
 *
 * 選択中のクーポンリストを渡し、確認ダイアログを表示する
 */
open class CouponUseFragment : Fragment() {
	// CallBackはダミー
	private class ActivityCallbackImpl : CouponUseCase.Navigator<(Activity) -> Unit> {
		override val route: (Activity) -> Unit = { _: Activity ->
		}
	}

	/**
	 * Stored in the activity's ViewModelStore, so fragments of the same activity that request
	 * NavigationViewModel from that store share this instance and its selected coupons.
	 */
	private val viewModelLazy: Lazy<NavigationViewModel> = createViewModelLazy(
		viewModelClass = NavigationViewModel::class,
		storeProducer = { this.requireActivity().viewModelStore },
		extrasProducer = { this.requireActivity().defaultViewModelCreationExtras },
		factoryProducer = { this.createViewModelFactory() }
	)

	open val couponViewModel: NavigationViewModel
		get() = this.viewModelLazy.value

	open fun navigateHome() {
		// Order matters: the control result is stored first, then exactly one destination is
		// popped.
		this.setBackStackResult("control", MainActivityControlType.ShowHome)
		this.findNavController().navigateUp()
	}

	fun createViewModelFactory(): BaseViewModel.Factory<NavigationViewModel> =
		BaseViewModel.Factory {
			// Runs only when couponViewModel is first read; the navigator handed in is the no-op
			// ActivityCallbackImpl route.
			NavigationViewModel(this.requireActivity().application, ActivityCallbackImpl())
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = this.createComposeView(R.string.coupon_use_title, false, false) {
		// The initial value is an empty list, so the dialog first draws with no coupons until the
		// flow emits.
		val selectedCoupons = this.couponViewModel.navigator.selectingCoupon.collectAsState(emptyList())
		CouponUseDialog(
			coupons = selectedCoupons.value,
			onPositive = {
				this.couponViewModel.navigator.useCoupon {
					{ _: Activity ->
						// クーポン使用後に画面を閉じる
						val isHomePrevious = this.findNavController().previousBackStackEntry?.destination?.id == R.id.homeFragment
						this.navigateHome()
						/// 現在の画面がHomeでなければ、さらに一つ戻る
						if (!isHomePrevious) {
							// Example: with Home → X → this screen, the first pop reaches X and
							// this second pop reaches Home; with Home → this screen, only one pop
							// happens.
							this.findNavController().navigateUp()
						}
					}
				}
			}
		)
		remember {
			// Wrapped in remember so the callback is added once rather than on every
			// recomposition, and tied to viewLifecycleOwner so it is removed when the view is
			// destroyed.
			this.requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
				// 戻る・キャンセル一律無効・無操作
				// onCompletedで確定処理後、navigateHome()でMainActivityを表示する
			}
		}
	}
}
