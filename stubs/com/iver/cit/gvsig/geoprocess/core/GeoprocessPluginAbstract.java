// Stand-in for the host application's base class of geoprocess plug-ins.
package com.iver.cit.gvsig.geoprocess.core;

public abstract class GeoprocessPluginAbstract implements IGeoprocessPlugin {
}
