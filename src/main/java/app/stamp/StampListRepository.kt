/*
 * Keeps the signed-in user's stamp card list as UI state and applies local edits to it after
 * server calls. dispatch fetches the whole list through LantaRioCommand and posts it as new state,
 * and every later edit goes through updateState, which reads the current store value, rewrites its
 * data and posts the copy. finishStampAnimation reports a card's animation to the server. On the
 * response it marks that card finished, logs an analytics event, waits, calls onSuccess and only
 * then clears the card's stamp flags, so the callback runs between the two state updates.
 */
package app.stamp

import app.analytics.dispatch.FirebaseKarteDispatcher
import android.content.Context
import app.api2.AppApiClient
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.stamp.dto.LogStamp
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import jp.syteren.domain.entity.stamp.response.StampCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.dravedor.BaseRepository
import app.state.UiState

class StampListRepository(
  private val context: Context,
  private val coroutineScope: CoroutineScope,
) :
  BaseRepository<ResponseStampCardList, Any>(coroutineScope, { Unit }) {

  // Ready only when authentication exists and isGuest is explicitly false, so both a missing login
  // and a guest block loading.
  override fun isReady(): Boolean =
    AppApiClient.authentication?.isGuest == false

  // param is ignored, because the stamp card list request takes no body.
  override fun dispatch(param: Any) {
    LantaRioCommand(
      { _: Any -> suspend { AppApiClient.service.getStampCardList() } },
      LantaRioCommand.dispatchWithoutRequest(
        { data: ResponseStampCardList ->
          postState(UiState(data = data))
        },
        coroutineScope
      )
    )
  }

  // Sets needsDialogExecution to false on every fish whose flag is true or null. A null fishes
  // list stays null, and nothing runs when there is no data yet.
  fun resetFishDialogs() = updateState { data ->
    data.copy(fishes = data.fishes?.map { fish ->
      if (fish.needsDialogExecution != false) {
        fish.copy(needsDialogExecution = false)
      } else {
        fish
      }
    })
  }

  fun finishStampAnimation(
    requestStampAnimationExecuted: RequestStampAnimationExecuted,
    onSuccess: () -> Unit,
  ) {
    LantaRioCommand(
      { body: RequestStampAnimationExecuted ->
        suspend { AppApiClient.service.postStampAnimationExecuted(body) }
      },
      LantaRioCommand.dispatch(
        { _: ResponseMessage ->
          // The card is marked finished, so its animation does not start again.
          updateStampCard(requestStampAnimationExecuted) { it.copy(isAnimationFinished = true) }
          // The card is looked up after the first update, so the logged card already has
          // isAnimationFinished set to true. No event is sent if the id is not in the list.
          val stampCard = store.value.data?.stampCards?.find { card -> card.id == requestStampAnimationExecuted.stampCardId }
          if (stampCard != null) {
            FirebaseKarteDispatcher.post(context,
              LogStamp(AnalyticsEventType.get_stamp, stampCard, requestStampAnimationExecuted)
            )
          }
          // Keep the animation flag set for a second before clearing it
          delay(1000L)
          onSuccess()
          // Clears every stamp flag on that card, including ones that were null; the card stays
          // marked finished.
          updateStampCard(requestStampAnimationExecuted) {
            it.copy(stamps = it.stamps?.map { stamp ->
              if (stamp.needsAnimationExecution != false) {
                stamp.copy(needsAnimationExecution = false)
              } else {
                stamp
              }
            })
          }
        },
        coroutineScope,
        requestStampAnimationExecuted
      )
    )
  }

  // Despite its name, response is the request; only the card whose id equals its stampCardId goes
  // through modifier, and the other cards are kept unchanged.
  private fun updateStampCard(
    response: RequestStampAnimationExecuted,
    modifier: (StampCard) -> StampCard,
  ) = updateState { data ->
    data.stampCards?.map { card ->
      if (card.id == response.stampCardId) {
        modifier(card)
      } else {
        card
      }
    }?.let { stampCards -> data.copy(stampCards = stampCards) }
  }

  // Fields of the state other than data are kept through copy. When data is null, modifier is
  // never called and the posted data stays null.
  private fun updateState(modifier: (ResponseStampCardList) -> ResponseStampCardList?) {
    val prev = store.value
    postState(prev.copy(data = prev.data?.let(modifier)))
  }
}
