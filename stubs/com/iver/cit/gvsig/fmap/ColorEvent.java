// Stand-in for the host application's background colour change event (never fired here).
package com.iver.cit.gvsig.fmap;

public class ColorEvent {
}
