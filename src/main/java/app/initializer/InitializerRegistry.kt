/*
 * Collects one InitializerEntry per class and has build hand them to Initializers in the map's
 * iteration order. mode 1 gives insertion order, 2 access order, and any other value an initial
 * capacity of 33 (24 / 0.75 + 1).
 */
package app.initializer

import callback.SuccessCallback
import entry.InitializerEntry
import factory.Initializers
import kotlin.reflect.KClass

class InitializerRegistry(mode: Int) {

    @JvmField
    val initializers: LinkedHashMap<KClass<*>, InitializerEntry<*>> = when (mode) {
        1 -> LinkedHashMap()
        // Access-ordered map.
        2 -> LinkedHashMap(0, 0.75f, true)
        else -> LinkedHashMap((24 / 0.75f + 1.0f).toInt())
    }

    fun addInitializer(clazz: KClass<*>, initializer: SuccessCallback) {
        // A second registration for the same class throws IllegalArgumentException, so the first
        // entry is kept.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        initializers[clazz] = InitializerEntry(clazz, initializer)
    }

    fun build(): Initializers {
        return Initializers(*initializers.values.toTypedArray())
    }
}
