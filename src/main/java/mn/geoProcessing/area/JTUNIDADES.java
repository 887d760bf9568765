/*
 * Describes the UNIDADES table, whose three columns hold a unit's name, its type and its factor to
 * convert it to metres. The table is defined by parallel arrays of names, captions, types and
 * sizes, all indexed by the lPosi constants. The constructor builds a JListDatos from these arrays
 * and registers this object as its listener. Getters return each column's definition or name, and
 * getSelectStatico builds a query over all columns.
 */
package mn.geoProcessing.area;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTUNIDADES extends JSTabla{

	public static final int lPosiNOMBRE = 0;

	/**
	 * Positions are chained from lPosiNOMBRE, giving 0, 1 and 2; every array below must keep this
	 * order.
	 */
	public static final int lPosiTIPO = lPosiNOMBRE+1;
	public static final int lPosiFACTORDECONVERSION = lPosiTIPO+1;

	public static final String msCTabla = "UNIDADES";
	/**
	 * Must equal the length of each parallel array.
	 */
	public static final int mclNumeroCampos = 3;

	public final static String[] masNombres ={
			"NOMBRE",
			"TIPO",
			"FACTORDECONVERSION"};

	public final static String[] masCaption ={
			"Nombre",
			"Tipo",
			"Factor de conversión a metro"
			};

	public static final int[] malTipos ={
			JFieldDef.mclTipoCadena,
			JFieldDef.mclTipoCadena,
			JFieldDef.mclTipoNumeroDoble
			};

	/**
	 * Strings take 255 characters; the double column uses 0.
	 */
	public static final int[] malTamanos ={
			255 ,
			255 ,
			0
			};

	/**
	 * NOMBRE and TIPO together form the key.
	 */
	public static final int[] malCamposPrincipales ={
		lPosiNOMBRE,
		lPosiTIPO};

	public JTUNIDADES(IServerServidorDatos poServidorDatos){
		 moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
		 moList.addListener(this);
	 }


	 public JTUNIDADES(){
		 this(null);
	 }

	public JFieldDef getNOMBRE(){
    	return moList.getFields().get(lPosiNOMBRE);
    }

    public static String getNOMBRENombre(){
    	return masNombres[lPosiNOMBRE];
    }

	public JFieldDef getTIPO(){
    	return moList.getFields().get(lPosiTIPO);
    }

    public static String getTIPONombre(){
    	return masNombres[lPosiTIPO];
    }

    public JFieldDef getFACTOR(){
    	return moList.getFields().get(lPosiFACTORDECONVERSION);
    }

    public static String getFACTORNombre(){
    	return masNombres[lPosiFACTORDECONVERSION];
    }

    /**
     * devuelve una consulta básica de los campos necesarios en la tabla en la que se va a mostrar informacion
     * de esta clase.
     * @return <class>JSelect<class>
     */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		//Añadir todos los campos con el nombre de la tabla
		for (int i = 0; i < masNombres.length; i++) {
			loSelect.addCampo(msCTabla, masNombres[i]);
		}
		return loSelect;
	}

}
