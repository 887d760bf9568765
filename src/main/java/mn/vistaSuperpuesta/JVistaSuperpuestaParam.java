/*
 * Holds the overlay settings shared by the action, the painter and both destinations. These are
 * the zoom factor, the lens size in pixels, the image source, the painter kind and the
 * transparency. The defaults are zoom 2, a 100×100 lens, the lens painter and transparency 0.
 */
package mn.vistaSuperpuesta;

public class JVistaSuperpuestaParam {

	private int mlZoom = 2;

	private int mlWidth = 100;
	 private int mlHeight = 100;

	private IVistaSuperpuestaFuente moFuente;

	private int mlTipoPintor = JVistaSuperpuestaPintor.mclPintorLupa;

	/**
	 * This is a percentage. The lens painter turns it into alpha (100 − value) / 100, so 0 is
	 * opaque and 100 is invisible.
	 */
	private int mlTransparencia = 0;

	public int getZoom() {
		return mlZoom;
	}

	public void setZoom(int mlZoom) {
		this.mlZoom = mlZoom;
	}

	public int getWidth() {
		return mlWidth;
	}

	public void setWidth(int mlWidth) {
		this.mlWidth = mlWidth;
	}

	public int getHeight() {
		return mlHeight;
	}

	public void setHeight(int mlHeight) {
		this.mlHeight = mlHeight;
	}

	public IVistaSuperpuestaFuente getFuente() {
		return moFuente;
	}

	public void setFuente(IVistaSuperpuestaFuente moFuente) {
		this.moFuente = moFuente;
	}

	public int getTipoPintor() {
		return mlTipoPintor;
	}

	public void setTipoPintor(int mlTipoPintor) {
		this.mlTipoPintor = mlTipoPintor;
	}

	public int getTransparencia() {
		return mlTransparencia;
	}

	public void setTransparencia(int mlTransparencia) {
		this.mlTransparencia = mlTransparencia;
	}
}
