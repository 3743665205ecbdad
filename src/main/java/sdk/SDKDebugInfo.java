/*
 * Proxies a native debug record that exposes no accessors; the Java object keeps just the
 * reference number registered with Seq on construction.
 */
package sdk;

import go.Seq;

public final class SDKDebugInfo implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public SDKDebugInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public SDKDebugInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	
	/**
	 * Any two non-null instances compare equal and share one hash code, since no fields are
	 * compared.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SDKDebugInfo)) {
			return false;
		}
		SDKDebugInfo that = (SDKDebugInfo)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SDKDebugInfo").append("{");
		return b.append("}").toString();
	}
}
