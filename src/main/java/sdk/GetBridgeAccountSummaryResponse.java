/*
 * Proxies a native response record whose single exposed value is a fallback plan, itself a
 * BridgeAccountSummary proxy. Equality and hashing fetch the plan through the native getter and
 * delegate to the summary's own equals and hashCode.
 */
package sdk;

import go.Seq;

public final class GetBridgeAccountSummaryResponse implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public GetBridgeAccountSummaryResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public GetBridgeAccountSummaryResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public final native BridgeAccountSummary getFallbackPlan();
	public final native void setFallbackPlan(BridgeAccountSummary v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetBridgeAccountSummaryResponse)) {
			return false;
		}
		GetBridgeAccountSummaryResponse that = (GetBridgeAccountSummaryResponse)o;
		// A null plan on both sides counts as equal; a null plan against a non-null one does not.
		BridgeAccountSummary f1 = this.getFallbackPlan();
		BridgeAccountSummary f2 = that.getFallbackPlan();
		if (f1 == null) {
			if (f2 != null) {
				return false;
			}
		} else if (!f1.equals(f2)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getFallbackPlan()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetBridgeAccountSummaryResponse").append("{");
		// Appends the nested summary's own text form, or null when no plan is set.
		b.append("FallbackPlan:").append(getFallbackPlan()).append(",");
		return b.append("}").toString();
	}
}
