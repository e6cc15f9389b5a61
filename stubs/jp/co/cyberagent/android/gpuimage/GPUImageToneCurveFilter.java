// Stand-in for the GPUImage library: renders on the CPU because OpenGL is not available here.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class GPUImageToneCurveFilter {

	/** Lookup tables for red, green and blue; identity until a curve file is read. */
	final int[][] tables = { identity(), identity(), identity() };

	public GPUImageToneCurveFilter() {
	}

	/**
	 * Reads a Photoshop .acv stream: big-endian 16-bit version, curve count, then per curve a
	 * point count and that many (output, input) pairs. Curves are composite, red, green, blue;
	 * a missing curve or one with fewer than 2 points is identity. Each curve becomes a table by
	 * straight lines between its points (flat before the first and after the last point). The
	 * channel curve is applied first, then the composite: table[c][v] = composite[channel[c][v]].
	 * The stream is closed; on an IOException the filter stays identity.
	 */
	public void setFromCurveFileInputStream(InputStream input) {
		int[][] curves = { identity(), identity(), identity(), identity() };
		try (DataInputStream in = new DataInputStream(input)) {
			in.readUnsignedShort(); // version
			int count = in.readUnsignedShort();
			for (int c = 0; c < count && c < 4; c++) {
				int n = in.readUnsignedShort();
				int[][] points = new int[n][2];
				for (int i = 0; i < n; i++) {
					points[i][1] = clamp(in.readUnsignedShort()); // output
					points[i][0] = clamp(in.readUnsignedShort()); // input
				}
				if (n >= 2) {
					curves[c] = interpolate(points);
				}
			}
		} catch (IOException e) {
			return;
		}
		for (int c = 0; c < 3; c++) {
			for (int v = 0; v < 256; v++) {
				tables[c][v] = curves[0][curves[c + 1][v]];
			}
		}
	}

	/** points are (input, output) pairs. */
	private static int[] interpolate(int[][] points) {
		Arrays.sort(points, (a, b) -> a[0] - b[0]);
		int[] table = new int[256];
		int last = points.length - 1;
		for (int x = 0; x < 256; x++) {
			if (x <= points[0][0]) {
				table[x] = points[0][1];
			} else if (x >= points[last][0]) {
				table[x] = points[last][1];
			} else {
				int i = 1;
				while (points[i][0] < x) {
					i++;
				}
				int x0 = points[i - 1][0], y0 = points[i - 1][1];
				int x1 = points[i][0], y1 = points[i][1];
				table[x] = Math.round(y0 + (y1 - y0) * (x - x0) / (float) (x1 - x0));
			}
		}
		return table;
	}

	private static int clamp(int v) {
		return Math.min(255, Math.max(0, v));
	}

	private static int[] identity() {
		int[] table = new int[256];
		for (int i = 0; i < 256; i++) {
			table[i] = i;
		}
		return table;
	}
}
