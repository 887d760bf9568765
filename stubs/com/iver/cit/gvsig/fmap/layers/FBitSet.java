// Stand-in for the host application's selection bit set.
package com.iver.cit.gvsig.fmap.layers;

public class FBitSet extends java.util.BitSet {
}
