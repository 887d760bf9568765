// Stand-in for the host application's view document factory: the register name of view documents.
package com.iver.cit.gvsig.project.documents.view;

public class ProjectViewFactory {
	public static String registerName = "ProjectView";
}
