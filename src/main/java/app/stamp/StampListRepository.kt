package app.stamp

import app.analytics.dispatch.FirebaseKarteDispatcher
import android.content.Context
import api.ServerApi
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
  BaseRepository<ResponseStampCardList, Any>(coroutineScope) {

  /**
   * Not ready when there is no authentication or the user is a guest.
   */
  override val isReady: Boolean
    get() = ServerApi.authentication?.isGuest == false

  override fun dispatch(param: Any?) {
    LantaRioCommand(
      { suspend { ServerApi.service.getStampCardList() } },
      LantaRioCommand.createHandler(
        { data: ResponseStampCardList ->
          postState(UiState(data = data))
        },
        coroutineScope
      )
    )
  }

  /**
   * A null needsDialogExecution counts as pending, so every fish ends up false. A null fish list
   * stays null.
   */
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
      { body: RequestStampAnimationExecuted? ->
        body?.let { suspend { ServerApi.service.postStampAnimationExecuted(it) } }
      },
      LantaRioCommand.createHandlerWithParam(
        { _: ResponseMessage ->
          updateStampCard(requestStampAnimationExecuted) { it.copy(needsAnimationExecution = true) }
          // The card is looked up from the state after the flag update; the event is logged only
          // if the card is found.
          val stampCard = state.value.data?.stampCards?.find { card -> card.id == requestStampAnimationExecuted.stampCardId }
          if (stampCard != null) {
            FirebaseKarteDispatcher.post(context,
              LogStamp(AnalyticsEventType.get_stamp, stampCard, requestStampAnimationExecuted)
            )
          }
          // Keep the animation flag set for a second before clearing it
          delay(1000L)
          // onSuccess runs after the delay but before the flags are cleared.
          onSuccess()
          // Clears the card flag and every stamp flag on that card, including ones that were null.
          updateStampCard(requestStampAnimationExecuted) {
            it.copy(stamps = it.stamps?.map { stamp ->
              if (stamp.needsAnimationExecution != false) {
                stamp.copy(needsAnimationExecution = false)
              } else {
                stamp
              }
            }, needsAnimationExecution = false)
          }
        },
        coroutineScope,
        requestStampAnimationExecuted
      )
    )
  }

  /**
   * Only the card whose id matches stampCardId is changed. If the list has no stamp cards, the
   * modifier yields null, so the stored data becomes null.
   */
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

  /**
   * Builds the next state from the current one. With no data yet, the state is posted again with
   * data still null.
   */
  private fun updateState(modifier: (ResponseStampCardList) -> ResponseStampCardList?) {
    val prev = state.value
    postState(prev.copy(data = prev.data?.let(modifier)))
  }
}
