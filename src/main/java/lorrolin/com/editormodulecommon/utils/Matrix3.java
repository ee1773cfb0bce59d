/*
 * Holds a 3x3 float matrix in a nine-entry row-major array, with indices 2 and 5 holding the x and
 * y translation. Values enter through the array constructor or setValues and leave through
 * getValues, which hands back a fresh copy. multiply overwrites this matrix in place, while copy
 * and inverseMatrix return new matrices.
 */
package lorrolin.com.editormodulecommon.utils;

import java.io.PrintStream;

public class Matrix3 {

    private float[] data = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] values) {
        this();
        this.setValues(values);
    }

    public Matrix3 copy() {
        return new Matrix3(this.getValues());
    }

    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(this.data, 0, values, 0, 9);
        return values;
    }

    // Inverse of a scale + translate matrix (no rotation or skew terms)
    public Matrix3 inverseMatrix() {
        // Example: scale 2 with x translation 10 gives 1/2 and -10/2 = -5, which maps x' = 2x + 10
        // back to x.
        float[] values = this.copy().getValues();
        float scaleX = values[0];
        float scaleY = values[4];
        values[0] = 1.0F / scaleX;
        values[1] = 0.0F;
        values[2] = this.data[2] / scaleX * -1.0F;
        values[3] = 0.0F;
        values[4] = 1.0F / scaleY;
        values[5] = this.data[5] / scaleY * -1.0F;
        values[6] = 0.0F;
        values[7] = 0.0F;
        values[8] = 1.0F;
        return new Matrix3(values);
    }

    public void multiply(Matrix3 matrix) {
        // Both operands are copied first because data is overwritten entry by entry while the old
        // values are still read, which also keeps m.multiply(m) correct.
        float[] values = this.copy().getValues();
        float[] other = matrix.copy().getValues();
        float[] data = this.data;
        float a = values[0];
        float b = other[0];
        // Entry i*3+j is row i of this times column j of the argument, so the result is this ×
        // matrix.
        data[0] = b * a + values[1] * other[3] + values[2] * other[6];
        a = values[0];
        b = other[1];
        data[1] = a * b + other[4] * values[1] + other[7] * values[2];
        a = other[2];
        data[2] = a * values[0] + other[5] * values[1] + other[8] * values[2];
        a = values[3];
        b = other[0];
        data[3] = values[4] * other[3] + a * b + values[5] * other[6];
        a = other[1];
        data[4] = values[3] * a + other[4] * values[4] + other[7] * values[5];
        a = other[2];
        data[5] = values[3] * a + other[5] * values[4] + other[8] * values[5];
        a = b * values[6];
        b = other[3];
        a = a + values[7] * b;
        b = other[6];
        data[6] = a + values[8] * b;
        data[7] = other[1] * values[6] + values[7] * other[4] + values[8] * other[7];
        data[8] = other[2] * values[6] + values[7] * other[5] + values[8] * other[8];
    }

    public void println() {
        PrintStream out = System.out;
        StringBuilder line = new StringBuilder();
        line.append("data--->");
        line.append(this.data[0]);
        line.append("  ");
        line.append(this.data[1]);
        line.append("  ");
        line.append(this.data[2]);
        out.println(line.toString());
        out = System.out;
        line = new StringBuilder();
        line.append("              ");
        line.append(this.data[3]);
        line.append("  ");
        line.append(this.data[4]);
        line.append("  ");
        line.append(this.data[5]);
        out.println(line.toString());
        out = System.out;
        line = new StringBuilder();
        line.append("              ");
        line.append(this.data[6]);
        line.append("  ");
        line.append(this.data[7]);
        line.append("  ");
        line.append(this.data[8]);
        out.println(line.toString());
    }

    public void setValues(float[] values) {
        // Copies as many entries as given: fewer than nine leaves the rest unchanged, and more
        // than nine throws ArrayIndexOutOfBoundsException.
        int length = values.length;

        for(int i = 0; i < length; ++i) {
            this.data[i] = values[i];
        }

    }
}
