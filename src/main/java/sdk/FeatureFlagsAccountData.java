/*
 * Proxies a native record that exposes no accessors, so its Java side holds only the reference
 * number registered with Seq plus the standard object methods.
 */
package sdk;

import go.Seq;

public final class FeatureFlagsAccountData implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public FeatureFlagsAccountData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public FeatureFlagsAccountData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	
	/**
	 * With no fields to compare, any non-null instance of this class equals any other, and
	 * hashCode returns one constant for all.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof FeatureFlagsAccountData)) {
			return false;
		}
		FeatureFlagsAccountData that = (FeatureFlagsAccountData)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("FeatureFlagsAccountData").append("{");
		return b.append("}").toString();
	}
}
