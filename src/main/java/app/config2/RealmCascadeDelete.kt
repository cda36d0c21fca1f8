package app.config2

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmObject
import java.lang.reflect.Modifier

/**
 * Deletes a managed Realm object together with the objects it holds in its object and list fields
 * (not those that only link to it). Must run inside a write transaction.
 */
object RealmCascadeDelete {
    val instance: RealmCascadeDelete
        get() = this

    fun delete(model: RealmModel) = deleteCascade(model)

    fun deleteCascade(model: RealmModel) {
        if (!RealmObject.isManaged(model) || !RealmObject.isValid(model)) {
            return
        }
        val children = mutableListOf<RealmModel>()
        var type: Class<*>? = model.javaClass
        while (type != null && type != RealmObject::class.java) {
            type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                val accessor = runCatching { model.javaClass.getMethod("realmGet\$${field.name}") }.getOrNull()
                when (val value = accessor?.invoke(model) ?: field.get(model)) {
                    is RealmModel -> children += value
                    is RealmList<*> -> children += value.filterIsInstance<RealmModel>()
                }
            }
            type = type.superclass
        }
        RealmObject.deleteFromRealm(model)
        children.forEach(::deleteCascade)
    }
}
