package pro.sollarex.kodable.core.json

/**
 * One property of an object being written: its name, its value and how to write that value.
 */
class ObjectProperty(
    val name: String,
    val value: Any?,
    internal val write: JsonWriter.(JsonWriter) -> Unit
)

/**
 * The block gets the writer both as its receiver and as its parameter, so it may use either `this`
 * or `it`. It writes the value only: the name is written before it.
 */
fun objectProperty(name: String, value: Any?, block: JsonWriter.(JsonWriter) -> Unit) =
    ObjectProperty(name, value, block)

/**
 * The same, under the longer parameter names that some callers spell out. Being generic, it loses
 * to the function above wherever the names don't decide.
 */
@JvmName("objectPropertyOf")
fun <T> objectProperty(
    propertyName: String,
    instance: T,
    instanceValueSerializer: JsonWriter.(JsonWriter) -> Unit
) = ObjectProperty(propertyName, instance, instanceValueSerializer)

/**
 * The same, with the property name as the receiver: `"name".objectProperty(value) { ... }`.
 */
@JvmName("namedObjectProperty")
fun String.objectProperty(value: Any?, block: JsonWriter.(JsonWriter) -> Unit) =
    ObjectProperty(this, value, block)
