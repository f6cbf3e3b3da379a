package pro.sollarex.shu

/**
 * Outcome of a request: the decoded response or the error that ended it.
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>() {
        fun get(): T = value
    }
    class Failure(val error: Throwable) : Result<Nothing>()
}

fun <T> Result<T>.getOrNull(): T? = when (this) {
    is Result.Success -> value
    is Result.Failure -> null
}

fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw error
}
