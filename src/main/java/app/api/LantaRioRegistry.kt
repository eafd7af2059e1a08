/*
 * Keeps a registry of commands, keyed per instance, and publishes their count as LiveData.
 * register and unregister update the map and then the count. findMatchingCommand scans the map for
 * a command whose context has the same callback and request.
 */
package app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface LantaRioRegistry {
    fun register(lantaRioCommand: AbstractLantaRioCommand<*, *>)
    fun unregister(lantaRioCommand: AbstractLantaRioCommand<*, *>)

    object SharedLantaRioRegistry : LantaRioRegistry.BaseLantaRioRegistry()

    abstract class BaseLantaRioRegistry : LantaRioRegistry {

        private val commandsByName = mutableMapOf<String, AbstractLantaRioCommand<*, *>>()
        private val commandsView = commandsByName as Map<String, AbstractLantaRioCommand<*, *>>
        // The count is set through value, which LiveData only allows on the main thread, so
        // register and unregister must be called there.
        private val commandCount: MutableLiveData<Int> = MutableLiveData(0)
        private val commandCountData: LiveData<Int> = commandCount

        override fun register(lantaRioCommand: AbstractLantaRioCommand<*, *>) {
            // Keyed by class name and identity, so commands of one class running together each keep
            // their entry (and their Retry); registering the same command again replaces itself.
            val name = "${lantaRioCommand::class.java.name}@${System.identityHashCode(lantaRioCommand)}"
            commandsByName[name] = lantaRioCommand
            commandCount.value = commandsView.size
        }

        override fun unregister(lantaRioCommand: AbstractLantaRioCommand<*, *>) {
            val name = "${lantaRioCommand::class.java.name}@${System.identityHashCode(lantaRioCommand)}"
            commandsByName.remove(name)
            // Unregistering an unknown command leaves the map unchanged but still sets the count
            // again, which notifies observers.
            commandCount.value = commandsView.size
        }

        open fun getCommandCount(): LiveData<Int> {
            return commandCountData
        }

        open fun findMatchingCommand(
            normalApiContext: NormalApiContext<*, *>
        ): AbstractLantaRioCommand<*, *>? {
            // mutableMapOf keeps insertion order, so when several commands match, the earliest
            // registered one is returned. Re-registering a command keeps its original position.
            return commandsView.values.firstOrNull { dispatchCommand ->
                dispatchCommand.apiContext.callback == normalApiContext.callback &&
                        dispatchCommand.apiContext.request == normalApiContext.request
            }
        }
    }
}
