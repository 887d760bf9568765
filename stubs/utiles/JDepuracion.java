// Stand-in for the maker's library utiles: the debug log (standard error).
package utiles;

public class JDepuracion {
	public static void anadirTexto(String psOrigen, Throwable poError) {
		System.err.println(psOrigen + ": " + poError);
		poError.printStackTrace();
	}
}
