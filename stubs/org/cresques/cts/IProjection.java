// Stand-in for the host application's projection: only its abbreviation is used.
package org.cresques.cts;

public interface IProjection {
	String getAbrev();
}
