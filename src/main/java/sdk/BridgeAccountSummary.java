/*
 * Proxies a native record holding one value, the number of accounts counted against a limit, which
 * is read and written only through native accessors. Equality, hashing and the text form each call
 * the native getter, so they reflect the current native value rather than a Java copy.
 */
package sdk;

import go.Seq;

public final class BridgeAccountSummary implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	/**
	 * Raises the Seq reference count for this number before handing it out.
	 */
	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public BridgeAccountSummary(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public BridgeAccountSummary() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public final native long getNumAccountsAgainstLimit();
	public final native void setNumAccountsAgainstLimit(long v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof BridgeAccountSummary)) {
			return false;
		}
		BridgeAccountSummary that = (BridgeAccountSummary)o;
		return this.getNumAccountsAgainstLimit() == that.getNumAccountsAgainstLimit();
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getNumAccountsAgainstLimit()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BridgeAccountSummary").append("{");
		b.append("NumAccountsAgainstLimit:").append(getNumAccountsAgainstLimit()).append(",");
		return b.append("}").toString();
	}
}
