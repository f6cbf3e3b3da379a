package pro.sollarex.kodable.core.utils

/**
 * Fails when a required property was missing or null, naming the property and its type.
 */
fun propertyAssert(value: Any?, name: String, typeName: String?) {
    if (value == null) throw IllegalStateException("Required property \"$name\" of $typeName is missing or null")
}

@JvmName("propertyAssertOn")
fun Any?.propertyAssert(name: String, typeName: String?) = propertyAssert(this, name, typeName)
