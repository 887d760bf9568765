// Stand-in for the host application's XML persistence node; the stand-in keeps no project file, so it only names the type.
package com.iver.utiles;

public class XMLEntity {
}
