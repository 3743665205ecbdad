/*
 * Declares the store's operations; only b has a body, forwarding id.b and id.a to a.
 */
package androidx.work.impl.model

public interface m_2 {
  public fun d(workSpec: l_2): Unit

  public fun b(id: p_2): l_2? {
    val workSpecId: String = id.a
    return a(id.b, workSpecId)
  }

  public fun a(index: Int, id: String): l_2

  public fun e(id: String): Unit

  public fun c(): List<String>
}
