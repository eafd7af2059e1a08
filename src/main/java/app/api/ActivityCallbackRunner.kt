/*
 * Queues callbacks that need an Activity and runs them one at a time on the main thread against
 * the Activity that is currently resumed. runOnActivity and onActivityResumed both call
 * startDrain, whose atomic flag allows only one drain chain at a time. Each step polls the head,
 * posts it to mainHandler and, once the callback is done, polls again. The chain ends and clears
 * the flag when the queue is empty, when no Activity is resumed, or when a failure is to be
 * retried.
 */
package app.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import logging.AppLog
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

interface ActivityCallbackRunner {
    fun runOnActivity(callback: (Activity) -> Unit)

    abstract class BaseActivityCallbackRunner : ActivityCallbackRunner, Application.ActivityLifecycleCallbacks {

        // Returning true puts a failed callback back at the head of the queue and stops the chain
        // until the next resume or runOnActivity call. The default drops the callback and moves on
        // to the next one.
        open fun shouldRetry(throwable: Throwable): Boolean = false

        // This is read on each add to executionLog rather than at construction, so a subclass
        // override takes effect.
        protected open val maxQueueSize: Int = 10

        private val mainHandler = Handler(Looper.getMainLooper())
        // It is set on resume and cleared on pause, so executeCallback only runs a callback while
        // some Activity is resumed.
        private var currentActivity: Activity? = null
        // 再入確定で処理中だったら無視をするセマフォ
        private val running = AtomicBoolean(false)
        // コールバック本体の実行キュー
        private val pendingCallbacks =
            ConcurrentLinkedDeque<(Activity) -> Unit>()

        // 処理済みコールバック実行記録
        private val executionLog: ConcurrentLinkedQueue<Pair<String, Long>> =
            object : ConcurrentLinkedQueue<Pair<String, Long>>() {
                override fun add(element: Pair<String, Long>): Boolean {
                    // The log is trimmed before adding. With maxQueueSize 10 and 11 entries, one
                    // entry is polled and the add brings it back to 11, so the log levels off at
                    // maxQueueSize + 1.
                    val overflow = size - maxQueueSize
                    if (overflow > 0) {
                        repeat(overflow) { poll() }
                    }
                    return super.add(element)
                }
            }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            startDrain()
        }

        override fun onActivityPaused(activity: Activity) {
            currentActivity = null
        }

        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit

        /**
         * メインスレッドで実行するコールバックを追加する
         */
        override fun runOnActivity(callback: (Activity) -> Unit) {
            pendingCallbacks.addLast(callback)
            startDrain()
        }

        /**
         * 保留コールバックの処理を開始する
         */
        private fun startDrain() {
            // Only the caller that flips the flag from false to true starts a chain. Other callers
            // return, because their callback is already queued for the running chain.
            if (running.getAndSet(true)) return
            drain(this)
        }

        /**
         * コールバックを現在のActivityで実行する
         */
        private fun executeCallback(callback: (Activity) -> Unit, onDone: () -> Unit) {
            val activity = currentActivity
            if (activity == null) {
                // Activityがなければ保留に戻す
                requeueFirst(callback)
                return
            }

            // Catching here means a throwing callback never escapes the posted message. The error
            // is logged, and the callback is then either requeued or skipped.
            val result = runCatching { callback(activity) }
            result.onSuccess {
                executionLog.add(callback::class.java.name to System.currentTimeMillis())
                onDone()
            }
            result.onFailure { throwable ->
                AppLog.error(throwable)
                if (shouldRetry(throwable)) {
                    // リトライ対象であれば先頭に戻す
                    requeueFirst(callback)
                } else {
                    // それ以外は続行
                    onDone()
                }
            }
        }

        /**
         * セマフォを解放してコールバックを先頭戻しする
         */
        private fun requeueFirst(callback: (Activity) -> Unit) {
            // Re-adding before clearing the flag keeps this callback ahead of any callback that a
            // new drain, started from another thread, would poll.
            pendingCallbacks.addFirst(callback)
            running.set(false)
        }


        companion object {


            /**
             * 指定したランナーの保留コールバックを順番に実行する
             */
            private fun drain(runner: BaseActivityCallbackRunner) {
                runNextCallback(runner)
            }

            /**
             * 次の保留コールバックを実行する
             */
            private fun runNextCallback(runner: BaseActivityCallbackRunner) {
                val nextCallback = runner.pendingCallbacks.pollFirst()
                if (nextCallback == null) {
                    runner.running.set(false)
                    // A callback added while running was still set would otherwise wait here.
                    if (runner.pendingCallbacks.isNotEmpty()) runner.startDrain()
                    return
                }

                // メインスレッドで実行する
                runner.mainHandler.post {
                    runCallback(runner, nextCallback)
                }
            }

            private fun runCallback(runner: BaseActivityCallbackRunner, callback: (Activity) -> Unit) {
                // Passing drain as onDone makes each finished callback trigger the next poll, so
                // callbacks run one after another in queue order.
                runner.executeCallback(callback) { drain(runner) }
            }
        }
    }
}
