// Stand-in for the host application's layout attributes: the grid step (one sheet unit) in screen pixels.
package com.iver.cit.gvsig.gui.layout;

public class Attributes {
    private final double unitX, unitY;

    public Attributes(double unitX, double unitY) {
        this.unitX = unitX;
        this.unitY = unitY;
    }

    public double getUnitInPixelsX() { return unitX; }

    public double getUnitInPixelsY() { return unitY; }
}
