/*
 * Describes one eraser stroke: its Path, its stroke size and a temporary-path flag. isTouchUp has
 * no accessor and can be reached only from within this package.
 */
package de.calbetor.photoblender.utils;

import android.graphics.Path;

public class CustomEraser {

	Path paths;

	int strokeSize;

	boolean isTouchUp;

	public boolean isTempPath() {
		return isTempPath;
	}

	public void setTempPath(boolean isTempPath) {
		this.isTempPath = isTempPath;
	}

	boolean isTempPath;
	

	public int getStrokeSize() {
		return strokeSize;
	}

	public void setStrokeSize(int strokeSize) {
		this.strokeSize = strokeSize;
	}
	

	public Path getPaths() {
		return paths;
	}

	public void setPaths(Path paths) {
		this.paths = paths;
	}

}
