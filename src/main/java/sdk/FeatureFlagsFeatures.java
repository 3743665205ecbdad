/*
 * Proxies a native record with no exposed accessors; the Java object holds only the reference
 * number that Seq tracks for it.
 */
package sdk;

import go.Seq;

public final class FeatureFlagsFeatures implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public FeatureFlagsFeatures(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public FeatureFlagsFeatures() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	
	/**
	 * Every non-null instance of this class equals every other, matching hashCode over an empty
	 * array and toString printing FeatureFlagsFeatures{}.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof FeatureFlagsFeatures)) {
			return false;
		}
		FeatureFlagsFeatures that = (FeatureFlagsFeatures)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("FeatureFlagsFeatures").append("{");
		return b.append("}").toString();
	}
}
