package pro.sollarex.shu.extension

import com.github.kittinunf.fuel.core.Response

// Header values with the same name are joined with ";"
val Response.headersMap: Map<String, String>
    get() = (headers as Map<String?, List<String>>)
        .filter { it.key != null }
        .mapKeys { it.key!! }
        .mapValues { it.value.joinToString(";") }
