// Stand-in for the GPUImage library: renders on the CPU because OpenGL is not available here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter {
}
