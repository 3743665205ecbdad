/*
 * Proxies a native build record of three strings, time, commit and branch, each reached through a
 * native getter and setter pair. An instance either adopts an existing reference number or
 * allocates a new record through __New, and both paths register it with Seq.
 */
package sdk;

import go.Seq;

public final class BuildInfo implements Seq.Proxy {
	static { Sdk.touch(); }
	
	private final int refnum;

	@Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	public BuildInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public BuildInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public final native String getTime();
	public final native void setTime(String v);
	
	public final native String getGitCommit();
	public final native void setGitCommit(String v);
	
	public final native String getGitBranch();
	public final native void setGitBranch(String v);
	
	/**
	 * Compares the three strings in order and stops at the first mismatch; two null values count
	 * as equal, while null against a non-null value does not.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof BuildInfo)) {
			return false;
		}
		BuildInfo that = (BuildInfo)o;
		String t1 = this.getTime();
		String t2 = that.getTime();
		if (t1 == null) {
			if (t2 != null) {
				return false;
			}
		} else if (!t1.equals(t2)) {
			return false;
		}
		t1 = this.getGitCommit();
		t2 = that.getGitCommit();
		if (t1 == null) {
			if (t2 != null) {
				return false;
			}
		} else if (!t1.equals(t2)) {
			return false;
		}
		t1 = this.getGitBranch();
		t2 = that.getGitBranch();
		if (t1 == null) {
			if (t2 != null) {
				return false;
			}
		} else if (!t1.equals(t2)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getTime(), getGitCommit(), getGitBranch()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BuildInfo").append("{");
		b.append("Time:").append(getTime()).append(",");
		b.append("GitCommit:").append(getGitCommit()).append(",");
		// Every field, the last one included, is followed by a comma, giving for example
		// BuildInfo{Time:x,GitCommit:y,GitBranch:z,}.
		b.append("GitBranch:").append(getGitBranch()).append(",");
		return b.append("}").toString();
	}
}
