// Stand-in for the maker's library utiles: number conversions.
package utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class JConversiones {
	/** pdValor rounded half up to plDecimales decimals. */
	public static double numeroDecimales(double pdValor, int plDecimales) {
		return BigDecimal.valueOf(pdValor).setScale(plDecimales, RoundingMode.HALF_UP).doubleValue();
	}
}
