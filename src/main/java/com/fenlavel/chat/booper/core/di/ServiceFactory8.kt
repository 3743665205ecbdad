package com.fenlavel.chat.booper.core.di

class ServiceFactory8(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> HotelService {
    /**
     * Ignores parameters; each call builds a new HotelService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): HotelService = HotelService(map, scope)
}
