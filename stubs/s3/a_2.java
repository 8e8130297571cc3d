// Stand-in for Facebook SDK: a model weight tensor.
package s3;

public class a_2 {
    public final int[] a;
    public final float[] c;

    public a_2(int[] shape) {
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.a = shape;
        this.c = new float[size];
    }
}
