// Stand-in for the host application's base geoprocess controller.
package com.iver.cit.gvsig.geoprocess.core.fmap;

import com.iver.cit.gvsig.geoprocess.core.IGeoprocessController;

public abstract class AbstractGeoprocessController implements IGeoprocessController {
}
