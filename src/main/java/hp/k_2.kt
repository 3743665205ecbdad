/*
 * Declares many abstract operations over the hp interfaces, with no implementation, returning
 * Booleans, Ints, collections and types from kotlin.reflect.jvm.internal.impl. a_2 extends f_2,
 * which extends e_2, and c_2 also extends e_2, so methods typed for an ancestor also accept these
 * subtypes. d_2 and n_2 work the same way for i_2. Implementers must also provide B from m_2.
 */
package hp

import java.util.ArrayList

import kotlin.reflect.jvm.internal.impl.descriptors.n0_2
import kotlin.reflect.jvm.internal.impl.types.a0_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.b1_2
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.o0_2
import kotlin.reflect.jvm.internal.impl.types.s
import kotlin.reflect.jvm.internal.impl.types.s0_2
import kotlin.reflect.jvm.internal.impl.types.u0_2

interface k_2 : m_2 {
    /**
     * A, C, v and y each pair a value with an Int index, and the interface sets no range for it.
     */
    fun A(type: i_2, index: Int): j
    fun C(type: e_2, index: Int): h_2
    fun D(type: e_2): Boolean
    fun E(a: i_2, b: i_2): Boolean
    fun F(type: a_2): Boolean
    /**
     * The c_2 returned here comes from the checker package, not hp.c_2.
     */
    fun G(type: f_2): kotlin.reflect.jvm.internal.impl.types.checker.c_2
    fun H(type: f_2, status: CaptureStatus): b0_2
    fun I(type: i_2): Boolean
    fun J(type: f_2, flag: Boolean): b0_2
    fun K(parameter: j, type: i_2): Boolean
    fun L(type: i_2): Collection<e_2>
    fun M(type: i_2): Boolean
    fun N(type: c_2): b0_2
    fun O(type: e_2): Boolean
    fun P(type: f_2): f_2
    fun Q(type: e_2): o0_2
    fun R(type: c_2): b0_2
    fun S(type: i_2): List<j>
    fun T(type: i_2): Boolean
    fun U(type: h_2): TypeVariance
    fun V(type: e_2): s
    fun W(type: f_2): Boolean
    fun X(type: e_2): b0_2
    fun Y(type: f_2): Boolean
    fun Z(type: f_2): Boolean
    fun a(type: i_2): Boolean
    fun a0(type: e_2): b0_2
    fun b(type: f_2): Boolean
    fun b0(type: e_2): u0_2
    fun c(type: f_2): g_2
    fun c0(constructor: g_2): Int
    /**
     * This m_2 comes from the types package, not the hp.m_2 that k_2 extends.
     */
    fun d(type: f_2): kotlin.reflect.jvm.internal.impl.types.m_2
    fun d0(type: i_2): Int
    fun e0(type: e_2): Boolean
    fun f(type: e_2): Int
    fun f0(type: a_2): NewCapturedTypeConstructor
    fun g(type: i_2): Boolean
    fun g0(type: e_2): List<h_2>
    fun h(type: a_2): Boolean
    fun h0(type: f_2): Boolean
    fun i(type: i_2): Boolean
    fun i0(type: i_2): Boolean
    fun j(type: e_2): Boolean
    fun j0(type: f_2): Boolean
    fun k(type: h_2): b1_2
    fun k0(type: f_2): Boolean
    fun l(type: f_2): a_2
    fun l0(type: a_2): CaptureStatus
    fun m(type: f_2): o0_2
    fun m0(type: kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2): s0_2
    /**
     * ArrayList<*> means the compiler does not check what element types the caller passes.
     */
    fun n(types: ArrayList<*>): b1_2
    fun n0(type: a_2): b1_2
    fun o(type: b_2): b0_2
    /**
     * The only method in k_2 with no result.
     */
    fun o0(type: f_2, other: i_2)
    fun p(type: e_2): b1_2
    fun q(type: h_2): Boolean
    fun r(type: f_2): Collection<e_2>
    /**
     * Method s returns b0_2, while the imported type s is what V returns.
     */
    fun s(type: e_2): b0_2
    fun t(type: c_2): a0_2
    fun u(type: f_2): Boolean
    fun v(constructor: g_2, index: Int): h_2
    fun w(parameter: j): TypeVariance
    fun x(type: n_2): n0_2
    fun y(type: f_2, index: Int): h_2
    fun z(type: e_2): e_2
}
