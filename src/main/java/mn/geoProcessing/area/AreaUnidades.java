/*
 * Keeps a table of measurement units, each with a name, a type and a factor, in a JTUNIDADES read
 * from a file server under a relative extensions folder. The default units are seeded when the
 * table is empty. It lists unit names by type and converts metres or square metres by multiplying
 * by the unit's factor. A unit that is not found for the requested type converts to 0. The list's
 * filter and current row are shared: getListaUnidades sets and clears a filter, and the
 * conversions move the cursor through buscar.
 */
package mn.geoProcessing.area;

import ListDatos.ECampoError;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JServerServidorDatosFichero;

import utiles.JConversiones;

public class AreaUnidades {
	private static final String mcsM2 = "m2";
	private static final String mcsHA = "ha";
	private static final String mcsKM2 = "km2";
	private static final String mcsM = "m";
	private static final String mcsKM = "km";
	public static final String mcsTipoSuperficie = "Superficie";
	public static final String mcsTipoLongitud = "Longitud";
	
	private JTUNIDADES moUnidades;
	/**
	 * The relative path is resolved against the process's working directory.
	 */
	private JServerServidorDatosFichero moServer = new JServerServidorDatosFichero("./gvSIG/extensiones/mn.extensiones/", '#',true);
	
	public AreaUnidades() {
		recargar();
	}
	
	public JTUNIDADES getUnidades() {
		return moUnidades;
	}
	
	public void mostrarUnidades() {
		AreaFormUnidades loForm = new AreaFormUnidades(this);
		loForm.setVisible(true);
	}
	
	
	public void guardarUnidades() throws Exception {
		// This writes the whole in-memory list, including any seeded defaults.
		moServer.guardar(moUnidades.moList);
	}
	
	public void recargar() {
    	moUnidades = new JTUNIDADES(moServer);
    	// Any load failure is swallowed here, so a missing or unreadable file falls through to the
    	// empty-list check below.
    	try {
    		moUnidades.recuperarTodosNormalSinCache();
    	}
    	catch(Throwable e) {
    	}
		// moveFirst returns false when there are no rows. Factors are units per base unit: 1 m is
		// 0.001 km, and 25000 m2 times 1/10000 gives 2.5 ha.
		if (!moUnidades.moList.moveFirst()) {
    		try {  
				addLinea(mcsM, mcsTipoLongitud, 1.0);
				addLinea(mcsKM, mcsTipoLongitud, 0.001);
				addLinea(mcsM2, mcsTipoSuperficie, 1.0);
				addLinea(mcsHA, mcsTipoSuperficie, 1/10000.0);
				addLinea(mcsKM2, mcsTipoSuperficie, 1/1000000.0);
			} catch (ECampoError ex) {
				ex.printStackTrace();
			}
    	}
	}
	
	private void addLinea(String psNombre, String psTipo, double pdFactor) throws ECampoError {
		moUnidades.moList.addNew();
		moUnidades.getNOMBRE().setValue(psNombre);
		moUnidades.getTIPO().setValue(psTipo);
		moUnidades.getFACTOR().setValue(pdFactor);
		// update commits the fields set after addNew as a new row.
		moUnidades.moList.update(false);
	}
	
	private String[] getListaUnidades(String psTipo) {
		String[] lasResult = null;
		try {
			// Filters on column lPosiTIPO (the type) equal to psTipo. The
			// finally block clears the filter so later lookups see every row.
			moUnidades.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclUnionY, JTUNIDADES.lPosiTIPO, JListDatosFiltroConj.mclIgual, psTipo);
			moUnidades.moList.filtrar();
			// After filtrar, size is the number of rows of that type, so for "Superficie" with the
			// defaults it is 3.
			lasResult = new String[moUnidades.moList.size()];
			for (int i = 0; i < lasResult.length; i++) {
				// setIndex moves the current row so that getNOMBRE reads that row's name.
				moUnidades.moList.setIndex(i);
				lasResult[i] = moUnidades.getNOMBRE().getString();
			}
			return lasResult;
	
		} finally {
			// This also runs after the return, so the filter never stays active for later lookups
			// or conversions.
			moUnidades.moList.getFiltro().Clear();
			moUnidades.moList.filtrarNulo();
		}
	}
	
	public String[] getListaUnidadesArea() {
		return getListaUnidades(mcsTipoSuperficie);
	}
	
	public String[] getListaUnidadesLongitud() {
		return getListaUnidades(mcsTipoLongitud);
	}
	
	public double getConvertirDeM2(String psUnidad, double pdM2, int plNumeroDecimales) {
		// The converted value is rounded to plNumeroDecimales through
		// JConversiones.numeroDecimales.
		return JConversiones.numeroDecimales(getConvertirDeM2(psUnidad, pdM2), plNumeroDecimales);
	}
	
	public double getConvertirDeM2(String psUnidad, double pdM2) {
		double ldResult = 0;
		// The lookup must match both name and type, so a length name such as "km" finds no row and
		// gives 0. For example, "ha" with 25000 gives 2.5.
		if (moUnidades.moList.buscar(JListDatosFiltroConj.mclUnionY, JTUNIDADES.malCamposPrincipales, new String[]{psUnidad,mcsTipoSuperficie})) {
			ldResult = pdM2*moUnidades.getFACTOR().getDouble();
		}
		return ldResult;
	}
	
	
	public double getConvertirDeM(String psUnidad, double pdM, int plNumeroDecimales) {
		return JConversiones.numeroDecimales(getConvertirDeM(psUnidad, pdM), plNumeroDecimales);
	}
	
	/**
	 * The input is a length in metres, for example 1500 m to km gives 1.5.
	 */
	public double getConvertirDeM(String psUnidad, double pdM) {
		double ldResult = 0;
		// An unknown name, or an area unit name, finds no row here and gives 0 rather than an
		// error.
		if (moUnidades.moList.buscar(JListDatosFiltroConj.mclUnionY, JTUNIDADES.malCamposPrincipales, new String[]{psUnidad,mcsTipoLongitud})) {
			ldResult = pdM*moUnidades.getFACTOR().getDouble();
		}
		return ldResult;
	}

	public static void main(String[] args) {
		// This opens the units form on its own, outside the plugin.
		AreaUnidades loArea = new AreaUnidades();
		loArea.mostrarUnidades();
	}


}
