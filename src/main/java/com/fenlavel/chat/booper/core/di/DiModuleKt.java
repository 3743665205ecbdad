package com.fenlavel.chat.booper.core.di;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import java.util.Map;

import org.koin.core.module.Module;

public final class DiModuleKt {
    /**
     * Registers beanDefinition as a singleton on the module. The returned map is an empty map,
     * not from the registration.
     */
    public static Map registerModule(BeanDefinition beanDefinition, Module moduleDefinition) {
        moduleDefinition.indexPrimaryType(new SingleInstanceFactory<>(beanDefinition));
        return kotlin.collections.MapsKt.emptyMap();
    }
}
