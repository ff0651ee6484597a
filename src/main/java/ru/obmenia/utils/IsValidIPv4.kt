package ru.obmenia.utils

fun isValidIPv4(ip: String): Boolean {
    if (ip == "localhost") {
        return true
    }

    // Разделяем на части по ":" и проверяем, есть ли порт
    val parts = ip.split(":", limit = 2)
    val ipPart = parts[0]   // часть с IP-адресом
    val portPart = parts.getOrNull(1) // часть с портом (если есть)

    // Проверка IP-адреса
    val octets = ipPart.split(".")
    if (octets.size != 4) return false

    val allOctetsValid = octets.all { octet ->
        val num = octet.toIntOrNull()
        // Leading zeros are rejected: "0" passes, "01" does not.
        num != null && num in 0..255 && (!octet.startsWith("0") || octet.length <= 1)
    }

    if (!allOctetsValid) return false

    // Проверка порта (если он указан)
    if (portPart != null) {
        val port = portPart.toIntOrNull() ?: return false
        if (port !in 1..65535) return false
    }

    return true
}
