// Stand-in for the host application's marker of vector layers.
package com.iver.cit.gvsig.fmap.layers.layerOperations;

public interface VectorialData {
}
