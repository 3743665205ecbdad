/*
 * Registers sixteen reactive data sources with a module, all typed BeeperReactiveData<*> and each
 * keyed by a string qualifier from ComparatorUtils.qualifierOf. A small definition class given an
 * integer builds each one. Several of those classes appear twice, with 0 and 1, under different
 * names, so the integer is what keeps such a pair apart. Four names (roomsWithNewMessages,
 * featureFlags, chatListVisibilityRules, nudgeEvents) are single and the other twelve are factory.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.BeeperReactiveData
import modules.ModuleDefinition
import utils.ComparatorUtils

/**
 * Every entry shares one type, so a consumer gets the right stream only by asking with the exact
 * qualifier string, and two entries given the same name could not be told apart.
 */
class DataStreamModuleDefinition : Function1<ModuleDefinition, Unit> {
    override fun invoke(p1: ModuleDefinition) {
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(AppDefinitions(0)), qualifier = ComparatorUtils.qualifierOf("unreadCounts"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(ServiceDefinitions2(0)), qualifier = ComparatorUtils.qualifierOf("roomsUnreadCount"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(KoinDefinitionFactory(0)), qualifier = ComparatorUtils.qualifierOf("chatMeta"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(KoinDefinitionFactory2(0)), qualifier = ComparatorUtils.qualifierOf("messagePagingInvalidation"))
        // single means one shared instance answers every request for this name, unlike the factory
        // entries, which build a new one on each lookup.
        p1.single<BeeperReactiveData<*>>(definition = definitionOf(ModuleDefinitions(0)), qualifier = ComparatorUtils.qualifierOf("roomsWithNewMessages"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(AppDefinitionDispatcher(0)), qualifier = ComparatorUtils.qualifierOf("disabledBridgeCompositeIds"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(PushAndContactsDefinitionDispatcher(0)), qualifier = ComparatorUtils.qualifierOf("readReceipts"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(ServiceDefinitionFactory2(0)), qualifier = ComparatorUtils.qualifierOf("roomMembers"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(DiDefinitionDispatcher(0)), qualifier = ComparatorUtils.qualifierOf("roomLabels"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(KoinDefinitions(0)), qualifier = ComparatorUtils.qualifierOf("hasLabelsV1"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(AppDefinitionDispatcher(1)), qualifier = ComparatorUtils.qualifierOf("velsaVio"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(PushAndContactsDefinitionDispatcher(1)), qualifier = ComparatorUtils.qualifierOf("matrixSpaces"))
        p1.single<BeeperReactiveData<*>>(definition = definitionOf(ServiceDefinitionFactory2(1)), qualifier = ComparatorUtils.qualifierOf("featureFlags"))
        p1.factory<BeeperReactiveData<*>>(definition = definitionOf(DiDefinitionDispatcher(1)), qualifier = ComparatorUtils.qualifierOf("roomDeleted"))
        p1.single<BeeperReactiveData<*>>(definition = definitionOf(KoinDefinitions(1)), qualifier = ComparatorUtils.qualifierOf("chatListVisibilityRules"))
        p1.single<BeeperReactiveData<*>>(definition = definitionOf(CoreDefinitions(0)), qualifier = ComparatorUtils.qualifierOf("nudgeEvents"))
    }
}
