/*
 * Kodein binding factory that creates a ChatSessionController with no dependencies; each call to
 * invoke constructs a new instance.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.modules.supportchat.chatsession.ChatSessionController

internal object ChatSessionControllerBinding : (NoArgSimpleBindingKodein<*>) -> ChatSessionController {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ChatSessionController {
        return ChatSessionController()
    }
}
