package com.fenlavel.chat.booper.core.di;

import koin.BeanDefinition;

import factories.SingletonRegistration;

import java.util.Map;

import modules.ModuleDefinition;

public final class DiModuleKt {
    /**
     * Registers beanDefinition as a singleton on the module. The returned map comes from b0_2.W,
     * not from the registration.
     */
    public static Map registerModule(BeanDefinition beanDefinition, ModuleDefinition moduleDefinition) {
        moduleDefinition.register(new SingletonRegistration<>(beanDefinition, 0));
        return kotlin.collections.b0_2.W();
    }
}
