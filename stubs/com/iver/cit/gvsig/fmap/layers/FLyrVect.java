// Stand-in for the host application's vector layer over a ReadableVectorial (from a layer file or memory).
package com.iver.cit.gvsig.fmap.layers;

import java.awt.geom.Rectangle2D;
import java.io.File;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.layers.layerOperations.AlphanumericData;
import com.iver.cit.gvsig.fmap.layers.layerOperations.SingleLayer;
import com.iver.cit.gvsig.fmap.layers.layerOperations.VectorialData;
import com.vividsolutions.jts.geom.Envelope;

public class FLyrVect extends FLayer implements AlphanumericData, VectorialData, SingleLayer {
	private ReadableVectorial source;
	private final File file;

	FLyrVect(String name, ReadableVectorial source, File file) {
		setName(name);
		this.source = source;
		this.file = file;
	}

	public int getShapeType() throws DriverException {
		try {
			return source.getShapeType();
		} catch (DriverIOException e) {
			throw new DriverException(e);
		}
	}

	public SelectableDataSource getRecordset() throws DriverException {
		return source.getRecordset();
	}

	public ReadableVectorial getSource() { return source; }

	public void setSource(ReadableVectorial s) { source = s; }

	/** File and memory layers can both be edited. */
	public boolean isWritable() { return true; }

	/**
	 * These are fixed answers in this stub, where no spatial index is ever built; the host's
	 * vector layer can build one and then reports it and returns it.
	 */
	public boolean isSpatiallyIndexed() { return false; }

	public Object getISpatialIndex() { return null; }

	public File getFile() { return file; }

	public Rectangle2D getFullExtent() throws DriverException {
		Envelope env = new Envelope();
		try {
			for (int i = 0; i < source.getShapeCount(); i++) {
				IGeometry g = source.getShape(i);
				if (g != null) {
					env.expandToInclude(g.toJTSGeometry().getEnvelopeInternal());
				}
			}
		} catch (DriverIOException e) {
			throw new DriverException(e);
		}
		return env.isNull() ? null : new Rectangle2D.Double(env.getMinX(), env.getMinY(), env.getWidth(), env.getHeight());
	}
}
