/*
 * Clips the shapes of the layer given at construction against each geometry passed to visit, and
 * passes each intersection to a FeaturePersisterProcessor. The expected order is start, which
 * binds the layer's recordset to that processor, then visit once per clip geometry, then stop,
 * which finishes the processor. Each visit opens the layer's source and runs cortar over all of
 * its shapes. cortar drops null geometries, shapes outside the optional selection and shapes whose
 * envelope misses the clip geometry. When JTS throws a TopologyException, invalid inputs go
 * through GeometryUtil.removeDuplicatesFrom and the intersection is tried once more.
 */
package mn.geoProcessing.corte;

import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.ITableDefinition;
import com.iver.cit.gvsig.fmap.edition.EditionException;
import com.iver.cit.gvsig.fmap.edition.ISchemaManager;
import com.iver.cit.gvsig.fmap.edition.IWriter;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.fmap.layers.SelectableDataSource;
import com.iver.cit.gvsig.fmap.layers.layerOperations.AlphanumericData;
import com.iver.cit.gvsig.fmap.layers.layerOperations.SingleLayer;
import com.iver.cit.gvsig.fmap.layers.layerOperations.VectorialData;
import com.iver.cit.gvsig.fmap.operations.strategies.FeatureVisitor;
import com.iver.cit.gvsig.fmap.operations.strategies.VisitException;
import com.iver.cit.gvsig.geoprocess.core.fmap.FeaturePersisterProcessor;
import com.iver.cit.gvsig.geoprocess.core.util.GeometryUtil;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.TopologyException;

public class CorteVisitor implements FeatureVisitor {
	private SelectableDataSource recordset;
	private FeaturePersisterProcessor resultProcessor;
	/**
	 * Optional filter over shape positions in the source; while it is null, every shape is
	 * clipped.
	 */
	private FBitSet selection;
	private FLyrVect moCapa;
	
	
	public CorteVisitor(FLyrVect poCapa, ITableDefinition layerDefinition, 
			ISchemaManager sm, IWriter writer){
		this.moCapa = poCapa;
		
		try {
			// If the processor cannot be built, the exception is only printed and resultProcessor
			// stays null.
			resultProcessor = new FeaturePersisterProcessor(layerDefinition, sm, writer);
		} catch (EditionException e) {
			e.printStackTrace();
		}
	}


	public void setSelection(FBitSet selection){
		this.selection = selection;
	}

	/**
	 * @see com.iver.cit.gvsig.fmap.operations.strategies.FeatureVisitor#visit(com.iver.cit.gvsig.fmap.core.IGeometry, int)
	 */
	public void visit(IGeometry g, int index) throws VisitException {
		// The visited geometry is the clip, while the shapes being clipped come from moCapa's own
		// source, so one visit is a pass over all of that layer's shapes. The index argument of
		// visit is not used; shapes are numbered by their position i.
		ReadableVectorial va = ((SingleLayer) this.moCapa).getSource();
		try {
			va.start();
			try {
				for (int i = 0; i < va.getShapeCount(); i++) {
					this.cortar(va.getShape(i), g, i);
				}
			} finally {
				// The source is closed even when a shape fails; the error ends the visit.
				va.stop();
			}
		} catch (Exception e) {
			// Any failure, including one thrown by cortar for a single shape, is wrapped, so the
			// visit ends at that shape.
			throw new VisitException(e);
		}
	}

	/**
	 * Clips one shape poValor by g. The index is the shape's position; it selects the selection
	 * bit and the record the processor writes with.
	 */
	public void cortar(IGeometry poValor, IGeometry g, int index)throws Exception {
		// A shape without geometry, in either layer, is skipped.
		if (g == null || poValor == null) {
			return;
		}
		// For example, with bits 0 and 2 set, shapes 0 and 2 are clipped and shape 1 is skipped.
		if (selection != null) {
			if (!selection.get(index)) {
				return;
			}
		}
		Geometry jtsGeom = g.toJTSGeometry();
		
		Geometry loValor = poValor.toJTSGeometry();
	    // A cheap bounding-box test runs first, so a shape whose envelope misses the clip geometry
	    // never reaches the exact intersects and intersection.
	    if (! loValor.getEnvelope().intersects(jtsGeom))
	        return;
	    
	    if (loValor.intersects(jtsGeom)){
	    	try{
				Geometry newGeom = jtsGeom.intersection(loValor);

				this.resultProcessor.processJtsGeometry(newGeom, index);
	    	}catch (TopologyException e) {
				e.printStackTrace();
				
				{
					System.out.println(jtsGeom.toText());
					System.out.println(loValor.toText());
					// Only an input that JTS reports as invalid is rebuilt; a valid input is
					// reused unchanged in the retry.
					if (!loValor.isValid()) {
						System.out.println("La geometria de entrada no es valida");
						loValor = GeometryUtil.removeDuplicatesFrom(loValor);
					}
					if (!jtsGeom.isValid()) {
						System.out.println("La geometria de recorte no es valida");
						jtsGeom = GeometryUtil.removeDuplicatesFrom(jtsGeom);
					}
				}
				try{
					// This is the second and last attempt: if it also fails, the error is printed,
					// this shape gives no output, and the visit goes on.
					Geometry newGeom = jtsGeom.intersection(loValor);
					this.resultProcessor.processJtsGeometry(newGeom, index);
				}catch(TopologyException ee) {
					ee.printStackTrace();
				}
	    	}
	    }
	}
	
	
	/**
	 * @see com.iver.cit.gvsig.fmap.operations.strategies.FeatureVisitor#stop(com.iver.cit.gvsig.fmap.layers.FLayer)
	 */
	public void stop(FLayer layer) {
		// Must run after the last visit so that the processor completes its output.
		resultProcessor.finish();
	}

	/**
	 * @see com.iver.cit.gvsig.fmap.operations.strategies.FeatureVisitor#start(com.iver.cit.gvsig.fmap.layers.FLayer)
	 */
	public boolean start(FLayer layer) {
		/*
		 * Si la capa implementa estas interfaces podemos
		 * acceder a su recordset, con el cual recuperar
		 * los valores de los campos.
		 */
		if (layer instanceof AlphanumericData && layer instanceof VectorialData) {
			// The type test is made on the layer argument, but the recordset is read from moCapa;
			// a DriverException there makes start return false.
			try {
				/*
				 * Obtenemos su recordset.
				 */
				this.recordset=((AlphanumericData)this.moCapa).getRecordset();
				this.resultProcessor.setSelectableDataSource(this.recordset);
				return true;
				
			} catch (DriverException e) {
				/*
				 * Si se produce un error no podremos acceder al recordset.
				 */
				return false;
			}
		}
		return false;
	}

	public SelectableDataSource getRecordset() {
		return recordset;
	}

	public void setRecordset(SelectableDataSource recordset) {
		this.recordset = recordset;
	}

	/**
	 * @see com.iver.cit.gvsig.fmap.operations.strategies.FeatureVisitor#getProcessDescription()
	 */
	public String getProcessDescription() {
		return "Clipping features agaisnt a clip geometry";
	}

}
